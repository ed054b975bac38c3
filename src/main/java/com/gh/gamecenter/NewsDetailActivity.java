package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.entity.NewsEntity;

/**
 * An article's page: the views its binder finds; a plain form (loading) until the article's
 * content comes into the build.
 */
public class NewsDetailActivity extends ToolBarActivity {
    RecyclerView mDetailRv;
    LinearLayout mDetailBottomLl;
    LinearLayout mReuseLoading;
    LinearLayout mNoConn;
    LinearLayout mNoneData;
    TextView mNoneDataTv;
    RelativeLayout mDetailCommentLl;
    RelativeLayout mSkeletonView;

    public static Intent getIntentById(Context context, String newsId, String entrance) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    public static void startNewsDetailActivity(Context context, NewsEntity newsEntity, String entrance) {
        context.startActivity(getIntentById(context, newsEntity.getId(), entrance));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.news));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }
}
