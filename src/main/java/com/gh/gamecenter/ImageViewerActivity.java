package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseActivity;
import com.gh.common.util.ImageUtils;
import com.gh.common.view.Gh_ViewPager;

import java.util.ArrayList;

/**
 * Shows pictures one a page, starting at the one tapped, with "n/total" over them.
 */
public class ImageViewerActivity extends BaseActivity {
    Gh_ViewPager mViewPager;
    TextView mProgressHint;
    View mIndicatorMask;
    TextView mIndicatorTv;
    View mBackgroundView;
    View mSavePicBtn;

    public static Intent getViewerIntent(Context context, ArrayList<String> urls, int position, String entrance) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("current", position);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        if (urls == null) urls = new ArrayList<>();
        final ArrayList<String> images = urls;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SimpleDraweeView view = new SimpleDraweeView(container.getContext());
                ImageUtils.display(view, images.get(position));
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicatorTv.setText((position + 1) + "/" + images.size());
            }
        });
        int current = getIntent().getIntExtra("current", 0);
        mViewPager.setCurrentItem(current);
        mIndicatorTv.setText((current + 1) + "/" + images.size());
    }
}
