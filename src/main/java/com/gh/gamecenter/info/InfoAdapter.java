/*
 * Adapts a list of news entries to a RecyclerView and adds one footer row after the entries
 * whenever the list is not empty. getItemViewType gives the footer view type 14 and every other
 * row type 8. onCreateViewHolder and onBindViewHolder switch on that type to inflate and fill a
 * holder. The footer shows the paging state that the ListAdapter base keeps in mIsLoading,
 * mIsNetworkError and mIsOver. The two diff callbacks identify entries by id and compare only
 * their view counts.
 */
package com.gh.gamecenter.info;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

import java.util.Locale;

class InfoAdapter extends ListAdapter<NewsEntity> {
    private OnListClickListener listener;

    InfoAdapter(Context context, OnListClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected boolean areItemsTheSame(NewsEntity oldItem, NewsEntity newItem) {
        // An empty old id never matches, so entries without ids are never treated as the same
        // item.
        return !TextUtils.isEmpty(oldItem.getId()) && oldItem.getId().equals(newItem.getId());
    }

    @Override
    protected boolean areContentsTheSame(NewsEntity oldItem, NewsEntity newItem) {
        // Only view counts are compared, so two entries that differ in other fields but have equal
        // counts count as equal content.
        return oldItem.getViews() == newItem.getViews();
    }

    /**
     * Each view type has its own layout and holder, and all item holders share the click listener.
     * Any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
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
                view = mLayoutInflater.inflate(R.layout.footer_list, parent, false);
                return new FooterViewHolder(view, listener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int type = getItemViewType(i);
        switch (type) {
            case 8:
                NewsImage1ViewHolder newsImage1ViewHolder = (NewsImage1ViewHolder) holder;
                bindImage1ViewHolder(newsImage1ViewHolder, i);
                break;

            case 9:
                NewsImage2ViewHolder newsImage2ViewHolder = (NewsImage2ViewHolder) holder;
                bindImage2ViewHolder(newsImage2ViewHolder, i);
                break;

            case 10:
                NewsImage3ViewHolder newsImage3ViewHolder = (NewsImage3ViewHolder) holder;
                bindImage3ViewHolder(newsImage3ViewHolder, i);
                break;

            case 14:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer's text comes from the base class's loading, error and finished flags,
                // so changing those flags and redrawing the last row updates it.
                footerViewHolder.resetPadding();
                footerViewHolder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.header_footer_hint_normal);
                break;
        }
    }

    private void bindImage1ViewHolder(NewsImage1ViewHolder holder, int i) {
        NewsEntity newsEntity = mEntityList.get(i);
        holder.setClickData(newsEntity);
        // A missing thumbnail falls back to the placeholder drawable.
        if (TextUtils.isEmpty(newsEntity.getThumb())) {
            ImageUtils.display(holder.thumb, R.drawable.ic_placeholder_news);
        } else {
            ImageUtils.display(holder.thumb, newsEntity.getThumb());
        }
        holder.title.setText(newsEntity.getTitle());
        int views = newsEntity.getViews();
        // A view count of 0 hides the label, and any other count is formatted by NumberUtils into
        // the read text.
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读 %s", NumberUtils.formatCount(views)));
        }
        // The row index is passed with the type and priority.
        NewsUtils.setNewsType(holder.type, newsEntity.getType(), newsEntity.getPriority(), i);
    }

    private void bindImage2ViewHolder(NewsImage2ViewHolder holder, int i) {
        NewsEntity newsEntity = mEntityList.get(i);
        holder.setClickData(newsEntity);
        int width = (new DisplayMetrics().widthPixels - DisplayUtils.dip2px(mContext, 56)) / 3;
        // The height is three quarters of the width, truncated: a width of 101 gives 75.75 and so
        // 75.
        int height = (int) (width * 3 / 4f);
        // Each thumbnail gets its own LayoutParams object. The second and third also get an 8dp
        // left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        holder.thumb1.setLayoutParams(params);
        params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = DisplayUtils.dip2px(mContext, 8);
        holder.thumb2.setLayoutParams(params);
        params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = DisplayUtils.dip2px(mContext, 8);
        holder.thumb3.setLayoutParams(params);
        holder.title.setText(newsEntity.getTitle());
        // The thumbnail URL list must hold at least three entries, because get(2) throws
        // otherwise.
        ImageUtils.display(holder.thumb1, newsEntity.getThumbnail().getUrl().get(0));
        ImageUtils.display(holder.thumb2, newsEntity.getThumbnail().getUrl().get(1));
        ImageUtils.display(holder.thumb3, newsEntity.getThumbnail().getUrl().get(2));
        int views = newsEntity.getViews();
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读 %s", NumberUtils.formatCount(views)));
        }
        NewsUtils.setNewsType(holder.type, newsEntity.getType(), newsEntity.getPriority(), i);
    }

    private void bindImage3ViewHolder(NewsImage3ViewHolder holder, int i) {
        NewsEntity newsEntity = mEntityList.get(i);
        holder.setClickData(newsEntity);
        holder.title.setText(newsEntity.getTitle());
        // Needs at least one URL. The display width passed is the screen width less 40dp.
        ImageUtils.display(holder.thumb, newsEntity.getThumbnail().getUrl().get(0), mContext.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(mContext, 40));
        int views = newsEntity.getViews();
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读 %s", NumberUtils.formatCount(views)));
        }
        NewsUtils.setNewsType(holder.type, newsEntity.getType(), newsEntity.getPriority(), i);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 entries the count is 6, so position 5 is the footer and positions 0 to 4 are type
        // 8.
        if (position == getItemCount() - 1) {
            return 14;
        } else {
            return 8;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports 0, so no lone footer appears. Otherwise the count is one
        // more than the entries, to make room for the footer.
        return mEntityList == null || mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }
}
