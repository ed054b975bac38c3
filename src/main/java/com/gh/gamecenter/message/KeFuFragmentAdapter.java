/*
 * Shows customer-service messages as RecyclerView rows followed by one footer row. Each bind
 * builds the message's image grid, link rows, sender header, feedback text and unread marker. A
 * tap on a link marks the message read through the view model, refreshes the list, then picks a
 * target screen from the link's type string. A long press opens a delete dialog whose confirm
 * action asks the view model to delete the message. Newer LinkEntity lists take precedence over
 * older MessageLinkEntity lists, and the footer's state comes from the loading, error and end
 * flags held by ListAdapter.
 */
package com.gh.gamecenter.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnListClickListener;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.DialogHelper;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ExtensionsKt;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.ImageViewerActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MessageKeFuEntity;
import com.gh.gamecenter.entity.MessageLinkEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.subject.SubjectActivity;
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.lightgame.utils.Util_System_ClipboardManager;
import com.lightgame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class KeFuFragmentAdapter extends ListAdapter<MessageKeFuEntity> {

    /**
     * View type codes: getItemViewType returns ITEM_FOOTER only for the last position and
     * ITEM_CONTENT for every other position.
     */
    private static final int ITEM_CONTENT = 100;
    private static final int ITEM_FOOTER = 101;

    private OnListClickListener clickListener;
    private KeFuViewModel viewModel;
    private String entrance;
    /**
     * Side length in pixels of each square image tile. It is computed once in the constructor from
     * the screen width at that moment.
     */
    private int imageSize;

    public KeFuFragmentAdapter(Context context,
                               OnListClickListener clickListener,
                               KeFuViewModel viewModel,
                               String entrance) {
        super(context);
        this.viewModel = viewModel;
        this.clickListener = clickListener;
        this.entrance = entrance;

        // 图片3个一行
        int windowWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Example: if the screen is 1080 px wide and dip2px(36) yields 108, each tile is (1080 -
        // 108) / 3 = 324 px. Integer division drops any remainder.
        imageSize = (windowWidth - DisplayUtils.dip2px(36.0F)) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Relies on getItemViewType, so the footer holder is created only for the final position.
        if (viewType == ITEM_FOOTER) {
            View footer = mLayoutInflater.inflate(R.layout.message_footer_layout, parent, false);
            return new FooterViewHolder(footer);
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_item_kefu, parent, false);
            return new KeFuViewHolder(view, clickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KeFuViewHolder) {
            // Content positions run from 0 to size - 1 because the footer takes the one extra
            // position, so this index is always inside the list.
            MessageKeFuEntity item = mEntityList.get(position);
            bindEntity((KeFuViewHolder) holder, item);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer shows loading, network-error or end-of-list state, and uses the
            // no-more-messages hint once the list is over.
            footerViewHolder.setStateWithHint(mIsLoading, mIsNetworkError, mIsOver, R.string.no_more_message_notification);
            footerViewHolder.resetPadding();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 entities the count is 6, so position 5 is the footer and positions 0 to
        // 4 are messages.
        if (position == getItemCount() - 1) {
            return ITEM_FOOTER;
        }
        return ITEM_CONTENT;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the footer never appears on its own.
        return mEntityList == null || mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }

    private void bindEntity(KeFuViewHolder holder, MessageKeFuEntity item) {
        // getShowUserId returns a Boolean that may be null, and null is treated as false.
        final boolean isUserId = item.getShowUserId() != null && item.getShowUserId();
        final List<String> images = item.getImages();

        // 补充的图片
        if (images != null && !images.isEmpty()) {
            // Holders are recycled and may still hold tiles from an earlier message, so old
            // children are removed before new ones are added.
            holder.imagesContainer.removeAllViews();
            holder.imagesContainer.setVisibility(View.VISIBLE);

            for (int i = 0; i < images.size(); i++) {
                final String image = images.get(i);
                // Copied into a final local so each tile's click opens the viewer at that tile's
                // own index.
                final int position = i;

                SimpleDraweeView sd = new SimpleDraweeView(mContext);
                int padding = DisplayUtils.dip2px(2.0F);
                sd.setPadding(padding, padding, padding, padding);

                // 3个一行，1:1的比例
                ViewGroup.LayoutParams params = new FlexboxLayout.LayoutParams(imageSize, imageSize);
                sd.setLayoutParams(params);

                sd.setImageURI(image);
                sd.setOnClickListener(view -> openImageViewer(images, position, view));

                GenericDraweeHierarchy hierarchy = sd.getHierarchy();
                hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(18));
                hierarchy.setPlaceholderImage(R.drawable.message_image_placeholder);

                holder.imagesContainer.addView(sd);
            }

            holder.imagesContainer.requestLayout();
        } else {
            holder.imagesContainer.setVisibility(View.GONE);
        }

        // The copy-user-id row is hidden unless the flag is set. Its listener is attached only
        // when the row is shown.
        ExtensionsKt.goneIf(holder.copyIdContainer, !isUserId);
        if (isUserId) {
            holder.copyIdContainer.setOnClickListener(this::copyUserId);
        }

        // The message is parsed as HTML. Tapping a clickable span copies that span's text to the
        // clipboard.
        holder.content.setText(Html.fromHtml(item.getMessage()));
        holder.content.setOnSpannableClickListener(this::copyText);
        holder.setClickData(item);

        if (!TextUtils.isEmpty(item.getSuggestion())) {
            holder.suggestion.setVisibility(View.VISIBLE);
            holder.suggestion.setText(item.getSuggestion());
        } else {
            holder.suggestion.setVisibility(View.GONE);
        }

        // 跳转
        List<LinkEntity> newLinks = item.getNewLinks();
        // New-style links win whenever the list is non-empty. The container is cleared first so a
        // recycled holder does not keep rows from an earlier message.
        if (newLinks != null && !newLinks.isEmpty()) {  // linkEntity
            holder.skipList.setVisibility(View.VISIBLE);
            holder.skipList.removeAllViews();
            for (LinkEntity entity : newLinks) {
                // Entries with neither a title nor a text are skipped. The title is used as the
                // label when present, otherwise the text.
                if (TextUtils.isEmpty(entity.getText()) && TextUtils.isEmpty(entity.getTitle())) {
                    continue;
                }
                addSkipView(holder, !TextUtils.isEmpty(entity.getTitle()) ? entity.getTitle() : entity.getText())
                        .setOnClickListener(v -> onLinkEntityClick(item, entity, v));
            }
        } else { // messageLink
            List<MessageLinkEntity> links = item.getLinks();
            if (links != null && !links.isEmpty()) {
                holder.skipList.setVisibility(View.VISIBLE);
                holder.skipList.removeAllViews();
                for (MessageLinkEntity link : links) {
                    // An old-style link is kept if it has a QQ number, id or url, or if its type
                    // is one of the two types that open without target data. Its label is the
                    // document field.
                    if (TextUtils.isEmpty(link.getQq()) &&
                            TextUtils.isEmpty(link.getId()) &&
                            TextUtils.isEmpty(link.getUrl()) &&
                            !"7moor".equals(link.getType()) &&
                            !"个人主页".equals(link.getType())) {
                        continue;
                    }

                    addSkipView(holder, link.getDocument())
                            .setOnClickListener(v -> onMessageLinkClick(item, link, v));
                }
            } else {
                // If the new-style list is non-empty but every entry was skipped, the container
                // stays visible with no rows.
                holder.skipList.setVisibility(View.GONE);
            }
        }

        // The default name is set first so a recycled holder does not keep an earlier sender's
        // name when this service entity has no name.
        holder.kefuName.setText(R.string.message_customer_service);
        MessageKeFuEntity.ServiceEntity serviceEntity = item.getServiceEntity();
        if (serviceEntity != null) {
            String serviceName = serviceEntity.getName();
            if (!TextUtils.isEmpty(serviceName)) {
                holder.kefuName.setText(serviceName);
            }
            ImageUtils.displayIcon(holder.kefuIcon, serviceEntity.getIcon());
        } else {
            ImageUtils.displayResource(holder.kefuIcon, R.drawable.ic_kefu);
        }

        // The badge appears only when the service entity carries auth data.
        if (item.getServiceEntity() != null && item.getServiceEntity().getAuth() != null) {
            ImageUtils.display(holder.badgeIcon, item.getServiceEntity().getAuth().getIcon());
            holder.badgeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.badgeIcon.setVisibility(View.GONE);
        }

        CommentUtils.setCommentTime(holder.time, item.getTime());

        // 反馈原文
        if (!TextUtils.isEmpty(item.getSuggestion())) {
            // This block runs after the earlier suggestion block and sets the same view again, so
            // the label-prefixed text is what is finally shown.
            StringBuffer sb = new StringBuffer("反馈原文：").append(item.getSuggestion());
            holder.suggestion.setVisibility(View.VISIBLE);
            holder.suggestion.setText(sb);
        } else {
            holder.suggestion.setVisibility(View.GONE);
        }

        // 未读标志
        if (item.isRead()) {
            holder.unread.setVisibility(View.GONE);
        } else {
            holder.unread.setVisibility(View.VISIBLE);
        }

        // serviceEntity may be null here. Both handlers check for null and then do nothing.
        holder.kefuIcon.setOnClickListener(v -> onServiceIconClick(serviceEntity, v));
        holder.kefuName.setOnClickListener(v -> onServiceNameClick(serviceEntity, v));
        holder.itemView.setOnLongClickListener(v -> onEntityLongClick(item, v));
    }

    private void openImageViewer(List<String> images, int position, View view) {
        // The list is cast to ArrayList, so getImages must return an ArrayList at runtime or this
        // call throws ClassCastException.
        Intent intent = ImageViewerActivity.getViewerIntent(mContext, (ArrayList<String>) images, position, "(消息中心-系统)");
        mContext.startActivity(intent);

        MtaHelper.onEvent("消息中心", new String[]{"系统_二级列表", "点击图片"});
    }

    private void copyUserId(View v) {
        // Copies the signed-in user's id from UserManager, not any value taken from the message.
        Util_System_ClipboardManager.setText(mContext, UserManager.getInstance().getUserId());
        Utils.toast(mContext, "已复制");
    }

    private void copyText(String text) {
        Util_System_ClipboardManager.setText(mContext, text);
        Utils.toast(mContext, "已复制：" + text);
    }

    private void onLinkEntityClick(MessageKeFuEntity entity, LinkEntity linkEntity, View v) {
        // markRead runs only for unread messages. The navigation below happens whether or not the
        // message was already read.
        if (!entity.isRead()) {
            viewModel.markRead(entity.getId());
            // 即时更新效果
            notifyDataSetChanged();
        }
        handleLinkEntity(linkEntity);
    }

    private void onMessageLinkClick(MessageKeFuEntity entity, MessageLinkEntity link, View v) {
        if (!entity.isRead()) {
            viewModel.markRead(entity.getId());
            // 即时更新效果
            notifyDataSetChanged();
        }
        // Same read-then-navigate order as onLinkEntityClick, but for old-style links.
        handleMessageLink(link);
    }

    private void onServiceIconClick(MessageKeFuEntity.ServiceEntity entity, View v) {
        if (entity != null) {
            MtaHelper.onEvent("消息中心", new String[]{"系统_二级列表", "点击头像"});
            DirectUtils.directToHomeActivity(mContext, entity.getId(), entrance, "消息中心-系统");
        }
    }

    private void onServiceNameClick(MessageKeFuEntity.ServiceEntity entity, View v) {
        if (entity != null) {
            MtaHelper.onEvent("消息中心", new String[]{"系统_二级列表", "点击名字"});
            DirectUtils.directToHomeActivity(mContext, entity.getId(), entrance, "消息中心-系统");
        }
    }

    /**
     * Returns false, so the long click is reported as not consumed even though the dialog is
     * shown.
     */
    private boolean onEntityLongClick(MessageKeFuEntity entity, View v) {
        DialogHelper.showDialog(mContext, "删除消息", "消息删除将不可恢复，确定删除吗？", "确定", "取消",
                () -> deleteEntity(entity),
                KeFuFragmentAdapter::doNothing,
                true, "消息中心", "系统列表-删除");
        return false;
    }

    private void deleteEntity(MessageKeFuEntity entity) {
        // Only the id is passed. Removing the row from the list is left to the view model and
        // whatever updates the adapter's list.
        viewModel.deleteMessage(entity.getId());
    }

    /**
     * Appends a 12 sp theme-colored label with an 8 dp top margin to the link container. It
     * returns the view so the caller can attach its click listener.
     */
    private TextView addSkipView(KeFuViewHolder viewHolder, String text) {
        TextView skipView = new TextView(mContext);
        skipView.setTextColor(mContext.getResources().getColor(R.color.text_theme));
        skipView.setTextSize(12);
        skipView.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DisplayUtils.dip2px(8.0F), 0, 0);
        viewHolder.skipList.addView(skipView, params);
        return skipView;
    }

    /**
     * Empty callback used for the dialog's cancel button, so cancelling only closes the dialog.
     */
    private static void doNothing() {
        // do nothing
    }

    /**
     * Routes an old-style link by its type string. An empty type shows a toast and returns before
     * the analytics event is sent. Most cases need a non-empty id (or qq, key or url) and silently
     * do nothing without it, while the personal-home case opens the signed-in user's page without
     * any id.
     */
    private void handleMessageLink(MessageLinkEntity entity) {
        String type = entity.getType();
        if (TextUtils.isEmpty(type)) {
            Utils.toast(mContext, "数据请求失败");
            return;
        }

        MtaHelper.onEvent("消息中心", new String[]{"系统_二级列表", "点击链接"});
        switch (type) {
            case "7moor":
                if (mContext instanceof Activity) {
                    // 暂不处理
                }
                break;
            case "游戏":
                if (!TextUtils.isEmpty(entity.getId())) {
                    GameDetailActivity.launchWithId(mContext, entity.getId(), "");
                }
                break;
            case "游戏详情评论":
                if (!TextUtils.isEmpty(entity.getId())) {
                    GameDetailActivity.launchSkippingComment(mContext, entity.getId(), "");
                }
                break;
            case "问题":
                if (!TextUtils.isEmpty(entity.getId())) {
                    mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, entity.getId(), entrance, "(消息-客服)"));
                }
                break;
            case "回答":
                if (!TextUtils.isEmpty(entity.getId())) {
                    DirectUtils.directToAnswerDetail(mContext, entity.getId(), entrance, "(消息-客服)");
                }
                break;
            case "专题":
                if (!TextUtils.isEmpty(entity.getId())) {
                    SubjectActivity.startSubjectActivity(mContext, entity.getId(), null, false, "(消息-客服)");
                }
                break;
            case "视频":
                if (!TextUtils.isEmpty(entity.getId())) {
                    DirectUtils.directToVideoDetail(mContext, entity.getId(),
                            VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(), false,
                            "", entrance, "系统_二级列表", "");
                }
                break;
            case "QQ号":
                if (!TextUtils.isEmpty(entity.getQq())) {
                    DirectUtils.directToQq(mContext, entity.getQq());
                }
                break;
            case "QQ群":
                // The QQ group case reads the key field, not the id or qq field.
                if (!TextUtils.isEmpty(entity.getKey())) {
                    DirectUtils.directToQqGroup(mContext, entity.getKey());
                }
                break;
            case "新闻":
                if (!TextUtils.isEmpty(entity.getId())) {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("entrance", "(消息-公告)");
                    intent.putExtra("newsId", entity.getId());
                    mContext.startActivity(intent);
                }
                break;
            case "web":
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    mContext.startActivity(WebActivity.getIntent(mContext, entity.getUrl(), true));
                }
                break;
            case "社区文章":
                // Community articles also need a community object, because its id is passed along
                // with the article id.
                if (!TextUtils.isEmpty(entity.getId()) && entity.getCommunity() != null) {
                    DirectUtils.directToCommunityArticle(mContext, entity.getId(),
                            entity.getCommunity().getId(), entrance, "(消息-客服)");
                }
                break;
            case "社区专题":
                if (!TextUtils.isEmpty(entity.getId()) && entity.getCommunity() != null) {
                    DirectUtils.directToCommunityColumn(mContext, entity.getCommunity(),
                            entity.getId(), entrance, "(消息-客服)");
                }
                break;
            case "安利墙评论":
                if (!TextUtils.isEmpty(entity.getId())) {
                    MtaHelper.onEvent("安利墙", new String[]{"进入", "消息中心"});
                    DirectUtils.directToAmwayComment(mContext, entity.getId(), entrance, "(消息-客服)");
                }
                break;
            case "个人主页":
                DirectUtils.directToHomeActivity(mContext, UserManager.getInstance().getUserId(), entrance, "(消息-客服)");
                break;
            default:
                // Unknown types are converted into a LinkEntity for generic routing. setLink is
                // called for the id first and the url second, so a url overrides an id. For
                // example, id "a1" with url "u" ends with link "u".
                LinkEntity linkEntity = new LinkEntity();
                linkEntity.setType(entity.getType());
                if (!TextUtils.isEmpty(entity.getId())) {
                    linkEntity.setLink(entity.getId());
                }
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    linkEntity.setLink(entity.getUrl());
                }
                if (!TextUtils.isEmpty(entity.getDocument())) {
                    linkEntity.setText(entity.getDocument());
                }
                linkEntity.setCommunity(entity.getCommunity());
                DirectUtils.directToLinkPage(mContext, linkEntity, entrance, "(消息-客服)");
                break;
        }
    }

    /**
     * Routes a new-style link with the same empty-type guard as handleMessageLink. "home" opens
     * the signed-in user's page, and any type other than the three named cases passes the original
     * entity to directToLinkPage.
     */
    private void handleLinkEntity(LinkEntity linkEntity) {
        String type = linkEntity.getType();
        if (TextUtils.isEmpty(type)) {
            Utils.toast(mContext, "数据请求失败");
            return;
        }

        MtaHelper.onEvent("消息中心", new String[]{"系统_二级列表", "点击链接"});
        switch (type) {
            case "home":
                DirectUtils.directToHomeActivity(mContext, UserManager.getInstance().getUserId(), entrance, "(消息-客服)");
                break;
            case "qidian":
                // Opens a fixed web address. No field of the link entity is used apart from its
                // type.
                DirectUtils.directToWebView(mContext, "https://admin.qidian.qq.com/template/blue/mp/menu/qr-code-jump.html?linkType=0&env=ol&kfuin=YOUR_KFUIN&fid=457&key=YOUR_KEY&cate=1&source=&isLBS=&isCustomEntry=&type=16&ftype=1&_type=wpa&qidian=true", entrance);
                break;
            case "7moor":
                if (mContext instanceof Activity) {
                    // 暂不处理
                }
                break;
            default:
                DirectUtils.directToLinkPage(mContext, linkEntity, entrance, "(消息-客服)");
                break;
        }
    }
}
