/*
 * Loads the signed-in user's followed games and shows them as rows, reporting each outcome through
 * OnRequestCallBackListener. refresh clears the list, then either reports no login through
 * loadDone(null) or fetches, filters and appends the games before calling loadDone and, for an
 * empty result, loadEmpty; a failed request calls loadError. Each row shows the icon, the name and
 * a follow button styled by whether the follow is related. Tapping the button of an ordinary
 * follow asks ConcernUtils to delete it, and tapping the row opens the game detail page with the
 * given source.
 */
package com.fenrovio.assistant.fragment.myconcern;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.filter.RegionSettingHelper;
import com.gh.common.util.ApkActiveUtils;
import com.gh.common.util.ConcernUtils;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.ConcernViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;
import com.lightgame.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

class MyConcernAdapter extends BaseRecyclerAdapter {

    private List<GameEntity> entities;
    private OnRequestCallBackListener listener;
    /**
     * Prefix for the detail page's entry path; onItemClick appends +(我的关注-列表) to it.
     */
    private String source;

    MyConcernAdapter(Context context, OnRequestCallBackListener listener, String source) {
        super(context);
        this.listener = listener;
        this.source = source;
        entities = new ArrayList<>();
        // The load starts inside the constructor; with no token, loadDone(null) runs before the
        // constructor returns, so the listener must already be usable.
        refresh();
    }

    public void refresh() {
        // Clearing and notifying first removes old rows at once, so a slow or failing request does
        // not leave stale games on screen.
        entities.clear();
        notifyDataSetChanged();

        // An empty or missing token means no login; null is the signal the fragment turns into the
        // login hint.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            listener.loadDone(null);
        } else {
            // The request runs on the io scheduler, passes through the region filter and then the
            // active-apk mapper, and the result arrives on the main thread where the list and
            // views may be touched.
            RetrofitManager.getInstance(mContext)
                    .getApi()
                    .getConcern(UserManager.getInstance().getUserId())
                    .map(RegionSettingHelper.filterGame)
                    .map(ApkActiveUtils.filterMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Response<List<GameEntity>>() {
                        @Override
                        public void onResponse(List<GameEntity> response) {
                            super.onResponse(response);
                            // loadDone runs even for an empty result, so the fragment first shows
                            // the list and then loadEmpty replaces it with the no-data hint.
                            entities.addAll(response);
                            notifyDataSetChanged();
                            listener.loadDone(response);

                            if (response.size() == 0) {
                                listener.loadEmpty();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e) {
                            super.onFailure(e);
                            listener.loadError();
                        }
                    });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConcernViewHolder(parent, viewType);
    }

    public ConcernViewHolder createConcernViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.concern_item, parent, false);
        return new ConcernViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConcernViewHolder((ConcernViewHolder) holder, position);
    }

    public void bindConcernViewHolder(ConcernViewHolder holder, int position) {

        final GameEntity entity = entities.get(position);


        // Only the last row gets 16dp top and bottom padding.
        if (position == getItemCount() - 1) {
            holder.itemView.setPadding(0, DisplayUtils.dip2px(16f), 0, DisplayUtils.dip2px(16f));
        }

        BindingAdapters.setGameIcon(holder.concern_item_icon, entity);
        holder.concern_item_name.setText(entity.getName());

        // Related follows get their own label, color and background, and tapping their button
        // changes nothing.
        if (entity.isRelated()) {
            holder.concern_item_concern.setText("关联关注");
            holder.concern_item_concern.setTextColor(ContextCompat.getColor(mContext, R.color.concern_related_text));
            holder.concern_item_concern.setBackgroundResource(R.drawable.bg_concern_related);
        } else {
            holder.concern_item_concern.setText(R.string.concerned);
            holder.concern_item_concern.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
            holder.concern_item_concern.setBackgroundResource(R.drawable.bg_concerned);
        }

        holder.concern_item_concern.setOnClickListener(v -> onConcernClick(holder, entity, v));
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }

    private void onConcernClick(ConcernViewHolder holder, GameEntity entity, View v) {
        // Both views are disabled first so repeated taps cannot start a second delete while one is
        // pending.
        holder.concern_item_concern.setClickable(false);
        holder.itemView.setClickable(false);

        if (entity.isRelated()) {
            holder.concern_item_concern.setClickable(true);
            holder.itemView.setClickable(true);
        } else {
            ConcernUtils.INSTANCE.deleteConcern(mContext, entity.getId(), new ConcernUtils.onConcernListener() {
                @Override
                public void onSuccess() {
                    // Success records the analytics events only; the row stays in the list and its
                    // controls stay unclickable here.
                    Map<String, Object> map = new HashMap<>();
                    map.put("状态", R.string.concerned);

                    DataUtils.logLabeledEvent(
                            mContext,
                            "游戏关注",
                            entity.getName(), map);
                    DataCollectionUtils.uploadConcern(mContext, entity.getName()
                            , entity.getId(), mContext.getString(R.string.concerned));
                }

                @Override
                public void onError() {
                    // On failure the user is told and both views become clickable again so the
                    // delete can be retried.
                    Utils.toast(mContext, R.string.concern_cancel_failed);
                    holder.concern_item_concern.setClickable(true);
                    holder.itemView.setClickable(true);
                }
            });
        }
    }

    private void onItemClick(ConcernViewHolder holder, View v) {
        // Guards against a click that arrives after refresh has emptied the list.
        if (entities == null || entities.size() == 0) return;

        // Reads the holder's position at click time rather than at bind time, so the tap maps to
        // the row's current index.
        GameEntity entity = entities.get(holder.getPosition());

        String sensorsContent = "列表";
        String sensorsKey = "我的关注";
        DataCollectionUtils.uploadClick(mContext, sensorsContent, sensorsKey,
                entity.getName());

        GameDetailActivity.launchWithEntity(mContext, entity, StringUtils.buildString(
                source, "+(我的关注-列表)"));
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    /**
     * Returns the adapter's own list, which the fragment reads to decide on the empty state and on
     * reloads.
     */
    public List<GameEntity> getEntities() {
        return entities;
    }
}
