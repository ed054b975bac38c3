/*
 * mUrls is the single source for both the pager adapter and the counter. Pages are plain
 * SimpleDraweeView instances, built when the pager asks for them and removed when it drops them,
 * and a tap on any image finishes the activity.
 */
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
import java.util.Locale;

/**
 * Full-screen images: opens at the given one and pages through the rest, "n/total" above them.
 */
public class ImageViewerActivity extends BaseActivity {
    Gh_ViewPager mViewPager;
    TextView mProgressHint;
    View mIndicatorMask;
    TextView mIndicatorTv;
    View mBackgroundView;
    View mSavePicBtn;

    private ArrayList<String> mUrls;

    public static Intent getViewerIntent(Context context, ArrayList<String> urls, int current, String entrance) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("current", current);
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
        mUrls = getIntent().getStringArrayListExtra("urls");
        // A missing urls extra gives an empty list, so the adapter and the counter never call
        // size() on null.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        mProgressHint.setVisibility(View.GONE);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so pages are matched by
                // identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(ImageViewerActivity.this);
                // The URL doubles as the content description.
                image.setContentDescription(mUrls.get(position));
                ImageUtils.display(image, mUrls.get(position));
                image.setOnClickListener(v -> finish());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key is the view, so it can be removed directly.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Example: current 2 with five URLs shows the third image and the counter "3/5".
        int current = getIntent().getIntExtra("current", 0);
        // Passing false jumps without the scroll animation.
        mViewPager.setCurrentItem(current, false);
        // Called directly because selecting the item the pager is already on, such as 0 at start,
        // fires no onPageSelected.
        showIndicator(current);
    }

    private void showIndicator(int position) {
        // Positions are zero-based, so one is added; the default locale formats the digits.
        mIndicatorTv.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, mUrls.size()));
    }
}
