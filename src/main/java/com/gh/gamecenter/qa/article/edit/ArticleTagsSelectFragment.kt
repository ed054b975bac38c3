/*
 * Shows a tag-picking sheet for posting an article and keeps its state in an ArticleEditViewModel
 * scoped to the activity. On view creation it builds chips from allTags plus either the
 * still-selected tags (new article) or the article's own tags (editing). It then observes
 * postLiveData. The post button calls postArticle, and each result sets the activity result, may
 * open the detail page, finishes the activity and clears the shared tag lists one second later.
 * All chips go through addTagView, which keeps tagNames, selectedTags and chip styling in step.
 */
package com.gh.gamecenter.qa.article.edit

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.base.fragment.BaseDialogWrapperFragment
import com.gh.base.fragment.BaseFragment
import com.gh.common.AppExecutor
import com.gh.common.util.DisplayUtils
import com.gh.common.util.TextHelper
import com.gh.gamecenter.R
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.google.android.flexbox.FlexboxLayout
import com.lightgame.utils.Util_System_Keyboard
import kotterknife.bindView
import org.json.JSONObject

class ArticleTagsSelectFragment : BaseFragment<String?>() {

    /**
     * Stays null if there was no activity at onCreate; the later `!!` calls would then throw.
     */
    private var viewModel: ArticleEditViewModel? = null
    private val mTagFl by bindView<FlexboxLayout>(R.id.article_helper_tag_flow)
    private val mAddTagBtn by bindView<View>(R.id.article_helper_tag_add)
    private val mPostBtn by bindView<View>(R.id.article_helper_post)
    private val mCancelBtn by bindView<View>(R.id.article_helper_cancel_button)
    /**
     * Holds the name of every chip added so far. addTagView checks it to catch a selected tag that
     * already has a chip.
     */
    private val tagNames = mutableListOf<String>()

