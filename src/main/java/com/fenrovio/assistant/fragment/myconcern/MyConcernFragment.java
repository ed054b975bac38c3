/*
 * Screen listing the user's followed games in a three-column grid and switching between the list,
 * a no-data message and a no-connection view. The adapter reports load results back through the
 * OnRequestCallBackListener methods here, and the no-data text doubles as a login prompt whose
 * click starts the login check. Event bus messages reload the list: a new single follow of a game
 * not yet listed triggers refresh, and a login event replaces the adapter so the list is fetched
 * again under the new login.
 */
package com.fenrovio.assistant.fragment.myconcern;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.view.Concern_LinearLayout;
import com.gh.gamecenter.R;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.normal.NormalFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyConcernFragment extends NormalFragment implements View.OnClickListener, OnRequestCallBackListener {

    @BindView(R.id.concern_rv)
    RecyclerView mConcernRv;
    @BindView(R.id.none_data)
    LinearLayout mNoneData;
    @BindView(R.id.none_data_show_tv)
    TextView mNoDataTv;
    @BindView(R.id.none_conn)
    LinearLayout mNoConn;

    private MyConcernAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConcernRv.setHasFixedSize(true);
        int spanCount=3;
        mConcernRv.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // Creating the adapter starts the first load, and its results arrive through the callbacks
        // below.
        adapter = new MyConcernAdapter(getActivity(), this, mEntrance);
        mConcernRv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_concern;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle("我的关注");
    }

    @Override
    public void loadDone() {
        // Requires the cached root view to be a Concern_LinearLayout; the list is hidden without
        // animation only when rows are present.
        if(adapter!=null && adapter.getItemCount()>0){
            ((Concern_LinearLayout) mCachedView).hideRecyclerViewNoAnimation();
        }
    }

    /**
     * 列表数据回调
     * @param data 可能为null则显示缺省页面
     */
    @Override
    public void loadDone(Object data) {
        //判断是否有列表数据
        mNoConn.setVisibility(View.GONE);
        mNoneData.setVisibility(View.GONE);
        // null means no login: the text becomes the login hint, which onClick later recognizes by
        // comparing strings.
        if(data == null){
            mNoneData.setVisibility(View.VISIBLE);
            mConcernRv.setVisibility(View.GONE);
            mNoDataTv.setText(R.string.login_hint);
            mNoDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme));
        }else {
            mConcernRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadError() {
        mNoConn.setVisibility(View.VISIBLE);
        mNoneData.setVisibility(View.GONE);
    }

    @Override
    public void loadEmpty() {
        // Rechecks the adapter's list, so nothing changes if rows are present by the time this
        // runs.
        if(adapter.getEntities()==null || adapter.getEntities().isEmpty()){
            mNoneData.setVisibility(View.VISIBLE);
            mConcernRv.setVisibility(View.GONE);
            mNoDataTv.setText(R.string.no_data_hint);
            mNoDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.hint));
        }
    }

    @Override
    @OnClick({R.id.none_data_show_tv, R.id.retry})
    public void onClick(View v) {
        if (v.getId() == R.id.none_data_show_tv) {
            // The same view shows either the login hint or the no-data hint; only the login text
            // leads to the login check.
            if (getString(R.string.login_hint).equals(mNoDataTv.getText().toString())) {
                //跳转登录
                CheckLoginUtils.checkLogin(getContext(), "我的关注-请先登录", null);
            }
        } else if (v.getId() == R.id.retry) {
            // Hides the error view before reloading; refresh then reports the new result through
            // the callbacks above.
            mNoConn.setVisibility(View.GONE);
            adapter.refresh();
        }
    }

    @Subscribe(threadMode =ThreadMode.MAIN)
    public void onEventMainThread(EBConcernChanged event){
        // Only single changes are handled, and only follows: an unfollow never reloads, and a
        // follow of a game already listed is skipped to avoid a needless fetch.
        if(!event.isSingle()) return;

        if(event.isConcern()){
            boolean flag=false;
            for (GameEntity entity : adapter.getEntities()) {
                if(entity.getId().equals(event.getGameId())){
                    flag=true;
                    break;
                }
            }
            if(!flag){
                adapter.refresh();
            }
        }
    }

    /**
     * 登录后刷新数据
     * @param event 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event){
        if(event.getType().equals("login_tag")){
            // A new adapter is built instead of refreshing the old one, and its constructor
            // fetches under the new login; the list is made visible again since loadDone(null) had
            // hidden it.
            adapter = new MyConcernAdapter(getActivity(), this, mEntrance);
            mConcernRv.setAdapter(adapter);
            mConcernRv.setVisibility(View.VISIBLE);
        }

    }
}
