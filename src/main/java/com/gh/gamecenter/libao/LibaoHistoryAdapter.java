/*
 * Pages through the user's gift history in a RecyclerView whose footer row is always present. The
 * constructor starts the first request. In a map step each response is checked against the entries
 * already shown and duplicates are dropped, while the raw page size is recorded; the remaining
 * entries are then appended and given statuses derived from their user records. The loading,
 * loadFailed and noMore flags are shared with the footer binding, and tapping a failed footer
 * retries the same page.
 */
package com.gh.gamecenter.libao;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.LibaoUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoNormalViewHolder;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class LibaoHistoryAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private OnRequestCallBackListener listener;

    private List<LibaoEntity> libaoList;
    private int page;
    /**
     * Size of the raw page before duplicates are dropped; it is written in the map step and read
     * in onResponse.
     */
    private int lastPageSize;

    private boolean loading;
    private boolean loadFailed;
    private boolean noMore;


    public LibaoHistoryAdapter(Context mContext, OnRequestCallBackListener listener) {
        super(mContext);
        this.listener = listener;
        this.libaoList = new ArrayList<>();
        this.page = 1;
        // Loading starts in the constructor, so the listener must be ready before the adapter is
        // built.
        loadData();
    }

    public void loadData() {
        if (loading) return;
        loading = true;
        // The footer is rebound into its loading state before the request is sent.
        notifyItemChanged(getItemCount() - 1);

        RetrofitManager.getInstance(mContext).getApi()
                .getHistoryLibao(UrlFilterUtils.getFilterQuery("history", "true"), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<LibaoEntity>, List<LibaoEntity>>() {
                    @Override
                    public List<LibaoEntity> apply(List<LibaoEntity> response) {
                        return removeExisting(response);
                    }

                    public List<LibaoEntity> removeExisting(List<LibaoEntity> apiList) {
                        lastPageSize = apiList.size();
                        return LibaoUtils.removeExistingLibao(libaoList, apiList);
                    }
                })
                .subscribe(new Response<List<LibaoEntity>>() {
                    @Override
                    public void onResponse(List<LibaoEntity> response) {
                        super.onResponse(response);
                        libaoList.addAll(response);

                        // This check uses the page's size before duplicates are dropped.
                        if (lastPageSize < 20) {
                            noMore = true;
                            // "TAG" is sent when paging ends and "NULL" when the list is still
                            // empty, so one response can trigger both calls.
                            listener.loadDone("TAG");
                        }

                        if (libaoList.size() == 0) {
                            listener.loadDone("NULL");
                        }

                        // The page advances only on success; a failure keeps it, so a retry asks
                        // for the same page.
                        page++;
                        loading = false;
                        loadFailed = false;
                        notifyDataSetChanged();

                        if (response.size() != 0) {
                            syncLibaoStatus(response);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        loadFailed = true;
                        loading = false;
                        notifyItemChanged(getItemCount() - 1);
                    }
                });
    }

    // 同步礼包状态
    private void syncLibaoStatus(List<LibaoEntity> libaos) {

        for (LibaoEntity libao : libaos) {
            MeEntity meEntity = libao.getMe();
            if (meEntity != null && meEntity.getUserDataLibaoList() != null && meEntity.getUserDataLibaoList().size() > 0) {
                // 根据最后一条记录的类型设置已领取或已淘过的状态
                List<UserDataLibaoEntity> userDataLibaoList = meEntity.getUserDataLibaoList();
                // The last user record decides: type "ling" gives "linged" and anything else gives
                // "taoed". Entries with no records keep the status from the server.
                if ("ling".equals(userDataLibaoList.get(userDataLibaoList.size() - 1).getType())) {
                    libao.setStatus("linged");
                } else {
                    libao.setStatus("taoed");
                }
            }
        }
        // The range covers every row except the footer, since getItemCount() - 1 equals the list
        // size.
        notifyItemRangeChanged(0, getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 15 is a gift row and any other type is the footer; getItemCount is the list size
        // plus one, so an empty list shows only the footer.
        if (viewType == 15) {
            View view = mLayoutInflater.inflate(R.layout.community_fragment_libao_item, parent, false);
            return new LibaoNormalViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.state_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LibaoNormalViewHolder) {
            LibaoNormalViewHolder libaoViewHolder = (LibaoNormalViewHolder) holder;
            LibaoEntity libaoEntity = libaoList.get(position);
            // Layout params are rebuilt on every bind, so a recycled holder does not keep an
            // earlier margin; row 0 gets a 5dp top margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (position == 0 || position == getItemCount() - 1) {
                if (position == 0) {
                    layoutParams.setMargins(0, DisplayUtils.dip2px(mContext, 5f), 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, 0, DisplayUtils.dip2px(mContext, 5f));
                }
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            libaoViewHolder.itemView.setLayoutParams(layoutParams);
            libaoViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            libaoViewHolder.libaoName.setText(libaoEntity.getName());
            libaoViewHolder.libaoDes.setText(libaoEntity.getContent());
            libaoViewHolder.libaoGameName.setText(libaoEntity.getGame().getName());
            libaoViewHolder.libaoGameIcon.displayGameIcon(libaoEntity.getIcon(), libaoEntity.getIconSubscript());
            // An empty or null status is styled as "unshelve".
            String statusTag = !TextUtils.isEmpty(libaoEntity.getStatus()) ? libaoEntity.getStatus() : "unshelve";
            LibaoUtils.bindStatusStyle(libaoViewHolder.libaoBtnStatus, statusTag, mContext);
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.setStateWithHint(loading, loadFailed, noMore, R.string.fragment_community_footer_banner);
            // Every footer click goes to retryLoad, which does nothing unless the last request
            // failed.
            footerViewHolder.itemView.setOnClickListener(this::retryLoad);
        }
    }

    private void retryLoad(View view) {
        // The flag is cleared and the footer rebound before loadData, which then sets loading and
        // requests the unchanged page.
        if (loadFailed) {
            loadFailed = false;
            notifyItemChanged(getItemCount() - 1);
            loadData();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 14;
        } else {
            return 15;
        }
    }

    @Override
    public int getItemCount() {
        return libaoList.size() + 1;
    }

    public boolean hasNoMore() {
        return noMore;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasLoadFailed() {
        return loadFailed;
    }
}
