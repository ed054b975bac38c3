/*
 * Shows the signed-in user's stored gift codes as a paged RecyclerView, with one trailing footer
 * row whenever the list is non-empty. loadData fetches a page and copies each entry's own code,
 * status and time into a fresh MeEntity. It then appends the page, drops inactive entries through
 * removeInactiveItems, and asks LibaoUtils for live statuses of the new page's ids, which are
 * merged into the whole list. The flags loading, loadFailed and noMore are written by the request
 * callbacks and read by bindFooter to pick the footer text. Rows let the user copy a code, open
 * the detail page, or long-press to delete a code, which marks the entry inactive and reuses
 * removeInactiveItems.
 */
package com.gh.gamecenter.libao;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.LibaoUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.LibaoNormalViewHolder;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.LibaoStatusEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.adapter.BaseRecyclerAdapter;
import com.lightgame.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * "礼包中心--存号箱" 页面的 Adapter
 */

class Libao3FragmentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Receives the page-level states (login needed, empty, done, error); this adapter never draws
     * those states itself.
     */
    private OnRequestCallBackListener listener;
    private List<LibaoEntity> libaoList;
    private String pageName;
    /**
     * Guards against overlapping requests: it is set before a request is sent and cleared in both
     * the success and the failure callback.
     */
    private boolean loading;
    /**
     * Set only when a later page fails while rows are already shown; the footer then shows an
     * error, and tapping it clears the flag.
     */
    private boolean loadFailed;
    /**
     * Set once a page comes back with fewer than 20 entries, and never reset by this adapter.
     */
    private boolean noMore;
    /**
     * 1-based page number sent with the next request; it is advanced only after a successful
     * response, so a failed page is asked for again.
     */
    private int page;

    Libao3FragmentAdapter(Context mContext, OnRequestCallBackListener listener, String pageName) {
        super(mContext);
        this.listener = listener;
        this.pageName = pageName;
        libaoList = new ArrayList<>();
        page = 1;
    }

    void loadData() {
        if (loading) return;
        loading = true;
        // With no token the request is never sent and the login prompt is asked for; loading stays
        // true after this early return, so later calls are ignored until a login rebuilds the adapter.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            listener.loadNeedLogin(null);
            return;
        }
        // On the first page the list is emptied before the request, so a reload starts from
        // nothing instead of appending to old rows.
        if (page == 1) {
            libaoList.clear();
        }
        RetrofitManager.getInstance(mContext).getApi()
                .getCunHaoXiang(UserManager.getInstance().getUserId(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<LibaoEntity>>() {
                    @Override
                    public void onResponse(List<LibaoEntity> response) {
                        super.onResponse(response);
                        // Each entry gets exactly one user record built from its own code, status
                        // and time, so code that reads getMe() sees data that matches this list.
                        for (LibaoEntity libaoEntity : response) {
                            // 为每个礼包封装 MeEntity，保存激活码和状态数据
                            MeEntity newMeEntity = new MeEntity();
                            List<UserDataLibaoEntity> userDataLibaoEntityList = new ArrayList<>();
                            userDataLibaoEntityList.add(new UserDataLibaoEntity(libaoEntity.getCode(), libaoEntity.getStatus(),
                                    libaoEntity.getTime()));
                            newMeEntity.setUserDataLibaoList(userDataLibaoEntityList);
                            libaoEntity.setMe(newMeEntity);
                        }
                        libaoList.addAll(response);
                        listener.loadDone();

                        // A full page is taken to be 20 entries: a page of 19 ends paging, while a
                        // page of exactly 20 leaves noMore false, so one more request may follow
                        // even if it returns nothing.
                        if (response.size() < 20) {
                            noMore = true;
                        }

                        // Empty or done is decided from the accumulated list, not from this page,
                        // so an empty later page still reports done.
                        if (libaoList.size() == 0) {
                            listener.loadEmpty();
                        } else {
                            listener.loadDone();
                        }

                        // Inactive entries are pruned from the whole list after appending; this
                        // reports empty or done to the listener again and refreshes every row.
                        removeInactiveItems();

                        // Only the new page's ids are sent for status sync; entries from earlier
                        // pages keep their last synced status.
                        if (response.size() > 0) {
                            syncLibaoStatus(response);
                        }

                        // The page is advanced and loading cleared only at the end, so the next
                        // loadData call asks for the following page.
                        page++;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        // With nothing shown, the whole page switches to its error state; with
                        // rows shown, only the footer at the last position rebinds into its error
                        // text.
                        if (libaoList.isEmpty()) {
                            listener.loadError();
                        } else {
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                        loading = false;
                    }
                });
    }


    /**
     * 移除不活跃的 Item
     */
    private void removeInactiveItems() {
        // The index steps back after each removal so the element that shifts into slot i is
        // checked too; with entries 1 and 2 inactive, removing 1 sets i back to 0, then slot 1
        // holds the former entry 2 and is removed as well.
        for (int i = 0; i < libaoList.size(); i++) {
            if (libaoList.get(i).isActive()) continue;
            libaoList.remove(i);
            i--;
        }

        // Reports empty or done from the remaining size, so deleting the last code switches the
        // page to its empty state.
        if (libaoList.size() == 0) {
            listener.loadEmpty();
        } else {
            listener.loadDone();
        }

        notifyDataSetChanged();
    }

    // 同步礼包状态
    private void syncLibaoStatus(List<LibaoEntity> entityList) {
        // Ids are joined with '-' and the trailing dash is removed, so ids a, b, c become "a-b-c";
        // an empty list leaves the builder empty and returns without a request.
        StringBuilder ids = new StringBuilder();
        for (int i = 0, size = entityList.size(); i < size; i++) {
            ids.append(entityList.get(i).getId());
            ids.append("-");
        }

        if (ids.length() == 0) return;
        ids.deleteCharAt(ids.length() - 1);

        LibaoUtils.fetchLibaoStatus(mContext, ids.toString(), new LibaoUtils.PostLibaoListener() {
            @Override
            public void onSuccess(Object data) {
                // Statuses are merged into the whole libaoList, not only the page passed in;
                // onError does nothing, so statuses stay as they were.
                LibaoUtils.syncStatuses((List<LibaoStatusEntity>) data, libaoList);
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 0) and all others are rows (type 1); because
        // getItemCount adds a footer only to a non-empty list, an empty list has no footer at all.
        if (position == getItemCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.state_footer, parent, false));
        } else {
            return new LibaoNormalViewHolder(mLayoutInflater.inflate(R.layout.community_fragment_libao_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LibaoNormalViewHolder) {
            final LibaoNormalViewHolder normalHolder = (LibaoNormalViewHolder) holder;

            final LibaoEntity libao = libaoList.get(position);

            // 礼包名
            normalHolder.libaoName.setText(libao.getName());

            // 游戏图标
            normalHolder.libaoGameIcon.displayGameIcon(libao.getIcon(), libao.getIconSubscript());

            // 绑定游戏名 + 平台
            if (TextUtils.isEmpty(libao.getPlatform())) {
                // Shows the game name, or the game name plus " - " and the platform's display name
                // when a platform is set.
                normalHolder.libaoGameName.setText(libao.getGame().getName());
            } else {
                PlatformUtils platformUtils = PlatformUtils.getInstance(mContext);
                normalHolder.libaoGameName.setText(libao.getGame().getName() + " - " + platformUtils.getPlatformName(libao.getPlatform()));
            }

            // The description text and the copy button's click handler are set only when the entry
            // has a code.
            if (libao.getCode() != null) {
                // 有激活码时，根据领取方式显示状态
                Spanned s;

                // Both "ling" and "linged" become "linged", and any other status, including null,
                // becomes "taoed". The value is written back to the entity, so the click handler
                // below and later binds see the normalized status.
                if ("ling".equals(libao.getStatus()) || "linged".equals(libao.getStatus())) {
                    // 表现出来的状态为已领取
                    libao.setStatus("linged");
                    s = Html.fromHtml(mContext.getString(R.string.libao_code_copy, libao.getCode()));
                } else {
                    // 表现出来的状态为已淘过
                    libao.setStatus("taoed");
                    s = Html.fromHtml(mContext.getString(R.string.libao_noempty_taoed, libao.getCode()));
                }

                normalHolder.libaoDes.setText(s);

                normalHolder.libaoBtnStatus.setOnClickListener(v -> {
                    // A click always copies the code first; the follow-up dialog appears only when
                    // a package name is set and that package is installed, with "use" wording for
                    // claimed codes and "order" wording otherwise.
                    LibaoUtils.copyToClipboard(libao.getCode(), mContext);

                    if (!TextUtils.isEmpty(libao.getPackageName())) {
                        if (LibaoUtils.isPackageInstalled(mContext, libao.getPackageName())) {
                            Spanned t;
                            if ("ling".equals(libao.getStatus()) || "linged".equals(libao.getStatus())) {
                                t = Html.fromHtml(mContext.getString(R.string.libao_code_use, libao.getCode()));
                            } else {
                                t = Html.fromHtml(mContext.getString(R.string.libao_code_order, libao.getCode()));
                            }
                            LibaoUtils.showCopySuccessDialog(mContext, t, libao);
                        }
                    }
                });
            }

            // 点击礼包
            normalHolder.itemView.setOnClickListener(v -> mContext.startActivity(
                    LibaoDetailActivity.getIntent(mContext, libao, pageName + "+(礼包中心:存号箱)")
            ));

            // 长按礼包
            normalHolder.itemView.setOnLongClickListener(v -> {
                // A long press asks for confirmation, then sends a delete request for this code.
                // On success the entry with the same id is marked inactive and removed through
                // removeInactiveItems, without reloading. Returning true consumes the long press,
                // so the click handler does not also fire.
                DialogUtils.showTwoButtonDialog(mContext, "删除礼包", Html.fromHtml(
                        mContext.getString(R.string.dialog_delete_libao_history)), "取消", "确定删除",
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // 删除后只移除对应 Item，不重新加载页面数据
                                LibaoUtils.deleteLibaoCode(mContext, libao.getCode(), new LibaoUtils.PostLibaoListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        Utils.toast(mContext, "删除成功");

                                        for (final LibaoEntity libaoEntity : libaoList) {
                                            if (libao.getId().equals(libaoEntity.getId())) {
                                                libaoEntity.setActive(false);
                                                removeInactiveItems();
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // An HTTP 400 from the delete request is handled like
                                        // success and the row is removed; any other HTTP code
                                        // shows a failure toast, and non-HTTP errors do nothing.
                                        if (e instanceof HttpException) {
                                            int code = ((HttpException) e).code();
                                            if (code == 400) {
                                                Utils.toast(mContext, "删除成功code-null");
                                                for (final LibaoEntity libaoEntity : libaoList) {
                                                    if (libao.getId().equals(libaoEntity.getId())) {
                                                        libaoEntity.setActive(false);
                                                        removeInactiveItems();
                                                        break;
                                                    }
                                                }
                                            } else {
                                                Utils.toast(mContext, "删除失败，请检查网络状态");
                                            }
                                        }
                                    }
                                });
                            }
                        }, (DialogUtils.CancelListener) null);

                return true;
            });

            // The button's text and green background are set on every bind, whatever the status.
            normalHolder.libaoBtnStatus.setText("复制");
            normalHolder.libaoBtnStatus.setBackgroundResource(R.drawable.radius_view_green);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    private void bindFooter(FooterViewHolder holder) {
        // The footer checks its states in the order failure, no more, loading. Tapping a failed
        // footer clears loadFailed and rebinds it, which shows the loading spinner.
        holder.resetPadding();

        if (loadFailed) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.closeable_notify_request_error);
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(v -> {
                loadFailed = false;
                notifyItemChanged(getItemCount() - 1);
            });
        } else if (noMore) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.fragment_community_footer_banner);
            holder.itemView.setClickable(false);
        } else {
            holder.loading.setVisibility(View.VISIBLE);
            holder.hint.setText(R.string.list_loading_txt);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero items and no footer; otherwise it is the list size plus one
        // footer, so 3 codes give 4 items with the footer at position 3.
        if (libaoList.size() == 0) {
            return 0;
        } else {
            return libaoList.size() + 1;
        }
    }

    /**
     * These getters expose the paging flags to the owner so it can decide whether to call
     * loadData.
     */
    public boolean hasLoadFailed() {
        return loadFailed;
    }

    public boolean hasNoMore() {
        return noMore;
    }

    public boolean isLoading() {
        return loading;
    }
}
