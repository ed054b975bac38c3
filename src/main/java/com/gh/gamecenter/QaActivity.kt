/*
 * Opens a toolbar screen titled with the title extra, or with an empty title when that extra is
 * absent. getIntent also writes the id and metaCollectionId extras, but nothing here reads them.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.base.ToolBarActivity

/**
 * A Q&A page or collection: a plain screen with no content of its own.
 */
class QaActivity : ToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle(intent.getStringExtra("title") ?: "")
    }

    override fun getLayoutId() = R.layout.activity_normal

    companion object {
        @JvmStatic
        fun getIntent(context: Context, title: String?, id: String? = null, metaCollectionId: String? = null): Intent {
            return Intent(context, QaActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("id", id)
                    .putExtra("metaCollectionId", metaCollectionId)
        }
    }
}
