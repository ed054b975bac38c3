/*
 * Shows one answer and lets the reader move through the question's answers on the same screen.
 * loadAnswer fetches mAnswerId, binds it, records it in history, then finds its neighbours in the
 * first page of the question's answers. The refresh header and footer pass those neighbour ids to
 * moveTo, which replaces mAnswerId and loads again. onClick handles every tap by view id. vote and
 * toggleCollection change fields of mAnswer and call bindAnswer again instead of reloading.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.history.HistoryHelper;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.CollectionUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.ErrorHelper;
import com.gh.common.util.ImageUtils;
import com.gh.common.view.ExpandAndCloseTextView;
import com.gh.gamecenter.ImageViewerActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.VoteEntity;
import com.gh.gamecenter.eventbus.EBCollectionChanged;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.qa.comment.CommentActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * 回答详情: the answer's question, author, content, pictures and counts, with its vote, comments,
 * collection and editor; pulling down or up moves to the previous or next answer of the question.
 */
public class AnswerDetailFragment extends NormalFragment {
    View mNoConn;
    View mNoData;
    TextView mNoDataTv;
    /**
     * The three picture slots. bindAnswer fills them from the first three images, and mPic3Mask
     * with mPic3Desc cover the third slot when there are more.
     */
    SimpleDraweeView mPic1;
    SimpleDraweeView mPic2;
    SimpleDraweeView mPic3;
    LinearLayout mImgLl;
    ExpandAndCloseTextView mQuestionsDescTv;
    View mPic3Mask;
    TextView mPic3Desc;
    View mQuestionContent;
    View mVideoPlay;
    TextView mVideoStatus;
    TextView mVideoDuration;

