/*
 * Edits one profile attribute of the signed-in user, chosen by the "editType" argument: nickname,
 * QQ, mobile, self-introduction, gender or real-name ID card. onCreate reads that argument,
 * snapshots the cached user info, prepares the save menu item and observes the view model's
 * edit-result stream. onViewCreated then shows only the matching input section. A save tap, the
 * commit button or a gender row leads to submitEdit or straight to updateUserInfo, which opens a
 * loading dialog and passes the value and editType to the view model. The result comes back
 * through onUpdateResponse, which either finishes the activity or, for ID cards, switches the
 * screen to a masked, read-only verified state.
 */
package com.fenrovio.assistant.fragment.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.util.DialogUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.TextHelper;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.IdCardEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.ApiResponse;
import com.gh.gamecenter.user.UserViewModel;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoEditFragment extends NormalFragment {

    @BindView(R.id.userinfoEditSex)
    View mUserinfoEditSex;
    @BindView(R.id.userinfoNicknameEt)
    EditText mUserinfoNicknameEt;
    @BindView(R.id.userinfoNicknameTv)
    TextView mUserinfoNicknameTv;
    @BindView(R.id.userinfoEditNickname)
    View mUserinfoEditNickname;

    @BindView(R.id.userinfoContactEt)
    EditText mUserinfoContactEt;
    @BindView(R.id.userinfoQQEt)
    EditText mUserinfoQQEt;
    @BindView(R.id.userinfoMobileEt)
    EditText mUserinfoMobileEt;
    @BindView(R.id.userinfoContactIv)
    ImageView mUserinfoContactIv;

    @BindView(R.id.userinfoEditContact)
    View mUserinfoEditContact;
    @BindView(R.id.userinfoEditQQ)
    View mUserinfoEditQQ;
    @BindView(R.id.userinfoEditMobile)
    View mUserinfoEditMobile;
    @BindView(R.id.userinfoSexmanSelect)
    View mUserinfoSexmanSelect;
    @BindView(R.id.userinfoSexWomanSelect)
    View mUserinfoSexWomanSelect;

    @BindView(R.id.idCard)
    View mIdCard;
    @BindView(R.id.idCardNameEt)
    EditText mIdCardNameEt;
    @BindView(R.id.idCardEt)
    EditText mIdCardEt;

    @BindView(R.id.userInfoIntroduce)
    View mUserInfoIntroduce;
    @BindView(R.id.userInfoIntroduceEt)
    EditText mUserInfoIntroduceEt;
    @BindView(R.id.userInfoIntroduceTv)
    TextView mUserInfoIntroduceTv;

    @BindView(R.id.userInfoInformationTv)
    TextView mUserInfoInformationTv;
    @BindView(R.id.userinfoCommit)
    TextView mUserinfoCommit;

    @BindView(R.id.userinfoVerifiedSuccess)
    View mUserinfoVerifiedSuccess;

    /**
     * Obtained through ViewModelProviders for this fragment; its edit-result LiveData is observed
     * once in onCreate for the fragment's lifetime.
     */
    private UserViewModel userViewModel;
    /**
     * Set only by updateUserInfo, and a non-null value is what onUpdateResponse treats as proof
     * that an edit was sent from here; it is dismissed on each result but stays non-null after the
     * first submit.
     */
    private Dialog loadingDialog;
    /**
     * The cases handled are name, qq, mobile, introduce, gender and id_card; it selects the
     * section in setupEditView and the branch in submitEdit, and is sent with every edit.
     */
    private String editType;
    /**
     * Save action from the options menu; its custom action view holds the editTv label, which
     * setupEditView hides for ID cards.
     */
    private MenuItem saveMenuItem;
    /**
     * Snapshot taken in onCreate; the form is filled only when it was non-null, and the nickname
     * branch compares against it to skip unchanged saves.
     */
    private UserInfoEntity userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_userinfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        editType = getArguments().getString("editType");
        // initMenu must run before getMenuItem, which looks the save item up in the inflated menu;
        // the custom action view's label is then set to the save string.
        initMenu(R.menu.userinfo_edit);
        saveMenuItem = getMenuItem(R.id.save);
        TextView editTv = saveMenuItem.getActionView().findViewById(R.id.editTv);
        editTv.setText(R.string.save);
        // The real-name notice is requested only for the ID card screen and arrives asynchronously
        // in mUserInfoInformationTv.
        if ("id_card".equals(editType)) {
            fetchAuthText();
        }
        userInfo = UserManager.getInstance().getUserInfoEntity();
        userViewModel = ViewModelProviders.of(this, new UserViewModel.Factory(getActivity().getApplication()))
                .get(UserViewModel.class);
        userViewModel.getEditResult().observe(this, this::onUpdateResponse);
    }

    /**
     * Dismisses any open loading dialog on each emitted result; a result counts as success only
     * when it carries data.
     */
    private void onUpdateResponse(ApiResponse response) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // only react to results of an edit started from this screen
        if (loadingDialog != null && response != null && response.getData() != null) {
            // ID card success keeps the screen open: inputs become masked and read-only, the
            // submit controls and notice are hidden, and RESULT_OK with auth_success=true is set
            // for the caller, to be delivered when the activity closes.
            if (TextUtils.equals("id_card", editType)) {
                mUserinfoVerifiedSuccess.setVisibility(View.VISIBLE);
                mUserInfoInformationTv.setVisibility(View.GONE);
                mUserinfoCommit.setVisibility(View.GONE);
                mIdCardNameEt.setEnabled(false);
                mIdCardEt.setEnabled(false);

                // Keeps the first character and turns each remaining one into '*', so a
                // three-character name becomes its first character plus "**"; the name is
                // non-empty here because submitEdit rejects empty names.
                StringBuilder stringBuilder = new StringBuilder(mIdCardNameEt.getText().toString().
                        substring(0, 1));
                for (int i = 0; i < mIdCardNameEt.getText().toString().length() - 1; i++) {
                    stringBuilder.append("*");
                }
                mIdCardNameEt.setText(stringBuilder.toString());
                // Keeps only the first and last of 18 characters, e.g. 123456789012345678 becomes
                // 1****************8; the last may also be X or x.
                mIdCardEt.setText(mIdCardEt.getText().toString().
                        replaceAll("(\\d)\\d{16}([\\dXx])", "$1****************$2"));

                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(false);
                }
                getActivity().setResult(Activity.RESULT_OK, new Intent().
                        putExtra("auth_success", true));
            } else {
                // Every other type closes the screen on success; a null response or one without
                // data leaves it open.
                getActivity().finish();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a cached user no section is switched on.
        if (userInfo != null) {
            setupEditView();
        }
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
        // Only the save item submits; other items are left to the base class.
        if (item.getItemId() == R.id.save) {
            submitEdit();
        }
    }

    /**
     * Shows the section for editType, prefills it from userInfo, adds length filters and counters,
     * decides whether the save item is visible and sets the title. editType must be non-null here,
     * because switching on a null String throws NullPointerException.
     */
    private void setupEditView() {
        String title = "";
        switch (editType) {
            case "name":
                mUserinfoEditNickname.setVisibility(View.VISIBLE);
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
                mUserinfoNicknameEt.addTextChangedListener(new UserInfoEditTextWatcher(mUserinfoNicknameEt));
                mUserinfoNicknameEt.setFilters(new InputFilter[]{TextHelper.getFilter(12,"最多12个字")});
                title = getString(R.string.nickname);
                String nickName = userInfo.getName();
                if (!TextUtils.isEmpty(nickName)) {
                    mUserinfoNicknameEt.setText(nickName);
                    // Puts the cursor at the end of the prefilled text, measured after trimming.
                    mUserinfoNicknameEt.setSelection(mUserinfoNicknameEt.getText().toString().trim().length());
                }
                break;
            case "qq":
                mUserinfoEditQQ.setVisibility(View.VISIBLE);
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
                mUserinfoQQEt.addTextChangedListener(new UserInfoEditTextWatcher(mUserinfoQQEt));
                title = getString(R.string.bind_user_phone);
                String qq = userInfo.getQq();
                if (!TextUtils.isEmpty(qq)) {
                    mUserinfoQQEt.setText(qq);
                    mUserinfoQQEt.setSelection(mUserinfoQQEt.getText().toString().trim().length());
                }
                mUserinfoQQEt.setFilters(new InputFilter[]{TextHelper.getFilter(12,"QQ号最多12位")});
                break;
            case "mobile":
                mUserinfoEditMobile.setVisibility(View.VISIBLE);
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
                mUserinfoMobileEt.addTextChangedListener(new UserInfoEditTextWatcher(mUserinfoMobileEt));
                title = getString(R.string.bind_user_phone);
                String mobile = userInfo.getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    mUserinfoMobileEt.setText(mobile);
                    mUserinfoMobileEt.setSelection(mUserinfoMobileEt.getText().toString().trim().length());
                }
                mUserinfoMobileEt.setFilters(new InputFilter[]{TextHelper.getFilter(11,"手机号最多11位")});
                break;
            case "id_card":
                // For ID cards the save item's text label is hidden; submission goes through the
                // commit button, which reaches the same submitEdit.
                if (saveMenuItem != null) {
                    TextView editTv = saveMenuItem.getActionView().findViewById(R.id.editTv);
                    editTv.setVisibility(View.GONE);
                }
                mIdCard.setVisibility(View.VISIBLE);
                IdCardEntity idCardEntity = userInfo.getIdCard();
                // A stored ID card with a name means verification already happened: show it masked
                // and read-only, with both submit controls hidden.
                if (idCardEntity != null && !TextUtils.isEmpty(idCardEntity.getName())) {
                    StringBuilder stringBuilder = new StringBuilder(idCardEntity.getName().substring(0, 1));
                    for (int i = 0; i < idCardEntity.getName().length() - 1; i++) {
                        stringBuilder.append("*");
                    }
                    mIdCardNameEt.setText(stringBuilder.toString());
                    mIdCardEt.setText(idCardEntity.getId().replaceAll("(\\d)\\d{16}([\\dXx])",
                            "$1****************$2"));
                    mIdCardNameEt.setEnabled(false);
                    mIdCardEt.setEnabled(false);
                    mUserinfoCommit.setVisibility(View.GONE);
                    mUserinfoVerifiedSuccess.setVisibility(View.VISIBLE);
                    mUserInfoInformationTv.setVisibility(View.GONE);
                    if (saveMenuItem != null) {
                        saveMenuItem.setVisible(false);
                    }
                } else {
                    // Not yet verified: inputs stay editable, with filters of 20 name characters
                    // and 18 ID characters.
                    if (saveMenuItem != null) {
                        saveMenuItem.setVisible(true);
                    }
                    mIdCardNameEt.setFilters(new InputFilter[]{TextHelper.getFilter(20,"最多20个字")});
                    mIdCardEt.setFilters(new InputFilter[]{TextHelper.getFilter(18,"最多18个字")});
                }
                title = "实名认证";
                break;
            // Gender has no save action; a tap on either row in onViewClicked submits at once.
            case "gender":
                mUserinfoEditSex.setVisibility(View.VISIBLE);
                title = getString(R.string.select_userinfo_sex);
                String sex = userInfo.getGender();
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(false);
                }
                // A gender equal to the man string marks the man row, any other non-empty value
                // marks the woman row, and an empty value leaves both markers as laid out.
                if (!TextUtils.isEmpty(sex)) {
                    if (getString(R.string.man).equals(sex)) {
                        mUserinfoSexmanSelect.setVisibility(View.VISIBLE);
                        mUserinfoSexWomanSelect.setVisibility(View.GONE);
                    } else {
                        mUserinfoSexmanSelect.setVisibility(View.GONE);
                        mUserinfoSexWomanSelect.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "introduce":
                mUserInfoIntroduce.setVisibility(View.VISIBLE);
                if (saveMenuItem != null) {
                    saveMenuItem.setVisible(true);
                }
                title = getString(R.string.user_info_page_introduction);
                String introduce = userInfo.getIntroduce();

                mUserInfoIntroduceEt.addTextChangedListener(new UserInfoEditTextWatcher(mUserInfoIntroduceEt));
                mUserInfoIntroduceEt.setFilters(new InputFilter[]{TextHelper.getFilter(30, "最多30个字")});

                if (!TextUtils.isEmpty(introduce)) {
                    mUserInfoIntroduceEt.setText(introduce);
                    mUserInfoIntroduceEt.setSelection(mUserInfoIntroduceEt.getText().toString().
                            trim().length());
                }
                break;
        }
        setNavigationTitle(title);
    }

    @OnClick({R.id.userinfoCommit, R.id.userinfoContactIv, R.id.userinfoSexman, R.id.userinfoSexWoman})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userinfoContactIv: //清空输入框
                mUserinfoContactEt.setText("");
                break;
            case R.id.userinfoCommit:
                // Records an analytics event for the commit tap before taking the same validation
                // path as the save item.
                MtaHelper.onEvent("我的光环_新", new String[]{"实名认证", "提交"});
                submitEdit();
                break;
            case R.id.userinfoSexman:
                // Gender rows skip submitEdit and send the localized label string itself as the
                // new value.
                updateUserInfo(getString(R.string.man));
                break;
            case R.id.userinfoSexWoman:
                updateUserInfo(getString(R.string.woman));
                break;
        }
    }

    /**
     * Validates the field for the current editType and forwards the value to updateUserInfo;
     * invalid input shows a toast and sends nothing. Gender has no branch because its rows submit
     * directly.
     */
    private void submitEdit() {
        if ("name".equals(editType)) {
            String newName = mUserinfoNicknameEt.getText().toString().trim();
            if (!TextUtils.isEmpty(newName)) {
                // Inner spaces are removed as well, e.g. " Ann Lee " becomes "AnnLee"; an
                // unchanged name closes the screen without a request.
                newName = newName.replace(" ", "");
                if (newName.equals(userInfo.getName())) {
                    getActivity().finish();
                } else {
                    updateUserInfo(newName);
                }
            } else {
                toast(R.string.user_info_nick_empty);
            }
        } else if ("qq".equals(editType)) {
            // QQ is sent without checks; an empty field goes out as an empty string.
            updateUserInfo(mUserinfoQQEt.getText().toString());
        } else if ("mobile".equals(editType)) {
            String newMobile = mUserinfoMobileEt.getText().toString();
            // Empty is accepted so the number can be cleared; otherwise it needs at least 11
            // characters and a leading 1, so "12345" is rejected and "13800000000" passes.
            if (newMobile.length() == 0 || (newMobile.length() >= 11 && newMobile.startsWith("1"))) {
                updateUserInfo(newMobile);
            } else {
                toast("手机号格式错误，请检查并重新输入");
            }
        } else if ("introduce".equals(editType)) {
            // Trims the text and collapses each run of whitespace into one space, e.g. "hi \n  all
            // " becomes "hi all".
            String introduce = mUserInfoIntroduceEt.getText().toString().trim().replaceAll("\\s+", " ");
            updateUserInfo(introduce);
        } else if ("id_card".equals(editType)) {
            // Checks run in order and stop at the first failure: empty name, empty number, name
            // shorter than 2, name outside the CJK ideograph range U+4E00 to U+9FA5, number
            // shorter than 18, then the number pattern.
            String name = mIdCardNameEt.getText().toString();
            String cardNumber = mIdCardEt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                toast("请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(cardNumber)) {
                toast("请输入身份证号码");
                return;
            }

            if (name.length() < 2) {
                toast("姓名至少2个汉字");
                return;
            }

            if (!name.matches("[\\u4e00-\\u9fa5]+")) {
                toast("姓名无效，请重新输入");
                return;
            }

            if (cardNumber.length() < 18) {
                toast("必须使用18位的身份证号码");
                return;
            }

            // Anchored pattern of exactly 18 characters: a nonzero digit, five digits, a
            // four-digit year starting 1-9, month 00-12, day 00-31, three digits, then a digit or
            // X/x.
            if (!cardNumber.matches("^[1-9]\\d{5}([1-9]\\d{3})(0\\d|1[0-2])([0-2]\\d|3[0-1])\\d{3}" +
                    "[\\dXx]$")) {
                toast("身份证无效，请重新输入");
                return;
            }
            // Nothing is sent until the user confirms in the dialog; the lambda captures the
            // already validated values.
            VerifiedConfirmDialog dialog = new VerifiedConfirmDialog(requireContext(), "我的光环_新", "实名认证");
            dialog.show();
            dialog.setConfirmListener(() -> submitIdCard(cardNumber, name));
        }
    }

    /**
     * Packs the number and name into a JSON object whose string form becomes the edit value for
     * the id_card type. It returns Unit, as null, so it can be the result of the confirm lambda;
     * on JSONException the trace is printed and nothing is sent.
     */
    private Unit submitIdCard(String cardNumber, String name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", cardNumber);
            jsonObject.put("name", name);
            updateUserInfo(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void updateUserInfo(String info) {
        // The dialog is assigned before the view model call, so it is already set when
        // onUpdateResponse checks it.
        loadingDialog = DialogUtils.showLoadingDialog(getActivity(), "正在修改信息...");
        userViewModel.editUserInfo(info, editType);
    }

    /**
     * Requests the notice on the IO scheduler and handles it on the main thread; the reply's
     * "text" field is shown, and a reply without that field is only logged.
     */
    private void fetchAuthText() {
        RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi().getAuthText()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        super.onResponse(jsonObject);
                        try {
                            String response = jsonObject.getString("text");
                            mUserInfoInformationTv.setText(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Updates the character counters for the nickname and introduction fields, and toggles the
     * clear icon for any other watched field.
     */
    private class UserInfoEditTextWatcher implements TextWatcher {
        private EditText editText;

        public UserInfoEditTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int currentTextLength = s.length();
            if (editText == mUserinfoNicknameEt) {
                // A fixed locale keeps the count format independent of the device locale; typing 5
                // characters shows (5/12).
                mUserinfoNicknameTv.setText(String.format(Locale.CHINA,"(%d/12)", currentTextLength));
            } else if (editText == mUserInfoIntroduceEt) {
                mUserInfoIntroduceTv.setText(String.format(Locale.CHINA,"(%d/30)", currentTextLength));
            } else {
                // QQ and mobile fields land here: the clear icon is shown while the field has text
                // and hidden when it is empty.
                if (currentTextLength > 0) {
                    mUserinfoContactIv.setVisibility(View.VISIBLE);
                } else {
                    mUserinfoContactIv.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
