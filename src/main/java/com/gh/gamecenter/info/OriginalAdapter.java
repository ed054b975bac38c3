/*
 * Renders original articles in one of three thumbnail layouts, followed by a load-state footer,
 * and posts visits for tapped items. getItemViewType picks the layout from the thumbnail type and
 * URL count. onCreateViewHolder inflates the matching holder, and onBindViewHolder routes each
 * holder to its bind method. Footer state comes from the loading, network-error and finished flags
 * kept by ListAdapter. OriginalFragment calls recordVisit on a click; on a successful response it
 * raises the local view count and redraws that row.
 */
package com.gh.gamecenter.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.NumberUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsImage1ViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsImage2ViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsImage3ViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.manager.VisitManager;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class OriginalAdapter extends ListAdapter<NewsEntity> {

    /**
     * Passed to every holder, so row and footer clicks reach the owning fragment.
     */
    private OnListClickListener listener;

    OriginalAdapter(Context context, OnListClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected boolean areItemsTheSame(NewsEntity data1, NewsEntity data2) {
        // An item with an empty id never matches, so it is always treated as a distinct row.
        return !TextUtils.isEmpty(data1.getId()) && data1.getId().equals(data2.getId());
    }

    @Override
    protected boolean areContentsTheSame(NewsEntity data1, NewsEntity data2) {
        // Only the view count is compared, so a row is redrawn when its count changes but not when
        // other fields change.
        return data1.getViews() == data2.getViews();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The cases match the codes returned by getItemViewType; any other code yields null.
        switch (viewType) {
            case 8:
                view = mLayoutInflater.inflate(R.layout.item_news_image1, parent, false);
                return new NewsImage1ViewHolder(view, listener);
            case 9:
                view = mLayoutInflater.inflate(R.layout.item_news_image2, parent, false);
                return new NewsImage2ViewHolder(view, listener);
            case 10:
                view = mLayoutInflater.inflate(R.layout.item_news_image3, parent, false);
                return new NewsImage3ViewHolder(view, listener);
            case 14:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(view, listener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder class stands for one view type, so this chain mirrors onCreateViewHolder.
        // The footer shows the base class flags, with footer_load_over as the end hint.
        if (holder instanceof NewsImage1ViewHolder) {
            bindImage1((NewsImage1ViewHolder) holder, position);
        } else if (holder instanceof NewsImage2ViewHolder) {
            bindImage2((NewsImage2ViewHolder) holder, position);
        } else if (holder instanceof NewsImage3ViewHolder) {
            bindImage3((NewsImage3ViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).resetPadding();
            ((FooterViewHolder) holder).setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.footer_load_over);
        }
    }

    private void bindImage1(NewsImage1ViewHolder holder, int position) {

        NewsEntity entity = mEntityList.get(position);
        holder.setClickData(entity);
        // An empty URL list shows the default news drawable.
        if (entity.getThumbnail().getUrl().isEmpty()) {
            ImageUtils.displayResource(holder.thumb, com.gh.gamecenter.R.drawable.ic_thumbnail_news);
        } else {
            // Only the first URL is shown, even when the list has more.
            ImageUtils.display(holder.thumb, entity.getThumbnail().getUrl().get(0));
        }
        holder.title.setText(entity.getTitle());

        int views = entity.getViews();
        // A zero count hides the read label entirely instead of showing zero.
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读 %s", NumberUtils.formatCount(views)));
        }

        NewsUtils.setNewsType(holder.type, entity.getType(), entity.getPriority(), position);
    }

    private void bindImage2(NewsImage2ViewHolder holder, int position) {

        NewsEntity entity = mEntityList.get(position);
        holder.setClickData(entity);

        holder.title.setText(entity.getTitle());
        // Exactly three URLs are present here, because view type 9 requires a "4x3" thumbnail with
        // a URL list of size three.
        ImageUtils.display(holder.thumb1, entity.getThumbnail().getUrl().get(0));
        ImageUtils.display(holder.thumb2, entity.getThumbnail().getUrl().get(1));
        ImageUtils.display(holder.thumb3, entity.getThumbnail().getUrl().get(2));

        int views = entity.getViews();
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读 %s", NumberUtils.formatCount(views)));
        }

        NewsUtils.setNewsType(holder.type, entity.getType(), entity.getPriority(), position);
    }

    private void bindImage3(NewsImage3ViewHolder holder, int position) {

        NewsEntity entity = mEntityList.get(position);
        holder.setClickData(entity);
        holder.title.setText(entity.getTitle());
        // "3x1" items reach this layout only with a non-empty URL list. The image width is the
        // screen width minus 40dp; e.g. on a 1080px screen where 40dp converts to 120px, the width
        // is 960px.
        ImageUtils.displayWithWidth(holder.thumb, entity.getThumbnail().getUrl().get(0),
                (mContext.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(mContext, 40F)));

        int views = entity.getViews();
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读 %s", NumberUtils.formatCount(views)));
        }

        NewsUtils.setNewsType(holder.type, entity.getType(), entity.getPriority(), position);
    }

    public void recordVisit(NewsEntity newsEntity, int position) {
        // The request runs on an IO thread and its response is handled on the main thread, where
        // the adapter may be notified.
        RetrofitManager.getInstance(mContext)
                .getApi()
                .postArticleVisit(newsEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // An empty JSON body is ignored. A body without a status key throws
                        // JSONException, which is only printed.
                        if (response.length() != 0) {
                            try {
                                String status = response.getString("status");
                                if ("success".equals(status)) {
                                    // The count is raised locally rather than fetched again. The
                                    // row at the position captured at click time is redrawn, and
                                    // VisitManager then records the article id.
                                    newsEntity.setViews(newsEntity.getViews() + 1);
                                    notifyItemChanged(position);
                                    VisitManager.addVisit(mContext, newsEntity.getId());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is the extra slot that getItemCount adds for the
        // footer.
        if (position == mEntityList.size()) {
            return 14;
        } else {
            NewsEntity entity = mEntityList.get(position);
            // Example: a "4x3" thumbnail with two URLs fails the size check and also fails the
            // "3x1" check, so it falls back to type 8, the single-image layout.
            if ("4x3".equals(entity.getThumbnail().getType())
                    && entity.getThumbnail().getUrl().size() == 3) {
                return 9;
                // 兼容3x1模式
            } else if ("3x1".equals(entity.getThumbnail().getType()) && !entity.getThumbnail().getUrl().isEmpty()) {
                return 10;
            } else {
                return 8;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so no footer appears until at least one article
        // exists; otherwise the footer adds one row, e.g. 12 articles give 13 rows.
        return mEntityList == null || mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }
}
