/*
 * Lists collected or recently viewed news articles, choosing one of three card layouts per item
 * from its thumbnail shape and ending with a loading footer. Binding sets the title, strikes
 * through inactive articles, shows the view count and a type label. In history mode a long press
 * deletes the entry through the view model. recordVisit, called by the fragment on a click,
 * reports a visit to the server and bumps the local view count when the server accepts it.
 */
package com.gh.gamecenter.collection;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.common.util.DialogUtils;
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

public class ArticleAdapter extends ListAdapter<NewsEntity> {

    private ArticleViewModel viewModel;
    private OnListClickListener listener;

    public ArticleAdapter(Context context, ArticleViewModel viewModel, OnListClickListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    /**
     * Items with an empty id never match, so they are always treated as different rows.
     */
    @Override
    protected boolean areItemsTheSame(NewsEntity oldItem, NewsEntity newItem) {
        return !TextUtils.isEmpty(oldItem.getId()) && oldItem.getId().equals(newItem.getId());
    }

    /**
     * Only the view count is compared, so a change to another field alone does not redraw a
     * matching row.
     */
    @Override
    protected boolean areContentsTheSame(NewsEntity oldItem, NewsEntity newItem) {
        return oldItem.getViews() == newItem.getViews();
    }

    /**
     * The footer is at index size. A null thumbnail or an unknown shape uses the single-image card
     * (8). "4x3" needs exactly three URLs for the triple card (9), so a "4x3" item with 2 URLs
     * falls back to 8. "3x1" with at least one URL gives the wide card (10).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mEntityList.size()) return 14;
        NewsEntity item = mEntityList.get(position);
        if (item.getThumbnail() == null) {
            return 8;
        } else if ("4x3".equals(item.getThumbnail().getType()) && item.getThumbnail().getUrl().size() == 3) {
            return 9;
        } else if ("3x1".equals(item.getThumbnail().getType()) && !item.getThumbnail().getUrl().isEmpty()) {
            return 10;
        } else {
            return 8;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 8:
                View view1 = mLayoutInflater.inflate(R.layout.news_image_1, parent, false);
                return new NewsImage1ViewHolder(view1, listener);
            case 9:
                View view2 = mLayoutInflater.inflate(R.layout.news_image_2, parent, false);
                return new NewsImage2ViewHolder(view2, listener);
            case 10:
                View view3 = mLayoutInflater.inflate(R.layout.news_image_3, parent, false);
                return new NewsImage3ViewHolder(view3, listener);
            case 14:
                View view4 = mLayoutInflater.inflate(R.layout.layout_loading_footer, parent, false);
                return new FooterViewHolder(view4);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 8:
                bindImage1((NewsImage1ViewHolder) holder, position);
                setLongClickDelete(holder, mEntityList.get(position));
                break;
            case 9:
                bindImage2((NewsImage2ViewHolder) holder, position);
                setLongClickDelete(holder, mEntityList.get(position));
                break;
            case 10:
                bindImage3((NewsImage3ViewHolder) holder, position);
                setLongClickDelete(holder, mEntityList.get(position));
                break;
            case 14:
                FooterViewHolder footerVH = (FooterViewHolder) holder;
                footerVH.resetPadding();
                footerVH.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint);
        }
    }

    private void setLongClickDelete(RecyclerView.ViewHolder holder, NewsEntity item) {
        // In collection mode no long-press listener is set here.
        if (ArticleFragment.typeHistory.equals(viewModel.type)) {
            holder.itemView.setOnLongClickListener(view -> showDeleteHistoryDialog(holder, item, view));
        }
    }

    private boolean showDeleteHistoryDialog(RecyclerView.ViewHolder holder, NewsEntity item, View view) {
        DialogUtils.showTwoButtonDialog(holder.itemView.getContext(), "删除记录", "删除浏览记录将不可恢复，确定删除吗？", "取消", "确定",
                () -> deleteEntity(item), () -> {});
        // The long press is consumed, so the row's click does not open the article as well.
        return true;
    }

    private void deleteEntity(NewsEntity item) {
        viewModel.deleteHistory(item);
    }

    @Override
    public int getItemCount() {
        if (mEntityList == null || mEntityList.isEmpty())
            return 0;
        return mEntityList.size() + 1;
    }

    /**
     * Binds the single-image card, using only the first thumbnail URL when there is one.
     */
    private void bindImage1(NewsImage1ViewHolder holder, int position) {
        NewsEntity newsEntity = mEntityList.get(position);
        holder.setClickData(newsEntity);
        // A missing thumbnail or a missing or empty URL list shows the default news drawable.
        if (newsEntity.getThumbnail() == null || newsEntity.getThumbnail().getUrl() == null
                || newsEntity.getThumbnail().getUrl().isEmpty()) {
            ImageUtils.displayResource(holder.thumb, R.drawable.ic_thumbnail_news);
        } else {
            ImageUtils.display(holder.thumb, newsEntity.getThumbnail().getUrl().get(0));
        }
        holder.title.setText(newsEntity.getTitle());
        // setFlags replaces every paint flag. Active titles get plain anti-aliased text, while
        // inactive ones get a strike-through and a lighter colour.
        if (newsEntity.getActive()) {
            holder.title.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.title.setTextColor(ContextCompat.getColor(mContext, R.color.text_cccccc));
        } else {
            holder.title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.title.setTextColor(ContextCompat.getColor(mContext, R.color.text_dddddd));
        }
        int views = newsEntity.getViews();
        // A zero count hides the read label entirely instead of showing zero.
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读  %s", NumberUtils.formatCount(views)));
        }

        // 设置标签
        NewsUtils.setNewsType(holder.type, newsEntity.getType(), newsEntity.getPriority(), position);
    }

