/*
 * Creates its view early. onCreate reads the "entrance" argument, inflates and binds the content,
 * calls initView and tries EventBus registration, all before onCreateView. onCreateView then
 * returns that one cached view, first detaching it from any old parent, so the view and its state
 * are reused across view re-creation. Teardown happens only in onDestroy. Loader callbacks map to
 * the show hooks.
 */
package com.gh.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.OnListClickListener;
import com.gh.base.OnRequestCallBackListener;

import com.lightgame.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates its layout and binds its views in onCreate, so subclasses can use them there; receives
 * EventBus events while created.
 */
public abstract class BaseFragment<T> extends Fragment implements OnListClickListener, OnRequestCallBackListener {
    /**
     * Created once per fragment instance in onCreate and returned by every onCreateView.
     */
    protected View mCachedView;
    /**
     * Null when there are no arguments or the key is missing.
     */
    protected String mEntrance;
    private Unbinder mUnbinder;
    /**
     * The callback returns true, so every message ends at handleMessage; pending ones are dropped
     * in onDestroy.
     */
    protected final Handler mBaseHandler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEntrance = getArguments().getString("entrance");
        }
        // Inflated without a parent here; it is attached to the container only after onCreateView
        // returns it.
        mCachedView = inflateContentView();
        mUnbinder = ButterKnife.bind(this, mCachedView);
        // initView runs after binding, so bound fields are usable in it, but before onCreateView,
        // so the view is not yet attached.
        initView(mCachedView);
        try {
            // Registration is attempted for every subclass, and a failure leaves the fragment
            // unregistered.
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // only fragments with @Subscribe methods receive events
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After a view re-creation, the cached view may still sit in the old container. It must be
        // removed first, because a view that has a parent cannot be added again.
        if (mCachedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCachedView.getParent()).removeView(mCachedView);
        }
        return mCachedView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // Bindings are cleared here rather than in onDestroyView, because the view is kept for the
        // fragment's whole life.
        mUnbinder.unbind();
    }

    /**
     * The page's view, bound right after: getLayoutId() inflated, unless a subclass builds it.
     */
    protected View inflateContentView() {
        // Inflated with a null root, so the root's layout params apply only once it is attached.
        return LayoutInflater.from(requireContext()).inflate(getLayoutId(), null, false);
    }

    protected void handleMessage(Message msg) {
    }

    /**
     * Sets up the bound views, right after binding.
     */
    protected void initView(View view) {
    }

    @Override
    public void onListClick(View view, int position, Object data) {
    }

    public void onClick(View view) {
    }

    /**
     * Hides every child fragment in the transaction.
     */
    protected void hideFragments(FragmentTransaction transaction) {
        // Hides every child in the manager, whoever added it; the caller then shows the wanted one
        // and commits.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            transaction.hide(fragment);
        }
    }

    /**
     * A loader's answers shown: loadDone shows the content, loadError the no-connection view,
     * loadEmpty the no-data view.
     */
    @Override
    public void loadDone() {
        // loadDone(T data) is not overridden, so only the no-argument form shows the content.
        showContent();
    }

    @Override
    public void loadError() {
        showNoConnection();
    }

    @Override
    public void loadEmpty() {
        showNoData();
    }

    public void onLoadSuccess() {
    }

    public void onLoadFailed() {
    }

    public void onLoadEmpty() {
    }

    public void showContent() {
    }

    public void showNoConnection() {
    }

    public void showNoData() {
    }

    public void postRunnable(Runnable runnable) {
        // Runs on the main thread and is removed if it is still pending at onDestroy.
        mBaseHandler.post(runnable);
    }

    public void postDelayedRunnable(Runnable runnable, long delayMillis) {
        mBaseHandler.postDelayed(runnable, delayMillis);
    }

    protected void toast(String msg) {
        Utils.toast(requireContext(), msg);
    }

    protected void toast(int msgRes) {
        // getString throws when the fragment is not attached, just as requireContext does.
        toast(getString(msgRes));
    }
}
