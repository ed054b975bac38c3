/*
 * Shows a user's home page: a header bound to the user's personal data and a list of the user's
 * ratings. Taps on the fan and follow counts open FollowersOrFansFragment. initView starts two
 * separate requests, one for the header and one for the first page of ratings, and they can finish
 * in either order on the main thread. On the signed-in user's own page it also binds
 * unread-message counts to the header.
 */
package com.gh.gamecenter.personalhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.NormalActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.databinding.FragmentHomeBinding;
import com.gh.gamecenter.databinding.UserHomeAmwayItemBinding;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.message.MessageUnreadRepository;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.suggest.SuggestType;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * A user's home page (argument userId): the user's header and ratings.
 */
public class UserHomeFragment extends NormalFragment {

    private FragmentHomeBinding mHomeBinding;
    private View mNoData;
    /**
     * Filled only by the ratings response. RatingAdapter reads it on every bind, so a change must
     * be followed by a notify.
     */
    private final List<MyRating> mRatings = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_home;
    }

    @Override
    protected void initView(View view) {
        String userId = requireArguments().getString("userId");
        setNavigationTitle("个人主页");
        mNoData = view.findViewById(R.id.reuse_none_data);
        // Only the header view is bound here, and the ratings list personalList is reached through
        // that header binding.
        mHomeBinding = DataBindingUtil.bind(view.findViewById(R.id.user_home_header));
        mHomeBinding.personalList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mHomeBinding.personalList.setAdapter(new RatingAdapter());
        mHomeBinding.userFansContainer.setOnClickListener(v -> showFollowersOrFans(userId, "fans"));
        mHomeBinding.userFollowContainer.setOnClickListener(v -> showFollowersOrFans(userId, "followers"));
        RetrofitManager.getInstance(requireContext()).getApi().getPersonalData(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<PersonalEntity>() {
                    @Override
                    public void onResponse(PersonalEntity response) {
                        mHomeBinding.setPersonalEntity(response);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A failed header load hides the whole header and shows the empty view in
                        // its place.
                        mHomeBinding.getRoot().setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }
                });
        RetrofitManager.getInstance(requireContext()).getApi().getUserRatings(userId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<MyRating>>() {
                    @Override
                    public void onResponse(List<MyRating> response) {
                        // Only page 1 is requested, so the list holds at most that page. An empty
                        // response shows reuse_none_data, and a non-empty one hides it again even
                        // if the header failed first.
                        mRatings.addAll(response);
                        mHomeBinding.personalList.getAdapter().notifyDataSetChanged();
                        mNoData.setVisibility(mRatings.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
        // Unread counts are bound only when the page belongs to the signed-in user. The observer
        // is tied to this fragment and is registered before the load is requested.
        if (userId.equals(UserManager.getInstance().getUserId())) {
            MessageUnreadRepository.INSTANCE.getUnreadLiveData().observe(this, mHomeBinding::setMessageUnreadEntity);
            MessageUnreadRepository.INSTANCE.loadMessageUnreadData();
        }
    }

    /**
     * Opens the fans or followers list for this user in NormalActivity. FollowersOrFansFragment
     * reads both keys.
     */
    private void showFollowersOrFans(String userId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("type", type);
        NormalActivity.startFragment(requireContext(), FollowersOrFansFragment.class, bundle);
    }

    /**
     * Opens the normal suggestion screen, whichever view was clicked.
     */
    public void onViewClicked(View view) {
        SuggestionActivity.startSuggestionActivity(requireContext(), SuggestType.normal, null, null);
    }

    /**
     * Shows each entry of mRatings in a user_home_amway_item row. The holder is a bare ViewHolder,
     * and the binding is looked up from the item view on each bind.
     */
    private class RatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            UserHomeAmwayItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.user_home_amway_item, parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // DataBindingUtil.bind returns the binding already attached to this view, so rebinding
            // a recycled row does not create a new one.
            UserHomeAmwayItemBinding binding = DataBindingUtil.bind(holder.itemView);
            binding.setRating(mRatings.get(position));
            binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mRatings.size();
        }
    }
}