    /**
     * Binds the triple-image card, which relies on type 9 guaranteeing three URLs for the get(0)
     * to get(2) calls below.
     */
    private void bindImage2(NewsImage2ViewHolder holder, int position) {
        NewsEntity newsEntity = mEntityList.get(position);
        holder.setClickData(newsEntity);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The three images share the screen width minus 56dp of padding and gaps, at a 4:3 ratio.
        // For example, 1080px at density 3 gives (1080 − 168) / 3 = 304px wide and 228px high.
        int width = (screenWidth - DisplayUtils.dip2px(mContext, 56)) / 3;
        int height = (int) (width * 3 / 4f);
        LinearLayout.LayoutParams LLParams1 = new LinearLayout.LayoutParams(width, height);
        holder.thumb1.setLayoutParams(LLParams1);
        LinearLayout.LayoutParams LLParams2 = new LinearLayout.LayoutParams(width, height);
        // The second and third images get an 8dp left gap, and the first gets none.
        LLParams2.leftMargin = DisplayUtils.dip2px(mContext, 8);
        holder.thumb2.setLayoutParams(LLParams2);
        LinearLayout.LayoutParams LLParams3 = new LinearLayout.LayoutParams(width, height);
        LLParams3.leftMargin = DisplayUtils.dip2px(mContext, 8);
        holder.thumb3.setLayoutParams(LLParams3);
        holder.title.setText(newsEntity.getTitle());
        if (newsEntity.getActive()) {
            holder.title.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.title.setTextColor(ContextCompat.getColor(mContext, R.color.text_cccccc));
        } else {
            holder.title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.title.setTextColor(ContextCompat.getColor(mContext, R.color.text_dddddd));
        }
        ImageUtils.display(holder.thumb1, newsEntity.getThumbnail().getUrl().get(0));
        ImageUtils.display(holder.thumb2, newsEntity.getThumbnail().getUrl().get(1));
        ImageUtils.display(holder.thumb3, newsEntity.getThumbnail().getUrl().get(2));

        int views = newsEntity.getViews();
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读  %s", NumberUtils.formatCount(views)));
        }

        // 设置标签
        NewsUtils.setNewsType(holder.type, newsEntity.getType(), newsEntity.getPriority(), position);

    }

    /**
     * Binds the wide card, relying on type 10 guaranteeing at least one URL.
     */
    private void bindImage3(NewsImage3ViewHolder holder, int position) {
        NewsEntity newsEntity = mEntityList.get(position);
        holder.setClickData(newsEntity);
        holder.title.setText(newsEntity.getTitle());
        if (newsEntity.getActive()) {
            holder.title.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.title.setTextColor(ContextCompat.getColor(mContext, R.color.text_cccccc));
        } else {
            holder.title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.title.setTextColor(ContextCompat.getColor(mContext, R.color.text_dddddd));
        }
        // The image is sized to the screen width minus 40dp.
        ImageUtils.displayWithWidth(holder.thumb, newsEntity.getThumbnail().getUrl().get(0), mContext.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(mContext, 40));

        int views = newsEntity.getViews();
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读  %s", NumberUtils.formatCount(views)));
        }

        // 设置标签
        NewsUtils.setNewsType(holder.type, newsEntity.getType(), newsEntity.getPriority(), position);
    }

    /**
     * The position is captured when the call is made and is used to redraw that row after the
     * response.
     */
    public void recordVisit(NewsEntity newsEntity, final int position) {
       RetrofitManager.getInstance(mContext).getApi().postArticleVisit(newsEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // An empty response is ignored. Only a "success" status increments the
                        // count locally, redraws the row and records the visit in VisitManager. A
                        // JSON error is only printed.
                        if (response.length() != 0) {
                            try {
                                if ("success".equals(response.getString("status"))) {
                                    newsEntity.setViews(newsEntity.getViews() + 1);
                                    notifyItemChanged(position);
                                    VisitManager.addVisit(mContext,newsEntity.getId());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