    companion object {
        fun newInstance(): ArticleTagsSelectFragment {
            return ArticleTagsSelectFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_article_tags_select
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null) {
            // Scoping to the activity lets this sheet share selection and post state with the rest
            // of the editing screen.
            viewModel = ViewModelProviders.of(requireActivity()).get(ArticleEditViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadTags()

        viewModel?.apply {
            postLiveData?.observe(this@ArticleTagsSelectFragment, Observer<String> { response ->

                if (viewModel?.shouldOpenDetail == false) {
                    val intent = Intent()
                    intent.putExtra(ArticleDetailEntity::class.java.simpleName, viewModel?.detailEntity)
                    activity?.setResult(Activity.RESULT_OK, intent)

                } else {
                    activity?.setResult(Activity.RESULT_OK)
                    // When editing, the existing id is used. For a new article the id is read from
                    // "_id" in the response JSON, and a null response throws here.
                    val articleId = viewModel?.detailEntity?.id ?: JSONObject(response!!).getString("_id")
                    val intent = ArticleDetailActivity
                            .getIntent(requireContext(), viewModel?.community!!, articleId, mEntrance, "撰写文章", null)
                    startActivity(intent)
                }

                toast("发布成功")
                activity?.finish()
                // The clearing runs 1000 ms after finish is requested. It empties tagsLiveData's
                // value only if that value is a MutableList.
                AppExecutor.uiExecutor.executeWithDelay({
                    (viewModel?.tagsLiveData?.value as? MutableList<String>)?.clear()
                    viewModel?.selectedTags?.clear()
                    viewModel?.allTags?.clear()

                }, 1000)
            })
        }


        // This only dismisses something when the parent is a BaseDialogWrapperFragment; otherwise
        // the tap does nothing.
        mCancelBtn.setOnClickListener {
            ((parentFragment as? BaseDialogWrapperFragment)?.dismissAllowingStateLoss())
        }

        mPostBtn.setOnClickListener {
            viewModel?.postArticle()
        }

        mAddTagBtn.setOnClickListener {
            // The limit applies only to creating tags: with 4 selected the dialog opens, and with
            // 5 the hint shows. Tapping existing chips isn't checked here.
            val max = viewModel?.selectedTags?.size!!
            if (max < 5) openAddTagDialog()
            else toast(R.string.ask_max_tag_hint)
        }
    }

    private fun loadTags() {
        // With no viewModel there are no tags, and no chips are built.
        val allTags = viewModel?.allTags ?: arrayListOf()
        // A null detailEntity means a new article, and selection comes from the tags still
        // selected (a reopened sheet); otherwise the article's own tags are used.
        if (viewModel?.detailEntity == null) {
            // 发布文章时
            // addTagView counts each selected tag again, so the count starts empty.
            val selectedTags = (viewModel?.selectedTags ?: arrayListOf<String>()).toMutableList()
            viewModel?.selectedTags?.clear()
            for (tag in allTags.toMutableList()) {
                val isSelected = selectedTags.contains(tag)
                addTagView(tag, isSelected)
                if (isSelected) {
                    // This removes from a local copy, so the ViewModel's selection is kept.
                    selectedTags.remove(tag)
                }
            }
            // Selected tags missing from allTags, such as ones created in the dialog, are added
            // last. Because addTagView inserts at index 0, they show at the front.
            for (item in selectedTags) {
                addTagView(item, true)
            }
        } else {
            // 编辑文章时，
            val selectedTags = viewModel?.detailEntity?.tags ?: arrayListOf()
            // Editing ignores any earlier selection and starts from the article's tags.
            viewModel?.selectedTags?.clear()
            // Selected tags are skipped here so each gets exactly one chip, added after the
            // unselected ones.
            for (tag in allTags) {
                if (!selectedTags.contains(tag)) {
                    // 该 Tag 未被选中
                    addTagView(tag, false)
                }
            }
            for (tag in selectedTags.toMutableList()) {
                addTagView(tag, true)
            }
        }
    }

    private fun openAddTagDialog() {
        // The sheet is hidden while the dialog is up; the dismiss listener shows it again.
        view?.visibility = View.GONE
        val dialog = Dialog(requireContext())
        val dialogView = View.inflate(context, R.layout.dialog_add_tag, null)

        val title = dialogView.findViewById<TextView>(R.id.dialog_title)
        val input = dialogView.findViewById<EditText>(R.id.dialog_add_tag_input)
        title.text = "新建标签"
        input.hint = ""

        input.setSelection(input.text.length)
        input.filters = arrayOf<InputFilter>(TextHelper.getFilter(10, "标签最多10个字"))

        val cancel = dialogView.findViewById<TextView>(R.id.dialog_add_tag_cancel)
        cancel.setOnClickListener { dialog.dismiss() }

        val sure = dialogView.findViewById<TextView>(R.id.dialog_add_tag_create)
        sure.setOnClickListener(View.OnClickListener {
            val tag = input.text.toString().trim()
            // Input is trimmed first, so whitespace-only text gets the hint and the dialog stays
            // open.
            if (TextUtils.isEmpty(tag)) {
                toast(R.string.ask_add_tag_hint)
                return@OnClickListener
            }
            // If a chip with this name exists, addTagView selects it instead of adding another.
            addTagView(tag, true)
            dialog.dismiss()
        })

        dialog.apply {
            setOnDismissListener {
                Util_System_Keyboard.hideSoftKeyboard(activity)
                view?.visibility = View.VISIBLE
            }
            // Not cancelable, so back presses don't close it and only the two buttons do.
            setCancelable(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogView)
            show()
        }
        // The keyboard is requested 300 ms later, after show() has run.
        mBaseHandler.postDelayed({ Util_System_Keyboard.showSoftKeyboard(context, input) }, 300)
    }

    private fun addTagView(tag: String, isSelected: Boolean) {
        // Only a selected request is checked for duplicates. An existing unselected chip with that
        // name is switched to selected and added to selectedTags. The toast appears either way.
        if (isSelected && tagNames.contains(tag)) {
            val selected = viewModel?.selectedTags?.contains(tag)!!
            if (!selected) {
                val childCount = mTagFl.childCount
                for (i in 0 until childCount) {
                    // Every child of the flow layout is treated as a tag TextView.
                    val tagTv = mTagFl.getChildAt(i) as TextView
                    if (tagTv.text != null && tagTv.text.toString() == tag) {
                        // 标签 已经存在但未被选中
                        viewModel?.selectedTags?.add(tag)
                        tagTv.setBackgroundResource(R.drawable.background_gradient_7182ee_779cf6_radius_2)
                        tagTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    }
                }
            }
            toast("标签已存在")
            return
        }

        val tag_text = LayoutInflater.from(context).inflate(R.layout.adapter_ask_youself_item, null) as TextView
        tag_text.text = tag
        val flexItem = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        flexItem.setMargins(0, DisplayUtils.dip2px(context, 5f), DisplayUtils.dip2px(context, 15f), DisplayUtils.dip2px(context, 5f))
        tag_text.layoutParams = flexItem
        // Index 0 places each new chip before the earlier ones.
        mTagFl.addView(tag_text, 0)

        tag_text.setOnClickListener {
            // The chip's style follows toggleTag's result: true gives the gradient with white
            // text, false gives the plain rectangle.
            val isSelected = viewModel?.toggleTag(tag_text.text.toString())!!
            if (isSelected) {
                tag_text.setBackgroundResource(R.drawable.background_gradient_7182ee_779cf6_radius_2)
                tag_text.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                tag_text.setBackgroundResource(R.drawable.bg_ask_youself_item_rectangle)
                tag_text.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_theme))
            }
        }

        if (isSelected) {
            // This re-adds each selected tag, rebuilding the selection that loadTags emptied.
            viewModel?.selectedTags?.add(tag)
            tag_text.setBackgroundResource(R.drawable.background_gradient_7182ee_779cf6_radius_2)
            tag_text.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        // The name is recorded whether or not the chip is selected.
        tagNames.add(tag)
    }
}
