/*
 * Loads pages of gift packs, from the plain list or from search when keyword is set, and appends
 * only new ones to libaoList. Results go to the OnRequestCallBackListener: loadEmpty, loadDone or
 * loadError set the first state, while a later failure only sets loadFailed and redraws the
 * footer. The owning fragment checks canLoadMore before calling loadData for the next page, and a
 * tap on a failed footer retries.
 */
package com.gh.gamecenter.libao;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.LibaoUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoNormalViewHolder;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Paged list of the newest gift packs, or of those a keyword finds; the last row is the footer.
 */
class LibaoNewAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final OnRequestCallBackListener listener;
    private final OnListClickListener clickListener;
    /**
     * Null or empty selects the plain list; otherwise the search request is sent with this
     * keyword.
     */
    private final String keyword;
    private final List<LibaoEntity> libaoList = new ArrayList<>();
    /**
     * The next page to request; it advances only on success.
     */
    private int page = 1;
    private boolean loading;
    private boolean loadFailed;
    private boolean noMore;

    LibaoNewAdapter(Context context, OnRequestCallBackListener listener, OnListClickListener clickListener, String keyword) {
        super(context);
        this.listener = listener;
        this.clickListener = clickListener;
        this.keyword = keyword;
    }

    void loadData() {
        // Prevents overlapping requests and any request after the last page.
        if (loading || noMore) return;
        loading = true;
        Observable<List<LibaoEntity>> request = TextUtils.isEmpty(keyword)
                ? RetrofitManager.getInstance(mContext).getApi().getLibaos(page)
                : RetrofitManager.getInstance(mContext).getApi().getSearchLibao(keyword, page);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<LibaoEntity>>() {
                    @Override
                    public void onResponse(List<LibaoEntity> response) {
                        // Taken before duplicates are dropped, so the end is judged by what the
                        // server returned: 20 returned with 3 already shown adds 17 and still
                        // allows another page.
                        int pageSize = response.size();
                        libaoList.addAll(LibaoUtils.removeExistingLibao(libaoList, response));
                        noMore = pageSize < 20;
                        page++;
                        loading = false;
                        // Counts as empty only if nothing has ever been kept, so a page made up of
                        // duplicates after earlier rows still reports loadDone.
                        if (libaoList.isEmpty()) {
                            listener.loadEmpty();
                        } else {
                            listener.loadDone();
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loading = false;
                        // After a first-page failure loadFailed stays false; the fragment's retry
                        // replaces the whole adapter instead.
                        if (libaoList.isEmpty()) {
                            listener.loadError();
                        } else {
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
    }

    boolean canLoadMore() {
        // All three must be clear; after a failure, only a tap on the footer opens loading again.
        return !loading && !loadFailed && !noMore;
    }

    @Override
    public int getItemViewType(int position) {
        // Whenever there are rows, the last one is the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return libaoList.isEmpty() ? 0 : libaoList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.state_footer, parent, false));
        }
        return new LibaoNormalViewHolder(mLayoutInflater.inflate(R.layout.community_fragment_libao_item, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            footer.setStateWithHint(loading, loadFailed, noMore, R.string.fragment_community_footer_banner);
            footer.itemView.setOnClickListener(v -> {
                // Acts only after a later page has failed; clearing the flag first redraws the
                // footer before the new request starts.
                if (loadFailed) {
                    loadFailed = false;
                    notifyItemChanged(getItemCount() - 1);
                    loadData();
                }
            });
            return;
        }
        LibaoNormalViewHolder row = (LibaoNormalViewHolder) holder;
        LibaoEntity libao = libaoList.get(position);
        row.setClickData(libao);
        row.libaoName.setText(libao.getName());
        row.libaoGameIcon.displayGameIcon(libao.getIcon(), libao.getIconSubscript());
        // A pack without a game shows an empty game name.
        String gameName = libao.getGame() == null ? "" : libao.getGame().getName();
        // With a platform, the line reads the game name, " - ", then the platform's display name.
        row.libaoGameName.setText(TextUtils.isEmpty(libao.getPlatform()) ? gameName
                : gameName + " - " + PlatformUtils.getInstance(mContext).getPlatformName(libao.getPlatform()));
        row.libaoDes.setText(libao.getContent().replaceAll("<br/>", " "));
        LibaoUtils.bindStatusStyle(row.libaoBtnStatus, libao.getStatus(), mContext);
    }
}
