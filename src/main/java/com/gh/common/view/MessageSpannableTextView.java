/*
 * Reports taps on the styled spans of a text by handing the span's text to a listener.
 * onTouchEvent maps the point where the finger lifts to a character offset and looks for
 * CharacterStyle spans there. On a hit it passes on the first span's text and consumes the event;
 * everything else goes to the normal TextView handling.
 */
package com.gh.common.view;

import android.content.Context;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A message text whose styled spans (links, bold words …) can be tapped: the tapped span's text
 * goes to the listener.
 */
public class MessageSpannableTextView extends AppCompatTextView {

    public interface OnSpannableClickListener {
        void onSpannableClick(String text);
    }

    private OnSpannableClickListener mListener;

    public MessageSpannableTextView(Context context) {
        super(context);
    }

    public MessageSpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSpannableClickListener(OnSpannableClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up action is checked, so down and move events always reach the base
        // class.
        if (mListener != null && event.getAction() == MotionEvent.ACTION_UP && getText() instanceof Spanned) {
            Spanned text = (Spanned) getText();
            int offset = getOffsetForPosition(event.getX(), event.getY());
            // A zero-width range also matches spans that start or end exactly at the offset, so a
            // tap on a span's edge counts.
            CharacterStyle[] spans = text.getSpans(offset, offset, CharacterStyle.class);
            if (spans.length > 0) {
                mListener.onSpannableClick(text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
