/*
 * Builds the rows of one tab from a loaded game and its detail. The rows live in two parallel
 * lists, the view types and the items. The constructor fills them right away for 详情 and 礼包. For 评论
 * it starts a network load that later replaces both lists. onCreateViewHolder picks a holder per
 * type, and onBindViewHolder dispatches on the holder class, casting the item at the same
 * position. The rating head keeps the current sort and filter labels. Choosing a new one in its
 * popup reloads the list. The 礼包 gallery's open button asks the host through OnTabRequestListener
 * to switch tabs.
 */
package com.gh.gamecenter.gamedetail;

import android.content.Context;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.LibaoUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.GameDetailCalenderViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDetailFuLiViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDetailGameTagTypeViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDetailGameTagViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDetailIntroViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDetailLibaoViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDetailNoticeViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDetailPluginViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameLibaoGalleryViewHolder;
import com.gh.gamecenter.databinding.RatingItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameDetailEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.Rating;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.gamedetail.rating.RatingCommentItemViewHolder;
import com.gh.gamecenter.gamedetail.rating.RatingItemViewHolder;
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity;
import com.gh.gamecenter.retrofit.ApiService;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * The rows of one tab of the game detail: 详情 (notices, introduction, plugin, welfare, tags,
 * server calendar), 礼包 (the gifts) or 评论 (the rating head with its sort and filter, and the
 * ratings).
 */
public class GameDetailAdapter extends BaseRecyclerAdapter {

    /**
     * These values are also indexes into the fragment's array of tab views and the "target"
     * argument, so their order must match the three tab views.
     */
    public static final int TAB_DETAIL = 0;
    public static final int TAB_LIBAO = 1;
    public static final int TAB_COMMENT = 2;

    /**
     * View types stored in mTypes. Each type fixes the class of the item stored at the same
     * position in mItems, and onBindViewHolder relies on that when casting.
     */
    private static final int TYPE_NOTICE = 1;
    private static final int TYPE_INTRO = 2;
    private static final int TYPE_PLUGIN = 3;
    private static final int TYPE_FULI = 4;
    private static final int TYPE_TAG = 5;
    private static final int TYPE_CALENDAR = 6;
    private static final int TYPE_LIBAO = 7;
    private static final int TYPE_COMMENT = 8;
    private static final int TYPE_RATING_COMMENT = 9;

    private final GameEntity mGame;
    private final GameDetailEntity mDetail;
    /**
     * Kept the same length by add(): position n in mTypes gives the view type and position n in
     * mItems the data, so every change must go through both.
     */
    private final List<Integer> mTypes = new ArrayList<>();
    private final List<Object> mItems = new ArrayList<>();
    private final OnTabRequestListener mTabRequestListener;
    /**
     * Labels shown on the rating head and mapped to query parameters in loadRatings; they change
     * only through the popups set up in bindRating.
     */
    private String mRatingSort = "默认";
    private String mRatingFilter = "全部评论";

    public interface OnTabRequestListener {
        void onTabRequest(int tab);
    }

    /**
     * The tab decides which rows exist; for 评论 the lists stay empty and getItemCount is 0 until
     * the ratings arrive.
     */
    public GameDetailAdapter(Context context, GameEntity game, GameDetailEntity detail, int tab,
                             OnTabRequestListener tabRequestListener) {
        super(context);
        mGame = game;
        mDetail = detail;
        mTabRequestListener = tabRequestListener;
        if (tab == TAB_DETAIL) {
            // Detail-tab rows come in a fixed order: notices, the introduction (always present),
            // plugin, welfare, tags, gifts, then one row per server calendar entry. Empty or null
            // parts add no row.
            if (!detail.getNotice().isEmpty()) add(TYPE_NOTICE, detail.getNotice());
            add(TYPE_INTRO, detail);
            if (detail.getPlugin() != null) add(TYPE_PLUGIN, detail.getPlugin());
            if (detail.getFuli() != null) add(TYPE_FULI, detail.getFuli());
            if (!detail.getTagTypes().isEmpty()) add(TYPE_TAG, detail.getTagTypes());
            if (!detail.getLibao().isEmpty()) add(TYPE_LIBAO, detail.getLibao());
            for (ServerCalendarEntity calendar : detail.getServerCalendar()) add(TYPE_CALENDAR, calendar);
        } else if (tab == TAB_LIBAO) {
            if (!detail.getLibao().isEmpty()) add(TYPE_LIBAO, detail.getLibao());
        } else {
            // Any tab value other than 0 or 1 is treated as 评论.
            loadRatings();
        }
    }

