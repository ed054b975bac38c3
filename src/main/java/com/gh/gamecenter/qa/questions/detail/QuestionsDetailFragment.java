package com.gh.gamecenter.qa.questions.detail;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.NormalListViewModel;

/**
 * A question's page: the list, its no-data text, the loading mask and the floating button. The
 * first commit shows none of its rows, so the list stays empty.
 */
public class QuestionsDetailFragment extends ListFragment<Object, NormalListViewModel> {

    TextView mNoDataTv;
    View mSkeletonMaskView;
    View mFabContainer;
    TextView mFabTv;
    ImageView mFabIv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questions_detail;
    }

    @Override
    protected ListAdapter provideListAdapter() {
        return new ListAdapter<Object>(requireContext()) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
    }
}
