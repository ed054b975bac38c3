package com.gh.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gh.base.fragment.BaseDialogFragment;
import com.gh.common.repository.ReservationRepository;
import com.gh.common.util.EmptyCallback;
import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Reserves a game: the user leaves a phone number, the server keeps the reservation, and the
 * dialog shows it done; the caller's callback then runs.
 */
public class ReserveDialogFragment extends BaseDialogFragment {

    TextView reserveHintTv;
    TextView reserveContentTv;
    TextView reserveCompletedContentTv;
    EditText mobileEt;
    View reserveContainer;
    View reserveCompletedContainer;
    TextView customizableBtn;
    View contentContainer;
    View mobileIndexContainer;
    TextView mobileIndexReserve;
    TextView mobileIndexUser;
    View mobileEtDelete;
    View layoutContainer;

    private GameEntity mGameEntity;
    private EmptyCallback mSuccessCallback;
    private Unbinder mUnbinder;
    private boolean mReserved;

    public static ReserveDialogFragment newInstance(GameEntity gameEntity, EmptyCallback successCallback) {
        ReserveDialogFragment fragment = new ReserveDialogFragment();
        fragment.mGameEntity = gameEntity;
        fragment.mSuccessCallback = successCallback;
        Bundle args = new Bundle();
        args.putString("game", GsonUtils.toJson(gameEntity));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reserve_dialog, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        if (mGameEntity == null) {
            mGameEntity = GsonUtils.getGson().fromJson(requireArguments().getString("game"), GameEntity.class);
        }
        reserveContentTv.setText("《" + mGameEntity.getName() + "》上线时将以短信通知你");
        return view;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.customizableBtn) {
            if (mReserved) {
                dismissAllowingStateLoss();
            } else {
                reserve();
            }
        } else if (id == R.id.mobileEtDelete) {
            mobileEt.setText("");
        } else if (id == R.id.layout_container) {
            dismissAllowingStateLoss();
        }
    }

    private void reserve() {
        String mobile = mobileEt.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile) && mobile.length() != 11) {
            toast("请输入正确的手机号");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
        } catch (JSONException ignored) {
        }
        RetrofitManager.getInstance(requireContext()).getApi()
                .reserveGame(mGameEntity.getId(), RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        ReservationRepository.addReservation(mGameEntity.getId());
                        mReserved = true;
                        if (isAdded()) {
                            reserveContainer.setVisibility(View.GONE);
                            reserveCompletedContainer.setVisibility(View.VISIBLE);
                            reserveCompletedContentTv.setText("预约成功，《" + mGameEntity.getName() + "》上线时将通知你");
                            customizableBtn.setText("我知道了");
                        }
                        if (mSuccessCallback != null) {
                            mSuccessCallback.onCallback();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (isAdded()) {
                            toast(e != null && e.code() == 401 ? "请先登录" : "预约失败，请稍后再试");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
