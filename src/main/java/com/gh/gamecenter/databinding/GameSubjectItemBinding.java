/*
 * Abstract binding that keeps final references to nine views of an inflated layout, among them a
 * container, a progress bar, a SimpleDraweeView and a RecyclerView, plus a SubjectEntity variable
 * a subclass can read.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.SubjectEntity;

public abstract class GameSubjectItemBinding extends ViewDataBinding {

    public final LinearLayout subjectContainer;
    public final View subjectDivider;
    public final TextView subjectMore;
    public final ProgressBar subjectProgress;
    public final TextView subjectName;
    public final SimpleDraweeView image;
    public final View subjectLine;
    public final View subjectBackground;
    public final RecyclerView subjectList;
    /**
     * Not set by this constructor and no setter is declared here, so it stays null until a
     * subclass assigns it.
     */
    protected SubjectEntity subjectEntity;

    protected GameSubjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout subjectContainer
            , View subjectDivider
            , TextView subjectMore
            , ProgressBar subjectProgress
            , TextView subjectName
            , SimpleDraweeView image
            , View subjectLine
            , View subjectBackground
            , RecyclerView subjectList
    ) {
        // The base constructor runs first with the local field count the subclass chooses; each
        // view reference is then assigned once from the arguments and can never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.subjectContainer = subjectContainer;
        this.subjectDivider = subjectDivider;
        this.subjectMore = subjectMore;
        this.subjectProgress = subjectProgress;
        this.subjectName = subjectName;
        this.image = image;
        this.subjectLine = subjectLine;
        this.subjectBackground = subjectBackground;
        this.subjectList = subjectList;
    }
}
