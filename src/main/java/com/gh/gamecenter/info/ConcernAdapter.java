/*
 * Feeds the followed-games news list. loadData fetches the next page for the logged-in user,
 * appends it to concernList, and reports loadDone, loadEmpty or loadError to requestCallback. Each
 * page's gift-pack rows start a status fetch whose results collect in libaoStatusList. The footer
 * row follows the loading, over and networkError flags, and after a failure a tap on it retries
 * the same page. skipPosition lets the screen remember which row was opened and get it back
 * through getSkipConcernEntity.
 */
package com.gh.gamecenter.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnListClickListener;
import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.LibaoUtils;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.NumberUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsDigestViewHolder;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * The news of the user's followed games, page by page, with a footer (loading, the end, or a
 * failure to tap for a retry). Taps on a row, its comments and its share button go to the list's
 * listener.
 */
class ConcernAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_FOOTER = 1;

    private final OnListClickListener listClickListener;
    private final OnRequestCallBackListener requestCallback;
    /**
     * Grows with each page and is never cleared here; its size decides where the footer sits.
     */
    private final List<ConcernEntity> concernList = new ArrayList<>();
    /**
     * Collects statuses from every page's fetch in arrival order; they are not matched to rows by
     * position.
     */
    private final List<LibaoStatusEntity> libaoStatusList = new ArrayList<>();
    private boolean over;
    private boolean loading;
    private boolean networkError;
    /**
     * The next page to request; it advances only on success, so a retry asks for the same page
     * again.
     */
    private int page = 1;
    /**
     * -1 means no row is remembered.
     */
    private int skipPosition = -1;

    ConcernAdapter(Context context, OnListClickListener listClickListener, OnRequestCallBackListener requestCallback) {
        super(context);
        this.listClickListener = listClickListener;
        this.requestCallback = requestCallback;
        // Loading starts as soon as the adapter exists.
        loadData();
    }

    public void loadData() {
        // Without a login token, no request is made and the screen is told the list is empty.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            requestCallback.loadEmpty();
            return;
        }
        loading = true;
        RetrofitManager.getInstance(mContext).getApi()
                .getConcernNews(UserManager.getInstance().getUserId(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<ConcernEntity>>() {
                    @Override
                    public void onResponse(List<ConcernEntity> response) {
                        loading = false;
                        concernList.addAll(response);
                        fetchLibaoStatus(response);
                        page++;
                        // A page shorter than 20 ends the list: 20 items leave more loading
                        // possible, while 7 set over.
                        over = response.size() < 20;
                        notifyDataSetChanged();
                        // An empty first page reports loadEmpty; once any row exists, even an
                        // empty later page reports loadDone.
                        if (concernList.isEmpty()) {
                            requestCallback.loadEmpty();
                        } else {
                            requestCallback.loadDone();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loading = false;
                        networkError = true;
                        // With nothing shown, the whole screen shows the error; otherwise only the
                        // footer (the last position) redraws to offer a retry.
                        if (concernList.isEmpty()) {
                            requestCallback.loadError();
                        } else {
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
    }

    /**
     * The statuses of the page's gift packs, which a tap on a pack's row hands to its detail.
     */
    private void fetchLibaoStatus(List<ConcernEntity> page) {
        List<String> ids = new ArrayList<>();
        for (ConcernEntity entity : page) {
            // Only rows of type "libao" need a status.
            if ("libao".equals(entity.getType())) ids.add(entity.getId());
        }
        if (ids.isEmpty()) return;
        // The ids are sent joined by "-", so ids a and b become "a-b".
        LibaoUtils.fetchLibaoStatus(mContext, TextUtils.join("-", ids), new LibaoUtils.PostLibaoListener() {
            @Override
            public void onSuccess(Object result) {
                libaoStatusList.addAll((List<LibaoStatusEntity>) result);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    public boolean isOver() {
        return over;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNetworkError() {
        return networkError;
    }

    public void setNetworkError(boolean networkError) {
        this.networkError = networkError;
    }

    public int getSkipPosition() {
        return skipPosition;
    }

    public void setSkipPosition(int skipPosition) {
        this.skipPosition = skipPosition;
    }

    public ConcernEntity getSkipConcernEntity() {
        // Unset or out-of-range positions give null instead of throwing.
        return skipPosition >= 0 && skipPosition < concernList.size() ? concernList.get(skipPosition) : null;
    }

    public List<LibaoStatusEntity> getLibaoStatusList() {
        // Returns the live list, so later fetches show up in what the caller holds.
        return libaoStatusList;
    }

    /**
     * Counts the visit on the server and in the row.
     */
    public void recordItemClick(ConcernEntity entity, int position) {
        NewsUtils.statNewsViews(mContext, entity.getId());
        // The row's count goes up at once, without waiting for the server.
        entity.setViews(entity.getViews() + 1);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 news rows, positions 0 to 4 are news and position 5 is the footer.
        return position == concernList.size() ? TYPE_FOOTER : TYPE_NEWS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
        }
        return new NewsDigestViewHolder(mLayoutInflater.inflate(R.layout.news_digest_item, parent, false), listClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // The spinner shows only while more can still load and no failure is pending.
            footer.loading.setVisibility(networkError || over ? View.GONE : View.VISIBLE);
            // A failure takes precedence over the end of the list, and the end takes precedence
            // over loading.
            footer.hint.setText(networkError ? R.string.loadmore_failed : over ? R.string.loadmore_nomoredata : R.string.loadmore_loading);
            footer.itemView.setOnClickListener(v -> {
                // Taps do nothing unless the last load failed; clearing the flag first lets the
                // footer redraw in its loading state before the request goes out.
                if (networkError) {
                    networkError = false;
                    notifyItemChanged(getItemCount() - 1);
                    loadData();
                }
            });
            return;
        }
        NewsDigestViewHolder digest = (NewsDigestViewHolder) holder;
        ConcernEntity entity = concernList.get(position);
        digest.setClickData(entity);
        digest.thumb.displayGameIcon(entity.getGameIcon(), null);
        digest.title.setText(entity.getGameName());
        digest.time.setText(NewsUtils.formatTime(entity.getTime()));
        digest.content.setText(entity.getTitle());
        // Holders are recycled, so images from an earlier row are removed before this row's are
        // added.
        digest.imgLayout.removeAllViews();
        if (entity.getImg() != null) {
            for (String url : entity.getImg()) {
                SimpleDraweeView image = new SimpleDraweeView(mContext);
                // Each image is an 80dp square with a 4dp gap on its right, converted to pixels
                // for this screen.
                int size = DisplayUtils.dip2px(mContext, 80);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = DisplayUtils.dip2px(mContext, 4);
                digest.imgLayout.addView(image, params);
                ImageUtils.display(image, url);
            }
        }
        digest.readNum.setText(NumberUtils.formatCount(entity.getViews()));
        digest.commentnum.setText(NumberUtils.formatCount(entity.getCommentnum()));
        boolean libao = "libao".equals(entity.getType());
        // Both markers show only on gift-pack rows.
        digest.mLibaoHint.setVisibility(libao ? View.VISIBLE : View.GONE);
        digest.iconHint.setVisibility(libao ? View.VISIBLE : View.GONE);
        // The holder, which was built with listClickListener, handles both buttons.
        digest.comment.setOnClickListener(digest);
        digest.share.setOnClickListener(digest);
    }

    @Override
    public int getItemCount() {
        // While the list is empty there are no rows at all, so the footer never appears alone;
        // otherwise there is one extra row for it.
        return concernList.isEmpty() ? 0 : concernList.size() + 1;
    }
}
