package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.suggest.SuggestType;

/**
 * The feedback screen: the views its binder finds. The first commit shows nothing of what its
 * buttons do, so onViewClicked does nothing.
 */
public class SuggestionActivity extends ToolBarActivity {
    EditText mSuggestContentEt;
    RecyclerView mSuggestPicRv;
    EditText mSuggestEmailEt;
    TextView mSuggestPostBtn;
    TextView mSuggestSelectGame;
    TextView mSuggestGameName;
    ScrollView mScrollView;
    CheckedTextView mTypeAccelerate;
    CheckedTextView mTypeStandalone;
    CheckedTextView mTypeMaterial;
    CheckedTextView mTypeOther;
    LinearLayout mSuggestTypeContainer;
    EditText mTypeOtherName;
    TextView mGameNameTitle;
    TextView mTypeName;
    TextView mEmailName;
    TextView mAdTv;
    TextView mPlatformEt;
    TextView mPlatformTitle;
    TextView mLinkEt;
    RadioGroup mSuggestIdentityRg;
    TextView mSuggestIdentityTv;
    TextView mCredentialsCodeTv;
    EditText mCredentialsCodeEt;
    TextView mCredentialsPhotoTv;
    RecyclerView mCredentialsPhotoRv;
    TextView mAppNameTv;
    EditText mAppNameEt;
    TextView mInfringementAppScreenshotTv;
    RecyclerView mInfringementAppScreenshotRv;
    TextView mExplanationTv;
    EditText mExplanationEt;
    TextView mContactMethodTv;
    EditText mContactMethodEt;
    TextView mLookDetailDesTv;
    View suggestPostLl;
    View mPlatformContainer;
    View mLinkContainer;
    View mContactMethodContainer;
    View mPicContainer;
    View mCopyrightContainer;
    View mSuggestGameLl;

    public static void startSuggestionActivity(Context context, SuggestType type, String hint, String content) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        intent.putExtra("suggestType", type);
        intent.putExtra("suggestHint", hint);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("意见反馈");
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            mSuggestContentEt.setText(content);
        }
    }

    public void onViewClicked(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }
}
