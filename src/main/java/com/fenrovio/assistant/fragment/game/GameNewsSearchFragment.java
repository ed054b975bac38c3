/*
 * Shows a game's news articles in a list, with a five-column grid of article types that appears
 * once the list scrolls past its first item, and a search menu item that shows and hides with the
 * grid. On creation it reads the game name and id from the arguments, sets up both RecyclerViews
 * and, when the id is present, fetches the type names. That response puts "全部" first, builds the
 * first GameNewsAdapter and fills the type grid. Choosing a type arrives as an EBTypeChange event
 * on the main thread, which attaches a cached or new adapter for that type through adapterMap.
 * gameNewsAdapter holds whichever adapter is attached, and the scroll listener and search item act
 * on it.
 */
package com.fenrovio.assistant.fragment.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.GameNewsAdapter;
import com.gh.gamecenter.adapter.GameNewsTypeListAdapter;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

public class GameNewsSearchFragment extends NormalFragment{


    @BindView(R.id.mGameNewsRv)
    RecyclerView mGameNewsRv;
    @BindView(R.id.mGameNewsTypeRv)
    RecyclerView mGameNewsTypeRv;
    @BindView(R.id.mNoDataLl)
    LinearLayout mNoDataLl;
    @BindView(R.id.mNoDataTv)
    TextView mNoDataTv;

    /**
     * Kept as a field because the scroll listener reads the first and last visible positions from
     * it.
     */
    private LinearLayoutManager layoutManager;
    private GameNewsAdapter gameNewsAdapter;
    private GameNewsTypeListAdapter typeAdapter;
    private String gameId;
    private MenuItem searchMenuItem;
    /**
     * Y position of the last ACTION_DOWN on the type grid, compared against move events to block
     * the grid's own scrolling.
     */
    private float touchDownY = 0;

    /**
     * Keyed by type name, and entries are never removed, so returning to a type reuses its adapter
     * together with the pages it has already loaded.
     */
    private ArrayMap<String, GameNewsAdapter> adapterMap;   //缓存adapter
    /**
     * After a successful load, holds the server's type names with "全部" at index 0; the same list
     * object is handed to every GameNewsAdapter and to the type adapter.
     */
    private List<String> typeList;          // 类型列表

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_news;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        //加载menu
        inflater.inflate(R.menu.menu_game_detail, menu);
        // Kept so setSearchVisible can toggle it; it stays null until the menu is created, which
        // is why setSearchVisible checks for null.
        searchMenuItem = menu.findItem(R.id.search);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            // Opening search jumps to the top and hides the type grid and the search item before
            // handing off to the current adapter.
            mGameNewsRv.scrollToPosition(0);
            mGameNewsTypeRv.setVisibility(View.GONE);
            setSearchVisible(false);
            gameNewsAdapter.openSearch();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        String title = bundle.getString("gameName");
        setNavigationTitle(title);
        mNoDataTv.setText("暂无内容");
        adapterMap = new ArrayMap<>();
        typeList = new ArrayList<>();
        gameId = bundle.getString("gameId");
        layoutManager = new LinearLayoutManager(getContext());
        mGameNewsRv.setHasFixedSize(true);
        mGameNewsRv.setLayoutManager(layoutManager);
        mGameNewsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops with the last adapter item visible
                // and the adapter is not loading, not finished and not in an error state; the null
                // check covers the time before the types have loaded.
                if ((gameNewsAdapter != null) && newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() == gameNewsAdapter.getItemCount() - 1 &&
                        !gameNewsAdapter.isLoading() && !gameNewsAdapter.isOver() && !gameNewsAdapter.isNetworkError()) {
                    gameNewsAdapter.loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the first visible index is 1 or more (the top item has scrolled off), the
                // grid and search item appear; back at index 0 both hide again.
                if (layoutManager.findFirstVisibleItemPosition() >= 1) {
                    mGameNewsTypeRv.setVisibility(View.VISIBLE);
                    setSearchVisible(true);
                } else {
                    mGameNewsTypeRv.setVisibility(View.GONE);
                    setSearchVisible(false);
                }
            }
        });


        mGameNewsTypeRv.setHasFixedSize(true);
        // Five columns per row, the same divisor used for the grid height in loadArticleTypes.
        mGameNewsTypeRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        //<editor-fold desc="不让分类recyclerview滑动">
        mGameNewsTypeRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Remembers where a touch began; any vertical movement after that is consumed by
                // returning true, so the grid does not scroll, while taps without movement still
                // reach the items.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (Math.abs(touchDownY - event.getY()) > 0)
                        return true;
                }
                return false;
            }
        });
        //</editor-fold>
        if (!TextUtils.isEmpty(gameId)) {
            loadArticleTypes();
        }
    }

    /**
     * 设置searchItem是否显示
     *
     * @param visible
     */
    private void setSearchVisible(boolean visible) {
        if (searchMenuItem != null) searchMenuItem.setVisible(visible);
    }

    /**
     * 文章类型列表获取
     */

    private void loadArticleTypes() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views are touched.
        RetrofitManager.getInstance(getContext()).getApi().getGameArticleType(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<String>>() {
                    @Override
                    public void onResponse(List<String> list) {
                        super.onResponse(list);
                        // The response list itself is kept and changed by inserting "全部" at the
                        // front.
                        typeList = list;
                        typeList.add(0, "全部");     // 网络请求成功后再加入全部
                        // The first adapter shows the "全部" type and is cached under that key, so a
                        // later EBTypeChange to "全部" reuses it instead of reloading.
                        gameNewsAdapter = new GameNewsAdapter(getContext(), typeList, mGameNewsRv,gameId, "全部", mEntrance,mNoDataLl);
                        adapterMap.put("全部", gameNewsAdapter);
                        mGameNewsRv.setAdapter(gameNewsAdapter);
                        typeAdapter = new GameNewsTypeListAdapter(getContext(), typeList, "全部");
                        mGameNewsTypeRv.setAdapter(typeAdapter);
                        ViewGroup.LayoutParams params = mGameNewsTypeRv.getLayoutParams();
                        // Rows are ceil(size / 5), each 35dp, plus 12dp; for example 7 server
                        // types plus "全部" make 8 entries, so 2 rows, 70dp + 12dp = 82dp, converted
                        // to pixels.
                        params.height = (int) Math.ceil((float) typeList.size() / 5) * DisplayUtils.dip2px(getContext(), 35) + DisplayUtils.dip2px(getContext(), 12);
                        mGameNewsTypeRv.setLayoutParams(params);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        // Failures are only passed on to the base Response handling, so no adapter
                        // or grid is set up.
                        super.onFailure(exception);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBTypeChange ebTypeChange) {
        // Reuses the cached adapter for the chosen type, or creates and caches one on first
        // selection.
        gameNewsAdapter = adapterMap.get(ebTypeChange.getType());
        if (gameNewsAdapter == null) {
            gameNewsAdapter = new GameNewsAdapter(getContext(), typeList, mGameNewsRv, gameId, ebTypeChange.getType(), mEntrance,mNoDataLl);
            adapterMap.put(ebTypeChange.getType(), gameNewsAdapter);
        }
        mGameNewsRv.setAdapter(gameNewsAdapter);
        // After switching, the grid and search item are hidden as at the top of the list; the
        // scroll listener shows them again once the user scrolls down.
        mGameNewsTypeRv.setVisibility(View.GONE);
        setSearchVisible(false);
        // The grid's highlight is updated with both the type name and the position carried by the
        // event.
        typeAdapter.setSelectedType(ebTypeChange.getType(), ebTypeChange.getPosition());
    }

}