    private SmartRefreshLayout mRefreshLayout;
    private String mAnswerId;
    private AnswerEntity mAnswer;
    /**
     * Ids of the neighbouring answers set by loadNeighbours. Null means there is none, and both
     * are cleared before each lookup.
     */
    private String mPreviousId;
    private String mNextId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAnswerId = requireArguments().getString("answerId");
        mRefreshLayout = mCachedView.findViewById(R.id.answer_detail_refresh);
        AnswerDetailRefreshHeader header = mCachedView.findViewById(R.id.answer_detail_refresh_header);
        header.pullText = "下拉查看上一个回答";
        header.releaseText = "释放查看上一个回答";
        ((AnswerDetailRefreshFooter) mCachedView.findViewById(R.id.answer_detail_refresh_footer)).pullText = "上拉查看下一个回答";
        // Pulling down goes to the previous answer and pulling up to the next. With no neighbour
        // id, moveTo only ends the gesture.
        mRefreshLayout.setOnRefreshListener(layout -> moveTo(mPreviousId));
        mRefreshLayout.setOnLoadMoreListener(layout -> moveTo(mNextId));
        mQuestionContent.setOnClickListener(this::onClick);
        loadAnswer();
    }

    private void moveTo(String answerId) {
        // Both gestures are finished whichever one fired, so no indicator keeps spinning when the
        // id is null.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (answerId != null) {
            mAnswerId = answerId;
            loadAnswer();
        }
    }

    private void loadAnswer() {
        RetrofitManager.getInstance(getContext()).getApi().getAnswerDetail(mAnswerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<AnswerEntity>() {
                    @Override
                    public void onResponse(AnswerEntity response) {
                        mNoConn.setVisibility(View.GONE);
                        mAnswer = response;
                        bindAnswer();
                        HistoryHelper.insertAnswerEntity(response);
                        // Neighbours are looked up only after the answer arrives, because the
                        // question id comes from it.
                        loadNeighbours();
                        // Removing the flag from the arguments means the comments open only after
                        // the first load, not again after a swipe to another answer or a retry.
                        if (requireArguments().getBoolean("showComment")) {
                            requireArguments().remove("showComment");
                            onClick(mCachedView.findViewById(R.id.comment_ll));
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A 404 is treated as a deleted answer, and the no-data view replaces the
                        // content and the bottom bar. Any other failure, or a null exception,
                        // shows the no-connection view and leaves the last bound answer on screen.
                        boolean deleted = e != null && e.code() == 404;
                        mNoData.setVisibility(deleted ? View.VISIBLE : View.GONE);
                        mNoConn.setVisibility(deleted ? View.GONE : View.VISIBLE);
                        if (deleted) {
                            mCachedView.findViewById(R.id.answer_detail_content).setVisibility(View.GONE);
                            mCachedView.findViewById(R.id.answer_detail_bottom_bar).setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void bindAnswer() {
        ((TextView) mCachedView.findViewById(R.id.questions_detail_meta_title)).setText(mAnswer.getQuestions().getTitle());
        mQuestionsDescTv.setText(mAnswer.getQuestions().getDescription());
        ((TextView) mCachedView.findViewById(R.id.answer_username)).setText(mAnswer.getUser().getName());
        ((TextView) mCachedView.findViewById(R.id.answer_content)).setText(mAnswer.getBrief());
        List<String> images = mAnswer.getImages();
        // With no images the picture row is hidden. Otherwise slots beyond the image count become
        // INVISIBLE rather than GONE, so they still take up their space.
        mImgLl.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        SimpleDraweeView[] pics = {mPic1, mPic2, mPic3};
        for (int i = 0; i < pics.length; i++) {
            pics[i].setVisibility(i < images.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < images.size()) ImageUtils.display(pics[i], images.get(i));
        }
        // The mask and the +N label appear only when there are more than three images; with five
        // images the third slot shows "+2". The text is also set when there are fewer images, but
        // it stays hidden then.
        mPic3Mask.setVisibility(images.size() > 3 ? View.VISIBLE : View.GONE);
        mPic3Desc.setVisibility(images.size() > 3 ? View.VISIBLE : View.GONE);
        mPic3Desc.setText("+" + (images.size() - 3));
        ((TextView) mCachedView.findViewById(R.id.btn_evaluate_good)).setText((mAnswer.getMe().isAnswerVoted() ? "已赞同 " : "赞同 ") + mAnswer.getVote());
        ((TextView) mCachedView.findViewById(R.id.tv_ugc_comment_count)).setText(String.valueOf(mAnswer.getCommentCount()));
        ((TextView) mCachedView.findViewById(R.id.tv_ugc_collection_count)).setText(String.valueOf(mAnswer.getCollectionCount()));
        // The edit entry appears only when the answer's author is the signed-in user.
        boolean mine = mAnswer.getUser().getId().equals(UserManager.getInstance().getUserId());
        mCachedView.findViewById(R.id.tv_ugc_edit).setVisibility(mine ? View.VISIBLE : View.GONE);
    }

    /**
     * The answers before and after this one in the question's list, where the header and footer go.
     */
    private void loadNeighbours() {
        // Cleared first, so a failed lookup, or an answer missing from the list, keeps no
        // neighbours from the previous answer.
        mPreviousId = null;
        mNextId = null;
        // Only page 1 of the question's answers is searched, so an answer outside that page gets
        // neither neighbour.
        RetrofitManager.getInstance(getContext()).getApi().getQuestionsAnswers(mAnswer.getQuestions().getId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<AnswerEntity>>() {
                    @Override
                    public void onResponse(List<AnswerEntity> response) {
                        // For example, if this answer is third of five, the previous is the second
                        // and the next is the fourth. The first answer has no previous one and the
                        // last has no next.
                        for (int i = 0; i < response.size(); i++) {
                            if (!response.get(i).getId().equals(mAnswerId)) continue;
                            if (i > 0) mPreviousId = response.get(i - 1).getId();
                            if (i < response.size() - 1) mNextId = response.get(i + 1).getId();
                        }
                        // With no next id, the refresh layout is told there is no more data to
                        // load.
                        mRefreshLayout.setNoMoreData(mNextId == null);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Until an answer has loaded, only the retry button acts, because every other case reads
        // mAnswer.
        if (mAnswer == null && view.getId() != R.id.tv_topic_more) return;
        switch (view.getId()) {
            case R.id.tv_topic_more:
                mNoConn.setVisibility(View.GONE);
                loadAnswer();
                break;
            case R.id.item_answer_detail_question:
            case R.id.img_1_desc:
                startActivity(QuestionsDetailActivity.getIntent(requireContext(), mAnswer.getQuestions().getId(), mEntrance, "回答详情"));
                break;
            case R.id.img_1:
            case R.id.img_2:
            case R.id.img_3:
                // Maps the tapped slot to its index in the image list; for example, img_2 opens
                // the viewer at the second image.
                int current = view.getId() == R.id.img_1 ? 0 : view.getId() == R.id.img_2 ? 1 : 2;
                startActivity(ImageViewerActivity.getViewerIntent(requireContext(), new ArrayList<>(mAnswer.getImages()), current, mEntrance));
                break;
            case R.id.comment_ll:
            case R.id.tv_ugc_comment_count:
                // The last argument is true when the answer has no comments yet.
                startActivity(CommentActivity.getIntent(requireContext(), mAnswerId, mAnswer.getCommentCount(), mAnswer.getCommentCount() == 0));
                break;
            case R.id.collection_ll:
            case R.id.tv_ugc_collection_count:
            case R.id.img_ugc_collection:
                // Collecting, answering or editing, and voting each run only through the login
                // check named for that action.
                CheckLoginUtils.checkLogin(getContext(), "回答详情-收藏", this::toggleCollection);
                break;
            case R.id.tv_publish_answer:
            case R.id.tv_ugc_edit:
                CheckLoginUtils.checkLogin(getContext(), "回答详情-回答", () -> DirectUtils.directToAnswerEdit(requireContext(), mAnswer.getQuestions(), mEntrance));
                break;
            case R.id.btn_evaluate_good:
                CheckLoginUtils.checkLogin(getContext(), "回答详情-赞同", this::vote);
                break;
        }
    }

    /**
     * On success, the vote count is taken from the server's reply rather than incremented locally.
     * The answer is then marked as voted and rebound.
     */
    private void vote() {
        RetrofitManager.getInstance(getContext()).getApi().postAnswerVote(mAnswerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<VoteEntity>() {
                    @Override
                    public void onResponse(VoteEntity response) {
                        mAnswer.setVote(response.getVote());
                        mAnswer.getMe().setAnswerVoted(true);
                        bindAnswer();
                        toast("已赞同");
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        String body = null;
                        try {
                            // The error body is read once as a string for ErrorHelper. If reading
                            // fails, or there is no exception, null is passed instead.
                            body = e == null ? null : e.response().errorBody().string();
                        } catch (IOException ignored) {
                        }
                        // The callback shows its own toast for the two listed codes and returns
                        // true for them. For every other code it returns false.
                        ErrorHelper.handleError(requireContext(), body, false, code -> {
                            if (code == 403008) toast(R.string.vote_already);
                            else if (code == 403036) toast(R.string.vote_own_content);
                            return code == 403008 || code == 403036;
                        });
                    }
                });
    }

    /**
     * Switches collection based on the current favorite flag: a collected answer is removed, and
     * any other answer is added. The flag and the count change only on success, by one in either
     * direction, and an EBCollectionChanged of type answer is then posted.
     */
    private void toggleCollection() {
        // collect is captured before the request, so the listener reports the action that was
        // requested even if the flag changes in the meantime.
        boolean collect = !mAnswer.getMe().isFavorite();
        CollectionUtils.OnCollectionListener listener = new CollectionUtils.OnCollectionListener() {
            @Override
            public void onSuccess() {
                mAnswer.getMe().setFavorite(collect);
                mAnswer.setCollectionCount(mAnswer.getCollectionCount() + (collect ? 1 : -1));
                bindAnswer();
                EventBus.getDefault().post(new EBCollectionChanged(CollectionUtils.CollectionType.answer));
                toast(collect ? "收藏成功" : "取消收藏");
            }

            @Override
            public void onError() {
                toast(collect ? "收藏失败" : "取消收藏失败");
            }
        };
        if (collect) {
            CollectionUtils.INSTANCE.postCollection(requireContext(), mAnswerId, CollectionUtils.CollectionType.answer, listener);
        } else {
            CollectionUtils.INSTANCE.deleteCollection(requireContext(), mAnswerId, CollectionUtils.CollectionType.answer, listener);
        }
    }
}
