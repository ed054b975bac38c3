/*
 * Feeds a RecyclerView of pluggable game rows whose count and layout depend on a
 * PluginDisplayStatus set by the host. getItemCount and getItemViewType both read that status:
 * OPEN shows every entity plus a trailing divider row, OPEN_AND_BUTTON shows every entity,
 * OPEN_TWO_AND_BUTTON shows at most two, and any other status shows nothing. Each game row binds
 * the game view, its click and download handlers, and a label that opens a "no more reminder"
 * dialog. Confirming that dialog updates the game's pluggable state, reposts the package update
 * data and asks the host, through IUpdateDisplayType, to switch to DEFAULT.
 */
package com.fenrovio.assistant.fragment.game;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.DownloadItemUtils;
import com.gh.common.util.HomePluggableHelper;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.PlatformUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.GameViewHolder;
import com.gh.gamecenter.databinding.GamePluggableItemBinding;
import com.gh.gamecenter.databinding.HomeDividerItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.home.HomeFragmentAdapter;
import com.gh.gamecenter.home.PluginDisplayStatus;
import com.gh.gamecenter.packagehelper.PackageRepository;
import com.lightgame.adapter.BaseRecyclerAdapter;
import com.lightgame.download.DownloadEntity;
import com.lightgame.utils.Utils;

import java.util.List;

public class GamePluginAdapter extends BaseRecyclerAdapter {

    private List<GameEntity> entities;
    /**
     * Starts at CLOSE, which getItemCount maps to zero rows, so nothing shows until
     * setDisplayStatus is called with another status.
     */
    private PluginDisplayStatus displayStatus = PluginDisplayStatus.CLOSE;
    /**
     * Host callback, invoked only from disableReminder; it must be non-null by the time a user
     * confirms the dialog.
     */
    private IUpdateDisplayType updateListener;

    public GamePluginAdapter(Context context, List<GameEntity> entities, IUpdateDisplayType updateListener) {
        super(context);
        this.entities = entities;
        this.updateListener =  updateListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // 100 is the game row; every other type, in practice 114 from getItemViewType, gets the
        // divider row bound with 8dp.
        if (viewType == 100) {
            View view = mLayoutInflater.inflate(R.layout.game_pluggable_item, parent, false);
            holder = new GamePluggableViewHolder(GamePluggableItemBinding.bind(view));
        } else {
            HomeDividerItemBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.home_divider_item, parent, false);
            holder = new HomeFragmentAdapter.HomeDividerViewHolder(binding);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GamePluggableViewHolder) {
            bindPluggableItem((GamePluggableViewHolder) holder, position);
        } else if (holder instanceof HomeFragmentAdapter.HomeDividerViewHolder) {
            ((HomeFragmentAdapter.HomeDividerViewHolder) holder).bindView(8f);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Outside OPEN there is no divider, so every position is a game row. In OPEN with three
        // entities the count is four and position 3 returns 114.
        if (displayStatus != PluginDisplayStatus.OPEN) {
            return 100;
        } else {
            // 展开状态下最后一项为分割线
            return position == getItemCount() - 1
                    ? 114
                    : 100;
        }
    }

    private void bindPluggableItem(GamePluggableViewHolder holder, int pos) {
        int itemMargin = DisplayUtils.dip2px(8f);
        int bottom = DisplayUtils.dip2px(8f);

        // Only the first row drops its top padding: position 0 gets top 0, position 1 gets 8dp,
        // and the bottom is 8dp in both cases.
        int top = pos == 0 ? 0 : itemMargin;
        bottom = pos == getItemCount() - 1 ?
                DisplayUtils.dip2px(8f) : bottom;

        holder.getBinding().gameItem.getRoot().setPadding(
                DisplayUtils.dip2px(16f),
                top,
                DisplayUtils.dip2px(20f),
                bottom
        );

        // pos is always an entity index here, because the only extra position, the OPEN divider,
        // is bound as a divider and never reaches this method.
        GameEntity entity = entities.get(pos);
        holder.setGameEntity(entity);

        GamePluggableItemBinding binding = holder.getBinding();
        binding.gameItem.setGame(entity);
        binding.gameItem.setPluggable(true);
        binding.executePendingBindings();

        // pos and entity are captured at bind time; each rebind replaces the listener with fresh
        // values.
        holder.itemView.setOnClickListener(v -> onPluggableItemClick(pos, entity, v));

        // The callback reports the click together with the button's text read at the moment it
        // fires, so the event records the label shown then.
        DownloadItemUtils.bindClickListenerWithCallback(mContext,
                binding.gameItem.downloadBtn, entity,
                1, this,
                StringUtils.buildString("(游戏-专题:",
                        "插件化",
                        "-列表[", String.valueOf(1), "])"),
                StringUtils.buildString("游戏-专题-", "插件化", ":", entity.getName()),
            entity.getExposureEvent(),
                () -> reportItemClick(pos, entity, binding)
        );
         // Wraps the same item binding in a GameViewHolder so the shared download helper can set
         // up the button for this entity.
         DownloadItemUtils.bindDownloadButtonAt(mContext,
                 entity,
                 new GameViewHolder(holder.getBinding().gameItem),
            !entity.isPluggable(), PluginLocation.only_index, false, null );

        // The label opens the confirmation dialog; confirming it runs disableReminder.
        holder.getBinding().label.setOnClickListener(v -> showCloseConfirm(entity, v));
        ViewGroup.LayoutParams layoutParams = holder.getBinding().gameItem.downloadBtn.getLayoutParams();
        // Only LinearLayout params carry gravity and topMargin this way; any other parent leaves
        // the button as laid out.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.gravity = Gravity.TOP;
            linearLayoutParams.topMargin = DisplayUtils.dip2px(4f);
        }

