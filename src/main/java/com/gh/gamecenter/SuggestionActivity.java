/*
 * Collects feedback and posts it as JSON. onViewClicked keeps the four type views mutually
 * exclusive and shows the custom-type field only while "other" is chosen. postSuggestion checks
 * the content, builds the request fields from the views and the intent's suggestType, and sends
 * them. A success closes the screen with a thank-you toast; an HTTP failure leaves it open with
 * everything entered.
 */
package com.gh.gamecenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ToolBarActivity;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.suggest.SuggestType;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * The feedback screen: a type choice, the content and a contact, posted to the server.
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

    /**
     * suggestType travels as a Serializable extra and is read back only when posting. The hint is
     * put on the intent but is not read in this class, and content pre-fills the text box.
     */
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
        // The custom-type field starts hidden; onViewClicked shows it only while the "other" type
        // is checked.
        mTypeOtherName.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_accelerate:
            case R.id.type_standalone:
            case R.id.type_material:
            case R.id.type_other:
                // Acts like a radio group: the tapped view is checked and the other three are
                // cleared. For example, tapping type_material after type_accelerate leaves only
                // type_material checked.
                for (CheckedTextView type : new CheckedTextView[]{mTypeAccelerate, mTypeStandalone, mTypeMaterial, mTypeOther}) {
                    type.setChecked(type == view);
                }
                // The field is hidden again when another type is picked. Text already typed there
                // stays, but it is sent only while "other" is checked.
                mTypeOtherName.setVisibility(mTypeOther.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.suggestPostBtn:
                postSuggestion();
                break;
        }
    }

    private void postSuggestion() {
        String content = mSuggestContentEt.getText().toString().trim();
        // The content is trimmed first, so a box holding only spaces counts as empty and nothing
        // is sent.
        if (TextUtils.isEmpty(content)) {
            toast(getString(R.string.text_is_empty));
            return;
        }
        // Stays empty when no type is checked. Otherwise it takes the label text of the checked
        // view; with onViewClicked keeping a single view checked, the loop finds one match.
        String type = "";
        for (CheckedTextView typeView : new CheckedTextView[]{mTypeAccelerate, mTypeStandalone, mTypeMaterial, mTypeOther}) {
            if (typeView.isChecked()) type = typeView.getText().toString();
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("contact", mSuggestEmailEt.getText().toString());
        // A non-empty custom name replaces the label only while "other" is checked. With "other"
        // checked and the name empty, the "other" label itself is sent.
        params.put("type", mTypeOther.isChecked() && mTypeOtherName.length() > 0 ? mTypeOtherName.getText().toString() : type);
        // String.valueOf turns the Serializable extra into its toString text, or into the text
        // null when the extra is absent.
        params.put("suggestion_type", String.valueOf(getIntent().getSerializableExtra("suggestType")));
        // The loading dialog is dismissed in both callbacks below.
        Dialog loadingDialog = DialogUtils.showLoadingDialog(this, getString(R.string.feedback_submitting));
        RetrofitManager.getInstance(this).getApi()
                .postSuggestion(RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        loadingDialog.dismiss();
                        toast("感谢您的反馈！");
                        // The screen closes only after the server has accepted the post.
                        finish();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadingDialog.dismiss();
                        // The screen stays open with everything entered, and the post button can
                        // be pressed again.
                        toast(getString(R.string.submitted_unsuccessfully));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }
}
