/*
 * Shows the video data screen: it styles the shared toolbar, sets up a pull-to-refresh list backed
 * by VideoDataAdapter, and asks VideoDataViewModel to load data. Each result posted to the view
 * model's LiveData hides the loading and refresh indicators. It then either hands the list to the
 * adapter or swaps in the no-connection view. A load starts from onViewCreated, from a pull, or
 * from tapping the no-connection view, and all three call loadVideoData.
 */
package com.gh.gamecenter.video.data

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.DisplayUtils
import com.gh.common.util.dpToPx
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.R
import com.gh.gamecenter.mvvm.Status

class VideoDataFragment : BaseFragment<Any>() {

    private lateinit var mViewModel: VideoDataViewModel

    private var adapter: VideoDataAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.normal_title).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_80))
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_black_back_icon)
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        requireView().findViewById<TextView>(R.id.normal_title).text = "视频数据"
        requireView().findViewById<Toolbar>(R.id.normal_toolbar).setNavigationOnClickListener {
            requireActivity().finish()
        }

        // The spinner's end offset is 80dp plus the status bar height, which VideoDataActivity
        // makes transparent, so the indicator does not stop under the status bar.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)?.setProgressViewOffset(false, 0, dpToPx(80F) + DisplayUtils.getStatusBarHeight(requireContext().resources))
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)?.setOnRefreshListener {
            // mViewModel is only assigned a few lines below. That is fine because this listener
            // reads it on a pull, after onViewCreated has returned.
            mViewModel.loadVideoData()
        }

        mViewModel = ViewModelProviders.of(this).get(VideoDataViewModel::class.java)

        adapter = VideoDataAdapter(requireContext())

        requireView().findViewById<RecyclerView>(R.id.listRv).layoutManager = FixLinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.listRv).addItemDecoration(
                VerticalItemDecoration(requireContext(), 40F, false, R.color.text_80))
        requireView().findViewById<RecyclerView>(R.id.listRv).adapter = adapter

        // The load starts before the observer is attached. LiveData hands its latest value to a
        // newly active observer, so a result posted in between is still delivered.
        mViewModel.loadVideoData()

        // The observer is tied to viewLifecycleOwner so updates stop once the fragment's view is
        // destroyed, since the handler calls requireView().
        mViewModel.getVideoData().observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)?.isRefreshing = false
            requireView().findViewById<LinearLayout>(R.id.reuse_ll_loading).visibility = View.GONE
            // Any status other than SUCCESS falls into the no-connection branch.
            if (it.status == Status.SUCCESS) {
                requireView().findViewById<RecyclerView>(R.id.listRv).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.reuse_no_connection).visibility = View.GONE

                adapter?.setListData(it.data)
                // Every row is redrawn, since the row count and row types can change between
                // loads.
                adapter?.notifyDataSetChanged()
            } else {
                showNoConnection()
            }
        })
    }

    override fun showNoConnection() {
        requireView().findViewById<RecyclerView>(R.id.listRv).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.reuse_no_connection).visibility = View.VISIBLE

        // Tapping swaps the no-connection view for the loading view and retries. The listener is
        // set again on each failure, replacing the earlier one rather than stacking.
        requireView().findViewById<LinearLayout>(R.id.reuse_no_connection).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.reuse_no_connection).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.reuse_ll_loading).visibility = View.VISIBLE
            mViewModel.loadVideoData()
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_video_data
}
