/*
 * Shows version-request vote options in a RecyclerView, each with a bar whose width is scaled
 * against the first option's count, followed by a footer row. The list and its loading flags come
 * from ListAdapter, and this adapter adds one footer position after the entries. A vote button
 * either asks the host to vote through callback.requestById or, for closed options, opens the
 * linked article, game or page. When loading is over, the footer becomes an "add option" button
 * that calls OnAddVoteListener, and addVote then updates counts locally and redraws.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.VoteViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.VersionVoteEntity;

import java.util.List;

public class VoteAdapter extends ListAdapter<VersionVoteEntity> {

    private OnRequestCallBackListener callback;
    private OnAddVoteListener listener;
    /**
     * Full bar width, 65% of the screen width in pixels: on a 1080 px wide screen it is 702.
     */
    private float itemWidth;

    /**
     * Implemented by the host to start adding a new vote option when the footer button is tapped.
     */
    public interface OnAddVoteListener {
        void onAddVote();
    }

    public VoteAdapter(Context context, OnRequestCallBackListener callback, OnAddVoteListener addVoteListener) {
        super(context);
        this.callback = callback;
        this.listener = addVoteListener;

        itemWidth = (float) (mContext.getResources().getDisplayMetrics()
                .widthPixels * 0.65);
    }

    @Override
    protected boolean areItemsTheSame(VersionVoteEntity oldItem, VersionVoteEntity newItem) {
        // Items with an empty or null id are never treated as the same item, so they are always
        // redrawn as new.
        return !TextUtils.isEmpty(oldItem.getId()) && oldItem.getId().equals(newItem.getId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the footer at the last position; every other position uses type 1 and a
        // VoteViewHolder.
        if (viewType == 0) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.footer_recyclerview_zone,
                    parent,
                    false));
        }
        return new VoteViewHolder(mLayoutInflater.inflate(R.layout.version_vote_item,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VoteViewHolder) {
            VoteViewHolder holder1 = (VoteViewHolder) holder;
            VersionVoteEntity item = mEntityList.get(position);
            // Open options show a disabled "in vote" button once the user has requested this
            // version, or an enabled request button otherwise; closed options always show an
            // enabled button labelled for a download when the link type is game, or for viewing
            // otherwise.
            if (item.getOpen()) {
                MeEntity me = item.getMe();
                if (me != null && me.isVersionRequested()) {
                    holder1.voteBtn.setBackgroundResource(R.drawable.bg_version_in_vote_200dp);
                    holder1.voteBtn.setTextColor(ContextCompat.getColor(mContext, R.color
                            .version_vote_btn_text_in));
                    holder1.voteBtn.setText(R.string.version_in_vote);
                    holder1.voteBtn.setEnabled(false);
                } else {
                    holder1.voteBtn.setBackgroundResource(R.drawable.bg_version_vote_reply_200dp);
                    holder1.voteBtn.setTextColor(Color.WHITE);
                    holder1.voteBtn.setText(R.string.request_version_vote);
                    holder1.voteBtn.setEnabled(true);
                }
            } else {
                if ("game".equals(item.getLink().getType())) {
                    holder1.voteBtn.setText(R.string.download_file);
                } else {
                    holder1.voteBtn.setText(R.string.check);
                }
                holder1.voteBtn.setBackgroundResource(R.drawable.bg_version_vote_reply_200dp);
                holder1.voteBtn.setTextColor(Color.WHITE);
                holder1.voteBtn.setEnabled(true);
            }

            View progressBar = holder1.progressbar;
            ViewGroup.LayoutParams progressBarlayoutParams = progressBar
                    .getLayoutParams();
            // Bar widths are relative to the first entry's count, which always gets the full
            // width: with itemWidth 702, a first count of 40 and this count of 10, scale is 0.25
            // and the bar is 175 px wide.
            if (position > 0) {
                float firstItemNum = mEntityList
                        .get(0)
                        .getNum();
                float scale = item.getNum() / firstItemNum;
                progressBarlayoutParams.width = (int) (itemWidth * scale);
            } else {
                progressBarlayoutParams.width = (int) itemWidth;
            }

            // The reply text is inserted into a string resource and parsed as HTML, so markup in
            // that resource is rendered.
            if (!TextUtils.isEmpty(item.getReply())) {
                holder1.voteReply
                        .setText(Html.fromHtml(mContext.getString(R.string.vote_item_reply, item.getReply())));
                holder1.voteReply.setVisibility(View.VISIBLE);
            } else {
                holder1.voteReply.setVisibility(View.GONE);
            }

            holder1.name.setText(item.getName());
            holder1.count.setText(mContext.getString(R.string.vote_count, item.getNum()));
            progressBar.setLayoutParams(progressBarlayoutParams);

            holder1.voteBtn.setOnClickListener(v -> onVoteClick(item, v));
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(((FooterViewHolder) holder));
        }
    }

    private void onVoteClick(VersionVoteEntity item, View v) {
        if (item.getOpen()) {
            callback.requestById(item.getId());
        } else { // 点击链接，没有选项
            final LinkEntity link = item.getLink();
            // A null link type is mapped to an empty string so the switch can run and falls
            // through to the generic link handler.
            final String type = (link.getType() == null)
                    ? ""
                    : link.getType();

            switch (type) {
                case "article":
                    mContext.startActivity(NewsDetailActivity.getIntentById(mContext,
                            link.getLink(),
                            "(游戏求版本)"));
                    break;

                case "game":
                    GameDetailActivity.launchWithId(mContext,
                            link.getLink(),
                            "(游戏求版本)");
                    break;

                default:
                    DirectUtils.directToLinkPage(mContext,
                            link,
                            "(游戏求版本)",
                            "");
                    break;
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // The footer position exists only when there is at least one entry; an empty or null list
        // yields no rows.
        return (mEntityList == null || mEntityList.isEmpty())
                ? 0
                : mEntityList.size() + 1;
    }

    private void bindFooter(FooterViewHolder holder) {
        if (mIsNetworkError) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.footer_hint_load_fail);
            holder.hint.setBackgroundDrawable(new ColorDrawable(0));
            holder.itemView.setClickable(true);
        } else if (mIsOver) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText("添加选项");
            // The hint becomes a pill with 7 dp of vertical padding and 14 dp of horizontal
            // padding.
            int padding = DisplayUtils.dip2px(mContext, 7);
            holder.hint.setPadding(2 * padding, padding, 2 * padding, padding);
            holder.hint.setBackgroundResource(R.drawable.bg_version_in_vote_200dp);
            holder.itemView.setClickable(false);
            // Setting a click listener on an Android View also marks it clickable, so taps reach
            // onFooterClick even after the setClickable(false) call above.
            holder.itemView.setOnClickListener(v -> onFooterClick(v));
        } else {
            holder.loading.setVisibility(View.VISIBLE);
            holder.hint.setText(R.string.footer_hint_loading);
            holder.hint.setBackgroundDrawable(new ColorDrawable(0));
            holder.itemView.setClickable(false);
        }
    }

    private void onFooterClick(View v) {
        listener.onAddVote();
    }

    /**
     * Records the user's vote locally with a fresh MeEntity marked as requested, so the bound
     * button switches to the disabled "in vote" state. When giveFirstVersionAnyway is true, an
     * unknown id is appended as a new option with count 1 and the host is told the load is done;
     * when it is false, an unknown id changes no counts. The id must be non-null because it is
     * compared with equals.
     */
    public void addVote(boolean giveFirstVersionAnyway, String id, String name) {
        boolean voted = false;
        VersionVoteEntity voteIdNameEntity;
        MeEntity me = new MeEntity();
        me.setVersionRequested(true);

        if (giveFirstVersionAnyway) {
            // Stops at the first entry whose id matches, so at most one entry is incremented even
            // if ids repeat.
            for (VersionVoteEntity voteEntity : mEntityList) {
                if (id.equals(voteEntity.getId())) {
                    voteEntity.setNum(voteEntity.getNum() + 1);
                    voteEntity.setMe(me);
                    voted = true;
                    break;
                }
            }
            if (!voted) {
                voteIdNameEntity = new VersionVoteEntity();
                voteIdNameEntity.setMe(me);
                voteIdNameEntity.setId(id);
                voteIdNameEntity.setName(name);
                voteIdNameEntity.setNum(1);
                mEntityList.add(voteIdNameEntity);
                callback.loadDone();
            }
        } else {
            for (VersionVoteEntity voteEntity : mEntityList) {
                if (id.equals(voteEntity.getId())) {
                    voteEntity.setNum(voteEntity.getNum() + 1);
                    voteEntity.setMe(me);
                    break;
                }
            }
        }
        // A full redraw is needed because a changed count also changes bar widths, which are
        // computed relative to the first entry.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller show up at the
     * next bind.
     */
    public List<VersionVoteEntity> getVotes() {
        return mEntityList;
    }

}
