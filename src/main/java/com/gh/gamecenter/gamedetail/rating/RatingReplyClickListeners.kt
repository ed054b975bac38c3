/*
 * Click handlers for the reply screen's rows. The rating's more button offers copy and complain. A
 * reply row and its more button share one dialog of actions that calls the adapter's reply
 * callback or its view model. A reply row and its more button also share a BooleanRef flag that
 * lets one tap be swallowed. The author badge opens the author's card.
 */
package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.view.View
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.copyToClipboard
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.databinding.RatingReplyItemBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity
import com.gh.gamecenter.manager.UserManager
import com.lightgame.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * Drops every <tag …>…</tag> span, including its content, matching lazily so each span ends at its
 * own closing tag. For example, "hi <tag a>x</tag>!" becomes "hi !".
 */
private fun String.withoutTags() = replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), "")

/** The actions of a reply, chosen from a list: 回复 (answer it), 复制 (copy its text), 投诉 (complain). */
private fun showReplyActions(context: Context, actions: List<String?>, adapter: RatingReplyAdapter, reply: RatingReplyEntity) {
    // Null entries are dropped before showing. Complaining first checks the login, and copying
    // puts the text without its tag spans on the clipboard.
    DialogUtils.showOptionListDialog(context, actions.filterNotNull(), null) { option ->
        when (option) {
            "回复" -> adapter.replyCallback(reply)
            "复制" -> copyToClipboard(reply.content.withoutTags())
            "投诉" -> CheckLoginUtils.checkLogin(context, adapter.entrance) { adapter.viewModel.complain(reply) }
        }
    }
}

/** The rating's more button: copy or complain of the rating. */
class CommentActionClickListener(val binding: RatingCommentItemBinding, val adapter: RatingReplyAdapter,
                                 val comment: RatingComment) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogUtils.showOptionListDialog(v.context, listOf("复制", "投诉"), null) { option ->
            if (option == "复制") {
                copyToClipboard(comment.content.withoutTags())
            } else {
                // Every choice other than 复制 reaches this branch. The complaint is sent with a
                // null reply, which stands for the rating itself.
                CheckLoginUtils.checkLogin(v.context, adapter.entrance) { adapter.viewModel.complain(null) }
            }
        }
    }
}

/** A tap on a reply row offers its actions, unless the tap ends a long press that copied the text. */
class ReplyActionClickListener(val actions: MutableList<String?>, val adapter: RatingReplyAdapter,
                               val reply: RatingReplyEntity, val isClicked: Ref.BooleanRef) : View.OnClickListener {
    override fun onClick(v: View) {
        // The flag is reset here, so only the single tap right after it was set is swallowed.
        if (isClicked.element) {
            isClicked.element = false
            return
        }
        showReplyActions(v.context, actions, adapter, reply)
    }
}

/** A reply's more button: the same actions (no 回复 on one's own reply). */
class ReplyMoreClickListener(val binding: RatingReplyItemBinding, val adapter: RatingReplyAdapter,
                             val reply: RatingReplyEntity, val isClicked: Ref.BooleanRef) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clearing the shared flag first means a flag left set cannot swallow the next tap on the
        // row.
        isClicked.element = false
        val actions = mutableListOf<String?>("回复", "复制", "投诉")
        // Only the first "回复" is removed, and only when the reply's author id equals the logged-in
        // user's id.
        if (reply.user.id == UserManager.getInstance().userId) actions.remove("回复")
        showReplyActions(v.context, actions, adapter, reply)
    }
}

/** The badge's name: opens the card of the reply's author. */
class ReplyInfoClickListener(val binding: RatingReplyItemBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when the binding holds no reply.
        val user = binding.reply?.user ?: return
        DirectUtils.openUserCard(v.context, user.id, user.name, user.icon)
    }
}
