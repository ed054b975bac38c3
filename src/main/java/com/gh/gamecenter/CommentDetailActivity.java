/*
 * Hosts a comment-detail screen: each static factory packs a comment's identifiers into a Bundle
 * and passes it, with a chosen fragment class, to createIntentWithArgs to get an intent for this
 * activity. Article comments go to CommentDetailFragment; answer, community and video comments all
 * go to NewCommentConversationFragment under different keys. onCreate sizes the shadow view and
 * colors the status bar after the base class has run its own setup.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.qa.comment.NewCommentConversationFragment;
import com.fenrovio.assistant.fragment.comment.CommentDetailFragment;

public class CommentDetailActivity extends NormalActivity {

    /**
     * Assigned by CommentDetailActivity_ViewBinding; onCreate touches it only after
     * super.onCreate, so binding must be done by then.
     */
    @BindView(R.id.shadow_view)
    public View shadowView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 阴影高度 = 50dp + 状态栏高度
        ViewGroup.LayoutParams params = shadowView.getLayoutParams();
        // Example: if dip2px(50f) gives 150px on a 3x screen and the status bar is 72px, the
        // shadow becomes 222px tall.
        params.height = DisplayUtils.dip2px(50f) + DisplayUtils.getStatusBarHeight(getResources());
        shadowView.setLayoutParams(params);

        DisplayUtils.setStatusBarColor(CommentDetailActivity.this, R.color.book_platform_business_primary, true);
    }

    /**
     * The only factory that uses the "Article" key (capital A) and the only one routed to
     * CommentDetailFragment; all four factories share the "commentId" key.
     */
    public static Intent createArticleCommentIntent(Context context, String commentId, MessageEntity.Article article) {
        Bundle bundle = new Bundle();
        bundle.putString("commentId", commentId);
        bundle.putParcelable("Article", article);
        return createIntentWithArgs(context, CommentDetailActivity.class, CommentDetailFragment.class, bundle);
    }

    public static Intent createAnswerCommentIntent(Context context, String commentId, String answerId, LinkEntity link) {
        Bundle bundle = new Bundle();
        bundle.putString("commentId", commentId);
        bundle.putString("answerId", answerId);
        bundle.putParcelable("link", link);
        return createIntentWithArgs(context, CommentDetailActivity.class, NewCommentConversationFragment.class, bundle);
    }

    /**
     * The article and community ids go under snake_case keys, unlike the camelCase "commentId"
     * beside them.
     */
    public static Intent createCommunityCommentIntent(Context context, String articleId, String commentId, String communityId, LinkEntity link) {
        Bundle bundle = new Bundle();
        bundle.putString("article_id", articleId);
        bundle.putString("commentId", commentId);
        bundle.putString("community_id", communityId);
        bundle.putParcelable("link", link);
        return createIntentWithArgs(context, CommentDetailActivity.class, NewCommentConversationFragment.class, bundle);
    }

    /**
     * isVideoAuthor is the only boolean argument any of these factories stores.
     */
    public static Intent createVideoCommentIntent(Context context, String commentId, String videoId, boolean isVideoAuthor, LinkEntity link) {
        Bundle bundle = new Bundle();
        bundle.putString("commentId", commentId);
        bundle.putString("video_id", videoId);
        bundle.putBoolean("isVideoAuthor", isVideoAuthor);
        bundle.putParcelable("link", link);
        return createIntentWithArgs(context, CommentDetailActivity.class, NewCommentConversationFragment.class, bundle);
    }
}
