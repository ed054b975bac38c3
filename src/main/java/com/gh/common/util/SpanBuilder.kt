/*
 * Colours ranges of a text through a chain of calls and returns the styled text.
 */
package com.gh.common.util

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/** Builds styled text: color(context, start, end, colorRes) colours characters start until end. */
class SpanBuilder(text: CharSequence) {
    private val builder = SpannableStringBuilder(text)

    fun color(context: Context, start: Int, end: Int, colorRes: Int): SpanBuilder {
        // The span is exclusive at both edges, so text added later just before start or just after
        // end stays uncoloured. A range outside the text throws IndexOutOfBoundsException.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** The same with a colour given as "#AARRGGBB" or "#RRGGBB". */
    fun color(start: Int, end: Int, color: String): SpanBuilder {
        // Color.parseColor throws IllegalArgumentException for a string it can't read.
        builder.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Returns the same builder, not a copy, so later color calls also change text that was already
     * built.
     */
    fun build(): SpannableStringBuilder = builder
}
