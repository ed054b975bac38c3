/*
 * Each time scrolling goes idle, walks the visible positions, asks the IExposable for each row's
 * event and hands new ones to ExposureManager; lists without a LinearLayoutManager are ignored.
 */
package com.gh.common.exposure

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Logs the exposure of each row that comes into view once the list comes to rest. */
class ExposureListener(private val fragment: Fragment, private val exposable: IExposable) : RecyclerView.OnScrollListener() {

    private val logged = HashSet<String>()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !fragment.isAdded) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // findFirstVisibleItemPosition gives -1 when no row is shown, and then the loop is
        // skipped.
        if (first < 0) return
        for (pos in first..last) {
            val event = exposable.getEventByPosition(pos) ?: continue
            // add returns false for an id already logged, so rows scrolled past again are sent
            // only once per listener.
            if (logged.add(event.id)) ExposureManager.log(event)
        }
    }
}