        // Binding passes false to the helper, while disableReminder passes true for the same
        // entity.
        HomePluggableHelper.updatePluggableState(entity, false);

    }

    /**
     * Records the click with a one-based index, so position 0 is reported as 插件化1_ plus the name,
     * then opens the game detail page.
     */
    private void onPluggableItemClick(int pos, GameEntity entity, View v) {
        MtaHelper.onEvent("首页_新", new String[]{"点击", "插件化" + (pos + 1) + "_"
                + entity.getName()});
        DataCollectionUtils.uploadClick(mContext, "插件化-列表", "游戏-专题", entity.getName());

        GameDetailActivity.launchWithIdExposure(mContext, entity.getId(),
                StringUtils.buildString("(游戏-专题:插件化-列表[", String.valueOf(1), "])"),
                entity.getExposureEvent());
    }

    private static void reportItemClick(int pos, GameEntity entity,
                                        GamePluggableItemBinding binding) {
        MtaHelper.onEvent("首页_新", new String[]{"点击", "插件化" + (pos + 1) + "_" + entity.getName() + "_" + binding.gameItem.downloadBtn.getText().toString()});
    }

    private void showCloseConfirm(GameEntity entity, View view) {
        // The title is the game name and the platform name of its first APK, so entity.getApk()
        // must hold at least one entry or get(0) throws.
        DialogUtils.showNoMoreReminderDialog(mContext, String.format("%s - %s",
                    entity.getName(),
                    PlatformUtils.getInstance(mContext).getPlatformName(entity.getApk().get(0).getPlatform())
                    ), () -> disableReminder(entity));
    }

    /**
     * Runs only after the user confirms the dialog. Reposting the current game update value makes
     * its observers re-read it after the state change, and DEFAULT, like CLOSE, yields zero rows
     * if the host passes it to setDisplayStatus.
     */
    private void disableReminder(GameEntity entity) {
        Utils.toast(mContext, "不再提醒设置成功");
        HomePluggableHelper.updatePluggableState(entity, true);
        PackageRepository.INSTANCE.getGameUpdateLiveData().postValue(PackageRepository.INSTANCE.getGameUpdate());
        updateListener.onDisplayTypeChanged(PluginDisplayStatus.DEFAULT);
    }

    /**
     * With five entities, OPEN gives 6, OPEN_AND_BUTTON 5 and OPEN_TWO_AND_BUTTON 2; with one
     * entity the last gives 1.
     */
    @Override
    public int getItemCount() {
        if (displayStatus == PluginDisplayStatus.OPEN) {
            return entities.size() + 1;
        } else if (displayStatus == PluginDisplayStatus.OPEN_AND_BUTTON) {
            return entities.size();
        } else if (displayStatus == PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
            return entities.size() > 2 ? 2 : entities.size();
        }

        return 0;
    }

    public void setEntities(List<GameEntity> entities) {
        // Compared by reference: passing the same list after changing its contents does not
        // refresh the view.
        if (this.entities != entities) {
            this.entities = entities;
            this.notifyDataSetChanged();
        }
    }

    public void setDisplayStatus(PluginDisplayStatus status) {
        // A new status can change both the count and the view types, so the whole list is redrawn;
        // the same status only rebinds the rows currently counted.
        if (this.displayStatus != status) {
            this.displayStatus = status;
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Matches by game name and notifies every matching index; indexes equal positions because the
     * only non-game row sits at the end.
     */
    public void onDownloadChanged(DownloadEntity entity) {
        for (int i = 0; i < entities.size(); i++) {
            GameEntity entity1 = entities.get(i);
            if (entity.getName().equals(entity1.getName())) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Implemented by the host to receive display status requests from this adapter.
     */
    public interface IUpdateDisplayType {
        void onDisplayTypeChanged(PluginDisplayStatus status);
    }
}
