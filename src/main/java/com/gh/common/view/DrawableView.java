package com.gh.common.view;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import com.fenrovio.assistant.HaloApp;

/**
 * Colours and drawables built in code.
 */
public class DrawableView {

    /**
     * Text colours: the selected colour while checked or pressed, the normal one otherwise.
     */
    public static ColorStateList getSelectorColorStyle(int normalColorRes, int selectedColorRes) {
        int normal = ContextCompat.getColor(HaloApp.getInstance().getApplication(), normalColorRes);
        int selected = ContextCompat.getColor(HaloApp.getInstance().getApplication(), selectedColorRes);
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_pressed}, {}},
                new int[]{selected, selected, normal});
    }
}