    /**
     * Translates the labels into request parameters and reloads the head and the list together.
     */
    private void loadRatings() {
        // 热门 sorts by "reply:-1" and 最新 by "time:-1"; any other label, such as the default 默认,
        // sends no sort.
        String sort = "热门".equals(mRatingSort) ? "reply:-1" : "最新".equals(mRatingSort) ? "time:-1" : null;
        // 全部评论 sends no filter; 同设备 filters by the phone's Build.MODEL. Any other label passes its
        // first character as the star value, so a label like "4星" filters with star "4".
        String filter = "全部评论".equals(mRatingFilter) ? null : "同设备".equals(mRatingFilter)
                ? UrlFilterUtils.getFilterQuery("device", Build.MODEL) : UrlFilterUtils.getFilterQuery("star", mRatingFilter.substring(0, 1));
        ApiService api = RetrofitManager.getInstance(mContext).getApi();
        // zip waits for both the rating summary and the rating list and pairs them. onResponse
        // runs only when both emitted, so the head and the list always come from the same round.
        Observable.zip(api.getGameRating(mGame.getId()), api.getGameRatings(mGame.getId(), sort, filter), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<Pair<Rating, List<RatingComment>>>() {
                    @Override
                    public void onResponse(Pair<Rating, List<RatingComment>> response) {
                        // The lists are replaced rather than appended to, so each sort or filter
                        // change shows only the new results. The head stays at position 0.
                        mTypes.clear();
                        mItems.clear();
                        add(TYPE_COMMENT, response.first);
                        for (RatingComment comment : response.second) add(TYPE_RATING_COMMENT, comment);
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * The only way rows are added; it keeps mTypes and mItems aligned.
     */
    private void add(int type, Object item) {
        mTypes.add(type);
        mItems.add(item);
    }

    @Override
    public int getItemViewType(int position) {
        return mTypes.get(position);
    }

    @Override
    public int getItemCount() {
        return mTypes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NOTICE:
                return new GameDetailNoticeViewHolder(inflate(R.layout.gamedetail_item_notice, parent));
            case TYPE_INTRO:
                return new GameDetailIntroViewHolder(inflate(R.layout.gamedetail_item_intro, parent));
            case TYPE_PLUGIN:
                return new GameDetailPluginViewHolder(inflate(R.layout.gamedetail_item_plugin, parent));
            case TYPE_FULI:
                return new GameDetailFuLiViewHolder(inflate(R.layout.gamedetail_item_fuli, parent));
            case TYPE_TAG:
                return new GameDetailGameTagViewHolder(inflate(R.layout.gamedetail_item_gametag, parent));
            case TYPE_CALENDAR:
                return new GameDetailCalenderViewHolder(inflate(R.layout.gamedetail_item_calendar, parent));
            case TYPE_LIBAO:
                return new GameDetailLibaoViewHolder(inflate(R.layout.gamedetail_item_libao, parent));
            case TYPE_COMMENT:
                return new RatingItemViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.rating_item, parent, false));
            default:
                // The default branch serves TYPE_RATING_COMMENT and any type not listed above.
                return new RatingCommentItemViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.rating_comment_item, parent, false));
        }
    }

    private View inflate(int layout, ViewGroup parent) {
        return mLayoutInflater.inflate(layout, parent, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item's class follows from the type added at this position, which is why the
        // unchecked casts below hold.
        Object item = mItems.get(position);
        if (holder instanceof GameDetailNoticeViewHolder) {
            ((GameDetailNoticeViewHolder) holder).mvNotice.startWithList((List<String>) item);
        } else if (holder instanceof GameDetailIntroViewHolder) {
            bindIntro((GameDetailIntroViewHolder) holder);
        } else if (holder instanceof GameDetailPluginViewHolder) {
            bindPlugin((GameDetailPluginViewHolder) holder, (GameDetailEntity.Plugin) item);
        } else if (holder instanceof GameDetailFuLiViewHolder) {
            bindFuLi((GameDetailFuLiViewHolder) holder, (GameDetailEntity.FuLi) item);
        } else if (holder instanceof GameDetailGameTagViewHolder) {
            // Each tag type becomes one line of text in a vertical list; see tagTypeLines.
            RecyclerView rv = ((GameDetailGameTagViewHolder) holder).gametagRv;
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setAdapter(new TextRowAdapter(mContext, tagTypeLines((List<GameDetailEntity.TagType>) item)));
        } else if (holder instanceof GameDetailCalenderViewHolder) {
            ServerCalendarEntity calendar = (ServerCalendarEntity) item;
            GameDetailCalenderViewHolder calendarHolder = (GameDetailCalenderViewHolder) holder;
            // The server time arrives in seconds and is multiplied by 1000 for the millisecond
            // date formatter. The pattern shows month-day and hour:minute in the CHINA locale.
            calendarHolder.calendarDay.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(calendar.getTime() * 1000L));
            // The note, when present, follows the server name after a space.
            calendarHolder.calendarKaifu.setText(calendar.getServer() + (calendar.getNote() == null ? "" : " " + calendar.getNote()));
        } else if (holder instanceof GameDetailLibaoViewHolder) {
            GameDetailLibaoViewHolder libaoHolder = (GameDetailLibaoViewHolder) holder;
            // The gifts scroll horizontally. The open button hands TAB_LIBAO to the host, which in
            // GameDetailFragment rebuilds the list for that tab.
            libaoHolder.libaoRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            libaoHolder.libaoRv.setAdapter(new LibaoGalleryAdapter(mContext, (List<LibaoEntity>) item));
            libaoHolder.openList.setOnClickListener(v -> mTabRequestListener.onTabRequest(TAB_LIBAO));
        } else if (holder instanceof RatingItemViewHolder) {
            // Position 0 of the 评论 tab holds the head with the summary, sort and filter.
            bindRating((RatingItemViewHolder) holder, (Rating) item);
        } else if (holder instanceof RatingCommentItemViewHolder) {
            // Tapping a rating row opens its reply screen with the game id and the comment id.
            RatingComment comment = (RatingComment) item;
            ((RatingCommentItemViewHolder) holder).bind(comment, mGame, position, "游戏详情", "评论");
            holder.itemView.setOnClickListener(v -> mContext.startActivity(
                    RatingReplyActivity.getIntent(mContext, mGame.getId(), comment.getId(), "游戏详情", "评论")));
        }
    }

    /**
     * Fills the rating head and wires its two popups. Each choice stores the new label and calls
     * loadRatings, which rebuilds the whole list including this head.
     */
    private void bindRating(RatingItemViewHolder holder, Rating rating) {
        RatingItemBinding binding = holder.getBinding();
        binding.setRating(rating);
        // Runs the pending binding now, so the visibility and text set below are not overwritten
        // by a binding pass applied later.
        binding.executePendingBindings();
        binding.myCommentBinding.getRoot().setVisibility(rating.getMyComment() == null ? View.GONE : View.VISIBLE);
        binding.serviceCommentBinding.getRoot().setVisibility(rating.getServiceComment() == null ? View.GONE : View.VISIBLE);
        // A count of 0 shows "暂无评论"; a count of 12 shows "共12条评论".
        binding.commentCountText.setText(rating.getCommentCount() == 0 ? "暂无评论" : "共" + rating.getCommentCount() + "条评论");
        binding.scoreLabel.setText(mRatingSort);
        // The lambda returns Unit.INSTANCE because the popup callback is a Kotlin function type
        // seen from Java.
        binding.scoreLabel.setOnClickListener(v -> holder.showPopWindow(binding.scoreLabel, 101, mRatingSort, sort -> {
            mRatingSort = sort;
            loadRatings();
            return Unit.INSTANCE;
        }));
        binding.starLabel.setText(mRatingFilter);
        binding.starLabel.setOnClickListener(v -> holder.showPopWindow(binding.starLabel, 102, mRatingFilter, filter -> {
            mRatingFilter = filter;
            loadRatings();
            return Unit.INSTANCE;
        }));
    }

    /**
     * Fills the introduction row from mDetail rather than from the stored item. The text, gallery
     * and tag row all come from the detail entity.
     */
    private void bindIntro(GameDetailIntroViewHolder holder) {
        holder.introContent.setText(mDetail.getDes());
        holder.introGallery.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.introGallery.setAdapter(new GalleryAdapter(mContext, mDetail.getGallery()));
        holder.tagRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.tagRecyclerView.setAdapter(new TextRowAdapter(mContext, mDetail.getTags()));
        // The fold state is read from the text view itself: any max-lines value other than
        // Integer.MAX_VALUE counts as folded. A first tap expands the text and turns the arrow 180
        // degrees, and the next tap limits it to 3 lines again.
        holder.expandRl.setOnClickListener(v -> {
            boolean folded = holder.introContent.getMaxLines() != Integer.MAX_VALUE;
            holder.introContent.setMaxLines(folded ? Integer.MAX_VALUE : 3);
            holder.expandIv.setRotation(folded ? 180 : 0);
        });
    }

    /**
     * Lists one line per apk of the game, as the platform name, a space and the version. The list
     * is shown or hidden by the open button.
     */
    private void bindPlugin(GameDetailPluginViewHolder holder, GameDetailEntity.Plugin plugin) {
        holder.gamedetailPluginTitle.setText(plugin.getTitle());
        List<String> platforms = new ArrayList<>();
        for (ApkEntity apk : mGame.getApk()) {
            platforms.add(PlatformUtils.getInstance(mContext).getPlatformName(apk.getPlatform()) + " " + apk.getVersion());
        }
        holder.gameDetailPluginRv.setLayoutManager(new LinearLayoutManager(mContext));
        holder.gameDetailPluginRv.setAdapter(new TextRowAdapter(mContext, platforms));
        holder.gamedetailPluginOpen.setOnClickListener(v -> {
            // The list's current visibility is the state: a hidden list is shown with the arrow
            // turned 180 degrees, a shown one is hidden again.
            boolean open = holder.gameDetailPluginRv.getVisibility() != View.VISIBLE;
            holder.gameDetailPluginRv.setVisibility(open ? View.VISIBLE : View.GONE);
            holder.gamedetailPluginExpandIv.setRotation(open ? 180 : 0);
        });
        // Without a link, both the link text and its icon are hidden; with one, a tap opens it in
        // WebActivity.
        if (plugin.getLink() != null) {
            holder.gamedetailPluginLinkTv.setText(plugin.getLink().getText());
            holder.gamedetailPluginLinkTv.setOnClickListener(v -> mContext.startActivity(
                    WebActivity.getIntent(mContext, plugin.getLink().getLink(), true)));
        } else {
            holder.gamedetailPluginLinkTv.setVisibility(View.GONE);
            holder.gamedetailPluginLinkIv.setVisibility(View.GONE);
        }
    }

    /**
     * The QQ and player-group rows are hidden when their number is null, and the notice row when
     * the notice list is empty.
     */
    private void bindFuLi(GameDetailFuLiViewHolder holder, GameDetailEntity.FuLi fuli) {
        holder.fuliDes.setText(fuli.getDes());
        holder.fuliQqRl.setVisibility(fuli.getQq() == null ? View.GONE : View.VISIBLE);
        holder.fuliQqDes.setText("客服QQ：" + fuli.getQq());
        holder.fuliQqBtn.setOnClickListener(v -> DirectUtils.directToQq(mContext, fuli.getQq()));
        holder.fuliQqunRl.setVisibility(fuli.getQqun() == null ? View.GONE : View.VISIBLE);
        holder.fuliQqunDes.setText("玩家群：" + fuli.getQqun());
        // The player-group button opens a link built by appending the group number to a fixed
        // prefix.
        holder.fuliQqunBtn.setOnClickListener(v -> DirectUtils.directToLink(mContext,
                "mqqapi://card/show_pslcard?card_type=group&uin=" + fuli.getQqun()));
        holder.filiNoticeLl.setVisibility(fuli.getNotice().isEmpty() ? View.GONE : View.VISIBLE);
        holder.filiNotice.startWithList(fuli.getNotice());
    }

    /**
     * Turns each tag type into one line, the type, a full-width colon, then its tags joined by
     * spaces. For example type "玩法" with tags [a, b] gives "玩法：a b".
     */
    private static List<String> tagTypeLines(List<GameDetailEntity.TagType> types) {
        List<String> lines = new ArrayList<>();
        for (GameDetailEntity.TagType type : types) {
            lines.add(type.getType() + "：" + android.text.TextUtils.join(" ", type.getTags()));
        }
        return lines;
    }

    /**
     * Lines of text, each in a GameDetailGameTagTypeViewHolder row.
     */
    static class TextRowAdapter extends BaseRecyclerAdapter {
        /**
         * Shared by the tag-type rows, the introduction's tags and the plugin's platform list.
         */
        private final List<String> mLines;

        TextRowAdapter(Context context, List<String> lines) {
            super(context);
            mLines = lines;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GameDetailGameTagTypeViewHolder(mLayoutInflater.inflate(R.layout.gamedetail_item_gametag_type, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((GameDetailGameTagTypeViewHolder) holder).type.setText(mLines.get(position));
        }

        @Override
        public int getItemCount() {
            return mLines.size();
        }
    }

    /**
     * Shows the detail's gallery images in a horizontal row of fixed-size image views built in
     * code.
     */
    static class GalleryAdapter extends BaseRecyclerAdapter {
        private final List<String> mImages;

        GalleryAdapter(Context context, List<String> images) {
            super(context);
            mImages = images;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SimpleDraweeView image = new SimpleDraweeView(mContext);
            // The height is 160dp in pixels and the width is 9/16 of it. At a density of 3, 160dp
            // is 480px and the width is 480 * 9 / 16 = 270px.
            int height = DisplayUtils.dip2px(160f);
            image.setLayoutParams(new RecyclerView.LayoutParams(height * 9 / 16, height));
            // An anonymous subclass is created because RecyclerView.ViewHolder is abstract and
            // nothing beyond its itemView is needed.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageUtils.display((SimpleDraweeView) holder.itemView, mImages.get(position));
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }
    }

    /**
     * Shows the game's gifts as horizontal cards; a tap on a card opens its detail page with the
     * entrance "(游戏详情:礼包)".
     */
    static class LibaoGalleryAdapter extends BaseRecyclerAdapter {
        private final List<LibaoEntity> mLibaos;

        LibaoGalleryAdapter(Context context, List<LibaoEntity> libaos) {
            super(context);
            mLibaos = libaos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GameLibaoGalleryViewHolder(mLayoutInflater.inflate(R.layout.game_libao_gallery_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LibaoEntity libao = mLibaos.get(position);
            GameLibaoGalleryViewHolder libaoHolder = (GameLibaoGalleryViewHolder) holder;
            libaoHolder.libaoName.setText(libao.getName());
            // Every "<br/>" in the content becomes a space so the description fits a single line
            // of text.
            libaoHolder.libaoDes.setText(libao.getContent().replaceAll("<br/>", " "));
            // The button's look follows the gift's status through LibaoUtils.
            LibaoUtils.bindStatusStyle(libaoHolder.libaoBtn, libao.getStatus(), mContext);
            libaoHolder.libaoItem.setOnClickListener(v -> mContext.startActivity(
                    LibaoDetailActivity.getIntent(mContext, libao, "(游戏详情:礼包)")));
        }

        @Override
        public int getItemCount() {
            return mLibaos.size();
        }
    }
}
