/*
 * Shows a comment thread in a RecyclerView driven by CommentDetailAdapter, which loads another
 * page when scrolling stops, and lets the user reply to a comment or write a new one. The adapter
 * calls back onCommentReply, which stores the target in replyComment and, after a login check,
 * reveals the input box. Sending passes a permission check and then posts through
 * PostCommentUtils; success, touching the shadow or clicking the activity shadow hides the input
 * and clears any reply target. A KeyboardHeightProvider is created in onViewCreated, reports to
 * this fragment only between onResume and onPause, and is closed in onDestroy. Each report
 * reshapes the input area around the keyboard.
 */
package com.fenrovio.assistant.fragment.comment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ErrorHelper;
import com.gh.common.util.KeyboardHeightObserver;
import com.gh.common.util.KeyboardHeightProvider;
import com.gh.common.util.PermissionHelper;
import com.gh.common.util.PostCommentUtils;
import com.gh.common.util.TextHelper;
import com.gh.gamecenter.CommentDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.CommentDetailAdapter;
import com.gh.gamecenter.adapter.OnCommentCallBackListener;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.normal.NormalFragment;
import com.lightgame.utils.Util_System_Keyboard;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class CommentDetailFragment extends NormalFragment implements KeyboardHeightObserver,
        OnCommentCallBackListener {

    @BindView(R.id.comment_detail_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.comment_detail_comment_et)
    EditText mCommentDetailCommentEt;

    @BindView(R.id.comment_detail_send)
    TextView mCommentSend;

    @BindView(R.id.comment_detail_no_data)
    View mNoData;

    @BindView(R.id.comment_detail_no_data_tv)
    TextView mNoDataTv;

    @BindView(R.id.comment_skip_article_detail)
    TextView mSkipArticleDetail;

    @BindView(R.id.comment_detail_comment)
    View mCommentContentContainer;

    @BindView(R.id.comment_detail_comment_line)
    View mCommentLine;

    @BindView(R.id.comment_detail_shadow_view)
    View mShadowView;

    @BindView(R.id.answer_content)
    LinearLayout mAnswerContent;

    @BindView(R.id.answer_scroll_view)
    ScrollView mScrollView;

    private Dialog postingDialog;

    private CommentDetailAdapter adapter;

    private LinearLayoutManager layoutManager;

    // 回复的评论实体
    private CommentEntity replyComment;

    /**
     * Created in onViewCreated, so the lifecycle callbacks below depend on that having run before
     * them.
     */
    private KeyboardHeightProvider keyboardHeightProvider = null;

    // 键盘收起时记录的高度，用于计算输入框底部边距
    private int keyboardOffset = 0;

    // 这个 article 应该是消息中心的跳转过来的文章评论
    private MessageEntity.Article article;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.comment_detail));

        // Passed to the adapter, which uses it together with this fragment as its reply callback.
        String commentId = getArguments().getString("commentId");
        article = getArguments().getParcelable("Article");

        mCommentDetailCommentEt.addTextChangedListener(commentWatcher);
        // Longer input is blocked at 140 characters by the helper's filter, with its message as
        // the rejection text.
        mCommentDetailCommentEt.setFilters(new InputFilter[]{
                TextHelper.getFilter(140, "评论不能多于140字")
        });

        mNoDataTv.setText(R.string.no_comment);

        adapter = new CommentDetailAdapter(getContext(), commentId, this, mNoData, mRecyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is the idle scroll state, so a new page is requested only once scrolling
                // stops, and only if the adapter has more pages and no request in flight; this
                // prevents duplicate loads while flinging.
                if (newState == 0) {
                    if (!adapter.isOver() && !adapter.isLoading()) {
                        adapter.loadData();
                    }
                }
            }
        });

        // Without an article argument the link to the article keeps whatever visibility the layout
        // gives it.
        if (article == null) return;

        // 消息中心的回复用
        mSkipArticleDetail.setVisibility(View.VISIBLE);
        mSkipArticleDetail.setText("资讯：" + article.getTitle());
        mSkipArticleDetail.setOnClickListener(v -> {
            openArticleDetail(v);
        });
    }

    // 打开文章详情页
    private void openArticleDetail(View v){
        startActivity(NewsDetailActivity.getIntentById(getContext(),
                article.getId(),
                "(消息中心)+(查看对话)"));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 监听键盘高度变化的回调
        keyboardHeightProvider = new KeyboardHeightProvider(requireActivity());
        // Starting is posted to the view's message queue so it runs after this method returns
        // rather than during view creation.
        requireView().post(this::startKeyboardObserving);
    }

    private void startKeyboardObserving() {
        // 开始监听键盘高度变化
        keyboardHeightProvider.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setting the observer here and clearing it in onPause means keyboard changes while paused
        // reach no observer, though the provider keeps running until close.
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the provider started in startKeyboardObserving.
        keyboardHeightProvider.close();
    }

    @Override
    public void onCommentReply(CommentEntity comment) {
        // The stored target decides both the input hint and whether the post is a reply; it stays
        // set until the input is hidden.
        replyComment = comment;
        setCommentInputVisible(true);
    }

    @OnTouch(R.id.comment_detail_shadow_view)
    public boolean OnRecyclerTouchListener() {
        if (this.mCommentContentContainer.getVisibility() == View.VISIBLE) {
            setCommentInputVisible(false);
        }

        return true;
    }

    @OnClick(R.id.comment_detail_send)
    public void OnSendCommentListener() {
        // postComment runs only as the permission helper's callback, never directly from the
        // click.
        PermissionHelper.checkPermissionBeforeAction(requireContext(), this::postComment);
    }

    private void postComment() {
        String content = mCommentDetailCommentEt.getText().toString();
        // Checks raw length, so whitespace alone would pass here; the text watcher keeps the send
        // button disabled in that case.
        if (content.length() == 0) {
            toast("评论内容不能为空！");

            return;
        }

        // The dialog is shown before the reply check below, which is why that branch must cancel
        // it.
        postingDialog = DialogUtils.showLoadingDialog(getContext(), getString(R.string.posting));

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null replyComment means a top-level comment; a reply target whose id is null aborts
        // the post.
        if (replyComment != null && replyComment.getId() == null) {
            toast("评论异常 id null");
            postingDialog.cancel();
            return;
        }

        PostCommentUtils.postComment(getContext(), null, jsonBody, replyComment, new PostCommentUtils.PostCommentListener() {
            @Override
            public void postSuccess(JSONObject jsonObject) {
                postingDialog.dismiss();
                toast("发表成功");
                mCommentDetailCommentEt.setText("");
                setCommentInputVisible(false);
            }

            @Override
            public void postFailed(Throwable throwable) {
                postingDialog.dismiss();

                // msg stays null when the failure is not an HTTP error or its error body cannot be
                // read, and that null is still handed to ErrorHelper.
                String msg = null;
                if (throwable instanceof HttpException) {
                    try {
                        msg = ((HttpException) throwable).response().errorBody().string();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                ErrorHelper.handleError(requireContext(), msg, false);
            }
        });
    }

    /**
     * Enables the send button only when the trimmed text is non-empty; for example "  " leaves it
     * disabled and " a " enables it.
     */
    private TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().length() > 0) {
                mCommentSend.setEnabled(true);
            } else {
                mCommentSend.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 设置输入框的可见性
     *
     * @param visibility true显示，false隐藏
     */
    private void setCommentInputVisible(boolean visibility) {
        if (visibility) {
            // The label handed to the login check depends only on whether a reply target is set.
            String checkLog = replyComment == null ? "资讯文章详情-评论-回复" : "资讯文章详情-评论-写评论";

            // Showing is never immediate: the input appears only when the login check invokes
            // showCommentInput.
            CheckLoginUtils.checkLogin(getContext(), checkLog, this::showCommentInput);

        } else {
            Util_System_Keyboard.hideSoftKeyboardFromView(getContext(), mCommentDetailCommentEt);
            this.mCommentContentContainer.setVisibility(View.GONE);
            this.mCommentLine.setVisibility(View.GONE);

            // Hiding clears the reply target together with its hint and text; a plain comment
            // draft with no reply target is kept.
            if (replyComment != null) {
                replyComment = null;
                mCommentDetailCommentEt.setHint(getString(R.string.write_comment));
                mCommentDetailCommentEt.setText("");
            }
        }
    }

    private void showCommentInput() {
        Util_System_Keyboard.showSoftKeyboard(getContext(), mCommentDetailCommentEt);
        this.mCommentContentContainer.setVisibility(View.VISIBLE);
        this.mCommentLine.setVisibility(View.VISIBLE);

        mCommentDetailCommentEt.setFocusable(true);
        mCommentDetailCommentEt.setFocusableInTouchMode(true);
        mCommentDetailCommentEt.requestFocus();

        // The hint names the replied-to user, falling back to the generic hint when there is no
        // target or it has no user.
        if (replyComment != null && replyComment.getUser() != null) {
            mCommentDetailCommentEt.setHint(getString(R.string.reply_some_one,
                    replyComment.getUser().getName()));
        } else {
            mCommentDetailCommentEt.setHint(getString(R.string.write_comment));
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // 键盘弹出来之后
        boolean keyboardOpen = height > 0;
        // Any height of zero or below is treated as closed.
        updateLayoutForKeyboard(keyboardOpen, height);
    }

    private void updateLayoutForKeyboard(boolean keyboardOpen, int height) {
        this.mShadowView.setVisibility(keyboardOpen ? View.VISIBLE : View.GONE);
        this.mCommentLine.setVisibility(keyboardOpen ? View.GONE : View.VISIBLE);

        // The activity-level shadow exists only on CommentDetailActivity; other hosts skip it and
        // the status bar change. The click listener is set again on every keyboard change.
        if (requireActivity() instanceof CommentDetailActivity) {
            View shadowView = ((CommentDetailActivity) requireActivity()).shadowView;
            shadowView.setVisibility(keyboardOpen ? View.VISIBLE : View.GONE);

            // The status bar style flag is the inverse of the keyboard state.
            DisplayUtils.setStatusBarStyle(requireActivity(), !keyboardOpen);

            shadowView.setOnClickListener(this::onShadowClick);
        }

        this.mAnswerContent.setOrientation(keyboardOpen ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (keyboardOpen) {
            this.mAnswerContent.setBackground(
                    ContextCompat.getDrawable(requireActivity(), R.drawable.answer_fragment_transpant_bg));
        } else {
            this.mAnswerContent.setBackgroundColor(
                    ContextCompat.getColor(requireActivity(), R.color.transparent));

            // Only the closed state records an offset, as an absolute value: a closed report of
            // -120 stores 120.
            keyboardOffset = Math.abs(height);
        }

        // 整体滚动的布局
        LinearLayout.LayoutParams scrollViewParams = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
        // Open: full-width scroll view 64dp tall; closed: zero width and 28dp.
        scrollViewParams.width = keyboardOpen ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        scrollViewParams.height = DisplayUtils.dip2px(keyboardOpen ? 64 : 28);
        mScrollView.setLayoutParams(scrollViewParams);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCommentContentContainer.getLayoutParams();
        // While open the container is a fixed 130dp tall; closed, it wraps its content and has no
        // bottom margin.
        params.height = keyboardOpen ? DisplayUtils.dip2px(130) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // 输入框底部边距 = 键盘高度 + 记录的偏移 - 12dp
        params.bottomMargin = keyboardOpen ? height + keyboardOffset - DisplayUtils.dip2px(12) : 0;
        // Worked example at density 3: keyboard 800, stored offset 120, 12dp = 36px, so the margin
        // is 800 + 120 - 36 = 884.
        mCommentContentContainer.setLayoutParams(params);
    }

    // 点击遮罩后收起输入框
    private void onShadowClick(View view) {
        // Same path as hiding from the fragment's own shadow, so the reply target is cleared here
        // too.
        setCommentInputVisible(false);
    }
}
