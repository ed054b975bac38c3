/*
 * Binds the answer detail fragment's views in three ways: some are only assigned to fields on the
 * fragment, some only receive click listeners, and some get both. Every clickable view forwards to
 * the fragment's single onClick method through a debounced listener, so onClick must distinguish
 * views by the one it is passed. Each clickable view is also kept in a private field here because
 * unbind needs it to remove the listener. unbind drops the listeners and this class's references
 * but leaves the fragment's own view fields set, and it fails if called twice.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandAndCloseTextView;
import com.gh.gamecenter.R;

public final class AnswerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a second unbind is
   * detected.
   */
  private AnswerDetailFragment target;

  /**
   * Each of these private fields holds a clickable view only so unbind can remove its listener;
   * where the fragment has a field for the same id, both refer to the same view object.
   */
  private View noConnView;

  private View pic1View;

  private View pic2View;

  private View pic3View;

  private View questionsDescView;

  private View commentView;

  private View ugcCommentCountView;

  private View collectionView;

  private View ugcCollectionCountView;

  private View feedbackView;

  private View ugcFeedbackCountView;

  private View expertLayoutView;

  private View publishAnswerView;

  private View evaluateGoodView;

  private View feedbackLayoutView;

  private View ugcCollectionImgView;

  private View ugcOffView;

  private View ugcEditView;

  public AnswerDetailFragment_ViewBinding(final AnswerDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing, naming every
    // binding that depends on this view.
    view = Utils.findRequiredView(source, R.id.tv_topic_more, "field 'mNoConn' and method 'onClick'");
    // Assigned without a cast, so the fragment field accepts a plain View; the same object also
    // becomes a click target below.
    target.mNoConn = view;
    noConnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound as fields only get no listener, so nothing about them has to be undone in
    // unbind.
    target.mNoData = Utils.findRequiredView(source, R.id.tv_trending_topics, "field 'mNoData'");
    // findRequiredViewAsType looks up and casts in one step and throws if the view is missing or
    // is not a TextView.
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.tv_trending_topic, "field 'mNoDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_1, "field 'mPic1' and method 'onClick'");
    // castView checks the already-found view against SimpleDraweeView and throws with the field
    // name on a mismatch; the uncast view is reused for the listener and the private field.
    target.mPic1 = Utils.castView(view, R.id.img_1, "field 'mPic1'", SimpleDraweeView.class);
    pic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_2, "field 'mPic2' and method 'onClick'");
    target.mPic2 = Utils.castView(view, R.id.img_2, "field 'mPic2'", SimpleDraweeView.class);
    pic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'mPic3' and method 'onClick'");
    target.mPic3 = Utils.castView(view, R.id.img_3, "field 'mPic3'", SimpleDraweeView.class);
    pic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image row container is a field only, with no click handling.
    target.mImgLl = Utils.findRequiredViewAsType(source, R.id.img_ll, "field 'mImgLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_1_desc, "field 'mQuestionsDescTv' and method 'onClick'");
    // The question description is cast to the project's ExpandAndCloseTextView, so the layout must
    // use that class for this id or binding fails.
    target.mQuestionsDescTv = Utils.castView(view, R.id.img_1_desc, "field 'mQuestionsDescTv'", ExpandAndCloseTextView.class);
    questionsDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here up to the comment row are bound as fields only: mask, count text,
    // question block, video play button, video status and duration.
    target.mPic3Mask = Utils.findRequiredView(source, R.id.img_3_mask, "field 'mPic3Mask'");
    target.mPic3Desc = Utils.findRequiredViewAsType(source, R.id.count_desc, "field 'mPic3Desc'", TextView.class);
    target.mQuestionContent = Utils.findRequiredView(source, R.id.item_answer_detail_question, "field 'mQuestionContent'");
    target.mVideoPlay = Utils.findRequiredView(source, R.id.video_play, "field 'mVideoPlay'");
    target.mVideoStatus = Utils.findRequiredViewAsType(source, R.id.nice_video_status_tv, "field 'mVideoStatus'", TextView.class);
    target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.nice_video_duration, "field 'mVideoDuration'", TextView.class);
    // From here on the views are click targets only; they are stored in this class but never
    // handed to the fragment.
    view = Utils.findRequiredView(source, R.id.comment_ll, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ugc_comment_count, "method 'onClick'");
    ugcCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_ll, "method 'onClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ugc_collection_count, "method 'onClick'");
    ugcCollectionCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_ll, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ugc_feedback_count, "method 'onClick'");
    ugcFeedbackCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like every listener in this constructor, this one calls onClick, so adding a new clickable
    // view also needs a matching case in the fragment.
    view = Utils.findRequiredView(source, R.id.expert_layout, "method 'onClick'");
    expertLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_answer, "method 'onClick'");
    publishAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_evaluate_good, "method 'onClick'");
    evaluateGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onClick'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ugc_collection, "method 'onClick'");
    ugcCollectionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ugc_off, "method 'onClick'");
    ugcOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ugc_edit, "method 'onClick'");
    ugcEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The check runs before anything is cleared, so a failed second call leaves no partial state.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the eighteen listeners set in the constructor is removed and its reference dropped;
    // field-only views such as mNoData and mVideoPlay stay assigned on the fragment.
    noConnView.setOnClickListener(null);
    noConnView = null;
    pic1View.setOnClickListener(null);
    pic1View = null;
    pic2View.setOnClickListener(null);
    pic2View = null;
    pic3View.setOnClickListener(null);
    pic3View = null;
    questionsDescView.setOnClickListener(null);
    questionsDescView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    ugcCommentCountView.setOnClickListener(null);
    ugcCommentCountView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    ugcCollectionCountView.setOnClickListener(null);
    ugcCollectionCountView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    ugcFeedbackCountView.setOnClickListener(null);
    ugcFeedbackCountView = null;
    expertLayoutView.setOnClickListener(null);
    expertLayoutView = null;
    publishAnswerView.setOnClickListener(null);
    publishAnswerView = null;
    evaluateGoodView.setOnClickListener(null);
    evaluateGoodView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    ugcCollectionImgView.setOnClickListener(null);
    ugcCollectionImgView = null;
    ugcOffView.setOnClickListener(null);
    ugcOffView = null;
    ugcEditView.setOnClickListener(null);
    ugcEditView = null;
  }
}
