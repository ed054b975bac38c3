/*
 * Turns a layout identifier and an inflated root view into the matching binding object, for 167
 * layouts. getDataBinder looks the identifier up in resourceToLayoutIndex to get a dense index
 * from 1 to 167. It then requires the root view to carry a tag and uses the index to pick one of
 * four bindingFor helpers, each covering up to fifty indexes. Each helper compares the tag with
 * the layout's exact tag string and constructs the matching *BindingImpl from the component and
 * view. getLayoutId goes the other way, from a tag string to a layout identifier, through the
 * InnerLayoutIdLookup map, which is built on first use. The two static tables and the four switch
 * statements must list the same layouts with the same index and tag text, or the two directions
 * stop agreeing.
 */
package com.gh.gamecenter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.databinding.ActivityAskColumnDetailBindingImpl;
import com.gh.gamecenter.databinding.ActivityBackgroundClipBindingImpl;
import com.gh.gamecenter.databinding.ActivityHelpDetailBindingImpl;
import com.gh.gamecenter.databinding.ActivityKaifuAddBindingImpl;
import com.gh.gamecenter.databinding.ActivityKaifuPatchBindingImpl;
import com.gh.gamecenter.databinding.ActivityPosterEditBindingImpl;
import com.gh.gamecenter.databinding.ActivityQuestionsEditBindingImpl;
import com.gh.gamecenter.databinding.ActivityRatingEditBindingImpl;
import com.gh.gamecenter.databinding.ActivityServersCalendarBindingImpl;
import com.gh.gamecenter.databinding.ActivityVideoEditorBindingImpl;
import com.gh.gamecenter.databinding.ActivityVideoGameBindingImpl;
import com.gh.gamecenter.databinding.ActivityVideoUplaodBindingImpl;
import com.gh.gamecenter.databinding.AmwayCommentItemBindingImpl;
import com.gh.gamecenter.databinding.AmwaySearchItemBindingImpl;
import com.gh.gamecenter.databinding.AnswerDraftItemBindingImpl;
import com.gh.gamecenter.databinding.AskColumnTagItemBindingImpl;
import com.gh.gamecenter.databinding.AskRecommendsConcernListItemBindingImpl;
import com.gh.gamecenter.databinding.AskRecommendsItemConcernBindingImpl;
import com.gh.gamecenter.databinding.AskRecommendsSubjectItemBindingImpl;
import com.gh.gamecenter.databinding.AskSearchQuestionItemBindingImpl;
import com.gh.gamecenter.databinding.AskSubjectItemBindingImpl;
import com.gh.gamecenter.databinding.AskSubjectTopItemBindingImpl;
import com.gh.gamecenter.databinding.AvatarBackgroundItemBindingImpl;
import com.gh.gamecenter.databinding.AvatarItemBindingImpl;
import com.gh.gamecenter.databinding.CollectionComunityArticleItemBindingImpl;
import com.gh.gamecenter.databinding.CommunityAnswerItemBindingImpl;
import com.gh.gamecenter.databinding.CommunityArticleDraftItemBindingImpl;
import com.gh.gamecenter.databinding.CommunityFollowItemBindingImpl;
import com.gh.gamecenter.databinding.CommunityMyAnswerItemBindingImpl;
import com.gh.gamecenter.databinding.CommunityQuestionItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySearchColummItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySearchHistoryItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySearchHotItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySearchSpecialColummItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySelectOpenedHeadItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySelectOpenedItemBindingImpl;
import com.gh.gamecenter.databinding.DialogDownloadBindingImpl;
import com.gh.gamecenter.databinding.DialogDownloadLinkBindingImpl;
import com.gh.gamecenter.databinding.DialogOverseaConfirmationBindingImpl;
import com.gh.gamecenter.databinding.DialogReserveBindingImpl;
import com.gh.gamecenter.databinding.DialogReserveItemBindingImpl;
import com.gh.gamecenter.databinding.DialogServersCalendearDetailItemBindingImpl;
import com.gh.gamecenter.databinding.DialogUploadScheduleBindingImpl;
import com.gh.gamecenter.databinding.DialogWelcomeBindingImpl;
import com.gh.gamecenter.databinding.DownloadDialogInstalledItemBindingImpl;
import com.gh.gamecenter.databinding.DownloadDialogInstructionItemBindingImpl;
import com.gh.gamecenter.databinding.DownloadDialogItemBindingImpl;
import com.gh.gamecenter.databinding.DownloadDialogLinkItemBindingImpl;
import com.gh.gamecenter.databinding.DownloadDialogPlatformRequestItemBindingImpl;
import com.gh.gamecenter.databinding.DownloadDialogSectionItemBindingImpl;
import com.gh.gamecenter.databinding.EditorInsertDefaultItemBindingImpl;
import com.gh.gamecenter.databinding.FollowersOrFansItemBindingImpl;
import com.gh.gamecenter.databinding.ForumItemBindingImpl;
import com.gh.gamecenter.databinding.ForumMyFollowBindingImpl;
import com.gh.gamecenter.databinding.ForumTopLinkItemBindingImpl;
import com.gh.gamecenter.databinding.FragmentAmwaySearchDefaultBindingImpl;
import com.gh.gamecenter.databinding.FragmentAnswerDetailBindingImpl;
import com.gh.gamecenter.databinding.FragmentAnswerEditBindingImpl;
import com.gh.gamecenter.databinding.FragmentAvatarBorderBindingImpl;
import com.gh.gamecenter.databinding.FragmentBackgroundPreviewBindingImpl;
import com.gh.gamecenter.databinding.FragmentForumDetailBindingImpl;
import com.gh.gamecenter.databinding.FragmentGameBindingImpl;
import com.gh.gamecenter.databinding.FragmentHelpContaierBindingImpl;
import com.gh.gamecenter.databinding.FragmentHomeBindingImpl;
import com.gh.gamecenter.databinding.FragmentPhotoPosterBindingImpl;
import com.gh.gamecenter.databinding.FragmentQaCategoryBindingImpl;
import com.gh.gamecenter.databinding.FragmentSearchDefaultBindingImpl;
import com.gh.gamecenter.databinding.FragmentVideoPosterBindingImpl;
import com.gh.gamecenter.databinding.GalleryVideoItemBindingImpl;
import com.gh.gamecenter.databinding.GameAttachItemBindingImpl;
import com.gh.gamecenter.databinding.GameCategoryItemBindingImpl;
import com.gh.gamecenter.databinding.GameColumnCollectionItemBindingImpl;
import com.gh.gamecenter.databinding.GameColumnCollectionListBindingImpl;
import com.gh.gamecenter.databinding.GameCommentLogItemBindingImpl;
import com.gh.gamecenter.databinding.GameDetailInfoBindingImpl;
import com.gh.gamecenter.databinding.GameGalleryItemBindingImpl;
import com.gh.gamecenter.databinding.GameGalleryListBindingImpl;
import com.gh.gamecenter.databinding.GameGallerySlideItemBindingImpl;
import com.gh.gamecenter.databinding.GameHeadItemBindingImpl;
import com.gh.gamecenter.databinding.GameHorizontalItemBindingImpl;
import com.gh.gamecenter.databinding.GameHorizontalListBindingImpl;
import com.gh.gamecenter.databinding.GameHorizontalSimpleItemBindingImpl;
import com.gh.gamecenter.databinding.GameImageItemBindingImpl;
import com.gh.gamecenter.databinding.GameImageSlideItemBindingImpl;
import com.gh.gamecenter.databinding.GameItemBindingImpl;
import com.gh.gamecenter.databinding.GameLatestServiceListBindingImpl;
import com.gh.gamecenter.databinding.GamePluggableItemBindingImpl;
import com.gh.gamecenter.databinding.GameSubjectItemBindingImpl;
import com.gh.gamecenter.databinding.GameUpdateContentBindingImpl;
import com.gh.gamecenter.databinding.GameVerticalSlideItemBindingImpl;
import com.gh.gamecenter.databinding.GameViewpagerItemBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemAnswerBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemCommentsBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemCustomColumnBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemCustomColumnItemBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemDescNoticeBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemImageBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemRelatedVersionBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemServerBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemUpdateContentBindingImpl;
import com.gh.gamecenter.databinding.HelpCategoryItemBindingImpl;
import com.gh.gamecenter.databinding.HelpItemBindingImpl;
import com.gh.gamecenter.databinding.HelpQaCategoryItemBindingImpl;
import com.gh.gamecenter.databinding.HomeAmwayItemBindingImpl;
import com.gh.gamecenter.databinding.HomeAmwayListBindingImpl;
import com.gh.gamecenter.databinding.HomeDividerItemBindingImpl;
import com.gh.gamecenter.databinding.HomeGameItemBindingImpl;
import com.gh.gamecenter.databinding.HomeRecommendItemBindingImpl;
import com.gh.gamecenter.databinding.HomeSlideListBindingImpl;
import com.gh.gamecenter.databinding.HomeSlideListItemBindingImpl;
import com.gh.gamecenter.databinding.ImprintContentItemBindingImpl;
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBindingImpl;
import com.gh.gamecenter.databinding.ItemArticleDetailCommentFooterBindingImpl;
import com.gh.gamecenter.databinding.ItemArticleDetailContentBindingImpl;
import com.gh.gamecenter.databinding.ItemAskFollowMoreBindingImpl;
import com.gh.gamecenter.databinding.ItemBlankDividerBindingImpl;
import com.gh.gamecenter.databinding.ItemCategoryBindingImpl;
import com.gh.gamecenter.databinding.ItemFollowedGameBindingImpl;
import com.gh.gamecenter.databinding.ItemForumFollowBindingImpl;
import com.gh.gamecenter.databinding.ItemGameDetailBigEventBindingImpl;
import com.gh.gamecenter.databinding.ItemGameDetailLatestServiceBindingImpl;
import com.gh.gamecenter.databinding.ItemGameDetailNewsBindingImpl;
import com.gh.gamecenter.databinding.ItemGameDetailRatingCommentBindingImpl;
import com.gh.gamecenter.databinding.ItemGameDetailRelatedVersionBindingImpl;
import com.gh.gamecenter.databinding.ItemGameInfoBindingImpl;
import com.gh.gamecenter.databinding.ItemGameLibaoBindingImpl;
import com.gh.gamecenter.databinding.ItemGameRaidersBindingImpl;
import com.gh.gamecenter.databinding.ItemHistoryApkBindingImpl;
import com.gh.gamecenter.databinding.ItemHomePlayedGameBindingImpl;
import com.gh.gamecenter.databinding.ItemMyGameRatingBindingImpl;
import com.gh.gamecenter.databinding.ItemPlayedGameBindingImpl;
import com.gh.gamecenter.databinding.ItemUserCommentHistoryBindingImpl;
import com.gh.gamecenter.databinding.ItemVideoDataChartBindingImpl;
import com.gh.gamecenter.databinding.ItemVideoDataOverviewBindingImpl;
import com.gh.gamecenter.databinding.ItemWithinGameGallerySlideBindingImpl;
import com.gh.gamecenter.databinding.KaifuAddItemBindingImpl;
import com.gh.gamecenter.databinding.KaifuDetailItemRowBindingImpl;
import com.gh.gamecenter.databinding.LayoutVideoDetailSurfaceBindingImpl;
import com.gh.gamecenter.databinding.MessageItemBindingImpl;
import com.gh.gamecenter.databinding.MessageItemTopBindingImpl;
import com.gh.gamecenter.databinding.ModeratorListItemBindingImpl;
import com.gh.gamecenter.databinding.PersonalHomeItemBindingImpl;
import com.gh.gamecenter.databinding.PersonalHomeRatingBindingImpl;
import com.gh.gamecenter.databinding.PhotoPosterItemBindingImpl;
import com.gh.gamecenter.databinding.PieceArticleBottomBindingImpl;
import com.gh.gamecenter.databinding.PieceArticleDetailCommentFilterBindingImpl;
import com.gh.gamecenter.databinding.PieceDiscoverItemBindingImpl;
import com.gh.gamecenter.databinding.PrivacyItemBindingImpl;
import com.gh.gamecenter.databinding.QuestionEditTitleSearchItemBindingImpl;
import com.gh.gamecenter.databinding.QuestionHistoryItemBindingImpl;
import com.gh.gamecenter.databinding.QuestioninviteHeaderItemBindingImpl;
import com.gh.gamecenter.databinding.QuestionsHistoryDetailBindingImpl;
import com.gh.gamecenter.databinding.RatingCommentItemBindingImpl;
import com.gh.gamecenter.databinding.RatingItemBindingImpl;
import com.gh.gamecenter.databinding.RatingReplyHeadItemBindingImpl;
import com.gh.gamecenter.databinding.RatingReplyItemBindingImpl;
import com.gh.gamecenter.databinding.SearchDefaultHotItemBindingImpl;
import com.gh.gamecenter.databinding.SearchGameFooterBindingImpl;
import com.gh.gamecenter.databinding.StairsCommentItemBindingImpl;
import com.gh.gamecenter.databinding.UserHomeAmwayItemBindingImpl;
import com.gh.gamecenter.databinding.VideoDraftItemBindingImpl;
import com.gh.gamecenter.databinding.VideoItemBindingImpl;
import com.gh.gamecenter.databinding.VideoLabelItemBindingImpl;
import com.gh.gamecenter.databinding.VideoNewItemBindingImpl;
import com.gh.gamecenter.databinding.VideoPosterPreviewItemBindingImpl;
import com.gh.gamecenter.databinding.VideoStatusItemBindingImpl;
import com.gh.gamecenter.databinding.VideoVerifyItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both static tables are filled by static initialisers and only read afterwards. No method here
 * writes to them, so every instance shares them and keeps no state of its own.
 * resourceToLayoutIndex is filled when this class is initialised. layoutIdByTag is filled the
 * first time InnerLayoutIdLookup is touched.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Key: a layout identifier as received by getDataBinder; value: its index from 1 to 167.
     * SparseIntArray.get returns 0 for an absent key, and no stored index is 0, so a 0 result also
     * means the layout is not one of this mapper's. The capacity of 167 equals the number of puts
     * in the static block below, so the arrays need not grow while that block runs.
     */
    private static final SparseIntArray resourceToLayoutIndex = new SparseIntArray(167);

    /**
     * Holding the map in a nested class delays building it. Java initialises InnerLayoutIdLookup,
     * and runs its 167 puts, only when getLayoutId first reads layoutIdByTag with a non-null tag.
     * Code that only calls getDataBinder never builds this string table.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Key: the tag string a bound root view carries, written as layout/<name>_0; value: the
         * layout identifier for that name. With an initial capacity of 167, the HashMap rounds its
         * table up to 256 buckets and resizes only past 192 entries (256 × 0.75). The 167 puts
         * below therefore never cause a rehash.
         */
        static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(167);

        static  {
            // Every key here must be the same text that the matching case in a bindingFor helper
            // compares against. Here "layout/activity_ask_column_detail_0" pairs with case 1 in
            // bindingFor1to50. If the two drift apart, getLayoutId accepts a tag that
            // getDataBinder rejects with IllegalArgumentException, or the other way round.
            layoutIdByTag.put("layout/activity_ask_column_detail_0", R.layout.activity_ask_column_detail);
            layoutIdByTag.put("layout/activity_background_clip_0", R.layout.activity_background_clip);
            layoutIdByTag.put("layout/activity_help_detail_0", R.layout.activity_help_detail);
            layoutIdByTag.put("layout/activity_kaifu_add_0", R.layout.activity_kaifu_add);
            layoutIdByTag.put("layout/activity_kaifu_patch_0", R.layout.activity_kaifu_patch);
            layoutIdByTag.put("layout/activity_poster_edit_0", R.layout.activity_poster_edit);
            layoutIdByTag.put("layout/activity_questions_edit_0", R.layout.activity_questions_edit);
            layoutIdByTag.put("layout/activity_rating_edit_0", R.layout.activity_rating_edit);
            layoutIdByTag.put("layout/activity_servers_calendar_0", R.layout.activity_servers_calendar);
            layoutIdByTag.put("layout/activity_video_editor_0", R.layout.activity_video_editor);
            layoutIdByTag.put("layout/activity_video_game_0", R.layout.activity_video_game);
            // The name activity_video_uplaod appears letter for letter in this key, in the index
            // table at 12, and in case 12's tag string. Since lookups use exact string equality,
            // changing the spelling in only one of those places breaks the match.
            layoutIdByTag.put("layout/activity_video_uplaod_0", R.layout.activity_video_uplaod);
            layoutIdByTag.put("layout/amway_comment_item_0", R.layout.amway_comment_item);
            layoutIdByTag.put("layout/amway_search_item_0", R.layout.amway_search_item);
            layoutIdByTag.put("layout/answer_draft_item_0", R.layout.answer_draft_item);
            layoutIdByTag.put("layout/ask_column_tag_item_0", R.layout.ask_column_tag_item);
            layoutIdByTag.put("layout/ask_recommends_concern_list_item_0", R.layout.ask_recommends_concern_list_item);
            layoutIdByTag.put("layout/ask_recommends_item_concern_0", R.layout.ask_recommends_item_concern);
            layoutIdByTag.put("layout/ask_recommends_subject_item_0", R.layout.ask_recommends_subject_item);
            layoutIdByTag.put("layout/ask_search_question_item_0", R.layout.ask_search_question_item);
            layoutIdByTag.put("layout/ask_subject_item_0", R.layout.ask_subject_item);
            layoutIdByTag.put("layout/ask_subject_top_item_0", R.layout.ask_subject_top_item);
            layoutIdByTag.put("layout/avatar_background_item_0", R.layout.avatar_background_item);
            layoutIdByTag.put("layout/avatar_item_0", R.layout.avatar_item);
            // Keys are full strings. collection_comunity_article_item (index 25) shares no lookup
            // behaviour with community_* names, even though the words look alike, because HashMap
            // matches whole keys only.
            layoutIdByTag.put("layout/collection_comunity_article_item_0", R.layout.collection_comunity_article_item);
            layoutIdByTag.put("layout/community_answer_item_0", R.layout.community_answer_item);
            layoutIdByTag.put("layout/community_article_draft_item_0", R.layout.community_article_draft_item);
            layoutIdByTag.put("layout/community_follow_item_0", R.layout.community_follow_item);
            layoutIdByTag.put("layout/community_my_answer_item_0", R.layout.community_my_answer_item);
            layoutIdByTag.put("layout/community_question_item_0", R.layout.community_question_item);
            layoutIdByTag.put("layout/community_search_columm_item_0", R.layout.community_search_columm_item);
            layoutIdByTag.put("layout/community_search_history_item_0", R.layout.community_search_history_item);
            layoutIdByTag.put("layout/community_search_hot_item_0", R.layout.community_search_hot_item);
            layoutIdByTag.put("layout/community_search_special_columm_item_0", R.layout.community_search_special_columm_item);
            layoutIdByTag.put("layout/community_select_opened_head_item_0", R.layout.community_select_opened_head_item);
            layoutIdByTag.put("layout/community_select_opened_item_0", R.layout.community_select_opened_item);
            // "layout/dialog_download_0" and "layout/dialog_download_link_0" (next line) are
            // separate keys. Lookup compares whole strings, so the shorter name never matches a
            // view tagged with the longer one, or the reverse.
            layoutIdByTag.put("layout/dialog_download_0", R.layout.dialog_download);
            layoutIdByTag.put("layout/dialog_download_link_0", R.layout.dialog_download_link);
            layoutIdByTag.put("layout/dialog_oversea_confirmation_0", R.layout.dialog_oversea_confirmation);
            layoutIdByTag.put("layout/dialog_reserve_0", R.layout.dialog_reserve);
            layoutIdByTag.put("layout/dialog_reserve_item_0", R.layout.dialog_reserve_item);
            layoutIdByTag.put("layout/dialog_servers_calendear_detail_item_0", R.layout.dialog_servers_calendear_detail_item);
            layoutIdByTag.put("layout/dialog_upload_schedule_0", R.layout.dialog_upload_schedule);
            layoutIdByTag.put("layout/dialog_welcome_0", R.layout.dialog_welcome);
            layoutIdByTag.put("layout/download_dialog_installed_item_0", R.layout.download_dialog_installed_item);
            layoutIdByTag.put("layout/download_dialog_instruction_item_0", R.layout.download_dialog_instruction_item);
            layoutIdByTag.put("layout/download_dialog_item_0", R.layout.download_dialog_item);
            layoutIdByTag.put("layout/download_dialog_link_item_0", R.layout.download_dialog_link_item);
            layoutIdByTag.put("layout/download_dialog_platform_request_item_0", R.layout.download_dialog_platform_request_item);
            layoutIdByTag.put("layout/download_dialog_section_item_0", R.layout.download_dialog_section_item);
            layoutIdByTag.put("layout/editor_insert_default_item_0", R.layout.editor_insert_default_item);
            layoutIdByTag.put("layout/followers_or_fans_item_0", R.layout.followers_or_fans_item);
            layoutIdByTag.put("layout/forum_item_0", R.layout.forum_item);
            layoutIdByTag.put("layout/forum_my_follow_0", R.layout.forum_my_follow);
            layoutIdByTag.put("layout/forum_top_link_item_0", R.layout.forum_top_link_item);
            layoutIdByTag.put("layout/fragment_amway_search_default_0", R.layout.fragment_amway_search_default);
            layoutIdByTag.put("layout/fragment_answer_detail_0", R.layout.fragment_answer_detail);
            layoutIdByTag.put("layout/fragment_answer_edit_0", R.layout.fragment_answer_edit);
            layoutIdByTag.put("layout/fragment_avatar_border_0", R.layout.fragment_avatar_border);
            layoutIdByTag.put("layout/fragment_background_preview_0", R.layout.fragment_background_preview);
            layoutIdByTag.put("layout/fragment_forum_detail_0", R.layout.fragment_forum_detail);
            layoutIdByTag.put("layout/fragment_game_0", R.layout.fragment_game);
            layoutIdByTag.put("layout/fragment_help_contaier_0", R.layout.fragment_help_contaier);
            // Worked example: getLayoutId("layout/fragment_home_0") returns the identifier stored
            // here. Passing that identifier to getDataBinder maps it to index 64, and (64 − 1) /
            // 50 = 1 sends it to bindingFor51to100, where case 64 checks this same tag string.
            layoutIdByTag.put("layout/fragment_home_0", R.layout.fragment_home);
            layoutIdByTag.put("layout/fragment_photo_poster_0", R.layout.fragment_photo_poster);
            layoutIdByTag.put("layout/fragment_qa_category_0", R.layout.fragment_qa_category);
            layoutIdByTag.put("layout/fragment_search_default_0", R.layout.fragment_search_default);
            layoutIdByTag.put("layout/fragment_video_poster_0", R.layout.fragment_video_poster);
            layoutIdByTag.put("layout/gallery_video_item_0", R.layout.gallery_video_item);
            layoutIdByTag.put("layout/game_attach_item_0", R.layout.game_attach_item);
            layoutIdByTag.put("layout/game_category_item_0", R.layout.game_category_item);
            layoutIdByTag.put("layout/game_column_collection_item_0", R.layout.game_column_collection_item);
            layoutIdByTag.put("layout/game_column_collection_list_0", R.layout.game_column_collection_list);
            layoutIdByTag.put("layout/game_comment_log_item_0", R.layout.game_comment_log_item);
            layoutIdByTag.put("layout/game_detail_info_0", R.layout.game_detail_info);
            layoutIdByTag.put("layout/game_gallery_item_0", R.layout.game_gallery_item);
            layoutIdByTag.put("layout/game_gallery_list_0", R.layout.game_gallery_list);
            layoutIdByTag.put("layout/game_gallery_slide_item_0", R.layout.game_gallery_slide_item);
            layoutIdByTag.put("layout/game_head_item_0", R.layout.game_head_item);
            layoutIdByTag.put("layout/game_horizontal_item_0", R.layout.game_horizontal_item);
            layoutIdByTag.put("layout/game_horizontal_list_0", R.layout.game_horizontal_list);
            layoutIdByTag.put("layout/game_horizontal_simple_item_0", R.layout.game_horizontal_simple_item);
            layoutIdByTag.put("layout/game_image_item_0", R.layout.game_image_item);
            layoutIdByTag.put("layout/game_image_slide_item_0", R.layout.game_image_slide_item);
            // game_item is a separate entry from home_game_item and from the game_*_item names
            // around it. Each has its own tag, index (85 here) and binding class, and no prefix
            // matching is involved.
            layoutIdByTag.put("layout/game_item_0", R.layout.game_item);
            layoutIdByTag.put("layout/game_latest_service_list_0", R.layout.game_latest_service_list);
            layoutIdByTag.put("layout/game_pluggable_item_0", R.layout.game_pluggable_item);
            layoutIdByTag.put("layout/game_subject_item_0", R.layout.game_subject_item);
            layoutIdByTag.put("layout/game_update_content_0", R.layout.game_update_content);
            layoutIdByTag.put("layout/game_vertical_slide_item_0", R.layout.game_vertical_slide_item);
            layoutIdByTag.put("layout/game_viewpager_item_0", R.layout.game_viewpager_item);
            layoutIdByTag.put("layout/gamedetail_item_answer_0", R.layout.gamedetail_item_answer);
            layoutIdByTag.put("layout/gamedetail_item_comments_0", R.layout.gamedetail_item_comments);
            layoutIdByTag.put("layout/gamedetail_item_custom_column_0", R.layout.gamedetail_item_custom_column);
            layoutIdByTag.put("layout/gamedetail_item_custom_column_item_0", R.layout.gamedetail_item_custom_column_item);
            layoutIdByTag.put("layout/gamedetail_item_desc_notice_0", R.layout.gamedetail_item_desc_notice);
            layoutIdByTag.put("layout/gamedetail_item_image_0", R.layout.gamedetail_item_image);
            layoutIdByTag.put("layout/gamedetail_item_related_version_0", R.layout.gamedetail_item_related_version);
            layoutIdByTag.put("layout/gamedetail_item_server_0", R.layout.gamedetail_item_server);
            layoutIdByTag.put("layout/gamedetail_item_update_content_0", R.layout.gamedetail_item_update_content);
            layoutIdByTag.put("layout/help_category_item_0", R.layout.help_category_item);
            layoutIdByTag.put("layout/help_item_0", R.layout.help_item);
            layoutIdByTag.put("layout/help_qa_category_item_0", R.layout.help_qa_category_item);
            layoutIdByTag.put("layout/home_amway_item_0", R.layout.home_amway_item);
            layoutIdByTag.put("layout/home_amway_list_0", R.layout.home_amway_list);
            layoutIdByTag.put("layout/home_divider_item_0", R.layout.home_divider_item);
            layoutIdByTag.put("layout/home_game_item_0", R.layout.home_game_item);
            layoutIdByTag.put("layout/home_recommend_item_0", R.layout.home_recommend_item);
            layoutIdByTag.put("layout/home_slide_list_0", R.layout.home_slide_list);
            layoutIdByTag.put("layout/home_slide_list_item_0", R.layout.home_slide_list_item);
            layoutIdByTag.put("layout/imprint_content_item_0", R.layout.imprint_content_item);
            layoutIdByTag.put("layout/item_article_detail_comment_0", R.layout.item_article_detail_comment);
            layoutIdByTag.put("layout/item_article_detail_comment_footer_0", R.layout.item_article_detail_comment_footer);
            layoutIdByTag.put("layout/item_article_detail_content_0", R.layout.item_article_detail_content);
            layoutIdByTag.put("layout/item_ask_follow_more_0", R.layout.item_ask_follow_more);
            layoutIdByTag.put("layout/item_blank_divider_0", R.layout.item_blank_divider);
            layoutIdByTag.put("layout/item_category_0", R.layout.item_category);
            layoutIdByTag.put("layout/item_followed_game_0", R.layout.item_followed_game);
            layoutIdByTag.put("layout/item_forum_follow_0", R.layout.item_forum_follow);
            layoutIdByTag.put("layout/item_game_detail_big_event_0", R.layout.item_game_detail_big_event);
            layoutIdByTag.put("layout/item_game_detail_latest_service_0", R.layout.item_game_detail_latest_service);
            layoutIdByTag.put("layout/item_game_detail_news_0", R.layout.item_game_detail_news);
            layoutIdByTag.put("layout/item_game_detail_rating_comment_0", R.layout.item_game_detail_rating_comment);
            layoutIdByTag.put("layout/item_game_detail_related_version_0", R.layout.item_game_detail_related_version);
            layoutIdByTag.put("layout/item_game_info_0", R.layout.item_game_info);
            layoutIdByTag.put("layout/item_game_libao_0", R.layout.item_game_libao);
            layoutIdByTag.put("layout/item_game_raiders_0", R.layout.item_game_raiders);
            layoutIdByTag.put("layout/item_history_apk_0", R.layout.item_history_apk);
            layoutIdByTag.put("layout/item_home_played_game_0", R.layout.item_home_played_game);
            layoutIdByTag.put("layout/item_my_game_rating_0", R.layout.item_my_game_rating);
            layoutIdByTag.put("layout/item_played_game_0", R.layout.item_played_game);
            layoutIdByTag.put("layout/item_user_comment_history_0", R.layout.item_user_comment_history);
            layoutIdByTag.put("layout/item_video_data_chart_0", R.layout.item_video_data_chart);
            layoutIdByTag.put("layout/item_video_data_overview_0", R.layout.item_video_data_overview);
            layoutIdByTag.put("layout/item_within_game_gallery_slide_0", R.layout.item_within_game_gallery_slide);
            layoutIdByTag.put("layout/kaifu_add_item_0", R.layout.kaifu_add_item);
            layoutIdByTag.put("layout/kaifu_detail_item_row_0", R.layout.kaifu_detail_item_row);
            // The key is the fixed prefix layout/ followed by the layout name, which here itself
            // begins with layout_. The result, "layout/layout_video_detail_surface_0", is still
            // compared as one whole string.
            layoutIdByTag.put("layout/layout_video_detail_surface_0", R.layout.layout_video_detail_surface);
            layoutIdByTag.put("layout/message_item_0", R.layout.message_item);
            layoutIdByTag.put("layout/message_item_top_0", R.layout.message_item_top);
            layoutIdByTag.put("layout/moderator_list_item_0", R.layout.moderator_list_item);
            layoutIdByTag.put("layout/personal_home_item_0", R.layout.personal_home_item);
            layoutIdByTag.put("layout/personal_home_rating_0", R.layout.personal_home_rating);
            layoutIdByTag.put("layout/photo_poster_item_0", R.layout.photo_poster_item);
            layoutIdByTag.put("layout/piece_article_bottom_0", R.layout.piece_article_bottom);
            layoutIdByTag.put("layout/piece_article_detail_comment_filter_0", R.layout.piece_article_detail_comment_filter);
            layoutIdByTag.put("layout/piece_discover_item_0", R.layout.piece_discover_item);
            layoutIdByTag.put("layout/privacy_item_0", R.layout.privacy_item);
            layoutIdByTag.put("layout/question_edit_title_search_item_0", R.layout.question_edit_title_search_item);
            layoutIdByTag.put("layout/question_history_item_0", R.layout.question_history_item);
            // questioninvite_header_item sorts between question_history_item and
            // questions_history_detail because '_' < 'i' < 's' in character order. It holds index
            // 151, the first index of the last block.
            layoutIdByTag.put("layout/questioninvite_header_item_0", R.layout.questioninvite_header_item);
            layoutIdByTag.put("layout/questions_history_detail_0", R.layout.questions_history_detail);
            layoutIdByTag.put("layout/rating_comment_item_0", R.layout.rating_comment_item);
            layoutIdByTag.put("layout/rating_item_0", R.layout.rating_item);
            layoutIdByTag.put("layout/rating_reply_head_item_0", R.layout.rating_reply_head_item);
            layoutIdByTag.put("layout/rating_reply_item_0", R.layout.rating_reply_item);
            layoutIdByTag.put("layout/search_default_hot_item_0", R.layout.search_default_hot_item);
            layoutIdByTag.put("layout/search_game_footer_0", R.layout.search_game_footer);
            layoutIdByTag.put("layout/stairs_comment_item_0", R.layout.stairs_comment_item);
            layoutIdByTag.put("layout/user_home_amway_item_0", R.layout.user_home_amway_item);
            layoutIdByTag.put("layout/video_draft_item_0", R.layout.video_draft_item);
            layoutIdByTag.put("layout/video_item_0", R.layout.video_item);
            layoutIdByTag.put("layout/video_label_item_0", R.layout.video_label_item);
            layoutIdByTag.put("layout/video_new_item_0", R.layout.video_new_item);
            layoutIdByTag.put("layout/video_poster_preview_item_0", R.layout.video_poster_preview_item);
            layoutIdByTag.put("layout/video_status_item_0", R.layout.video_status_item);
            // Last of the 167 entries, matching the map's initial capacity and the highest index,
            // 167, in resourceToLayoutIndex. Adding a layout needs one line in each table, an
            // import, and a case in the helper whose block covers the new index.
            layoutIdByTag.put("layout/video_verify_item_0", R.layout.video_verify_item);
        }
    }


    static {
        // Indexes start at 1, never 0, and follow the same order by layout name as layoutIdByTag.
        // Starting at 1 keeps 0 free as SparseIntArray's not-found result, which getDataBinder
        // tests with localizedLayoutId > 0.
        resourceToLayoutIndex.put(R.layout.activity_ask_column_detail, 1);
        resourceToLayoutIndex.put(R.layout.activity_background_clip, 2);
        resourceToLayoutIndex.put(R.layout.activity_help_detail, 3);
        resourceToLayoutIndex.put(R.layout.activity_kaifu_add, 4);
        resourceToLayoutIndex.put(R.layout.activity_kaifu_patch, 5);
        resourceToLayoutIndex.put(R.layout.activity_poster_edit, 6);
        resourceToLayoutIndex.put(R.layout.activity_questions_edit, 7);
        resourceToLayoutIndex.put(R.layout.activity_rating_edit, 8);
        resourceToLayoutIndex.put(R.layout.activity_servers_calendar, 9);
        resourceToLayoutIndex.put(R.layout.activity_video_editor, 10);
        resourceToLayoutIndex.put(R.layout.activity_video_game, 11);
        resourceToLayoutIndex.put(R.layout.activity_video_uplaod, 12);
        resourceToLayoutIndex.put(R.layout.amway_comment_item, 13);
        resourceToLayoutIndex.put(R.layout.amway_search_item, 14);
        resourceToLayoutIndex.put(R.layout.answer_draft_item, 15);
        resourceToLayoutIndex.put(R.layout.ask_column_tag_item, 16);
        resourceToLayoutIndex.put(R.layout.ask_recommends_concern_list_item, 17);
        resourceToLayoutIndex.put(R.layout.ask_recommends_item_concern, 18);
        resourceToLayoutIndex.put(R.layout.ask_recommends_subject_item, 19);
        resourceToLayoutIndex.put(R.layout.ask_search_question_item, 20);
        resourceToLayoutIndex.put(R.layout.ask_subject_item, 21);
        resourceToLayoutIndex.put(R.layout.ask_subject_top_item, 22);
        resourceToLayoutIndex.put(R.layout.avatar_background_item, 23);
        resourceToLayoutIndex.put(R.layout.avatar_item, 24);
        // The index, not the layout identifier, decides routing. Here 25 gives (25 − 1) / 50 = 0,
        // so collection_comunity_article_item is built in bindingFor1to50 under case 25.
        // Renumbering an entry without moving its case sends it to the wrong case.
        resourceToLayoutIndex.put(R.layout.collection_comunity_article_item, 25);
        resourceToLayoutIndex.put(R.layout.community_answer_item, 26);
        resourceToLayoutIndex.put(R.layout.community_article_draft_item, 27);
        resourceToLayoutIndex.put(R.layout.community_follow_item, 28);
        resourceToLayoutIndex.put(R.layout.community_my_answer_item, 29);
        resourceToLayoutIndex.put(R.layout.community_question_item, 30);
        resourceToLayoutIndex.put(R.layout.community_search_columm_item, 31);
        resourceToLayoutIndex.put(R.layout.community_search_history_item, 32);
        resourceToLayoutIndex.put(R.layout.community_search_hot_item, 33);
        resourceToLayoutIndex.put(R.layout.community_search_special_columm_item, 34);
        resourceToLayoutIndex.put(R.layout.community_select_opened_head_item, 35);
        resourceToLayoutIndex.put(R.layout.community_select_opened_item, 36);
        resourceToLayoutIndex.put(R.layout.dialog_download, 37);
        resourceToLayoutIndex.put(R.layout.dialog_download_link, 38);
        resourceToLayoutIndex.put(R.layout.dialog_oversea_confirmation, 39);
        resourceToLayoutIndex.put(R.layout.dialog_reserve, 40);
        resourceToLayoutIndex.put(R.layout.dialog_reserve_item, 41);
        resourceToLayoutIndex.put(R.layout.dialog_servers_calendear_detail_item, 42);
        resourceToLayoutIndex.put(R.layout.dialog_upload_schedule, 43);
        resourceToLayoutIndex.put(R.layout.dialog_welcome, 44);
        resourceToLayoutIndex.put(R.layout.download_dialog_installed_item, 45);
        resourceToLayoutIndex.put(R.layout.download_dialog_instruction_item, 46);
        resourceToLayoutIndex.put(R.layout.download_dialog_item, 47);
        resourceToLayoutIndex.put(R.layout.download_dialog_link_item, 48);
        resourceToLayoutIndex.put(R.layout.download_dialog_platform_request_item, 49);
        // Index 50 is the last one handled by bindingFor1to50, since (50 − 1) / 50 = 0. Without
        // the subtraction, 50 / 50 = 1 would route it to bindingFor51to100, which has no case 50.
        resourceToLayoutIndex.put(R.layout.download_dialog_section_item, 50);
        // Index 51 gives (51 − 1) / 50 = 1, the first index routed to bindingFor51to100.
        resourceToLayoutIndex.put(R.layout.editor_insert_default_item, 51);
        resourceToLayoutIndex.put(R.layout.followers_or_fans_item, 52);
        resourceToLayoutIndex.put(R.layout.forum_item, 53);
        resourceToLayoutIndex.put(R.layout.forum_my_follow, 54);
        resourceToLayoutIndex.put(R.layout.forum_top_link_item, 55);
        resourceToLayoutIndex.put(R.layout.fragment_amway_search_default, 56);
        resourceToLayoutIndex.put(R.layout.fragment_answer_detail, 57);
        resourceToLayoutIndex.put(R.layout.fragment_answer_edit, 58);
        resourceToLayoutIndex.put(R.layout.fragment_avatar_border, 59);
        resourceToLayoutIndex.put(R.layout.fragment_background_preview, 60);
        resourceToLayoutIndex.put(R.layout.fragment_forum_detail, 61);
        resourceToLayoutIndex.put(R.layout.fragment_game, 62);
        resourceToLayoutIndex.put(R.layout.fragment_help_contaier, 63);
        resourceToLayoutIndex.put(R.layout.fragment_home, 64);
        resourceToLayoutIndex.put(R.layout.fragment_photo_poster, 65);
        resourceToLayoutIndex.put(R.layout.fragment_qa_category, 66);
        resourceToLayoutIndex.put(R.layout.fragment_search_default, 67);
        resourceToLayoutIndex.put(R.layout.fragment_video_poster, 68);
        resourceToLayoutIndex.put(R.layout.gallery_video_item, 69);
        resourceToLayoutIndex.put(R.layout.game_attach_item, 70);
        resourceToLayoutIndex.put(R.layout.game_category_item, 71);
        resourceToLayoutIndex.put(R.layout.game_column_collection_item, 72);
        resourceToLayoutIndex.put(R.layout.game_column_collection_list, 73);
        resourceToLayoutIndex.put(R.layout.game_comment_log_item, 74);
        resourceToLayoutIndex.put(R.layout.game_detail_info, 75);
        resourceToLayoutIndex.put(R.layout.game_gallery_item, 76);
        resourceToLayoutIndex.put(R.layout.game_gallery_list, 77);
        resourceToLayoutIndex.put(R.layout.game_gallery_slide_item, 78);
        resourceToLayoutIndex.put(R.layout.game_head_item, 79);
        resourceToLayoutIndex.put(R.layout.game_horizontal_item, 80);
        resourceToLayoutIndex.put(R.layout.game_horizontal_list, 81);
        resourceToLayoutIndex.put(R.layout.game_horizontal_simple_item, 82);
        resourceToLayoutIndex.put(R.layout.game_image_item, 83);
        resourceToLayoutIndex.put(R.layout.game_image_slide_item, 84);
        resourceToLayoutIndex.put(R.layout.game_item, 85);
        resourceToLayoutIndex.put(R.layout.game_latest_service_list, 86);
        resourceToLayoutIndex.put(R.layout.game_pluggable_item, 87);
        resourceToLayoutIndex.put(R.layout.game_subject_item, 88);
        resourceToLayoutIndex.put(R.layout.game_update_content, 89);
        resourceToLayoutIndex.put(R.layout.game_vertical_slide_item, 90);
        resourceToLayoutIndex.put(R.layout.game_viewpager_item, 91);
        resourceToLayoutIndex.put(R.layout.gamedetail_item_answer, 92);
        resourceToLayoutIndex.put(R.layout.gamedetail_item_comments, 93);
        resourceToLayoutIndex.put(R.layout.gamedetail_item_custom_column, 94);
        resourceToLayoutIndex.put(R.layout.gamedetail_item_custom_column_item, 95);
        resourceToLayoutIndex.put(R.layout.gamedetail_item_desc_notice, 96);
        resourceToLayoutIndex.put(R.layout.gamedetail_item_image, 97);
        resourceToLayoutIndex.put(R.layout.gamedetail_item_related_version, 98);
        resourceToLayoutIndex.put(R.layout.gamedetail_item_server, 99);
        // (100 − 1) / 50 = 1 keeps index 100 in bindingFor51to100, which has a case for it.
        resourceToLayoutIndex.put(R.layout.gamedetail_item_update_content, 100);
        // Index 101 gives 100 / 50 = 2 and is the first index handled by bindingFor101to150.
        resourceToLayoutIndex.put(R.layout.help_category_item, 101);
        resourceToLayoutIndex.put(R.layout.help_item, 102);
        resourceToLayoutIndex.put(R.layout.help_qa_category_item, 103);
        resourceToLayoutIndex.put(R.layout.home_amway_item, 104);
        resourceToLayoutIndex.put(R.layout.home_amway_list, 105);
        resourceToLayoutIndex.put(R.layout.home_divider_item, 106);
        resourceToLayoutIndex.put(R.layout.home_game_item, 107);
        resourceToLayoutIndex.put(R.layout.home_recommend_item, 108);
        resourceToLayoutIndex.put(R.layout.home_slide_list, 109);
        resourceToLayoutIndex.put(R.layout.home_slide_list_item, 110);
        resourceToLayoutIndex.put(R.layout.imprint_content_item, 111);
        resourceToLayoutIndex.put(R.layout.item_article_detail_comment, 112);
        resourceToLayoutIndex.put(R.layout.item_article_detail_comment_footer, 113);
        resourceToLayoutIndex.put(R.layout.item_article_detail_content, 114);
        resourceToLayoutIndex.put(R.layout.item_ask_follow_more, 115);
        resourceToLayoutIndex.put(R.layout.item_blank_divider, 116);
        resourceToLayoutIndex.put(R.layout.item_category, 117);
        resourceToLayoutIndex.put(R.layout.item_followed_game, 118);
        resourceToLayoutIndex.put(R.layout.item_forum_follow, 119);
        resourceToLayoutIndex.put(R.layout.item_game_detail_big_event, 120);
        resourceToLayoutIndex.put(R.layout.item_game_detail_latest_service, 121);
        resourceToLayoutIndex.put(R.layout.item_game_detail_news, 122);
        resourceToLayoutIndex.put(R.layout.item_game_detail_rating_comment, 123);
        resourceToLayoutIndex.put(R.layout.item_game_detail_related_version, 124);
        resourceToLayoutIndex.put(R.layout.item_game_info, 125);
        resourceToLayoutIndex.put(R.layout.item_game_libao, 126);
        resourceToLayoutIndex.put(R.layout.item_game_raiders, 127);
        resourceToLayoutIndex.put(R.layout.item_history_apk, 128);
        resourceToLayoutIndex.put(R.layout.item_home_played_game, 129);
        resourceToLayoutIndex.put(R.layout.item_my_game_rating, 130);
        resourceToLayoutIndex.put(R.layout.item_played_game, 131);
        resourceToLayoutIndex.put(R.layout.item_user_comment_history, 132);
        resourceToLayoutIndex.put(R.layout.item_video_data_chart, 133);
        resourceToLayoutIndex.put(R.layout.item_video_data_overview, 134);
        resourceToLayoutIndex.put(R.layout.item_within_game_gallery_slide, 135);
        resourceToLayoutIndex.put(R.layout.kaifu_add_item, 136);
        resourceToLayoutIndex.put(R.layout.kaifu_detail_item_row, 137);
        resourceToLayoutIndex.put(R.layout.layout_video_detail_surface, 138);
        resourceToLayoutIndex.put(R.layout.message_item, 139);
        resourceToLayoutIndex.put(R.layout.message_item_top, 140);
        resourceToLayoutIndex.put(R.layout.moderator_list_item, 141);
        resourceToLayoutIndex.put(R.layout.personal_home_item, 142);
        resourceToLayoutIndex.put(R.layout.personal_home_rating, 143);
        resourceToLayoutIndex.put(R.layout.photo_poster_item, 144);
        resourceToLayoutIndex.put(R.layout.piece_article_bottom, 145);
        resourceToLayoutIndex.put(R.layout.piece_article_detail_comment_filter, 146);
        resourceToLayoutIndex.put(R.layout.piece_discover_item, 147);
        resourceToLayoutIndex.put(R.layout.privacy_item, 148);
        resourceToLayoutIndex.put(R.layout.question_edit_title_search_item, 149);
        // (150 − 1) / 50 = 2, so index 150 is the last case in bindingFor101to150.
        resourceToLayoutIndex.put(R.layout.question_history_item, 150);
        // Index 151 gives 150 / 50 = 3 and starts the last block, bindingFor151to167.
        resourceToLayoutIndex.put(R.layout.questioninvite_header_item, 151);
        resourceToLayoutIndex.put(R.layout.questions_history_detail, 152);
        resourceToLayoutIndex.put(R.layout.rating_comment_item, 153);
        resourceToLayoutIndex.put(R.layout.rating_item, 154);
        resourceToLayoutIndex.put(R.layout.rating_reply_head_item, 155);
        resourceToLayoutIndex.put(R.layout.rating_reply_item, 156);
        resourceToLayoutIndex.put(R.layout.search_default_hot_item, 157);
        resourceToLayoutIndex.put(R.layout.search_game_footer, 158);
        resourceToLayoutIndex.put(R.layout.stairs_comment_item, 159);
        resourceToLayoutIndex.put(R.layout.user_home_amway_item, 160);
        resourceToLayoutIndex.put(R.layout.video_draft_item, 161);
        resourceToLayoutIndex.put(R.layout.video_item, 162);
        resourceToLayoutIndex.put(R.layout.video_label_item, 163);
        resourceToLayoutIndex.put(R.layout.video_new_item, 164);
        resourceToLayoutIndex.put(R.layout.video_poster_preview_item, 165);
        resourceToLayoutIndex.put(R.layout.video_status_item, 166);
        // 167 is the highest index, and (167 − 1) / 50 = 3, so the last block holds only 17 cases,
        // 151 through 167. New indexes up to 200 would still divide to 3 and need cases in
        // bindingFor151to167. Index 201 would divide to 4, which the switch in getDataBinder has
        // no case for.
        resourceToLayoutIndex.put(R.layout.video_verify_item, 167);
    }

    /**
     * Builds the binding for a single root view inflated from layoutIdentifier. For an identifier
     * not among the 167 listed, it returns null without reading the view's tag. Otherwise the tag
     * must be present and equal to the layout's expected string, or an exception is thrown. Worked
     * example: the item_game_info identifier maps to index 125, and (125 − 1) / 50 = 2 routes it
     * to bindingFor101to150. There, case 125 returns an ItemGameInfoBindingImpl when the tag is
     * "layout/item_game_info_0".
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutIdentifier) {
        // SparseIntArray.get(key) yields 0 when the key is absent. Any identifier not put in the
        // static block therefore comes back as 0 here, whatever its value.
        int localizedLayoutId = resourceToLayoutIndex.get(layoutIdentifier);
        // The > 0 test separates listed layouts (1 to 167) from the not-found value 0. Unlisted
        // identifiers skip the tag read and every exception below, and reach the final return
        // null.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed to the helper, so the check and the error message
            // use the same value. Its static type is Object: a non-String tag passes the null
            // check and then fails the helper's equals test.
            final Object tag = view.getTag();
            // A missing tag is reported here with a plain RuntimeException, before any
            // layout-specific check. A wrong but present tag is reported later by the helper, with
            // an IllegalArgumentException that names the layout and the value received.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Integer division picks a block of fifty: index i goes to block (i − 1) / 50. That
            // gives 1 to 50 → 0, 51 to 100 → 1, 101 to 150 → 2 and 151 to 167 → 3. Subtracting 1
            // first is what keeps 50, 100 and 150 at the end of their blocks instead of the start
            // of the next. Each block has its own helper, so no single switch holds all 167 cases.
            switch((localizedLayoutId - 1) / 50) {
                // Block 0, indexes 1 to 50. Example: dialog_download at 37 gives (37 − 1) / 50 =
                // 0.
                case 0: {
                    return bindingFor1to50(component, view, localizedLayoutId, tag);
                }
                // Block 1, indexes 51 to 100. Example: game_detail_info at 75 gives 74 / 50 = 1.
                case 1: {
                    return bindingFor51to100(component, view, localizedLayoutId, tag);
                }
                // Block 2, indexes 101 to 150. Example: message_item at 139 gives 138 / 50 = 2.
                case 2: {
                    return bindingFor101to150(component, view, localizedLayoutId, tag);
                }
                // Block 3, indexes 151 to 167. Example: user_home_amway_item at 160 gives 159 / 50
                // = 3. No stored index is above 167, so the division never yields 4 or more.
                case 3: {
                    return bindingFor151to167(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached only for unlisted identifiers. Every stored index lies in 1 to 167, so once the
        // > 0 test passes, one of the four helpers either returns a binding or throws.
        return null;
    }

    /**
     * Builds the binding for indexes 1 to 50. Every case follows one pattern: if the tag equals
     * the layout's tag string exactly, construct the matching *BindingImpl from component and
     * view; otherwise throw an IllegalArgumentException that names the layout and shows the tag
     * received. getDataBinder has already made sure that tag is non-null and that internalId lies
     * in 1 to 50.
     */
    private final ViewDataBinding bindingFor1to50(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // internalId is the dense index from resourceToLayoutIndex, not the layout identifier
        // itself. The case labels must equal the values put in the static block for the same
        // layout names.
        switch(internalId) {
            // Index 1 belongs to activity_ask_column_detail, the first name in sorted order.
            case  1: {
                // The constant string is the receiver of equals, so the tag may be of any type and
                // is never dereferenced. Only a String equal in every character passes; anything
                // else, including a String for another layout, falls to the throw.
                if("layout/activity_ask_column_detail_0".equals(tag)) {
                    return new ActivityAskColumnDetailBindingImpl(component, view);
                }
                // Only the tag ending in _0 is accepted. A view tagged for any other layout, or
                // with any other suffix, lands here. The message is built with +, so a non-String
                // tag appears through its toString.
                throw new IllegalArgumentException("The tag for activity_ask_column_detail is invalid. Received: " + tag);
            }
            case  2: {
                if("layout/activity_background_clip_0".equals(tag)) {
                    return new ActivityBackgroundClipBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_background_clip is invalid. Received: " + tag);
            }
            case  3: {
                if("layout/activity_help_detail_0".equals(tag)) {
                    return new ActivityHelpDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_help_detail is invalid. Received: " + tag);
            }
            case  4: {
                if("layout/activity_kaifu_add_0".equals(tag)) {
                    return new ActivityKaifuAddBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_kaifu_add is invalid. Received: " + tag);
            }
            // Cases 4 and 5 (activity_kaifu_add and activity_kaifu_patch) check different tags and
            // build different classes. A view tagged for one is rejected by the other's case even
            // though the names share a prefix.
            case  5: {
                if("layout/activity_kaifu_patch_0".equals(tag)) {
                    return new ActivityKaifuPatchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_kaifu_patch is invalid. Received: " + tag);
            }
            case  6: {
                if("layout/activity_poster_edit_0".equals(tag)) {
                    return new ActivityPosterEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_poster_edit is invalid. Received: " + tag);
            }
            case  7: {
                if("layout/activity_questions_edit_0".equals(tag)) {
                    return new ActivityQuestionsEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_questions_edit is invalid. Received: " + tag);
            }
            case  8: {
                if("layout/activity_rating_edit_0".equals(tag)) {
                    return new ActivityRatingEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rating_edit is invalid. Received: " + tag);
            }
            case  9: {
                if("layout/activity_servers_calendar_0".equals(tag)) {
                    return new ActivityServersCalendarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_servers_calendar is invalid. Received: " + tag);
            }
            case  10: {
                if("layout/activity_video_editor_0".equals(tag)) {
                    return new ActivityVideoEditorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_video_editor is invalid. Received: " + tag);
            }
            case  11: {
                if("layout/activity_video_game_0".equals(tag)) {
                    return new ActivityVideoGameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_video_game is invalid. Received: " + tag);
            }
            // The tag checked here must keep the exact spelling used in layoutIdByTag and in the
            // class name ActivityVideoUplaodBindingImpl. Otherwise getLayoutId and getDataBinder
            // disagree about this view.
            case  12: {
                if("layout/activity_video_uplaod_0".equals(tag)) {
                    return new ActivityVideoUplaodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_video_uplaod is invalid. Received: " + tag);
            }
            case  13: {
                if("layout/amway_comment_item_0".equals(tag)) {
                    return new AmwayCommentItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for amway_comment_item is invalid. Received: " + tag);
            }
            case  14: {
                if("layout/amway_search_item_0".equals(tag)) {
                    return new AmwaySearchItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for amway_search_item is invalid. Received: " + tag);
            }
            case  15: {
                if("layout/answer_draft_item_0".equals(tag)) {
                    return new AnswerDraftItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for answer_draft_item is invalid. Received: " + tag);
            }
            case  16: {
                if("layout/ask_column_tag_item_0".equals(tag)) {
                    return new AskColumnTagItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ask_column_tag_item is invalid. Received: " + tag);
            }
            // Cases 17 and 18 (ask_recommends_concern_list_item and ask_recommends_item_concern)
            // use the same words in a different order. Each tag is compared whole, so the two
            // never accept each other's views.
            case  17: {
                if("layout/ask_recommends_concern_list_item_0".equals(tag)) {
                    return new AskRecommendsConcernListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ask_recommends_concern_list_item is invalid. Received: " + tag);
            }
            case  18: {
                if("layout/ask_recommends_item_concern_0".equals(tag)) {
                    return new AskRecommendsItemConcernBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ask_recommends_item_concern is invalid. Received: " + tag);
            }
            case  19: {
                if("layout/ask_recommends_subject_item_0".equals(tag)) {
                    return new AskRecommendsSubjectItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ask_recommends_subject_item is invalid. Received: " + tag);
            }
            case  20: {
                if("layout/ask_search_question_item_0".equals(tag)) {
                    return new AskSearchQuestionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ask_search_question_item is invalid. Received: " + tag);
            }
            case  21: {
                if("layout/ask_subject_item_0".equals(tag)) {
                    return new AskSubjectItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ask_subject_item is invalid. Received: " + tag);
            }
            case  22: {
                if("layout/ask_subject_top_item_0".equals(tag)) {
                    return new AskSubjectTopItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ask_subject_top_item is invalid. Received: " + tag);
            }
            case  23: {
                if("layout/avatar_background_item_0".equals(tag)) {
                    return new AvatarBackgroundItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for avatar_background_item is invalid. Received: " + tag);
            }
            case  24: {
                if("layout/avatar_item_0".equals(tag)) {
                    return new AvatarItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for avatar_item is invalid. Received: " + tag);
            }
            // Trace for index 25: getDataBinder computes (25 − 1) / 50 = 0 and calls this helper,
            // which reaches this case. With tag "layout/collection_comunity_article_item_0" it
            // returns a CollectionComunityArticleItemBindingImpl; with any other tag it throws.
            case  25: {
                if("layout/collection_comunity_article_item_0".equals(tag)) {
                    return new CollectionComunityArticleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for collection_comunity_article_item is invalid. Received: " + tag);
            }
            case  26: {
                if("layout/community_answer_item_0".equals(tag)) {
                    return new CommunityAnswerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_answer_item is invalid. Received: " + tag);
            }
            case  27: {
                if("layout/community_article_draft_item_0".equals(tag)) {
                    return new CommunityArticleDraftItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_article_draft_item is invalid. Received: " + tag);
            }
            case  28: {
                if("layout/community_follow_item_0".equals(tag)) {
                    return new CommunityFollowItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_follow_item is invalid. Received: " + tag);
            }
            case  29: {
                if("layout/community_my_answer_item_0".equals(tag)) {
                    return new CommunityMyAnswerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_my_answer_item is invalid. Received: " + tag);
            }
            case  30: {
                if("layout/community_question_item_0".equals(tag)) {
                    return new CommunityQuestionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_question_item is invalid. Received: " + tag);
            }
            case  31: {
                if("layout/community_search_columm_item_0".equals(tag)) {
                    return new CommunitySearchColummItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_search_columm_item is invalid. Received: " + tag);
            }
            case  32: {
                if("layout/community_search_history_item_0".equals(tag)) {
                    return new CommunitySearchHistoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_search_history_item is invalid. Received: " + tag);
            }
            case  33: {
                if("layout/community_search_hot_item_0".equals(tag)) {
                    return new CommunitySearchHotItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_search_hot_item is invalid. Received: " + tag);
            }
            case  34: {
                if("layout/community_search_special_columm_item_0".equals(tag)) {
                    return new CommunitySearchSpecialColummItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_search_special_columm_item is invalid. Received: " + tag);
            }
            case  35: {
                if("layout/community_select_opened_head_item_0".equals(tag)) {
                    return new CommunitySelectOpenedHeadItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_select_opened_head_item is invalid. Received: " + tag);
            }
            case  36: {
                if("layout/community_select_opened_item_0".equals(tag)) {
                    return new CommunitySelectOpenedItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for community_select_opened_item is invalid. Received: " + tag);
            }
            // dialog_download (37) and dialog_download_link (38) are separate cases. Because
            // equals compares whole strings, "layout/dialog_download_link_0" fails this case's
            // test, so a view tagged that way can be built only through index 38.
            case  37: {
                if("layout/dialog_download_0".equals(tag)) {
                    return new DialogDownloadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
            }
            case  38: {
                if("layout/dialog_download_link_0".equals(tag)) {
                    return new DialogDownloadLinkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_download_link is invalid. Received: " + tag);
            }
            case  39: {
                if("layout/dialog_oversea_confirmation_0".equals(tag)) {
                    return new DialogOverseaConfirmationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_oversea_confirmation is invalid. Received: " + tag);
            }
            // dialog_reserve (40) and dialog_reserve_item (41) likewise differ only by a suffix of
            // the name. Each case accepts only its own full tag.
            case  40: {
                if("layout/dialog_reserve_0".equals(tag)) {
                    return new DialogReserveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_reserve is invalid. Received: " + tag);
            }
            case  41: {
                if("layout/dialog_reserve_item_0".equals(tag)) {
                    return new DialogReserveItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_reserve_item is invalid. Received: " + tag);
            }
            case  42: {
                if("layout/dialog_servers_calendear_detail_item_0".equals(tag)) {
                    return new DialogServersCalendearDetailItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_servers_calendear_detail_item is invalid. Received: " + tag);
            }
            case  43: {
                if("layout/dialog_upload_schedule_0".equals(tag)) {
                    return new DialogUploadScheduleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_upload_schedule is invalid. Received: " + tag);
            }
            case  44: {
                if("layout/dialog_welcome_0".equals(tag)) {
                    return new DialogWelcomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_welcome is invalid. Received: " + tag);
            }
            case  45: {
                if("layout/download_dialog_installed_item_0".equals(tag)) {
                    return new DownloadDialogInstalledItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_dialog_installed_item is invalid. Received: " + tag);
            }
            case  46: {
                if("layout/download_dialog_instruction_item_0".equals(tag)) {
                    return new DownloadDialogInstructionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_dialog_instruction_item is invalid. Received: " + tag);
            }
            case  47: {
                if("layout/download_dialog_item_0".equals(tag)) {
                    return new DownloadDialogItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_dialog_item is invalid. Received: " + tag);
            }
            case  48: {
                if("layout/download_dialog_link_item_0".equals(tag)) {
                    return new DownloadDialogLinkItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_dialog_link_item is invalid. Received: " + tag);
            }
            case  49: {
                if("layout/download_dialog_platform_request_item_0".equals(tag)) {
                    return new DownloadDialogPlatformRequestItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_dialog_platform_request_item is invalid. Received: " + tag);
            }
            // Index 50 is the last case in this helper: (50 − 1) / 50 = 0. Index 51 is handled in
            // bindingFor51to100.
            case  50: {
                if("layout/download_dialog_section_item_0".equals(tag)) {
                    return new DownloadDialogSectionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_dialog_section_item is invalid. Received: " + tag);
            }
        }
        // Reached only if internalId lies outside 1 to 50, which getDataBinder's block arithmetic
        // rules out. Java still requires a return on the path where no case matches.
        return null;
    }

    /**
     * Same tag-check-then-construct pattern for indexes 51 to 100; getDataBinder calls it when
     * (index − 1) / 50 equals 1. Example: index 62 (fragment_game) with tag
     * "layout/fragment_game_0" returns a FragmentGameBindingImpl. The same index with tag
     * "layout/fragment_home_0" throws, even though that tag is valid for index 64.
     */
    private final ViewDataBinding bindingFor51to100(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // The labels run from 51 to 100 and must stay equal to the resourceToLayoutIndex values
        // for the same layouts.
        switch(internalId) {
            // Index 51, editor_insert_default_item, is the first index in this block: (51 − 1) /
            // 50 = 1.
            case  51: {
                if("layout/editor_insert_default_item_0".equals(tag)) {
                    return new EditorInsertDefaultItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for editor_insert_default_item is invalid. Received: " + tag);
            }
            case  52: {
                if("layout/followers_or_fans_item_0".equals(tag)) {
                    return new FollowersOrFansItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for followers_or_fans_item is invalid. Received: " + tag);
            }
            case  53: {
                if("layout/forum_item_0".equals(tag)) {
                    return new ForumItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for forum_item is invalid. Received: " + tag);
            }
            // forum_my_follow at 54 has its own tag. It is unrelated to item_forum_follow at 119,
            // which is handled in bindingFor101to150.
            case  54: {
                if("layout/forum_my_follow_0".equals(tag)) {
                    return new ForumMyFollowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for forum_my_follow is invalid. Received: " + tag);
            }
            case  55: {
                if("layout/forum_top_link_item_0".equals(tag)) {
                    return new ForumTopLinkItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for forum_top_link_item is invalid. Received: " + tag);
            }
            case  56: {
                if("layout/fragment_amway_search_default_0".equals(tag)) {
                    return new FragmentAmwaySearchDefaultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_amway_search_default is invalid. Received: " + tag);
            }
            case  57: {
                if("layout/fragment_answer_detail_0".equals(tag)) {
                    return new FragmentAnswerDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_answer_detail is invalid. Received: " + tag);
            }
            case  58: {
                if("layout/fragment_answer_edit_0".equals(tag)) {
                    return new FragmentAnswerEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_answer_edit is invalid. Received: " + tag);
            }
            case  59: {
                if("layout/fragment_avatar_border_0".equals(tag)) {
                    return new FragmentAvatarBorderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_avatar_border is invalid. Received: " + tag);
            }
            case  60: {
                if("layout/fragment_background_preview_0".equals(tag)) {
                    return new FragmentBackgroundPreviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_background_preview is invalid. Received: " + tag);
            }
            case  61: {
                if("layout/fragment_forum_detail_0".equals(tag)) {
                    return new FragmentForumDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_forum_detail is invalid. Received: " + tag);
            }
            // Trace: the fragment_game identifier gives index 62, and 61 / 50 = 1 routes it here.
            // The tag must be "layout/fragment_game_0" for a FragmentGameBindingImpl to come back.
            case  62: {
                if("layout/fragment_game_0".equals(tag)) {
                    return new FragmentGameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
            }
            case  63: {
                if("layout/fragment_help_contaier_0".equals(tag)) {
                    return new FragmentHelpContaierBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_help_contaier is invalid. Received: " + tag);
            }
            // Continuing the fragment_home example from layoutIdByTag: index 64 arrives here
            // because (64 − 1) / 50 = 1. The tag "layout/fragment_home_0" that getLayoutId maps
            // back to the same identifier is the only one accepted.
            case  64: {
                if("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case  65: {
                if("layout/fragment_photo_poster_0".equals(tag)) {
                    return new FragmentPhotoPosterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_photo_poster is invalid. Received: " + tag);
            }
            case  66: {
                if("layout/fragment_qa_category_0".equals(tag)) {
                    return new FragmentQaCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_qa_category is invalid. Received: " + tag);
            }
            case  67: {
                if("layout/fragment_search_default_0".equals(tag)) {
                    return new FragmentSearchDefaultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_default is invalid. Received: " + tag);
            }
            case  68: {
                if("layout/fragment_video_poster_0".equals(tag)) {
                    return new FragmentVideoPosterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_poster is invalid. Received: " + tag);
            }
            case  69: {
                if("layout/gallery_video_item_0".equals(tag)) {
                    return new GalleryVideoItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gallery_video_item is invalid. Received: " + tag);
            }
            case  70: {
                if("layout/game_attach_item_0".equals(tag)) {
                    return new GameAttachItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_attach_item is invalid. Received: " + tag);
            }
            case  71: {
                if("layout/game_category_item_0".equals(tag)) {
                    return new GameCategoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_category_item is invalid. Received: " + tag);
            }
            case  72: {
                if("layout/game_column_collection_item_0".equals(tag)) {
                    return new GameColumnCollectionItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_column_collection_item is invalid. Received: " + tag);
            }
            case  73: {
                if("layout/game_column_collection_list_0".equals(tag)) {
                    return new GameColumnCollectionListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_column_collection_list is invalid. Received: " + tag);
            }
            case  74: {
                if("layout/game_comment_log_item_0".equals(tag)) {
                    return new GameCommentLogItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_comment_log_item is invalid. Received: " + tag);
            }
            case  75: {
                if("layout/game_detail_info_0".equals(tag)) {
                    return new GameDetailInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_detail_info is invalid. Received: " + tag);
            }
            case  76: {
                if("layout/game_gallery_item_0".equals(tag)) {
                    return new GameGalleryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_gallery_item is invalid. Received: " + tag);
            }
            // game_gallery_item (76), game_gallery_list (77) and game_gallery_slide_item (78)
            // share a prefix but are three separate cases, tags and binding classes. A list view
            // tagged as an item fails here.
            case  77: {
                if("layout/game_gallery_list_0".equals(tag)) {
                    return new GameGalleryListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_gallery_list is invalid. Received: " + tag);
            }
            case  78: {
                if("layout/game_gallery_slide_item_0".equals(tag)) {
                    return new GameGallerySlideItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_gallery_slide_item is invalid. Received: " + tag);
            }
            case  79: {
                if("layout/game_head_item_0".equals(tag)) {
                    return new GameHeadItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_head_item is invalid. Received: " + tag);
            }
            // game_horizontal_item (80), game_horizontal_list (81) and game_horizontal_simple_item
            // (82) follow the same rule: each view must carry the tag of the exact layout it was
            // inflated from.
            case  80: {
                if("layout/game_horizontal_item_0".equals(tag)) {
                    return new GameHorizontalItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_horizontal_item is invalid. Received: " + tag);
            }
            case  81: {
                if("layout/game_horizontal_list_0".equals(tag)) {
                    return new GameHorizontalListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_horizontal_list is invalid. Received: " + tag);
            }
            case  82: {
                if("layout/game_horizontal_simple_item_0".equals(tag)) {
                    return new GameHorizontalSimpleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_horizontal_simple_item is invalid. Received: " + tag);
            }
            case  83: {
                if("layout/game_image_item_0".equals(tag)) {
                    return new GameImageItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_image_item is invalid. Received: " + tag);
            }
            case  84: {
                if("layout/game_image_slide_item_0".equals(tag)) {
                    return new GameImageSlideItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_image_slide_item is invalid. Received: " + tag);
            }
            // game_item at 85 sorts after game_image_slide_item because 'm' < 't'. It is a
            // separate layout from home_game_item at 107 in the next block.
            case  85: {
                if("layout/game_item_0".equals(tag)) {
                    return new GameItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_item is invalid. Received: " + tag);
            }
            case  86: {
                if("layout/game_latest_service_list_0".equals(tag)) {
                    return new GameLatestServiceListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_latest_service_list is invalid. Received: " + tag);
            }
            case  87: {
                if("layout/game_pluggable_item_0".equals(tag)) {
                    return new GamePluggableItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_pluggable_item is invalid. Received: " + tag);
            }
            case  88: {
                if("layout/game_subject_item_0".equals(tag)) {
                    return new GameSubjectItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_subject_item is invalid. Received: " + tag);
            }
            case  89: {
                if("layout/game_update_content_0".equals(tag)) {
                    return new GameUpdateContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_update_content is invalid. Received: " + tag);
            }
            case  90: {
                if("layout/game_vertical_slide_item_0".equals(tag)) {
                    return new GameVerticalSlideItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_vertical_slide_item is invalid. Received: " + tag);
            }
            case  91: {
                if("layout/game_viewpager_item_0".equals(tag)) {
                    return new GameViewpagerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for game_viewpager_item is invalid. Received: " + tag);
            }
            // The gamedetail_* layouts (92 to 100) sort after every game_* name because '_' < 'd'.
            // They are distinct from the item_game_detail_* layouts at 120 to 124.
            case  92: {
                if("layout/gamedetail_item_answer_0".equals(tag)) {
                    return new GamedetailItemAnswerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gamedetail_item_answer is invalid. Received: " + tag);
            }
            case  93: {
                if("layout/gamedetail_item_comments_0".equals(tag)) {
                    return new GamedetailItemCommentsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gamedetail_item_comments is invalid. Received: " + tag);
            }
            case  94: {
                if("layout/gamedetail_item_custom_column_0".equals(tag)) {
                    return new GamedetailItemCustomColumnBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gamedetail_item_custom_column is invalid. Received: " + tag);
            }
            case  95: {
                if("layout/gamedetail_item_custom_column_item_0".equals(tag)) {
                    return new GamedetailItemCustomColumnItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gamedetail_item_custom_column_item is invalid. Received: " + tag);
            }
            case  96: {
                if("layout/gamedetail_item_desc_notice_0".equals(tag)) {
                    return new GamedetailItemDescNoticeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gamedetail_item_desc_notice is invalid. Received: " + tag);
            }
            case  97: {
                if("layout/gamedetail_item_image_0".equals(tag)) {
                    return new GamedetailItemImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gamedetail_item_image is invalid. Received: " + tag);
            }
            case  98: {
                if("layout/gamedetail_item_related_version_0".equals(tag)) {
                    return new GamedetailItemRelatedVersionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gamedetail_item_related_version is invalid. Received: " + tag);
            }
            case  99: {
                if("layout/gamedetail_item_server_0".equals(tag)) {
                    return new GamedetailItemServerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gamedetail_item_server is invalid. Received: " + tag);
            }
            // Index 100 is the last case here: (100 − 1) / 50 = 1.
            case  100: {
                if("layout/gamedetail_item_update_content_0".equals(tag)) {
                    return new GamedetailItemUpdateContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gamedetail_item_update_content is invalid. Received: " + tag);
            }
        }
        // Reached only if internalId lies outside 51 to 100, which the routing in getDataBinder
        // rules out.
        return null;
    }

    /**
     * Same pattern for indexes 101 to 150; getDataBinder calls it when (index − 1) / 50 equals 2.
     * Example: index 139 (message_item) accepts only "layout/message_item_0". A view tagged
     * "layout/message_item_top_0" that reaches this case is rejected with IllegalArgumentException
     * naming message_item.
     */
    private final ViewDataBinding bindingFor101to150(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Labels 101 to 150 must mirror the values put for these layouts in resourceToLayoutIndex.
        switch(internalId) {
            // Index 101, help_category_item: (101 − 1) / 50 = 2, the first index in this block.
            case  101: {
                if("layout/help_category_item_0".equals(tag)) {
                    return new HelpCategoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for help_category_item is invalid. Received: " + tag);
            }
            case  102: {
                if("layout/help_item_0".equals(tag)) {
                    return new HelpItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for help_item is invalid. Received: " + tag);
            }
            case  103: {
                if("layout/help_qa_category_item_0".equals(tag)) {
                    return new HelpQaCategoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for help_qa_category_item is invalid. Received: " + tag);
            }
            case  104: {
                if("layout/home_amway_item_0".equals(tag)) {
                    return new HomeAmwayItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_amway_item is invalid. Received: " + tag);
            }
            case  105: {
                if("layout/home_amway_list_0".equals(tag)) {
                    return new HomeAmwayListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_amway_list is invalid. Received: " + tag);
            }
            case  106: {
                if("layout/home_divider_item_0".equals(tag)) {
                    return new HomeDividerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_divider_item is invalid. Received: " + tag);
            }
            case  107: {
                if("layout/home_game_item_0".equals(tag)) {
                    return new HomeGameItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_game_item is invalid. Received: " + tag);
            }
            case  108: {
                if("layout/home_recommend_item_0".equals(tag)) {
                    return new HomeRecommendItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_recommend_item is invalid. Received: " + tag);
            }
            case  109: {
                if("layout/home_slide_list_0".equals(tag)) {
                    return new HomeSlideListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_slide_list is invalid. Received: " + tag);
            }
            // home_slide_list (109) and home_slide_list_item (110) are separate layouts. Here only
            // the tag with _item before _0 is accepted.
            case  110: {
                if("layout/home_slide_list_item_0".equals(tag)) {
                    return new HomeSlideListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_slide_list_item is invalid. Received: " + tag);
            }
            case  111: {
                if("layout/imprint_content_item_0".equals(tag)) {
                    return new ImprintContentItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for imprint_content_item is invalid. Received: " + tag);
            }
            case  112: {
                if("layout/item_article_detail_comment_0".equals(tag)) {
                    return new ItemArticleDetailCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_article_detail_comment is invalid. Received: " + tag);
            }
            // item_article_detail_comment (112) and item_article_detail_comment_footer (113)
            // differ by a trailing word. Whole-string equality keeps each case to its own tag.
            case  113: {
                if("layout/item_article_detail_comment_footer_0".equals(tag)) {
                    return new ItemArticleDetailCommentFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_article_detail_comment_footer is invalid. Received: " + tag);
            }
            case  114: {
                if("layout/item_article_detail_content_0".equals(tag)) {
                    return new ItemArticleDetailContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_article_detail_content is invalid. Received: " + tag);
            }
            case  115: {
                if("layout/item_ask_follow_more_0".equals(tag)) {
                    return new ItemAskFollowMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ask_follow_more is invalid. Received: " + tag);
            }
            case  116: {
                if("layout/item_blank_divider_0".equals(tag)) {
                    return new ItemBlankDividerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_blank_divider is invalid. Received: " + tag);
            }
            case  117: {
                if("layout/item_category_0".equals(tag)) {
                    return new ItemCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
            }
            case  118: {
                if("layout/item_followed_game_0".equals(tag)) {
                    return new ItemFollowedGameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_followed_game is invalid. Received: " + tag);
            }
            // item_forum_follow at 119 is a separate layout from forum_my_follow at 54, with a
            // separate tag and binding class.
            case  119: {
                if("layout/item_forum_follow_0".equals(tag)) {
                    return new ItemForumFollowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_forum_follow is invalid. Received: " + tag);
            }
            case  120: {
                if("layout/item_game_detail_big_event_0".equals(tag)) {
                    return new ItemGameDetailBigEventBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_detail_big_event is invalid. Received: " + tag);
            }
            case  121: {
                if("layout/item_game_detail_latest_service_0".equals(tag)) {
                    return new ItemGameDetailLatestServiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_detail_latest_service is invalid. Received: " + tag);
            }
            case  122: {
                if("layout/item_game_detail_news_0".equals(tag)) {
                    return new ItemGameDetailNewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_detail_news is invalid. Received: " + tag);
            }
            case  123: {
                if("layout/item_game_detail_rating_comment_0".equals(tag)) {
                    return new ItemGameDetailRatingCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_detail_rating_comment is invalid. Received: " + tag);
            }
            case  124: {
                if("layout/item_game_detail_related_version_0".equals(tag)) {
                    return new ItemGameDetailRelatedVersionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_detail_related_version is invalid. Received: " + tag);
            }
            // Trace: the item_game_info identifier gives index 125, and (125 − 1) / 50 = 2 routes
            // it here. With tag "layout/item_game_info_0" it yields an ItemGameInfoBindingImpl.
            case  125: {
                if("layout/item_game_info_0".equals(tag)) {
                    return new ItemGameInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_info is invalid. Received: " + tag);
            }
            case  126: {
                if("layout/item_game_libao_0".equals(tag)) {
                    return new ItemGameLibaoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_libao is invalid. Received: " + tag);
            }
            case  127: {
                if("layout/item_game_raiders_0".equals(tag)) {
                    return new ItemGameRaidersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_game_raiders is invalid. Received: " + tag);
            }
            case  128: {
                if("layout/item_history_apk_0".equals(tag)) {
                    return new ItemHistoryApkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_history_apk is invalid. Received: " + tag);
            }
            case  129: {
                if("layout/item_home_played_game_0".equals(tag)) {
                    return new ItemHomePlayedGameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_played_game is invalid. Received: " + tag);
            }
            case  130: {
                if("layout/item_my_game_rating_0".equals(tag)) {
                    return new ItemMyGameRatingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_game_rating is invalid. Received: " + tag);
            }
            case  131: {
                if("layout/item_played_game_0".equals(tag)) {
                    return new ItemPlayedGameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_played_game is invalid. Received: " + tag);
            }
            case  132: {
                if("layout/item_user_comment_history_0".equals(tag)) {
                    return new ItemUserCommentHistoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_comment_history is invalid. Received: " + tag);
            }
            case  133: {
                if("layout/item_video_data_chart_0".equals(tag)) {
                    return new ItemVideoDataChartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_video_data_chart is invalid. Received: " + tag);
            }
            case  134: {
                if("layout/item_video_data_overview_0".equals(tag)) {
                    return new ItemVideoDataOverviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_video_data_overview is invalid. Received: " + tag);
            }
            case  135: {
                if("layout/item_within_game_gallery_slide_0".equals(tag)) {
                    return new ItemWithinGameGallerySlideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_within_game_gallery_slide is invalid. Received: " + tag);
            }
            case  136: {
                if("layout/kaifu_add_item_0".equals(tag)) {
                    return new KaifuAddItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for kaifu_add_item is invalid. Received: " + tag);
            }
            case  137: {
                if("layout/kaifu_detail_item_row_0".equals(tag)) {
                    return new KaifuDetailItemRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for kaifu_detail_item_row is invalid. Received: " + tag);
            }
            // The tag starts with layout/ followed by a name that itself starts with layout_. The
            // full string "layout/layout_video_detail_surface_0" is still what equals compares.
            case  138: {
                if("layout/layout_video_detail_surface_0".equals(tag)) {
                    return new LayoutVideoDetailSurfaceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_video_detail_surface is invalid. Received: " + tag);
            }
            // message_item (139) and message_item_top (140) are adjacent indexes with distinct
            // tags. Each case accepts only its own tag.
            case  139: {
                if("layout/message_item_0".equals(tag)) {
                    return new MessageItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
            }
            case  140: {
                if("layout/message_item_top_0".equals(tag)) {
                    return new MessageItemTopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for message_item_top is invalid. Received: " + tag);
            }
            case  141: {
                if("layout/moderator_list_item_0".equals(tag)) {
                    return new ModeratorListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for moderator_list_item is invalid. Received: " + tag);
            }
            case  142: {
                if("layout/personal_home_item_0".equals(tag)) {
                    return new PersonalHomeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for personal_home_item is invalid. Received: " + tag);
            }
            case  143: {
                if("layout/personal_home_rating_0".equals(tag)) {
                    return new PersonalHomeRatingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for personal_home_rating is invalid. Received: " + tag);
            }
            case  144: {
                if("layout/photo_poster_item_0".equals(tag)) {
                    return new PhotoPosterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for photo_poster_item is invalid. Received: " + tag);
            }
            case  145: {
                if("layout/piece_article_bottom_0".equals(tag)) {
                    return new PieceArticleBottomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for piece_article_bottom is invalid. Received: " + tag);
            }
            case  146: {
                if("layout/piece_article_detail_comment_filter_0".equals(tag)) {
                    return new PieceArticleDetailCommentFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for piece_article_detail_comment_filter is invalid. Received: " + tag);
            }
            case  147: {
                if("layout/piece_discover_item_0".equals(tag)) {
                    return new PieceDiscoverItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for piece_discover_item is invalid. Received: " + tag);
            }
            case  148: {
                if("layout/privacy_item_0".equals(tag)) {
                    return new PrivacyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for privacy_item is invalid. Received: " + tag);
            }
            case  149: {
                if("layout/question_edit_title_search_item_0".equals(tag)) {
                    return new QuestionEditTitleSearchItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for question_edit_title_search_item is invalid. Received: " + tag);
            }
            // Index 150 is the last case in this helper: (150 − 1) / 50 = 2.
            case  150: {
                if("layout/question_history_item_0".equals(tag)) {
                    return new QuestionHistoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for question_history_item is invalid. Received: " + tag);
            }
        }
        // Reached only if internalId lies outside 101 to 150, which the block routing prevents.
        return null;
    }

    /**
     * Last block, indexes 151 to 167, so it has only 17 cases; getDataBinder calls it when (index
     * − 1) / 50 equals 3. A new layout given index 168 would also route here, and needs a case
     * added to this switch to be built.
     */
    private final ViewDataBinding bindingFor151to167(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Labels 151 to 167 must match resourceToLayoutIndex. The highest label, 167, equals the
        // table size given to both static collections.
        switch(internalId) {
            // Index 151, questioninvite_header_item: (151 − 1) / 50 = 3, the first index in this
            // block.
            case  151: {
                if("layout/questioninvite_header_item_0".equals(tag)) {
                    return new QuestioninviteHeaderItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for questioninvite_header_item is invalid. Received: " + tag);
            }
            // questions_history_detail (152) sorts after questioninvite_header_item (151) because
            // 'i' < 's'. Its tag is unrelated to question_history_item at 150.
            case  152: {
                if("layout/questions_history_detail_0".equals(tag)) {
                    return new QuestionsHistoryDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for questions_history_detail is invalid. Received: " + tag);
            }
            case  153: {
                if("layout/rating_comment_item_0".equals(tag)) {
                    return new RatingCommentItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for rating_comment_item is invalid. Received: " + tag);
            }
            // rating_item (154), rating_comment_item (153), rating_reply_head_item (155) and
            // rating_reply_item (156) each accept only their own tag. So a rating view must carry
            // the tag of the exact layout used to inflate it.
            case  154: {
                if("layout/rating_item_0".equals(tag)) {
                    return new RatingItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for rating_item is invalid. Received: " + tag);
            }
            case  155: {
                if("layout/rating_reply_head_item_0".equals(tag)) {
                    return new RatingReplyHeadItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for rating_reply_head_item is invalid. Received: " + tag);
            }
            // rating_reply_item at 156 differs from rating_reply_head_item at 155 by one word in
            // the middle of the name. Each still needs its own exact tag.
            case  156: {
                if("layout/rating_reply_item_0".equals(tag)) {
                    return new RatingReplyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for rating_reply_item is invalid. Received: " + tag);
            }
            case  157: {
                if("layout/search_default_hot_item_0".equals(tag)) {
                    return new SearchDefaultHotItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_default_hot_item is invalid. Received: " + tag);
            }
            case  158: {
                if("layout/search_game_footer_0".equals(tag)) {
                    return new SearchGameFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_game_footer is invalid. Received: " + tag);
            }
            case  159: {
                if("layout/stairs_comment_item_0".equals(tag)) {
                    return new StairsCommentItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for stairs_comment_item is invalid. Received: " + tag);
            }
            case  160: {
                if("layout/user_home_amway_item_0".equals(tag)) {
                    return new UserHomeAmwayItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for user_home_amway_item is invalid. Received: " + tag);
            }
            case  161: {
                if("layout/video_draft_item_0".equals(tag)) {
                    return new VideoDraftItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_draft_item is invalid. Received: " + tag);
            }
            // video_item (162) is separate from video_new_item (164) and the other video_* layouts
            // around it, each with its own index and tag.
            case  162: {
                if("layout/video_item_0".equals(tag)) {
                    return new VideoItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
            }
            case  163: {
                if("layout/video_label_item_0".equals(tag)) {
                    return new VideoLabelItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_label_item is invalid. Received: " + tag);
            }
            case  164: {
                if("layout/video_new_item_0".equals(tag)) {
                    return new VideoNewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_new_item is invalid. Received: " + tag);
            }
            case  165: {
                if("layout/video_poster_preview_item_0".equals(tag)) {
                    return new VideoPosterPreviewItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_poster_preview_item is invalid. Received: " + tag);
            }
            case  166: {
                if("layout/video_status_item_0".equals(tag)) {
                    return new VideoStatusItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_status_item is invalid. Received: " + tag);
            }
            // Index 167 is the highest stored index: (167 − 1) / 50 = 3 keeps it in this block.
            case  167: {
                if("layout/video_verify_item_0".equals(tag)) {
                    return new VideoVerifyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_verify_item is invalid. Received: " + tag);
            }
        }
        // Reached only if internalId lies outside 151 to 167, which the routing in getDataBinder
        // prevents for every stored index.
        return null;
    }

    /**
     * Variant that receives several root views for one layout. It returns null for a null or empty
     * array and for an unlisted identifier. For a listed layout it reads only the first view's tag
     * and throws RuntimeException when that tag is null; every other path ends at the same return
     * null, and no binding object is built here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutIdentifier) {
        // Checked first, so that views[0] below cannot fail on a null or empty array; both cases
        // simply give null.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view method: 0 means the identifier is not among the 167
        // layouts, and the tag check is skipped.
        int localizedLayoutId = resourceToLayoutIndex.get(layoutIdentifier);
        if(localizedLayoutId > 0) {
            // Only the first element's tag is read. The other views in the array are not
            // inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, whether the layout is listed or not.
        return null;
    }

    /**
     * Reverse lookup from a tag string to a layout identifier; returns 0 for null or for any
     * string not among the 167 keys. Example: "layout/rating_item_0" gives the rating_item
     * identifier. "layout/rating_item_1" or plain "rating_item" gives 0, because keys must match
     * exactly.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null test comes before the map is touched, so a null tag returns 0 without
        // triggering InnerLayoutIdLookup's initialisation.
        if (tag == null) {
            return 0;
        }
        // The first call that reaches this line initialises InnerLayoutIdLookup and runs its 167
        // puts. Later calls read the finished map.
        Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
        // The boxed value is unboxed only after the null test, so a missing key yields 0 instead
        // of a NullPointerException. 0 is also the not-found value used by the index table.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null for every localId; this class keeps no table that maps these ids to names.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Returns a new list on every call, holding one new mapper instance from
     * androidx.databinding.library.baseAdapters. Nothing in this class calls it, and the list is
     * not cached, so callers that keep it own their copy.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single element added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The fully qualified name is needed because that class shares the simple name
        // DataBinderMapperImpl with this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
