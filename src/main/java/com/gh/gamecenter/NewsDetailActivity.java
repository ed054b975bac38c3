/*
 * Shows one article through NewsDetailAdapter and answers its load callbacks by switching between
 * the loading, no-connection, empty and content views. onCreate reads the article id, the entrance
 * and an optional JSON copy of the NewsEntity from the intent, then starts the first load.
 * loadDone records the article in the browsing history, and onPageLoaded fetches the article's
 * game digest for the adapter. The no-connection view retries the same load, and the comment bar
 * opens MessageDetailActivity for the same article.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.base.ToolBarActivity;
import com.gh.common.history.HistoryHelper;
import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.newsdetail.NewsDetailAdapter;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * An article: its body, its game, related articles and a preview of its comments
 * (NewsDetailAdapter); the bar at the bottom opens the comments. A read article goes into the
 * browsing history.
 */
public class NewsDetailActivity extends ToolBarActivity implements OnRequestCallBackListener {
    RecyclerView mDetailRv;
    LinearLayout mDetailBottomLl;
    LinearLayout mReuseLoading;
    LinearLayout mNoConn;
    LinearLayout mNoneData;
    TextView mNoneDataTv;
    RelativeLayout mDetailCommentLl;
    RelativeLayout mSkeletonView;

    private NewsDetailAdapter mAdapter;
    private NewsEntity mNewsEntity;
    private String mEntrance;

    public static Intent getIntentById(Context context, String newsId, String entrance) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    /**
     * Besides the id, passes the whole entity as JSON, so the adapter gets its title and type
     * before the detail arrives.
     */
    public static void startNewsDetailActivity(Context context, NewsEntity newsEntity, String entrance) {
        Intent intent = getIntentById(context, newsEntity.getId(), entrance);
        intent.putExtra("newsEntity", GsonUtils.toJson(newsEntity));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.news));
        String newsId = getIntent().getStringExtra("newsId");
        mEntrance = getIntent().getStringExtra("entrance");
        String newsJson = getIntent().getStringExtra("newsEntity");
        // The JSON extra is present only when the screen is started through
        // startNewsDetailActivity. A launch by id alone leaves mNewsEntity null.
        mNewsEntity = newsJson == null ? null : GsonUtils.getGson().fromJson(newsJson, NewsEntity.class);

        mAdapter = new NewsDetailAdapter(this, this, mEntrance);
        mAdapter.setNewsId(newsId);
        if (mNewsEntity != null) {
            mAdapter.setTitle(mNewsEntity.getTitle());
            mAdapter.setType(mNewsEntity.getType());
        }
        mDetailRv.setLayoutManager(new LinearLayoutManager(this));
        mDetailRv.setAdapter(mAdapter);
        // Opens the comments of this same article with the soft input requested and no comment
        // count.
        mDetailCommentLl.setOnClickListener(v -> startActivity(
                MessageDetailActivity.getIntentById(this, newsId, null, true, mEntrance)));
        // Retry after a failed load: the error view is swapped for the loading view, then the
        // detail is requested again.
        mNoConn.setOnClickListener(v -> {
            mNoConn.setVisibility(View.GONE);
            mReuseLoading.setVisibility(View.VISIBLE);
            mAdapter.loadNewsDetail();
        });
        mAdapter.loadNewsDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void loadDone() {
        mReuseLoading.setVisibility(View.GONE);
        mNoConn.setVisibility(View.GONE);
        mDetailRv.setVisibility(View.VISIBLE);
        mDetailBottomLl.setVisibility(View.VISIBLE);
        NewsDetailEntity detail = mAdapter.getNewsDetail();
        // A passed-in entity keeps its own fields and is updated in place; otherwise a fresh one
        // is built. Either way the id comes from the loaded detail, and the title only fills a
        // gap: a launch by id alone records the detail's id and title.
        NewsEntity history = mNewsEntity != null ? mNewsEntity : new NewsEntity();
        history.setId(detail.getId());
        if (history.getTitle() == null) {
            history.setTitle(detail.getTitle());
        }
        HistoryHelper.insertNewsEntity(history);
    }

    @Override
    public void loadEmpty() {
        mReuseLoading.setVisibility(View.GONE);
        mDetailRv.setVisibility(View.GONE);
        // The list is hidden and the removed-content text is shown; the bottom bar's visibility is
        // not touched here.
        mNoneData.setVisibility(View.VISIBLE);
        mNoneDataTv.setText("内容已被删除");
    }

    @Override
    public void loadError() {
        mReuseLoading.setVisibility(View.GONE);
        // Only the loading view is swapped for the no-connection view, whose click listener from
        // onCreate retries the load.
        mNoConn.setVisibility(View.VISIBLE);
    }

    /**
     * The body has loaded: the article's game comes next, for the game row.
     */
    @Override
    public void onPageLoaded(String gameId) {
        // A null or empty game id means there is no game row, so no request is made.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        // The digest is fetched on an IO thread and delivered on the main thread, where the
        // adapter can be changed and redrawn.
        RetrofitManager.getInstance(this).getApi().getGameDigest(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override
                    public void onResponse(GameEntity game) {
                        mAdapter.setGame(game);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
