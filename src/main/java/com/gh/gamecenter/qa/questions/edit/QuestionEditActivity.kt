/*
 * Builds the question editor's intent, with optional extras for a prefilled title or for a
 * community's id and name. onCreate here only sets the title bar.
 */
package com.gh.gamecenter.qa.questions.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.base.ToolBarActivity
import com.gh.gamecenter.R

/** 提问: a plain screen with no content of its own. */
class QuestionEditActivity : ToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("提问")
    }

    override fun getLayoutId(): Int = R.layout.activity_normal

    companion object {
        @JvmStatic
        fun getIntent(context: Context?): Intent = Intent(context, QuestionEditActivity::class.java)

        @JvmStatic
        fun getIntent(context: Context?, title: String?): Intent =
                getIntent(context).putExtra("title", title)

        /**
         * Stores the community as two string extras, communityId and communityName, rather than as
         * the object.
         */
        @JvmStatic
        fun getIntent(context: Context?, community: com.gh.gamecenter.entity.CommunityEntity): Intent =
                getIntent(context).putExtra("communityId", community.id).putExtra("communityName", community.name)
    }
}
