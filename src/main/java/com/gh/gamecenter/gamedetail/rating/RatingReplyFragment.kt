/*
 * Shows one rating with its replies and posts new replies from the box under the list. The
 * fragment passes the ids from its arguments to RatingReplyViewModel. It builds RatingReplyAdapter
 * with a callback that chooses the reply target, and sends the box's text through postReply.
 * mReplyTo holds that target from a tap on 回复 until the send, and a successful post clears the box
 * and points the target back at the rating.
 */
package com.gh.gamecenter.gamedetail.rating

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.showSoftKeyboard
import com.gh.gamecenter.R
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.entity.RatingReplyEntity

/**
 * 评论详情: a game rating with its replies (RatingReplyAdapter) and the reply box below. A reply
 * answers the rating, or the reply whose 回复 was tapped.
 */
class RatingReplyFragment : ListFragment<RatingReplyEntity, RatingReplyViewModel>() {
    private lateinit var mReplyEt: EditText
    /**
     * Null means the reply goes to the rating itself; when set, its id is sent as reply_id.
     */
    private var mReplyTo: RatingReplyEntity? = null
    private lateinit var mReplyAdapter: RatingReplyAdapter

    override fun getLayoutId() = R.layout.fragment_rating_reply

    override fun provideListViewModel(): RatingReplyViewModel {
        val viewModel = ViewModelProviders.of(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
                .get(RatingReplyViewModel::class.java)
        // Missing arguments give empty ids rather than null.
        viewModel.gameId = arguments?.getString("gameId") ?: ""
        viewModel.commentId = arguments?.getString("commentId") ?: ""
        return viewModel
    }

    override fun provideListAdapter(): ListAdapter<*> {
        // The adapter's callback routes every 回复 tap to replyTo; mReplyAdapter must be assigned
        // here before onLoadEmpty uses it.
        mReplyAdapter = RatingReplyAdapter(requireContext(), mEntrance ?: "", mListViewModel) { reply -> replyTo(reply) }
        return mReplyAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mReplyEt = mCachedView.findViewById(R.id.reply_et)
        mCachedView.findViewById<android.view.View>(R.id.reply_send).setOnClickListener { send() }
    }

    /** A rating without replies still shows the game and the rating, with the footer asking for a reply. */
    override fun onLoadEmpty() {
        mReplyAdapter.loadChange(LoadStatus.INIT_OVER)
        onLoadDone()
    }

    private fun replyTo(reply: RatingReplyEntity?) {
        mReplyTo = reply
        mReplyEt.hint = if (reply == null) getString(R.string.write_comment) else "回复 ${reply.user.name}"
        showSoftKeyboard(mReplyEt)
    }

    private fun send() {
        CheckLoginUtils.checkLogin(requireContext(), mEntrance) {
            // Trimmed, so a box holding only spaces counts as empty and nothing is posted.
            val content = mReplyEt.text.toString().trim()
            if (content.isEmpty()) {
                toast("回复内容不能为空")
            } else {
                mListViewModel.postReply(content, mReplyTo) {
                    mReplyEt.setText("")
                    // Resets both the target and the hint, so the next reply goes to the rating
                    // unless 回复 is tapped again.
                    replyTo(null)
                }
            }
        }
    }
}
