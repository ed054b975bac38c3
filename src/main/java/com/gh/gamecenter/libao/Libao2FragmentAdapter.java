/*
 * Backs the followed-packs list: row 0 is a header, then one row per pack in libaoList, then a
 * footer that shows the load state; while the list is empty, there is only the header row.
 * loadNextPage first checks the token, then requests the current page of followed packs for the
 * user. onLibaoListLoaded appends the packs not already present, reports to the request callback,
 * advances the page and then fetches the status of the new packs. The loading, loadFailed and
 * allLoaded flags set both the footer's look and whether the fragment's scroll listener asks for
 * more.
 */
package com.gh.gamecenter.libao;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.newsdetail.NewsDetailCommentViewHolder;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

class Libao2FragmentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private String source;

    private List<LibaoEntity> libaoList;

    private OnRequestCallBackListener requestCallBack;
    private OnListClickListener clickListener;

    /**
     * Next page to request; it starts at 1 and goes up by one after each successful response only.
     */
    private int page;
    private boolean loading;
    private boolean loadFailed;
    private boolean allLoaded;

    /**
     * Adapter position, header included, of the row whose detail screen is open, or -1 when there
     * is none; the fragment sets and clears it.
     */
    private int selectedPosition;

    Libao2FragmentAdapter(Context context, OnRequestCallBackListener requestCallBack, OnListClickListener clickListener, String source) {
        super(context);

        this.requestCallBack = requestCallBack;
        this.clickListener = clickListener;
        this.source = source;

        libaoList = new ArrayList<>();
        selectedPosition = -1;
        page = 1;
        loading = false;
        loadFailed = false;
        allLoaded = false;
    }

    /**
     * Without a token, the callback's loadNeedLogin runs and no request is made; a call while a
     * request is in flight returns at once.
     */
    public void loadNextPage() {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            requestCallBack.loadNeedLogin(null);
            return;
        } else if (loading) {
            return;
        }
        loading = true;
        // Redraws the footer so it shows the loading state.
        notifyItemChanged(getItemCount() - 1);

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where libaoList and the flags are changed.
        RetrofitManager.getInstance(mContext).getApi()
                .getConcernLibao(UserManager.getInstance().getUserId(), page)
                .map(new Function<List<LibaoEntity>, List<LibaoEntity>>() {
                    @Override
                    public List<LibaoEntity> apply(List<LibaoEntity> libaoEntities) throws Exception {
                        // The page is passed on whole; items already in libaoList are dropped on
                        // the main thread.
                        return libaoEntities;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<LibaoEntity>>() {
                    @Override
                    public void onResponse(List<LibaoEntity> data) {
                        onLibaoListLoaded(data);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // If nothing is shown yet, the fragment shows its no-connection view;
                        // otherwise only the footer switches to its failed state and waits for a
                        // tap.
                        loading = false;
                        if (libaoList.size() == 0) {
                            requestCallBack.loadError();
                        } else {
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
    }

    private void onLibaoListLoaded(List<LibaoEntity> pageData) {
        // The size is taken before merging, so the end-of-list test uses the size of the page
        // received even if some packs are dropped as duplicates.
        int pageSize = pageData.size();
        // The page and the current list go through LibaoUtils.removeExistingLibao, and only its
        // result is appended.
        List<LibaoEntity> data = mergeLibaoList(pageData);
        libaoList.addAll(data);

        requestCallBack.loadDone();

        // A page shorter than 20 ends paging: for a page of 12, allLoaded is set and the scroll
        // listener stops requesting.
        if (pageSize < 20) {
            allLoaded = true;
        }
        // If the list is still empty after the merge, the fragment shows its empty hint; otherwise
        // it shows the list.
        if (libaoList.size() == 0) {
            requestCallBack.loadEmpty();
        } else {
            requestCallBack.loadDone();
        }

        notifyDataSetChanged();

        loading = false;
        // The page advances even when every item was dropped as already present.
        page++;

        // Statuses are looked up only for the packs this page added.
        if (data.size() != 0) {
            refreshLibaoInfo(data);
        }
    }

    private List<LibaoEntity> mergeLibaoList(List<LibaoEntity> libaoData) {
        return LibaoUtils.removeExistingLibao(this.libaoList, libaoData);
    }

    /**
     * Joins the ids with dashes, so ids a, b and c give a-b-c, and fetches statuses for them. On
     * success, the statuses are synced into the whole field list, which the parameter shadows, and
     * every row is redrawn; on error, the rows stay as they are.
     */
    private void refreshLibaoInfo(List<LibaoEntity> libaoList) {
        int size = libaoList.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(libaoList.get(i).getId()).append("-");
        }

        if (sb.length() == 0) return;

        sb.deleteCharAt(sb.length() - 1);
        String packIds = sb.toString();
        LibaoUtils.fetchLibaoStatus(mContext, packIds, new LibaoUtils.PostLibaoListener() {
            @Override
            public void onSuccess(Object result) {
                LibaoUtils.syncStatuses((List<LibaoStatusEntity>) result, Libao2FragmentAdapter.this.libaoList);
                Libao2FragmentAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable) {
                // ignore
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // View types: 16 is the header, 14 the footer and 15 a pack row, matching getItemViewType.
        switch (viewType) {
            case 16:
                View view = mLayoutInflater.inflate(R.layout.libao_concern_header, parent, false);
                holder = new NewsDetailCommentViewHolder(view, clickListener);
                break;
            case 14:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                holder = new FooterViewHolder(view);
                break;
            case 15:
            default:
                view = mLayoutInflater.inflate(R.layout.community_fragment_libao_item, parent, false);
                holder = new LibaoNormalViewHolder(view, clickListener);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows get no binding here.
        if (holder instanceof LibaoNormalViewHolder) {
            bindLibaoItem((LibaoNormalViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list getItemCount is 1, so position 0 takes this header branch first and
        // there is no footer row.
        if (position == 0) {
            return 16;
        } else if (position == getItemCount() - 1) {
            return 14;
        } else {
            return 15;
        }
    }

    @Override
    public int getItemCount() {
        int itemCount;

        // Header, then the packs, then the footer: 3 packs give 5 items, while an empty list gives
        // the header alone.
        if (libaoList.size() == 0) {
            itemCount = 1;
        } else {
            itemCount = libaoList.size() + 1 + 1;
        }

        return itemCount;
    }

    private void bindLibaoItem(LibaoNormalViewHolder holder, int position) {
        // Offset by one for the header row.
        LibaoEntity libaoEntity = libaoList.get(position - 1);
        holder.setClickData(libaoEntity);

        holder.libaoName.setText(libaoEntity.getName());
        holder.libaoGameIcon.displayGameIcon(libaoEntity.getIcon(), libaoEntity.getIconSubscript());
        // When the pack has a platform, the platform name follows the game name after a dash.
        if (TextUtils.isEmpty(libaoEntity.getPlatform())) {
            holder.libaoGameName.setText(libaoEntity.getGame().getName());
        } else {
            String s = libaoEntity.getGame().getName() + " - " + PlatformUtils.getInstance(mContext).getPlatformName(libaoEntity.getPlatform());
            holder.libaoGameName.setText(s);
        }

        // 处理富文本格式
        String libaoDes = libaoEntity.getContent();
        // Each <br/> tag in the content becomes a space in the description shown.
        if (libaoEntity.getContent().contains("<br/>")) {
            libaoDes = libaoEntity.getContent().replaceAll("<br/>", " ");
        }
        holder.libaoDes.setText(libaoDes);

        // The button is bound only once a status is present.
        if (libaoEntity.getStatus() != null) {
            LibaoUtils.bindLibaoButton(mContext, holder.libaoBtnStatus, libaoEntity, false, null, source + "+(礼包中心:关注)");
        }

        // The button does not take clicks itself; clicks are handled through the holder's click
        // listener.
        holder.libaoBtnStatus.setClickable(false);
    }

    private void bindFooter(FooterViewHolder holder) {
        holder.resetPadding();
        // The footer's look follows loading, loadFailed and allLoaded, and footer_load_over is its
        // end-of-list text.
        holder.setStateWithHint(loading, loadFailed, allLoaded, R.string.footer_load_over);
        holder.itemView.setOnClickListener(v -> onFooterClick(v));
    }

    private void onFooterClick(View view) {
        // Only a failed footer retries: it clears the flag, redraws the footer and requests the
        // same page again, since page did not advance.
        if (loadFailed) {
            loadFailed = false;
            notifyItemChanged(getItemCount() - 1);
            loadNextPage();
        }
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
