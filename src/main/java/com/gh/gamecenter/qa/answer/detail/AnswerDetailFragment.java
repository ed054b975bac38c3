package com.gh.gamecenter.qa.answer.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandAndCloseTextView;
import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;

/**
 * 回答详情: the views its binder (AnswerDetailFragment_ViewBinding) finds, in the refresh layout
 * with AnswerDetailRefreshHeader and AnswerDetailRefreshFooter; the first commit shows nothing of
 * what it loads or what its clicks do.
 */
public class AnswerDetailFragment extends NormalFragment {
    View mNoConn;
    View mNoData;
    TextView mNoDataTv;
    SimpleDraweeView mPic1;
    SimpleDraweeView mPic2;
    SimpleDraweeView mPic3;
    LinearLayout mImgLl;
    ExpandAndCloseTextView mQuestionsDescTv;
    View mPic3Mask;
    TextView mPic3Desc;
    View mQuestionContent;
    View mVideoPlay;
    TextView mVideoStatus;
    TextView mVideoDuration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_detail;
    }
}
