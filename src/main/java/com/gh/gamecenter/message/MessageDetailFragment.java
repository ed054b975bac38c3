/*
 * Loads an article's comments through a NormalListViewModel, which calls provideDataObservable for
 * each page. The list and load status are bound to MessageDetailAdapter, and scrolling to the end
 * triggers another load. The title shows a comment count fetched separately. The reply target
 * starts from the commentId intent extra, is replaced by onCommentReply, and is cleared after a
 * successful post. A successful post also refreshes the list and reloads the count.
 */
package com.gh.gamecenter.message;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ErrorHelper;
import com.gh.common.util.PostCommentUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.OnCommentCallBackListener;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.baselist.OnDataObservable;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.CommentnumEntity;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.utils.Util_System_Keyboard;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * An article's comments page by page with their count; the input below posts a comment, or a reply
 * to the comment chosen (or the one the screen was opened with).
 */
public class MessageDetailFragment extends NormalFragment implements OnDataObservable<CommentEntity>, OnCommentCallBackListener {
    RecyclerView mMessageDetailRv;
    TextView mMessageDetailCommentSend;
    EditText mMessageDetailEt;
    LinearLayout mNoConnection;
    View mCommentLine;
    View mShadowView;
    LinearLayout mCommentContainer;
    ScrollView mScrollView;
    View mReplyEditorContainer;

    private String mNewsId;
    /**
     * The comment a post replies to, or null for a top-level comment. When taken from the intent,
     * it carries only an id.
     */
    private CommentEntity mReplyComment;
    private NormalListViewModel<CommentEntity> mListViewModel;
    private MessageDetailAdapter mAdapter;
    private Dialog mPostingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_detail;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment has no arguments, so the arguments must be set
        // before onCreate.
        mNewsId = requireArguments().getString("newsId");
        // The comment id is read from the host activity's intent, not from the fragment arguments.
        String commentId = requireActivity().getIntent().getStringExtra("commentId");
        if (commentId != null) {
            mReplyComment = new CommentEntity();
            mReplyComment.setId(commentId);
        }
        mAdapter = new MessageDetailAdapter(requireContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mMessageDetailRv.setLayoutManager(layoutManager);
        mMessageDetailRv.setAdapter(mAdapter);
        // The factory receives this fragment as the data source, so the view model's pages come
        // from provideDataObservable.
        mListViewModel = ViewModelProviders.of(this, new NormalListViewModel.Factory(requireActivity().getApplication(), this))
                .get(NormalListViewModel.class);
        mMessageDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires only when scrolling stops with the last row in view. For example, with 21
                // rows, a last visible position of 20 gives 21 >= 21 and asks for another NORMAL
                // load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 >= mAdapter.getItemCount()) {
                    mListViewModel.load(LoadType.NORMAL);
                }
            }
        });
        mListViewModel.getListLiveData().observe(this, mAdapter::setListData);
        mListViewModel.getLoadStatusLiveData().observe(this, status -> {
            mAdapter.loadChange(status);
            // The no-connection view shows only when the first load fails. Any other status hides
            // it.
            mNoConnection.setVisibility(status == LoadStatus.INIT_FAILED ? View.VISIBLE : View.GONE);
        });
        // The list and the count are requested separately, so the title can update before or after
        // the list.
        mListViewModel.load(LoadType.NORMAL);
        loadCommentCount();
        if (requireArguments().getBoolean("openSoftInput")) {
            Util_System_Keyboard.showSoftKeyboard(getContext(), mMessageDetailEt);
        }
    }

    @Override
    public Observable<List<CommentEntity>> provideDataObservable(int page) {
        // Asks for 20 comments per page. The current time is passed on each call, so no two
        // requests carry the same parameters.
        return RetrofitManager.getInstance(getContext()).getApi().getComment(mNewsId, 20, page, System.currentTimeMillis());
    }

    private void loadCommentCount() {
        RetrofitManager.getInstance(getContext()).getApi().getNewsCommentnum(mNewsId, System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentnumEntity>>() {
                    @Override
                    public void onResponse(List<CommentnumEntity> response) {
                        // The title uses the first count entry of the response.
                        setNavigationTitle(getString(R.string.web_comment_button, response.get(0).getNum()));
                    }
                });
    }

    @Override
    public void onCommentReply(CommentEntity comment) {
        mReplyComment = comment;
        // The hint names the user being answered. It returns to the plain hint after a successful
        // post.
        mMessageDetailEt.setHint(getString(R.string.reply_some_one, comment.getUser().getName()));
        Util_System_Keyboard.showSoftKeyboard(getContext(), mMessageDetailEt);
    }

    public void OnSendCommentListener(View view) {
        // postComment runs only once the user is signed in.
        CheckLoginUtils.checkLogin(getContext(), "资讯文章-评论-写评论", this::postComment);
    }

    private void postComment() {
        String content = mMessageDetailEt.getText().toString();
        // Only an empty string is refused. Text made only of spaces is still sent.
        if (content.length() == 0) {
            toast("评论内容不能为空！");
            return;
        }
        mPostingDialog = DialogUtils.showLoadingDialog(getContext(), getString(R.string.posting));
        JSONObject jsonBody = new JSONObject();
        try {
            // put with a non-null key and a string value does not throw here, so the catch only
            // logs.
            jsonBody.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // mReplyComment is passed as it is, which is null when no reply target is set.
        PostCommentUtils.postComment(getContext(), mNewsId, jsonBody, mReplyComment, new PostCommentUtils.PostCommentListener() {
            @Override
            public void postSuccess(JSONObject jsonObject) {
                mPostingDialog.dismiss();
                toast("发表成功");
                // Resetting the target and hint makes the next post a top-level comment again.
                mReplyComment = null;
                mMessageDetailEt.setText("");
                mMessageDetailEt.setHint(R.string.write_comment);
                Util_System_Keyboard.hideSoftKeyboardFromView(getContext(), mMessageDetailEt);
                // The list is reloaded with REFRESH and the count fetched again, so the title
                // matches the new comment.
                mListViewModel.load(LoadType.REFRESH);
                loadCommentCount();
            }

            @Override
            public void postFailed(Throwable throwable) {
                mPostingDialog.dismiss();
                String msg = null;
                if (throwable instanceof HttpException) {
                    try {
                        // The server's error body text becomes the message. Any other failure, or
                        // a body that cannot be read, leaves it null for ErrorHelper.
                        msg = ((HttpException) throwable).response().errorBody().string();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                ErrorHelper.handleError(requireContext(), msg, true);
            }
        });
    }

    public void OnViewClick(View view) {
        // Hides the error view before retrying. It shows again only if the retry reports a failed
        // first load.
        mNoConnection.setVisibility(View.GONE);
        mListViewModel.load(LoadType.RETRY);
    }
}
