/*
 * Binds the feedback form's views to fields of SuggestionActivity. Each view is looked up by id in
 * the source view, and lookup fails when a required id is missing or its view has the wrong type.
 * Seven views get debounced click listeners, and every one calls the same onViewClicked(View).
 * That method must therefore tell them apart by the view it receives. Each of those seven views is
 * also kept in a field of this object, so unbind can remove the listeners after it has nulled the
 * activity fields. A second unbind throws.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SuggestionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared and
     * makes a second unbind fail.
     */
    private SuggestionActivity target;
    
    /**
     * This and the six fields below each hold one clickable view, independent of the activity's
     * fields, solely so unbind can detach its listener.
     */
    private View suggestPostBtnView;
    
    private View suggestGameLlView;
    
    private View typeAccelerateView;
    
    private View typeStandaloneView;
    
    private View typeMaterialView;
    
    private View typeOtherView;
    
    private View lookDetailDesTvView;
    
    /**
     * Must run on the UI thread; source is the root searched for every id, usually the activity's
     * content view.
     */
    @UiThread
    public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
        this.target = target;
        
        // Reused for each clickable lookup; the listeners capture the final target rather than
        // this variable, so reassigning it is harmless.
        View view;
        target.mSuggestContentEt = Utils.findRequiredViewAsType(source, R.id.suggestContentEt, "field 'mSuggestContentEt'", EditText.class);
        target.mSuggestPicRv = Utils.findRequiredViewAsType(source, R.id.suggestPicRv, "field 'mSuggestPicRv'", RecyclerView.class);
        target.mSuggestEmailEt = Utils.findRequiredViewAsType(source, R.id.suggestEmailEt, "field 'mSuggestEmailEt'", EditText.class);
        // The description naming both the field and the method appears in the exception message
        // when the id is absent from source.
        view = Utils.findRequiredView(source, R.id.suggestPostBtn, "field 'mSuggestPostBtn' and method 'onViewClicked'");
        target.mSuggestPostBtn = Utils.castView(view, R.id.suggestPostBtn, "field 'mSuggestPostBtn'", TextView.class);
        suggestPostBtnView = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // previous one. This applies across all debounced views, so two quick taps on different
        // buttons trigger only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no type check, so any view type under this id is accepted.
        target.suggestPostLl = Utils.findRequiredView(source, R.id.suggestPostLl, "field 'suggestPostLl'");
        target.mSuggestSelectGame = Utils.findRequiredViewAsType(source, R.id.suggest_select_game, "field 'mSuggestSelectGame'", TextView.class);
        target.mSuggestGameName = Utils.findRequiredViewAsType(source, R.id.suggest_game_name, "field 'mSuggestGameName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.suggest_game_ll, "field 'mSuggestGameLl' and method 'onViewClicked'");
        // Stored directly as a View, so unlike the post button no castView step is needed.
        target.mSuggestGameLl = view;
        suggestGameLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.suggestScrollView, "field 'mScrollView'", ScrollView.class);
        // The four type choices are CheckedTextViews that share onViewClicked; any checked-state
        // handling happens in the activity, not here.
        view = Utils.findRequiredView(source, R.id.type_accelerate, "field 'mTypeAccelerate' and method 'onViewClicked'");
        target.mTypeAccelerate = Utils.castView(view, R.id.type_accelerate, "field 'mTypeAccelerate'", CheckedTextView.class);
        typeAccelerateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_standalone, "field 'mTypeStandalone' and method 'onViewClicked'");
        target.mTypeStandalone = Utils.castView(view, R.id.type_standalone, "field 'mTypeStandalone'", CheckedTextView.class);
        typeStandaloneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_material, "field 'mTypeMaterial' and method 'onViewClicked'");
        target.mTypeMaterial = Utils.castView(view, R.id.type_material, "field 'mTypeMaterial'", CheckedTextView.class);
        typeMaterialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_other, "field 'mTypeOther' and method 'onViewClicked'");
        target.mTypeOther = Utils.castView(view, R.id.type_other, "field 'mTypeOther'", CheckedTextView.class);
        typeOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSuggestTypeContainer = Utils.findRequiredViewAsType(source, R.id.suggest_type_container, "field 'mSuggestTypeContainer'", LinearLayout.class);
        target.mTypeOtherName = Utils.findRequiredViewAsType(source, R.id.type_other_name, "field 'mTypeOtherName'", EditText.class);
        target.mGameNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mGameNameTitle'", TextView.class);
        target.mTypeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'mTypeName'", TextView.class);
        target.mEmailName = Utils.findRequiredViewAsType(source, R.id.email_name, "field 'mEmailName'", TextView.class);
        target.mAdTv = Utils.findRequiredViewAsType(source, R.id.ad_tv, "field 'mAdTv'", TextView.class);
        // The containers on this and the following lines are plain Views, so the activity can only
        // toggle generic properties such as visibility through them.
        target.mPlatformContainer = Utils.findRequiredView(source, R.id.platform_container, "field 'mPlatformContainer'");
        // Bound as TextView, so only TextView methods are reachable through this field even if the
        // layout holds a subclass.
        target.mPlatformEt = Utils.findRequiredViewAsType(source, R.id.platform_et, "field 'mPlatformEt'", TextView.class);
        target.mPlatformTitle = Utils.findRequiredViewAsType(source, R.id.platform_title, "field 'mPlatformTitle'", TextView.class);
        target.mLinkEt = Utils.findRequiredViewAsType(source, R.id.link_et, "field 'mLinkEt'", TextView.class);
        target.mLinkContainer = Utils.findRequiredView(source, R.id.link_container, "field 'mLinkContainer'");
        target.mContactMethodContainer = Utils.findRequiredView(source, R.id.contact_method_container, "field 'mContactMethodContainer'");
        target.mPicContainer = Utils.findRequiredView(source, R.id.pic_container, "field 'mPicContainer'");
        target.mCopyrightContainer = Utils.findRequiredView(source, R.id.copyright_container, "field 'mCopyrightContainer'");
        target.mSuggestIdentityRg = Utils.findRequiredViewAsType(source, R.id.suggest_identity_rg, "field 'mSuggestIdentityRg'", RadioGroup.class);
        target.mSuggestIdentityTv = Utils.findRequiredViewAsType(source, R.id.suggest_identity_tv, "field 'mSuggestIdentityTv'", TextView.class);
        target.mCredentialsCodeTv = Utils.findRequiredViewAsType(source, R.id.credentials_code_tv, "field 'mCredentialsCodeTv'", TextView.class);
        target.mCredentialsCodeEt = Utils.findRequiredViewAsType(source, R.id.credentials_code_et, "field 'mCredentialsCodeEt'", EditText.class);
        target.mCredentialsPhotoTv = Utils.findRequiredViewAsType(source, R.id.credentials_photo_tv, "field 'mCredentialsPhotoTv'", TextView.class);
        target.mCredentialsPhotoRv = Utils.findRequiredViewAsType(source, R.id.credentials_photo_rv, "field 'mCredentialsPhotoRv'", RecyclerView.class);
        target.mAppNameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'mAppNameTv'", TextView.class);
        target.mAppNameEt = Utils.findRequiredViewAsType(source, R.id.app_name_et, "field 'mAppNameEt'", EditText.class);
        target.mInfringementAppScreenshotTv = Utils.findRequiredViewAsType(source, R.id.infringement_app_screenshot_tv, "field 'mInfringementAppScreenshotTv'", TextView.class);
        target.mInfringementAppScreenshotRv = Utils.findRequiredViewAsType(source, R.id.infringement_app_screenshot_rv, "field 'mInfringementAppScreenshotRv'", RecyclerView.class);
        target.mExplanationTv = Utils.findRequiredViewAsType(source, R.id.explanation_tv, "field 'mExplanationTv'", TextView.class);
        target.mExplanationEt = Utils.findRequiredViewAsType(source, R.id.explanation_et, "field 'mExplanationEt'", EditText.class);
        target.mContactMethodTv = Utils.findRequiredViewAsType(source, R.id.contact_method_tv, "field 'mContactMethodTv'", TextView.class);
        target.mContactMethodEt = Utils.findRequiredViewAsType(source, R.id.contact_method_et, "field 'mContactMethodEt'", EditText.class);
        // The last of the seven clickable views; like the others, it reports to onViewClicked with
        // itself as the argument.
        view = Utils.findRequiredView(source, R.id.look_detail_des_tv, "field 'mLookDetailDesTv' and method 'onViewClicked'");
        target.mLookDetailDesTv = Utils.castView(view, R.id.look_detail_des_tv, "field 'mLookDetailDesTv'", TextView.class);
        lookDetailDesTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    
    /**
     * Nulls every activity field first, then removes each listener. The fields must come first,
     * while the stored view references are still available for the listener removal.
     */
    @Override
    public void unbind() {
        SuggestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a second call throws even if this one fails midway.
        this.target = null;
        
        target.mSuggestContentEt = null;
        target.mSuggestPicRv = null;
        target.mSuggestEmailEt = null;
        target.mSuggestPostBtn = null;
        target.suggestPostLl = null;
        target.mSuggestSelectGame = null;
        target.mSuggestGameName = null;
        target.mSuggestGameLl = null;
        target.mScrollView = null;
        target.mTypeAccelerate = null;
        target.mTypeStandalone = null;
        target.mTypeMaterial = null;
        target.mTypeOther = null;
        target.mSuggestTypeContainer = null;
        target.mTypeOtherName = null;
        target.mGameNameTitle = null;
        target.mTypeName = null;
        target.mEmailName = null;
        target.mAdTv = null;
        target.mPlatformContainer = null;
        target.mPlatformEt = null;
        target.mPlatformTitle = null;
        target.mLinkEt = null;
        target.mLinkContainer = null;
        target.mContactMethodContainer = null;
        target.mPicContainer = null;
        target.mCopyrightContainer = null;
        target.mSuggestIdentityRg = null;
        target.mSuggestIdentityTv = null;
        target.mCredentialsCodeTv = null;
        target.mCredentialsCodeEt = null;
        target.mCredentialsPhotoTv = null;
        target.mCredentialsPhotoRv = null;
        target.mAppNameTv = null;
        target.mAppNameEt = null;
        target.mInfringementAppScreenshotTv = null;
        target.mInfringementAppScreenshotRv = null;
        target.mExplanationTv = null;
        target.mExplanationEt = null;
        target.mContactMethodTv = null;
        target.mContactMethodEt = null;
        target.mLookDetailDesTv = null;
        
        // Each anonymous listener holds target, so detaching them stops the views from keeping the
        // activity reachable after unbind.
        suggestPostBtnView.setOnClickListener(null);
        suggestPostBtnView = null;
        suggestGameLlView.setOnClickListener(null);
        suggestGameLlView = null;
        typeAccelerateView.setOnClickListener(null);
        typeAccelerateView = null;
        typeStandaloneView.setOnClickListener(null);
        typeStandaloneView = null;
        typeMaterialView.setOnClickListener(null);
        typeMaterialView = null;
        typeOtherView.setOnClickListener(null);
        typeOtherView = null;
        lookDetailDesTvView.setOnClickListener(null);
        lookDetailDesTvView = null;
    }
}
