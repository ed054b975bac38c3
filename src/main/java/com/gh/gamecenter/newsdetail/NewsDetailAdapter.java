/*
 * Drives the news detail list: loadNewsDetail fetches the article for the id set beforehand, and
 * until it succeeds getItemCount reports no rows. Once the body row's RichEditor finishes loading
 * the HTML, a request chain runs in a fixed order: related suggestions, then the comment count,
 * then three hot comments, falling back to the newest comments. Each stage that gets usable data
 * updates shared fields and calls notifyDataSetChanged, so the row set is recomputed. The game row
 * depends on the game passed in through setGame, and its follow state is kept in gameConcerned
 * once the user toggles it. JsInterface, registered on the WebView, collects image URLs into
 * imageUrls and opens the image viewer or swaps placeholder images when the page reports a tap.
 */
package com.gh.gamecenter.newsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.DefaultUrlHandler;
import com.gh.common.constant.Config;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.history.HistoryHelper;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.ConcernUtils;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ExtensionsKt;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.NumberUtils;
import com.gh.common.util.RandomUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TextHelper;
import com.gh.common.view.DrawableView;
import com.gh.common.view.RichEditor;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.ImageViewerActivity;
import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.CommentViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDetailNewsViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsDetailCommentListViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsDetailGameViewHolder;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.ArticleCommentParent;
import com.gh.gamecenter.entity.ColorEntity;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.CommentnumEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.MtaEvent;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.qa.editor.OnLinkClickListener;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;
import com.lightgame.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.HttpException;

/**
 * Adapter for the news detail screen. Its rows are the article body (type 0), the related game
 * (1), related articles (2) and a comment preview (100). The body row comes first; the other rows
 * appear as the request chain that starts once the page has loaded fills their fields.
 */
