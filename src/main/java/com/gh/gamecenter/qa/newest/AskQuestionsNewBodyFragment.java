/*
 * Fragment that shows one tag group's page of questions in a paged list backed by the shared list
 * view model. The tag group comes from the arguments and the signed-in user id is taken from the
 * user manager; together with the page number they form the query for each page. The fragment
 * supplies its adapter both as the list adapter and as the page-sync adapter, and turns footer
 * retry clicks into a retry load. It reloads when the signed-in user changes or when a
 * question-posted event arrives. Vertical scrolling is broadcast so another screen can show or
 * hide its ask button.
 */
package com.gh.gamecenter.qa.newest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.EmptyCallback;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskQuestionsNewBodyFragment extends ListFragment<Questions, NormalListViewModel> {

    private AskQuestionsNewBodyAdapter adapter;
    /**
     * This default applies only if no arguments are set. With arguments present, the value is
     * overwritten from them in onCreate.
     */
    private String tagGroup = "最新";
    private String userId;
    private EmptyCallback mLoginListener;

    /**
     * Each instance is told which tag group to list through the "tagGroup" argument.
     */
    public static Fragment newInstance(String group) {
        AskQuestionsNewBodyFragment fragment = new AskQuestionsNewBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagGroup", group);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signed-in user may change while another activity is open. When it does, the list
        // reloads for the new id.
        if (!TextUtils.equals(UserManager.getInstance().getUserId(), userId)) {
            userId = UserManager.getInstance().getUserId();
            if (getArguments() != null) {
                // The tag group is read from the arguments again so the refresh queries the same
                // group.
                tagGroup = getArguments().getString("tagGroup");
            }
            onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The user id and tag group are set before the base onCreate runs, so any work the base
        // class does there already sees them.
        userId = UserManager.getInstance().getUserId();
        if (getArguments() != null) {
            tagGroup = getArguments().getString("tagGroup");
        }
        super.onCreate(savedInstanceState);

        // Opening the question editor is wrapped in a callback so that CheckLoginUtils can run it
        // after its login check.
        mLoginListener = () -> openQuestionEdit();
    }

    private void openQuestionEdit() {
        startActivity(QuestionEditActivity.Companion.getIntent(getContext()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only scrolls of more than 10 pixels in a single callback send an event. Smaller
                // movements in either direction leave the ask button as it is.
                if (dy > 10) {
                    EventBus.getDefault().post(new EBTypeChange("EB_HIDE_QUESTION_BUTTON", 3));
                } else if (dy < -10) {
                    EventBus.getDefault().post(new EBTypeChange("EB_SHOW_QUESTION_BUTTON", 3));
                }
            }
        });
    }

    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.question_fg_question: {
                // The editor opens through mLoginListener only after the login check, and the
                // label identifies where the request came from.
                CheckLoginUtils.checkLogin(getContext(), "问答-问题-我要提问", mLoginListener);
                break;
            }
        }
    }

    @Override
    protected ListAdapter provideListAdapter() {
        // The adapter is created once and kept. The same instance is later returned as the sync
        // adapter and used in the footer and event handlers.
        if (adapter == null) {
            adapter = new AskQuestionsNewBodyAdapter(getContext(), mEntrance, this);
        }
        return adapter;
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_new_body;
    }

    @Override
    public Observable<List<Questions>> provideDataObservable(int page) {
        // Each page request sends the current user id, the tag group wrapped as a "tag_group"
        // filter query, and the page number from the base list.
        return RetrofitManager.getInstance(getContext()).getApi()
                .getAskQuestions(userId, UrlFilterUtils.getFilterQuery("tag_group", tagGroup), page);
    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }

    @Override
    public void onListClick(View view, int pos, Object type) {
        // A footer click triggers a retry only when it is the retry view and the adapter is in its
        // network-error state. Other clicks are ignored.
        if (view.getId() == R.id.listFooterRetry && adapter.isNetworkError()) {
            mListViewModel.load(LoadType.RETRY);
        }
    }

    public void scrollToTop(Boolean animate) {
        // Any fling in progress is stopped first so it cannot carry the list away from the top
        // after the jump.
        mListRv.stopScroll();
        if (animate) {
            mLayoutManager.smoothScrollToPosition(mListRv, null, 0);
        } else {
            mLayoutManager.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eBReuse) {
        if ("QUESTION_POSTED_TAG".equals(eBReuse.getType())) {
            // The adapter is first put back into its initial load status. The refresh then runs
            // 100 milliseconds later on the base handler, not in this callback.
            adapter.loadChange(LoadStatus.INIT);
            mBaseHandler.postDelayed(() -> reloadAfterPost(), 100);
        }
    }

    private void reloadAfterPost() {
        mListViewModel.load(LoadType.REFRESH);
    }

}
