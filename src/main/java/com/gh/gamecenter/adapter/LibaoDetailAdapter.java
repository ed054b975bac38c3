/*
 * Shows a gift pack's detail as exactly two rows, a top row and a content row, both bound from
 * mLibao, which setLibao replaces and redraws. The claim button is wired by LibaoUtils, with this
 * adapter handed along. addUserDataLibao stores a newly claimed code on the pack and sets the
 * activity result. Every bind of the top row builds a nested CodeAdapter over the user's codes,
 * each with a copy button. getGameEntity returns an empty GameEntity when the pack has no game, so
 * name and package lookups need no null checks of their own.
 */
package com.gh.gamecenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.LibaoUtils;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.LiBaoCodeViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoDetailContentViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoDetailTopViewHolder;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.lightgame.adapter.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A gift pack's detail: the head (name, game, claim button, the user's codes), then the body
 * (content, claim period, usage, conditions).
 */
public class LibaoDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_CONTENT = 1;

    /**
     * Not final, because setLibao replaces it when fresh data arrives.
     */
    private LibaoEntity mLibao;
    private final String mEntrance;

    public LibaoDetailAdapter(Context context, LibaoEntity libao, String entrance) {
        super(context);
        mLibao = libao;
        mEntrance = entrance;
    }

    public void setLibao(LibaoEntity libao) {
        mLibao = libao;
        notifyDataSetChanged();
    }

    public GameEntity getGameEntity() {
        // A new empty GameEntity is made on each call and is never stored on the pack.
        return mLibao.getGame() == null ? new GameEntity() : mLibao.getGame();
    }

    /** Downloads the game's package for the platform. */
    public void downloadPlatform(String platform) {
        // Opens the URL of the first package whose platform equals the argument and whose URL is
        // not empty, using an ACTION_VIEW intent. A null platform or no match opens nothing.
        for (ApkEntity apk : getGameEntity().getApk()) {
            if (platform != null && platform.equals(apk.getPlatform()) && !TextUtils.isEmpty(apk.getUrl())) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apk.getUrl())));
                return;
            }
        }
    }

    public void addUserDataLibao(UserDataLibaoEntity userDataLibao) {
        // A missing MeEntity or code list is created on demand, so the first claimed code also
        // sets up the place where later codes go.
        MeEntity me = mLibao.getMe();
        if (me == null) {
            me = new MeEntity();
            mLibao.setMe(me);
        }
        if (me.getUserDataLibaoList() == null) {
            me.setUserDataLibaoList(new ArrayList<>());
        }
        // The code is appended to the pack's own list; the top row shows it only the next time the
        // adapter is notified.
        me.getUserDataLibaoList().add(userDataLibao);
        // The screen that opened the detail gets the new code and the pack in its new status.
        ((Activity) mContext).setResult(Activity.RESULT_OK, new Intent()
                .putExtra("UserDataLibaoEntity", userDataLibao).putExtra(LibaoDetailActivity.KEY_LIBAO, mLibao));
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the top row, and any other position (here only 1) is the content row.
        return position == 0 ? TYPE_TOP : TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // Always two rows, whatever the pack holds.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return new LibaoDetailTopViewHolder(mLayoutInflater.inflate(R.layout.libaodetail_top_item, parent, false));
        }
        return new LibaoDetailContentViewHolder(mLayoutInflater.inflate(R.layout.libaodetail_content_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LibaoDetailTopViewHolder) {
            bindTop((LibaoDetailTopViewHolder) holder);
        } else {
            bindContent((LibaoDetailContentViewHolder) holder);
        }
    }

    private void bindTop(LibaoDetailTopViewHolder holder) {
        holder.libaoName.setText(mLibao.getName());
        holder.libaoGameName.setText(getGameEntity().getName());
        holder.libaoGameIcon.displayGameIcon(mLibao.getIcon(), mLibao.getIconSubscript());
        holder.libaoDes.setText(mContext.getString(R.string.libao_available, mLibao.getAvailable(), mLibao.getTotal()));
        // This adapter is handed to LibaoUtils together with the pack, its install requirement and
        // the entrance, so the button's handling can reach back into it.
        LibaoUtils.bindLibaoButton(mContext, holder.libaoCopyBtn, mLibao, mLibao.isInstallRequired(), this, mEntrance);

        // With no MeEntity or no list, an empty list is used, which hides the code list.
        List<UserDataLibaoEntity> codes = mLibao.getMe() == null || mLibao.getMe().getUserDataLibaoList() == null
                ? new ArrayList<>() : mLibao.getMe().getUserDataLibaoList();
        holder.libaoCodeRv.setVisibility(codes.isEmpty() ? View.GONE : View.VISIBLE);
        // A new layout manager and CodeAdapter are set on every bind, so the list follows the
        // pack's current codes.
        holder.libaoCodeRv.setLayoutManager(new LinearLayoutManager(mContext));
        holder.libaoCodeRv.setAdapter(new CodeAdapter(codes));
    }

    private void bindContent(LibaoDetailContentViewHolder holder) {
        holder.mLibaodetailContent.setText(Html.fromHtml(mLibao.getContent()));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Start and end times are in seconds; multiplying by 1000 gives the milliseconds Date
        // expects, shown as yyyy-MM-dd.
        holder.mLibaodetailTimeStart.setText(format.format(new Date(mLibao.getStartTime() * 1000)));
        holder.mLibaodetailTimeEnd.setText(format.format(new Date(mLibao.getEndTime() * 1000)));
        // The usage block is hidden when the description is null or empty, and its text is cleared
        // so nothing from an earlier pack stays.
        holder.mLibaodetailDesLl.setVisibility(TextUtils.isEmpty(mLibao.getDes()) ? View.GONE : View.VISIBLE);
        holder.mLibaodetailDes.setText(TextUtils.isEmpty(mLibao.getDes()) ? "" : Html.fromHtml(mLibao.getDes()));
        // When an install is required, the condition names the game taken from getGameEntity.
        holder.mLibaodetailCondition.setText(mLibao.isInstallRequired()
                ? mContext.getString(R.string.libao_condition_install, getGameEntity().getName())
                : mContext.getString(R.string.libao_condition_none));
    }

    /** The user's codes of this pack, each with its copy button. */
    private class CodeAdapter extends RecyclerView.Adapter<LiBaoCodeViewHolder> {
        /**
         * When the pack has codes, this is the pack's own list, not a copy.
         */
        private final List<UserDataLibaoEntity> mCodes;

        CodeAdapter(List<UserDataLibaoEntity> codes) {
            mCodes = codes;
        }

        @Override
        public LiBaoCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LiBaoCodeViewHolder(mLayoutInflater.inflate(R.layout.libao_code_item, parent, false));
        }

        @Override
        public void onBindViewHolder(LiBaoCodeViewHolder holder, int position) {
            String code = mCodes.get(position).getCode();
            holder.code.setText(code);
            // Each button copies the code of its own row, captured when the row was bound.
            holder.copy.setOnClickListener(v -> LibaoUtils.copyToClipboard(code, mContext));
        }

        @Override
        public int getItemCount() {
            return mCodes.size();
        }
    }
}