public class NewsDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Set by setNewsId before loadNewsDetail. The detail, hot comment and comment requests and the
     * all-comments screen use it, while suggestions and the comment count use the id stored in
     * newsDetail, which applyNewsDetail makes equal to it.
     */
    private String newsId;
    /**
     * Title passed by the caller. It overrides the loaded title when non-empty, and it is used as
     * is, even when null, in the source strings for related articles, the image viewer and the
     * all-comments screen.
     */
    private String title;
    private String type;
    private String sourceTag;
    /**
     * Image URLs without their query strings, in the order the page reports them through
     * JsInterface.imageArr, with no duplicates. Its indices are what replaceDfImages and the image
     * viewer position refer to.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Text zoom for font size step 0. Each step adds 15, so the stored default of 1 gives 100 and
     * a setting of 3 gives 130.
     */
    private int baseTextZoom = 85;
    /**
     * Captured from the WebView the first time the body row is set up; applyTextZoom does nothing
     * while it is still null.
     */
    private WebSettings webSettings;
    private OnRequestCallBackListener requestCallback;
    private GameEntity game;
    private List<CommentEntity> comments;
    /**
     * True when the comment row shows hot comments, false when it shows the newest ones; it only
     * selects the row heading.
     */
    private boolean hotCommentMode;
    private NewsDetailEntity newsDetail;
    /**
     * Null until the user follows or unfollows on this screen; once set it takes precedence over
     * the follow flag from the server's me object whenever the game row is rebound.
     */
    private Boolean gameConcerned;
    /**
     * Taken from the first comment count entry only when that is positive; otherwise it keeps its
     * current value, 0 at first, which the footer then shows.
     */
    private int commentCount;
    /**
     * The body row's editor, kept so replaceDfImages can reach it; null until bindContent has run.
     */
    private RichEditor contentEditor;

    /**
     * requestCallback receives loadDone, loadEmpty or loadError from the detail request, and
     * onPageLoaded when the article HTML finishes. sourceTag prefixes the source strings passed on
     * to other screens.
     */
    public NewsDetailAdapter(Context context, OnRequestCallBackListener requestCallback, String sourceTag) {
        super(context);
        this.requestCallback = requestCallback;
        this.sourceTag = sourceTag;
    }

    /**
     * Needs newsId set first, and type and title if they should override the response. The request
     * runs on the IO scheduler and its result is handled on the main thread, so newsDetail is
     * replaced there.
     */
    public void loadNewsDetail() {
        RetrofitManager.getInstance(mContext)
                .getApi()
                .getNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<NewsDetailEntity>() {
                    @Override
                    public void onResponse(NewsDetailEntity response) {
                        applyNewsDetail(response);
                    }

                    private void applyNewsDetail(NewsDetailEntity newsDetail) {
                        NewsDetailAdapter.this.newsDetail = newsDetail;
                        // The id, type and title from the adapter overwrite the ones in the
                        // response, so the rest of the adapter works with the values the caller
                        // passed in; a caller that passed no title keeps the loaded one.
                        NewsDetailAdapter.this.newsDetail.setId(NewsDetailAdapter.this.newsId);
                        NewsDetailAdapter.this.newsDetail.setType(NewsDetailAdapter.this.type);
                        if (!TextUtils.isEmpty(NewsDetailAdapter.this.title)) {
                            NewsDetailAdapter.this.newsDetail.setTitle(NewsDetailAdapter.this.title);
                        }

                        // loadDone comes before notifyDataSetChanged. From now on getItemCount is
                        // at least 1, so the body row is created and its WebView, once loaded,
                        // starts the rest of the chain.
                        requestCallback.loadDone();
                        NewsDetailAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A 404 means the article is gone, so the empty state is shown and the
                        // article is removed from browsing history; any other status, or a null
                        // exception, shows the error state instead.
                        if (e != null && e.code() == 404) {
                            requestCallback.loadEmpty();
                            HistoryHelper.deleteNewsEntity(newsId);
                        } else {
                            requestCallback.loadError();
                        }
                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // For positions below getItemCount, getItemViewType can only yield 0, 1, 2 and 100, which
        // are the four cases built here.
        switch (viewType) {
            case 0:
                view = mLayoutInflater.inflate(R.layout.news_detail_content, parent, false);
                viewHolder = new NewsDetailContentViewHolder(view);
                break;
            case 1:
                view = mLayoutInflater.inflate(R.layout.news_detail_game, parent, false);
                viewHolder = new NewsDetailGameViewHolder(view);
                break;
            case 2:
                view = mLayoutInflater.inflate(R.layout.game_detail_news, parent, false);
                viewHolder = new GameDetailNewsViewHolder(view);
                break;
            case 100:
                view = mLayoutInflater.inflate(R.layout.news_detail_comment_list, parent, false);
                viewHolder = new NewsDetailCommentListViewHolder(view);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsDetailContentViewHolder) {
            bindContent((NewsDetailContentViewHolder) holder);
        } else if (holder instanceof NewsDetailGameViewHolder) {
            bindGame((NewsDetailGameViewHolder) holder);
        } else if (holder instanceof GameDetailNewsViewHolder) {
            final GameDetailNewsViewHolder newsViewHolder = (GameDetailNewsViewHolder) holder;
            bindNews(newsViewHolder);
            // Set after bindNews, which does not touch newsTitle, so the heading is the same on
            // every bind.
            newsViewHolder.newsTitle.setText("大家都在看");
        } else if (holder instanceof NewsDetailCommentListViewHolder) {
            bindCommentList((NewsDetailCommentListViewHolder) holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The comment row is always the last one, and getItemCount counts it under the same
        // conditions: a game with a non-empty id and a non-empty comments list. Example: a game,
        // three related items and three comments give four rows, mapped 0→0, 1→1, 2→2, 3→100. With
        // no related items the count is three, and position 2 becomes 100.
        if (position == getItemCount() - 1 && game != null && game.getId() != null && !game.getId().isEmpty() && comments != null && comments.size() != 0) {
            return 100;
        }
        // With a game, position 1 is the game row. Without one, position 1 can only be the related
        // articles row, since comments are not counted without a game.
        if (game != null && position == 1) {
            return 1;
        }
        if (game == null && position == 1) {
            return 2;
        }
        // Position 0 maps to type 0, which is the article body; position 2 after the game row is
        // the related articles.
        return position;
    }

    @Override
    public int getItemCount() {
        // Before the article loads the list is empty, which keeps the bind methods from reading a
        // null newsDetail.
        if (newsDetail == null) {
            return 0;
        }
        // One body row, plus one each for the game, a non-empty related list and, only with a game
        // that has an id, a non-empty comment list; at most four rows.
        int count = 1;
        if (game != null) count++;
        if (newsDetail.getMore() != null && !newsDetail.getMore().isEmpty()) count++;
        if (game != null && !TextUtils.isEmpty(game.getId()) && comments != null && !comments.isEmpty()) count++;
        return count;
    }

    private void bindContent(NewsDetailContentViewHolder holder) {
        holder.titleTv.setText(newsDetail.getTitle());
        NewsUtils.setNewsDetailTime(holder.timeTv, newsDetail.getTime());

        // An empty author leaves authorTv with whatever text it already had.
        String author = newsDetail.getAuthor();
        if (!TextUtils.isEmpty(author)) {
            holder.authorTv.setText(author);
        }

        contentEditor = holder.contentTv;
        // The tag marks a WebView that is already set up. Later binds, such as those after each
        // notifyDataSetChanged in the loading chain, skip registering the JavaScript interfaces,
        // setting the zoom and loading the HTML again.
        if (holder.contentTv.getTag() == null) {
            MtaEvent event = new MtaEvent("阅读文章", "视频", newsDetail.getTitle());
            holder.contentTv.addJavascriptInterface(new OnLinkClickListener(mContext, sourceTag, "新闻详情", event), "OnLinkClickListener");
            // Page scripts can call this object under the name imagelistener to report image URLs
            // and taps; see JsInterface.
            holder.contentTv.addJavascriptInterface(new JsInterface(holder.contentTv), "imagelistener");

            webSettings = holder.contentTv.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Zoom is 85 plus 15 per step of the fontsize preference, whose default is 1; for
            // example, fontsize 2 gives 115.
            webSettings.setTextZoom(baseTextZoom + sharedPref.getInt("fontsize", 1) * 15);

            holder.contentTv.setHtml(newsDetail.getContent(), true);
            holder.contentTv.setInputEnabled(false);
            holder.contentTv.setChromeClientListener(new RichEditor.WebChromeClientListener() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The end of the page load starts everything after the body. The activity is
                    // told the game id, and the suggestion, count and comment requests begin in
                    // that order.
                    requestCallback.onPageLoaded(newsDetail.getGameId());
                    loadNewsSuggestion();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // DefaultUrlHandler gets the first chance to intercept the URL. Only if it
                    // does not intercept does handleUrl decide, and its result tells the WebView
                    // whether the URL was consumed. Both get the source string
                    // sourceTag+(新闻详情[title]), built with the loaded title.
                    if (!DefaultUrlHandler.interceptUrl(mContext, url, StringUtils.buildString(sourceTag, "+(新闻详情[", newsDetail.getTitle(), "])"))) {
                        return DefaultUrlHandler.handleUrl(mContext, url, StringUtils.buildString(sourceTag, "+(新闻详情[", newsDetail.getTitle(), "])"));
                    } else {
                        return true;
                    }
                }


            });

            holder.contentTv.setTag("show");
        }
    }

    /**
     * Reads game without a null check; getItemViewType only gives type 1 when game is set.
     */
    private void bindGame(NewsDetailGameViewHolder holder) {
        BindingAdapters.setGameIcon(holder.gameThumb, game);

        holder.gameName.setText(game.getName());

        List<ApkEntity> apks = game.getApk();
        // Version and size come from the apk whose platform is 9u; without one, the loop falls
        // through to the last apk. Example: apks for platforms a and b give b's values, shown as
        // V1.2 | 30MB. With no apks, gameInfo keeps its previous text.
        if (apks != null && apks.size() != 0) {
            int size = apks.size();
            for (int i = 0; i < size; i++) {
                ApkEntity apk = apks.get(i);
                if ("9u".equals(apk.getPlatform())) {
                    holder.gameInfo.setText(String.format("V%s | %s", apk.getVersion(), apk.getSize()));
                    break;
                } else if (i == size - 1) {
                    holder.gameInfo.setText(String.format("V%s | %s", apk.getVersion(), apk.getSize()));
                }
            }
        }

        // The server flag is only a fallback, and a missing me object counts as not followed.
        boolean concerned = gameConcerned != null ? gameConcerned : (newsDetail.getMe() != null && newsDetail.getMe().isGameConcerned());
        if (concerned) {
            holder.gameConcern.setText(R.string.concerned);
            holder.gameConcern.setBackgroundResource(R.drawable.bg_news_concerned);
            holder.gameConcern.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
        } else {
            holder.gameConcern.setText(R.string.concern);
            holder.gameConcern.setBackgroundResource(R.drawable.bg_news_concern);
            holder.gameConcern.setTextColor(Color.WHITE);
        }

        ColorEntity serverLabel = game.getServerLabel();
        if (serverLabel != null) {
            // INVISIBLE rather than VISIBLE, so the label is measured and laid out and gets a
            // width without being shown before updateServerTypeLayout places it. GONE means there
            // is no label to place.
            holder.gameServerType.setVisibility(View.INVISIBLE);
            holder.gameServerType.setText(serverLabel.getValue());
            holder.gameServerType.setBackground(DrawableView.getServerDrawable(serverLabel.getColor()));
        } else {
            holder.gameServerType.setVisibility(View.GONE);
        }

        // Posted so it runs after layout, when getWidth and getLayout return real values.
        holder.gameName.post(() -> updateServerTypeLayout(holder));

        holder.gameConcern.setOnClickListener(v -> onConcernClick(holder, v));
        holder.itemView.setOnClickListener(v -> onGameInfoClick(v));
    }

    // Puts the server label right after the last line of the game name, or on a new line if it does not fit
    private static void updateServerTypeLayout(NewsDetailGameViewHolder holder) {
        // Only a label that bindGame left INVISIBLE is placed; if the name has no Layout yet, the
        // label stays invisible.
        if (holder.gameServerType.getVisibility() == View.INVISIBLE) {
            int nameWidth = holder.gameName.getWidth();
            int serverWidth = holder.gameServerType.getWidth();
            Layout layout = holder.gameName.getLayout();
            if (layout != null) {
                float right = layout.getLineRight(layout.getLineCount() - 1);
                int margin = DisplayUtils.dpToPx(2F);
                // The room left after the last name line must exceed the label width plus the 2 dp
                // gap. Example: name width 300 px, last line ending at 200 px, label 60 px, gap 4
                // px gives 100 > 64, so the label's left margin becomes 204. With a last line
                // ending at 260 px only 40 px are left, and the name gets one more line instead.
                if (nameWidth - right > serverWidth + margin) {
                    RelativeLayout.LayoutParams serverTypeParams = (RelativeLayout.LayoutParams) holder.gameServerType.getLayoutParams();
                    serverTypeParams.leftMargin = (int) (right + margin);
                    holder.gameServerType.setLayoutParams(serverTypeParams);
                } else {
                    holder.gameName.setMinLines(layout.getLineCount() + 1);
                }
                holder.gameServerType.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onConcernClick(final NewsDetailGameViewHolder holder, View view) {
        final TextView textView = (TextView) view;

        // Login is checked before any follow change; concernGame runs only once CheckLoginUtils
        // calls back.
        CheckLoginUtils.checkLogin(mContext, "资讯文章详情-[关注]游戏", () -> concernGame(textView, holder));
    }

    private void concernGame(final TextView textView, final NewsDetailGameViewHolder holder) {
        // Whether this tap follows or unfollows is read from the button's current text, not from
        // gameConcerned. The button stays disabled until a callback or the dialog re-enables it,
        // so repeated taps do not start overlapping requests.
        String curStr = textView.getText().toString();
        holder.gameConcern.setEnabled(false);

        if (mContext.getString(R.string.concern).equals(curStr)) {
            ConcernUtils.INSTANCE.postConcern(mContext, game.getId(), new ConcernUtils.onConcernListener() {
                @Override
                public void onSuccess() {
                    Map<String, Object> EventProperties = new HashMap<>();
                    EventProperties.put("状态", mContext.getString(R.string.concern));
                    DataUtils.logLabeledEvent(mContext, "游戏关注", game.getName(), EventProperties);
                    DataCollectionUtils.uploadConcern(mContext, game.getName(), game.getId(), mContext.getString(R.string.concern));
                    // Recorded so a rebind of the game row shows the followed state, even though
                    // newsDetail.getMe still holds the server value.
                    gameConcerned = true;

                    textView.setText(R.string.concerned);
                    textView.setBackgroundResource(R.drawable.bg_news_concerned);
                    textView.setTextColor(
                            ContextCompat.getColor(mContext, R.color.theme_font));
                    Utils.toast(mContext, R.string.concern_success);
                    holder.gameConcern.setEnabled(true);
                }

                @Override
                public void onError() {
                    Utils.toast(mContext, R.string.concern_failed);
                    holder.gameConcern.setEnabled(true);
                }
            }, false);
        } else {
            // Unfollowing first logs the event and then asks for confirmation. Confirming runs
            // cancelConcernGame, and the dialog's other callback only re-enables the button.
            Map<String, Object> EventProperties = new HashMap<>();
            EventProperties.put("状态", mContext.getString(R.string.concerned));
            DataUtils.logLabeledEvent(mContext, "游戏关注", game.getName(), EventProperties);

            DialogUtils.showUnfollowDialog(mContext, () -> cancelConcernGame(textView, holder), () -> enableConcernButton(holder));
        }
    }

    /**
     * Mirrors the follow path. On success gameConcerned becomes false and the button returns to
     * the follow look; on error only a toast shows and the button is re-enabled.
     */
    private void cancelConcernGame(final TextView textView, final NewsDetailGameViewHolder holder) {
        ConcernUtils.INSTANCE.deleteConcern(mContext, game.getId(), new ConcernUtils.onConcernListener() {
            @Override
            public void onSuccess() {
                Map<String, Object> EventProperties = new HashMap<>();
                EventProperties.put("状态", mContext.getString(R.string.concerned));
                DataUtils.logLabeledEvent(mContext, "游戏关注", game.getName(), EventProperties);
                DataCollectionUtils.uploadConcern(mContext, game.getName(), game.getId(), mContext.getString(R.string.concerned));
                gameConcerned = false;

                textView.setText(mContext.getString(R.string.concern));
                textView.setBackgroundResource(R.drawable.bg_news_concern);
                textView.setTextColor(Color.WHITE);

                holder.gameConcern.setEnabled(true);
            }

            @Override
            public void onError() {
                Utils.toast(mContext, R.string.concern_cancel_error);
                holder.gameConcern.setEnabled(true);
            }
        });
    }

    private static void enableConcernButton(NewsDetailGameViewHolder holder) {
        holder.gameConcern.setEnabled(true);
    }

    private void onGameInfoClick(View v) {
        DataCollectionUtils.uploadClick(mContext, "游戏信息", "新闻详情", newsDetail.getTitle());
        // The loaded title goes into the source string; a title T gives sourceTag+(新闻详情[T]).
        String sourceTagName = String.format("+(新闻详情[%s])", newsDetail.getTitle());
        GameDetailActivity.launchWithId(mContext, game.getId(), sourceTag + sourceTagName);
    }

    /**
     * Fills up to three fixed slots from newsDetail.getMore, and items past the third have no
     * slot. getItemCount only counts this row when the list is non-empty.
     */
    private void bindNews(final GameDetailNewsViewHolder holder) {
        final List<NewsEntity> relatedItems = newsDetail.getMore();

        // One listener is shared by all slots; onRelatedItemClick tells them apart by view id.
        View.OnClickListener listener =  v -> onRelatedItemClick(relatedItems, v);

        holder.newsMore.setVisibility(View.GONE);

        for (int i = 0; i < relatedItems.size(); i++) {
            NewsEntity item = relatedItems.get(i);

            switch (i) {
                case 0:
                    holder.newItemLine1.setVisibility(View.VISIBLE);

                    holder.newsItem1.setVisibility(View.VISIBLE);
                    holder.newsItem1.setOnClickListener(listener);
                    holder.newsTitle1.setText(item.getTitle());
                    NewsUtils.setNewsType(holder.newsType1, item.getType(), 0, 0);
                    break;

                case 1:
                    holder.newItemLine2.setVisibility(View.VISIBLE);

                    holder.newsItem2.setVisibility(View.VISIBLE);
                    holder.newsItem2.setOnClickListener(listener);
                    holder.newsTitle2.setText(item.getTitle());
                    NewsUtils.setNewsType(holder.newsType2, item.getType(), 0, 0);
                    break;

                case 2:
                    holder.newItemLine3.setVisibility(View.VISIBLE);

                    holder.newsItem3.setVisibility(View.VISIBLE);
                    holder.newsItem3.setOnClickListener(listener);
                    holder.newsTitle3.setText(item.getTitle());
                    NewsUtils.setNewsType(holder.newsType3, item.getType(), 0, 0);
                    break;
            }
        }
    }

    private void onRelatedItemClick(List<NewsEntity> relatedItems, View v) {
        // Maps the tapped slot's view id to its index in relatedItems. The source string shows
        // that index one-based and uses the caller's title, so the second slot gives 相关推荐[2].
        int position = -1;

        switch (v.getId()) {
            case R.id.news_item_1:
                position = 0;
                break;

            case R.id.news_item_2:
                position = 1;
                break;

            case R.id.news_item_3:
                position = 2;
                break;
        }

        final int pos = position;
        final NewsEntity item = relatedItems.get(pos);

        DataCollectionUtils.uploadClick(mContext, "相关推荐", "新闻详情", item.getTitle());
        // Records a view for the opened article before navigating to it.
        NewsUtils.statNewsViews(mContext, item.getId());

        NewsDetailActivity.startNewsDetailActivity(mContext, item, StringUtils.buildString(sourceTag, "+(新闻详情[", title, "]:相关推荐[", String.valueOf(pos + 1), "])"));
    }


    private void bindCommentList(final NewsDetailCommentListViewHolder holder) {
        // Shared by every comment row in this bind. A long click on a comment or its quote sets
        // it, and the click that follows clears it instead of opening a reply.
        final AtomicBoolean longClickFlag = new AtomicBoolean(false);
        // Rows are rebuilt from scratch on each bind, so repeated notifyDataSetChanged calls do
        // not stack duplicate comment views.
        holder.list.removeAllViews();

        if (hotCommentMode) {
            holder.title.setText(R.string.comment_hot);
        } else {
            holder.title.setText(R.string.comment_newest);
        }

        // Each comment gets a freshly inflated row with its own holder, so each listener below
        // captures that row's entity and views.
        for (final CommentEntity entity : comments) {
            View item = mLayoutInflater.inflate(R.layout.comment_item, null);
            final CommentViewHolder commentViewHolder = new CommentViewHolder(item);

            commentViewHolder.commentLikeCountTv.setText(NumberUtils.formatCount(entity.getVote()));

            holder.list.addView(item);

            TextHelper.setText(commentViewHolder.commentContentTv, entity.getContent());

            final ArticleCommentParent parent = entity.getParent();
            // The quote block appears only for a parent with a user name. A parent that is no
            // longer active shows the deleted-comment text in its own color instead of the quoted
            // comment.
            if (parent != null && !TextUtils.isEmpty(parent.getUser().getName())) {
                commentViewHolder.quoteContainer.setVisibility(View.VISIBLE);
                commentViewHolder.quoteAuthorTv.setText(String.format("@%s", parent.getUser().getName()));
                if (entity.getParent().getUser().getBadge() != null) {
                    commentViewHolder.quoteAuthorBadgeSdv.setVisibility(View.VISIBLE);
                    ImageUtils.display(commentViewHolder.quoteAuthorBadgeSdv, entity.getParent().getUser().getBadge().getIcon());
                } else {
                    commentViewHolder.quoteAuthorBadgeSdv.setVisibility(View.GONE);
                }

                String quoteContent;
                int color;

                if (parent.getActive()) {
                    quoteContent = parent.getComment();
                    color = mContext.getResources().getColor(R.color.comment_quote_text);
                } else {
                    quoteContent = mContext.getString(R.string.comment_deleted);
                    color = mContext.getResources().getColor(R.color.comment_quote_deleted);
                }

                commentViewHolder.quoteContentTv.setTextColor(color);
                TextHelper.setText(commentViewHolder.quoteContentTv, quoteContent);
            } else {
                commentViewHolder.quoteContainer.setVisibility(View.GONE);
            }

            // Any non-zero priority, positive or negative, shows the comment badge.
            if (entity.getPriority() != 0) {
                commentViewHolder.commentBadge.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.commentBadge.setVisibility(View.GONE);
            }

            NewsUtils.setNewsTime(commentViewHolder.commentTimeTv, entity.getTime());

            CommentUtils.setCommentUserView(mContext, commentViewHolder, entity);

            commentViewHolder.commentLikeContainer.setOnClickListener(v -> onCommentLikeClick(entity, commentViewHolder, v));

            commentViewHolder.itemView.setOnClickListener(v -> onCommentClick(longClickFlag, commentViewHolder, entity, v));
            commentViewHolder.commentContentTv.setOnLongClickListener(v -> onCommentLongClick(longClickFlag, commentViewHolder, v));
            commentViewHolder.quoteContentTv.setOnLongClickListener(v -> onQuoteLongClick(longClickFlag, commentViewHolder, v));

            commentViewHolder.commentMore.setOnClickListener(v -> onCommentMoreClick(entity, v));
            commentViewHolder.commentUserNameTv.setOnClickListener(v -> onCommentUserClick(entity, v));
            commentViewHolder.commentUserIconDv.setOnClickListener(v -> onCommentIconClick(entity, v));

            commentViewHolder.userBadgeSdv.setOnClickListener(v -> onBadgeClick(entity, v));
            commentViewHolder.badgeNameTv.setOnClickListener(v -> onBadgeNameClick(commentViewHolder, v));
            commentViewHolder.quoteAuthorBadgeSdv.setOnClickListener(v -> onQuoteBadgeClick(entity, v));
        }

        // Footer after the comments: a 1 dp divider above centered text that shows commentCount as
        // formatted by NumberUtils.formatCount. Tapping anywhere in it opens the full comment
        // screen.
        LinearLayout moreLayout = new LinearLayout(mContext);
        moreLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        moreLayout.setOrientation(LinearLayout.VERTICAL);
        View view = new View(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(mContext, 1F)));
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comment_more_divider));
        moreLayout.addView(view);
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText("查看全部评论（" + NumberUtils.formatCount(commentCount) + "）");
        tv.setPadding(0, DisplayUtils.dip2px(mContext, 12F), 0, DisplayUtils.dip2px(mContext, 12F));
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
        tv.setTextSize(15);
        moreLayout.addView(tv);
        holder.list.addView(moreLayout);

        moreLayout.setOnClickListener(v -> onCommentListMoreClick(v));
    }

    private void onCommentLikeClick(final CommentEntity entity, final CommentViewHolder commentViewHolder, View v) {
        // The like runs only after CheckLoginUtils confirms a login and calls back.
        CheckLoginUtils.checkLogin(mContext, "资讯文章详情-评论-点赞", () -> likeComment(entity, commentViewHolder));
    }

    private void likeComment(CommentEntity entity, CommentViewHolder commentViewHolder) {
        CommentUtils.likeComment(mContext, entity, commentViewHolder.commentLikeCountTv, commentViewHolder.commentLikeIv, null);
    }

    private void onCommentClick(AtomicBoolean longClickFlag, CommentViewHolder commentViewHolder, final CommentEntity entity, View v) {
        // A long click (copy) also fires a click; skip it once
        if (longClickFlag.get()) {
            longClickFlag.set(false);
            return;
        }

        // A reply opens only when the reply view is visible, and only after a login check;
        // otherwise the tap does nothing.
        if (commentViewHolder.commentReply.getVisibility() == View.VISIBLE) {
            CheckLoginUtils.checkLogin(mContext, "资讯文章详情-评论-回复", () -> replyToComment(entity));
        }
    }

    private void replyToComment(CommentEntity entity) {
        // The reply screen is built from this comment and the article id stored in newsDetail.
        final Intent intent = MessageDetailActivity.getIntentByEntity(mContext, entity, newsDetail.getId());
        mContext.startActivity(intent);
    }

    private static boolean onCommentLongClick(AtomicBoolean longClickFlag, CommentViewHolder commentViewHolder, View v) {
        // Setting the flag before copying makes the following click on a row skip the reply, and
        // returning true marks the long click as handled.
        longClickFlag.set(true);
        ExtensionsKt.copyTextAndToast(commentViewHolder.commentContentTv.getText().toString(), "复制成功");
        return true;
    }
    private static boolean onQuoteLongClick(AtomicBoolean longClickFlag, CommentViewHolder commentViewHolder, View v) {
        longClickFlag.set(true);
        ExtensionsKt.copyTextAndToast(commentViewHolder.quoteContentTv.getText().toString(), "复制成功");
        return true;
    }

    private void onCommentMoreClick(final CommentEntity entity, View v) {
        CommentUtils.showMorePopupWindow(entity, mContext, true, "资讯文章详情-评论");
    }

    private void onCommentUserClick(final CommentEntity entity, View v) {
        DirectUtils.directToHomeActivity(mContext, entity.getUser().getId(), sourceTag, "文章-评论列表");
    }

    /**
     * Goes to the same destination as tapping the user name.
     */
    private void onCommentIconClick(final CommentEntity entity, View v) {
        DirectUtils.directToHomeActivity(mContext, entity.getUser().getId(), sourceTag, "文章-评论列表");
    }

    private void onBadgeClick(final CommentEntity entity, View v) {
        // Shows the commenter's badge; the dialog's action opens that user's badge wall through
        // openBadgeWall.
        DialogUtils.showBadgeDialog(mContext, entity.getUser().getBadge(), () -> openBadgeWall(entity));
    }

    private void openBadgeWall(CommentEntity entity) {
        MtaHelper.onEvent("进入徽章墙_用户记录", new String[]{"资讯文章-评论详情", entity.getUser().getName() + "（" + entity.getUser().getId() + "）"});
        MtaHelper.onEvent("徽章中心", new String[]{"进入徽章中心", "资讯文章-评论详情"});
        DirectUtils.directToBadgeWall(mContext, entity.getUser().getId(), entity.getUser().getName(), entity.getUser().getIcon());
    }

    private static void onBadgeNameClick(CommentViewHolder commentViewHolder, View v) {
        // Forwards to the badge icon, so tapping the badge name opens the same badge dialog.
        commentViewHolder.userBadgeSdv.performClick();
    }

    private void onQuoteBadgeClick(final CommentEntity entity, View v) {
        // Uses the quoted author's badge. bindCommentList only makes this view visible when the
        // parent has a badge.
        DialogUtils.showBadgeDialog(mContext, entity.getParent().getUser().getBadge(), () -> openQuoteBadgeWall(entity));
    }

    private void openQuoteBadgeWall(CommentEntity entity) {
        MtaHelper.onEvent("进入徽章墙_用户记录", new String[]{"资讯文章-评论详情", entity.getParent().getUser().getName() + "（" + entity.getParent().getUser().getId() + "）"});
        MtaHelper.onEvent("徽章中心", new String[]{"进入徽章中心", "资讯文章-评论详情"});
        DirectUtils.directToBadgeWall(mContext, entity.getParent().getUser().getId(), entity.getParent().getUser().getName(), entity.getParent().getUser().getIcon());
    }

    private void onCommentListMoreClick(View v) {
        String sourceTagName = String.format("+(新闻详情[%s])", title);
        // Opens the full comment screen by newsId, with a source string built from the caller's
        // title.
        Intent intent = MessageDetailActivity.getIntentById(mContext, newsId, null, null, sourceTag + sourceTagName);
        mContext.startActivity(intent);
    }

    /**
     * Second step of the chain, started from onPageFinished. Success and failure both continue to
     * loadCommentCount, so a failed suggestion request still leads to comments.
     */
    private void loadNewsSuggestion() {
        RetrofitManager.getInstance(mContext)
                .getApi()
                .getNewsSuggestion(newsDetail.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> response) {
                        applyNewsSuggestion(response);
                    }

                    private void applyNewsSuggestion(List<NewsEntity> newsSuggestions) {
                        Config.filterNews(newsSuggestions);

                        int size = newsSuggestions.size();
                        // Removes the first entry that is the current article. The break right
                        // after remove keeps the loop from indexing with the now stale size.
                        for (int i = 0; i < size; i++) {
                            if (newsDetail.getId().equals(newsSuggestions.get(i).getId())) {
                                newsSuggestions.remove(i);
                                break;
                            }
                        }

                        // Up to three entries are picked at the indices that
                        // RandomUtils.getRandomArray returns; seven remaining suggestions give
                        // randomSize 3, and two give randomSize 2. If none remain, the related
                        // list from the detail response stays as it was.
                        if (newsSuggestions.size() != 0) {
                            List<NewsEntity> randomSuggestions = new ArrayList<>();
                            int randomSize = newsSuggestions.size() <= 3 ? newsSuggestions.size() : 3;
                            int[] position = RandomUtils.getRandomArray(randomSize, newsSuggestions.size());

                            for (int index : position) {
                                NewsEntity entity = newsSuggestions.get(index);
                                randomSuggestions.add(entity);
                            }

                            newsDetail.setMore(randomSuggestions);
                            notifyDataSetChanged();
                        }

                        loadCommentCount();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadCommentCount();
                    }
                });
    }

    /**
     * Third step. Only the first entry's number is read: a positive count is stored and leads to
     * the hot comments, while an empty list or a count of 0 ends the chain with no comment row. A
     * failed request still goes on to loadHotComments and leaves commentCount unchanged.
     */
    public void loadCommentCount() {
        RetrofitManager.getInstance(mContext)
                .getApi()
                .getNewsCommentnum(newsDetail.getId(), Utils.getTime(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentnumEntity>>() {
                    @Override
                    public void onResponse(List<CommentnumEntity> response) {
                        applyCommentCount(response);
                    }

                    private void applyCommentCount(List<CommentnumEntity> commentNums) {
                        if (commentNums.size() > 0 && commentNums.get(0).getNum() > 0) {
                            commentCount = commentNums.get(0).getNum();
                            loadHotComments();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadHotComments();
                    }
                });
    }

    public void loadHotComments() {
        // Three is both the number requested and the minimum accepted. Fewer than three hot
        // comments, or a failed request, fall back to loadComments.
        final int hotCommentCount = 3;
        RetrofitManager.getInstance(mContext)
                .getApi()
                .getHotComment(newsId, hotCommentCount, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        applyHotComments(response);
                    }

                    private void applyHotComments(List<CommentEntity> hotComments) {
                        if (hotComments.size() >= hotCommentCount) {
                            comments = hotComments;
                            hotCommentMode = true;
                            notifyDataSetChanged();
                        } else {
                            loadComments();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadComments();
                    }
                });

    }

    private void loadComments() {
        // Also asks for three. Any non-empty result replaces comments and switches the heading to
        // newest; an empty result leaves comments as they were, so with no earlier comments no
        // comment row appears.
        final int hotCommentCount = 3;
        RetrofitManager.getInstance(mContext)
                .getApi()
                .getComment(newsId, hotCommentCount, 1, Utils.getTime(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        applyComments(response);
                    }

                    private void applyComments(List<CommentEntity> hotComments) {
                        if (hotComments.size() >= 1) {
                            hotCommentMode = false;
                            comments = hotComments;
                            notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Must be set before loadNewsDetail, which requests this id and copies it into the loaded
     * entity.
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The game row and the comment row only appear when a game is set here. getItemCount and
     * getItemViewType read this field directly, so a change shows after the next
     * notifyDataSetChanged.
     */
    public void setGame(GameEntity game) {
        this.game = game;
    }

    public NewsDetailEntity getNewsDetail() {
        return newsDetail;
    }

    /**
     * textZoom is a font size step and uses the same formula as the initial setup: step 0 gives
     * 85, step 2 gives 115.
     */
    public void applyTextZoom(int textZoom) {
        if (webSettings != null) {
            webSettings.setTextZoom(baseTextZoom + textZoom * 15);
        }
    }

    /**
     * positions are indices into imageUrls. When their count matches the number of collected URLs,
     * every placeholder is replaced at once; otherwise each index is resolved to its URL and
     * replaced alone. Example: four URLs and positions {0, 2} replace the first and third URL's
     * images. Needs bindContent to have run, since contentEditor is set there.
     */
    public void replaceDfImages(HashSet<Integer> positions) {
        if (positions != null && imageUrls != null && imageUrls.size() > 0) {
            if (positions.size() == imageUrls.size()) {
                contentEditor.replaceAllDfImage();
            } else {
                for (int position : positions) {
                    String url = imageUrls.get(position);
                    contentEditor.replaceDfImageByUrl(url);
                }
            }
        }
    }

    public class JsInterface {
        private RichEditor editor;

        public JsInterface(RichEditor editor) {
            this.editor = editor;
        }

        @JavascriptInterface
        public void imageClick(String imageUrl) {
            // A tap on the loading placeholder icon swaps in all deferred images except GIFs. A
            // tap on a thumbnail swaps in only that image, and any other tap opens the viewer.
            if (imageUrl.contains("web_load_dfimg_icon.png")) {
                editor.post(JsInterface.this::replaceLoadingImages);
            } else if (imageUrl.contains(RichEditor.IMAGE_FLAG_THUMBNAIL)) {
                editor.post(() -> replaceImageByUrl(imageUrl));
            } else {
                // The position is the last collected URL that the tapped URL contains, or 0 when
                // none matches; for example, a tap on a.jpg?w=100 matches the stored a.jpg.
                int position = 0;
                int size = imageUrls.size();

                for (int i = 0; i < size; i++) {
                    String url = imageUrls.get(i);
                    if (imageUrl.contains(url)) {
                        position = i;
                    }
                }

                Intent intent = ImageViewerActivity.getViewerIntent(mContext, imageUrls, position, sourceTag + "+(新闻详情[" + title + "])");

                // The viewer is started for a result with request code 921, and only when the
                // context is an Activity; otherwise the tap opens nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(intent, 921);
                }
            }
        }

        private void replaceLoadingImages() {
            editor.replaceAllDfImageExcludeGif();
        }

        private void replaceImageByUrl(String url) {
            editor.replaceDfImageByUrl(url);
        }

        @JavascriptInterface
        public void imageArr(String array) {
            // Drops the query string before storing, so a.jpg?w=1 and a.jpg?w=2 count as one
            // entry. Placeholder icon URLs are never stored.
            String image = array.split("\\?")[0];
            if (!imageUrls.contains(image) && !array.contains("web_load_dfimg_icon.png")) {
                imageUrls.add(image);
            }
        }
    }
}
