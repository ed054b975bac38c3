/*
 * Loads a question and its answers into QuestionsDetailAdapter. The first page zips the question
 * detail with the first page of answers into one list, and later pages add answers only. mQuestion
 * keeps the loaded question, which the answer button, the follow toggle and the invite screen all
 * read. A 404 from that first load marks the question as deleted, and onLoadError then shows an
 * empty page instead of the normal error.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.NormalActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteWrapperFragment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * A question's page: the question on top (QuestionsDetailItemViewHolder), then its answers; the
 * floating button opens the answer editor.
 */
public class QuestionsDetailFragment extends ListFragment<Object, NormalListViewModel> {

    TextView mNoDataTv;
    View mSkeletonMaskView;
    View mFabContainer;
    TextView mFabTv;
    ImageView mFabIv;

    private String mQuestionsId;
    private QuestionsDetailEntity mQuestion;
    private boolean mDeleted;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questions_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the id is already in place when the base class's onCreate
        // runs; provideDataObservable needs it for every request.
        mQuestionsId = requireArguments().getString("questionsId");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The editor opens only after the login check passes and only once mQuestion has loaded;
        // before that, a tap does nothing.
        mFabContainer.setOnClickListener(v -> CheckLoginUtils.checkLogin(getContext(), "问题详情-回答",
                () -> {
                    if (mQuestion != null) DirectUtils.directToAnswerEdit(requireContext(), new Questions(mQuestion.getTitle(), mQuestion.getId()), mEntrance);
                }));
    }

    @Override
    protected ListAdapter provideListAdapter() {
        return new QuestionsDetailAdapter(requireContext(), this, mEntrance);
    }

    @Override
    public Observable<List<Object>> provideDataObservable(int page) {
        Observable<List<AnswerEntity>> answers = RetrofitManager.getInstance(getContext()).getApi().getQuestionsAnswers(mQuestionsId, page);
        // Pages after the first carry answers only; the list is copied into a List<Object> to
        // match the mixed row type.
        if (page > 1) return answers.map(list -> new ArrayList<Object>(list));
        // zip waits for both requests and emits once, so the question row always comes first and
        // mQuestion is set before the rows are returned. If either request fails, doOnError
        // records whether the failure was an HTTP 404; any other error leaves mDeleted false.
        return Observable.zip(RetrofitManager.getInstance(getContext()).getApi().getQuestionsDetail(mQuestionsId), answers, (question, list) -> {
            mQuestion = question;
            List<Object> rows = new ArrayList<>();
            rows.add(question);
            rows.addAll(list);
            return rows;
        }).doOnError(e -> mDeleted = e instanceof HttpException && ((HttpException) e).code() == 404);
    }

    @Override
    public void onLoadDone() {
        super.onLoadDone();
        // Uses the question's answer_count, not the number of rows, to decide whether to show the
        // no-answer notice; mQuestion is set by the first page's zip.
        mReuseNoData.setVisibility(mQuestion.getAnswerCount() == 0 ? View.VISIBLE : View.GONE);
        mNoDataTv.setText("暂无回答");
    }

    @Override
    public void onLoadError() {
        // Only a 404 on the first load takes the deleted-page branch; every other failure gets the
        // base class's error handling.
        if (!mDeleted) {
            super.onLoadError();
            return;
        }
        // 问题不存在
        mListRv.setVisibility(View.GONE);
        // The list and the answer button are hidden, so only the empty page and its text remain.
        mFabContainer.setVisibility(View.GONE);
        mNoDataTv.setText("页面为空");
        mReuseNoData.setVisibility(View.VISIBLE);
        toast("内容可能已被删除");
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        switch (view.getId()) {
            // Following needs a signed-in user, so toggleConcern runs only after checkLogin
            // passes.
            case R.id.communtiy_question_btn_concern:
                CheckLoginUtils.checkLogin(getContext(), "问题详情-关注", this::toggleConcern);
                break;
            case R.id.invite_answer_btn:
                Bundle bundle = new Bundle();
                bundle.putString("entrance", mEntrance);
                // The key is the class's simple name, which QuestionsInviteFragment.getQuestionId
                // uses to read the question back; only the Parcel fields (id, title, description,
                // images) cross over.
                bundle.putParcelable(QuestionsDetailEntity.class.getSimpleName(), mQuestion);
                NormalActivity.startFragment(requireContext(), QuestionsInviteWrapperFragment.class, bundle);
                break;
            default:
                // Answer rows pass their AnswerEntity as data, which this branch casts in order to
                // open the answer detail.
                startActivity(AnswerDetailActivity.getIntent(requireContext(), ((AnswerEntity) data).getId(), mEntrance, "问题详情"));
                break;
        }
    }

    private void toggleConcern() {
        // follow is the target state, the opposite of what me.isFollower() reports now.
        boolean follow = !mQuestion.getMe().isFollower();
        (follow ? RetrofitManager.getInstance(getContext()).getApi().followQuestion(mQuestionsId)
                : RetrofitManager.getInstance(getContext()).getApi().unfollowQuestion(mQuestionsId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        // Local state changes only after the server succeeds. Following a question
                        // with 10 followers sets follower to true and the count to 11; unfollowing
                        // takes it back to 10.
                        mQuestion.getMe().setFollower(follow);
                        mQuestion.setFollowCount(mQuestion.getFollowCount() + (follow ? 1 : -1));
                        // Row 0 is the question, so only that row is redrawn with the new button
                        // text and count.
                        mListRv.getAdapter().notifyItemChanged(0);
                        toast(follow ? "关注成功" : "取消关注");
                        // RESULT_OK tells the activity's caller that the follow state changed.
                        requireActivity().setResult(Activity.RESULT_OK);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // On failure nothing local changes, so the button keeps its old state.
                        toast("提交失败，请检查网络");
                    }
                });
    }
}
