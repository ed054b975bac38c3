/*
 * Static factories for backgrounds and colour selectors built in code instead of XML, plus a
 * helper that puts an icon before a TextView's text. The colour-resource methods look their
 * colours up through the application context.
 */
package com.gh.common.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * Drawables built in code.
 */
public class DrawableView {

    /**
     * The rounded background of a server label in the given colour ("#RRGGBB"; grey when unreadable).
     */
    public static Drawable getServerDrawable(String color) {
        GradientDrawable drawable = new GradientDrawable();
        int value;
        try {
            // parseColor throws for an unknown format or a null string; catching RuntimeException
            // turns either case into grey.
            value = Color.parseColor(color);
        } catch (RuntimeException e) {
            value = Color.GRAY;
        }
        drawable.setColor(value);
        // A radius of 4 raw pixels, unlike getOvalDrawable, which converts its radius from dp.
        drawable.setCornerRadius(4f);
        return drawable;
    }

    /**
     * A background of the given colour with corners of the given radius in dp (a large radius
     * rounds the ends fully).
     */
    public static Drawable getOvalDrawable(int colorRes, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(androidx.core.content.ContextCompat.getColor(com.fenrovio.assistant.HaloApp.getInstance().getApplication(), colorRes));
        drawable.setCornerRadius(com.gh.common.util.DisplayUtils.dip2px(radiusDp));
        return drawable;
    }

    public static android.content.res.ColorStateList getSelectorColorStyle(int normalColorRes, int selectedColorRes) {
        int normal = androidx.core.content.ContextCompat.getColor(com.fenrovio.assistant.HaloApp.getInstance().getApplication(), normalColorRes);
        int selected = androidx.core.content.ContextCompat.getColor(com.fenrovio.assistant.HaloApp.getInstance().getApplication(), selectedColorRes);
        // The first state set that matches wins. Checked comes first, then pressed, both with the
        // selected colour. The empty set matches every state, so it has to come last to give the
        // normal colour.
        return new android.content.res.ColorStateList(new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_pressed}, {}},
                new int[]{selected, selected, normal});
    }

    /** The text with the drawable at its start. */
    public static void setTextDrawable(TextView textView, int drawableRes, String text) {
        textView.setText(text);
        // The drawable's own size sets its bounds; the zeros leave the other three sides empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
