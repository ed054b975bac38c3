/*
 * Lists users for a question's invite screen: either suggested invitees or search results,
 * depending on the tag the fragment was added with. The question id comes from the
 * QuestionsDetailEntity parcel in the arguments. The search key comes from an argument that
 * refreshSearch copies from the parent QuestionsInviteWrapperFragment. Each row's invite button
 * sends or withdraws an invitation, then flips the user's flag locally and redraws the list.
 */
package com.gh.gamecenter.qa.questions.invite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.qa.entity.InviteEntity;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * The users who may be invited to answer a question, or those a search finds; a row's button
 * invites or cancels the invitation.
 */
public class QuestionsInviteFragment extends ListFragment<InviteEntity, NormalListViewModel> {

    private InviteAdapter mAdapter;

    private String getQuestionId() {
        // Read from the arguments on every call; with no parcel under that key, the id is null and
        // is passed to the API as null.
        QuestionsDetailEntity question = requireArguments().getParcelable(QuestionsDetailEntity.class.getSimpleName());
        return question == null ? null : question.getId();
    }

    private boolean isSearch() {
        // The same class serves both lists; only an instance added with the tag INVITE_SEARCH_TAG
        // searches.
        return "INVITE_SEARCH_TAG".equals(getTag());
    }

    @Override
    protected ListAdapter provideListAdapter() {
        if (mAdapter == null) {
            mAdapter = new InviteAdapter(getContext());
        }
        return mAdapter;
    }

    @Override
    public Observable<List<InviteEntity>> provideDataObservable(int page) {
        if (isSearch()) {
            // The search key is read from the arguments at request time, so a refresh after
            // refreshSearch uses the new text.
            return RetrofitManager.getInstance(getContext()).getApi()
                    .searchInvitees(getQuestionId(), requireArguments().getString("inviteSearchKey"), page);
        }
        return RetrofitManager.getInstance(getContext()).getApi().getInvitees(getQuestionId(), page);
    }

    public void refreshSearch() {
        if (getParentFragment() instanceof QuestionsInviteWrapperFragment) {
            // Copies the parent's current search text into the arguments before reloading; outside
            // that parent, the previous key is reused.
            requireArguments().putString("inviteSearchKey", ((QuestionsInviteWrapperFragment) getParentFragment()).getSearchText());
        }
        mListViewModel.load(LoadType.REFRESH);
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        // The invite button toggles the row's invitation; any other click, such as one on the
        // footer, retries only after a network failure.
        if (view.getId() == R.id.question_invite_tv_invite) {
            toggleInvite((InviteEntity) data);
        } else if (mAdapter.isNetworkError()) {
            mListViewModel.load(LoadType.RETRY);
        }
    }

    private void toggleInvite(InviteEntity user) {
        // A user with no me counts as not invited, so the first tap sends an invitation.
        boolean invited = user.getMe() != null && user.getMe().isUserInvite();
        Observable<ResponseBody> request = invited
                ? RetrofitManager.getInstance(getContext()).getApi().deleteInvitation(getQuestionId(), user.getId())
                : RetrofitManager.getInstance(getContext()).getApi().postInvitation(getQuestionId(), user.getId());
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        // me may be null for a user who has not been invited yet, so it is created
                        // before the flag is set.
                        if (user.getMe() == null) {
                            user.setMe(new MeEntity());
                        }
                        // The flag flips only after the server succeeds: an invited user becomes
                        // uninvited, and the toast says the invitation was withdrawn.
                        user.getMe().setUserInvite(!invited);
                        // Redraws every row, because the tapped user's position is not known here.
                        mAdapter.notifyDataSetChanged();
                        toast(invited ? "已取消邀请" : "邀请成功");
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // On failure the flag stays as it was.
                        toast("操作失败");
                    }
                });
    }

    private class InviteAdapter extends ListAdapter<InviteEntity> {

        InviteAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer (type 101), and all others are users (type 100).
            return position == getItemCount() - 1 ? 101 : 100;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 101) {
                return new FooterViewHolder(mLayoutInflater.inflate(R.layout.state_footer, parent, false),
                        QuestionsInviteFragment.this);
            }
            return new QuestionsInviteViewHolder(mLayoutInflater.inflate(R.layout.questions_invite_item, parent, false),
                    QuestionsInviteFragment.this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // User rows get a different entrance string for the search list than for the suggested
            // list.
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over);
            } else {
                ((QuestionsInviteViewHolder) holder).showItem(mContext, mEntityList.get(position),
                        isSearch() ? "问题详情-邀请回答" : "问题详情-邀请列表");
            }
        }

        @Override
        public int getItemCount() {
            // Nothing is shown for an empty list; otherwise the count is the users plus one
            // footer.
            return mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
        }
    }
}
