/*
 * The pack passed in through the intent is shown at once; then the same pack is fetched by id and,
 * on success, replaces it in the adapter. The request runs on the io scheduler and its result is
 * handled on the main thread, where the adapter is updated.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.adapter.LibaoDetailAdapter;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * 礼包详情: a gift pack with its claim button and the user's codes; the pack shown is refreshed
 * from the server.
 */
public class LibaoDetailActivity extends ToolBarActivity {
    /**
     * Extra key for the parcelable LibaoEntity the screen opens with.
     */
    public static final String KEY_LIBAO = "libaoEntity";

    private LibaoDetailAdapter mAdapter;

    public static Intent getIntent(Context context, LibaoEntity libaoEntity, String entrance) {
        Intent intent = new Intent(context, LibaoDetailActivity.class);
        intent.putExtra(KEY_LIBAO, libaoEntity);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("礼包详情");
        // The pack must be in the intent, because its id is needed for the request below.
        LibaoEntity libao = getIntent().getParcelableExtra(KEY_LIBAO);
        RecyclerView recyclerView = findViewById(R.id.libao_detail_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts from the intent's pack, so the page is filled before the request
        // returns.
        mAdapter = new LibaoDetailAdapter(this, libao, getIntent().getStringExtra("entrance"));
        recyclerView.setAdapter(mAdapter);

        RetrofitManager.getInstance(this).getApi().getLibaoDetail(libao.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<LibaoEntity>() {
                    @Override
                    public void onResponse(LibaoEntity response) {
                        // Swaps in the server's version of the pack.
                        mAdapter.setLibao(response);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // Only a 404 is reported, as a toast; other failures, or a null exception,
                        // silently leave the intent's pack on screen.
                        if (e != null && e.code() == 404) {
                            Utils.toast(LibaoDetailActivity.this, "礼包不存在");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_libao_detail;
    }
}
