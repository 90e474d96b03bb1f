/*
 * Keeps final references to sixteen views of one unit card layout, including the card, its cover,
 * a progress area, a learned-count area, a title and an icon. Static factories either inflate that
 * layout or bind an existing view tree. Each overload without a component takes DataBindingUtil's
 * default component and forwards to a deprecated overload that passes the fixed layout id. That
 * overload casts what ViewDataBinding returns to this abstract type. No variables or observers are
 * declared here; the binding only exposes views for callers to update by hand.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.CornerTextLabel;

public abstract class UnitCardBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier is a layout helper placed at the outer edge of the views it
     * references and is not drawn, so it needs no content set.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final CardView card;

    @NonNull
    public final RCImageView cover;

    @NonNull
    public final RCRelativeLayout highlightBg;

    @NonNull
    public final FrameLayout introBtn;

    @NonNull
    public final ConstraintLayout learnedLayout;

    @NonNull
    public final TextView learnedNum;

    @NonNull
    public final TextView learnedText;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressLayout;

    /**
     * Typed as plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View step2;

    @NonNull
    public final View step3;

    @NonNull
    public final TextView title;

    @NonNull
    public final CornerTextLabel totalWords;

    @NonNull
    public final ImageView vipIcon;

    /**
     * Sixteen views arrive in alphabetical parameter order and are each assigned to the field of
     * the same name. Swapping two arguments of the same type, such as learnedNum and learnedText,
     * would compile but point the fields at the wrong views. _localFieldCount goes to
     * ViewDataBinding as given.
     */
    protected UnitCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, CardView card, RCImageView cover, RCRelativeLayout highlightBg,
            FrameLayout introBtn, ConstraintLayout learnedLayout, TextView learnedNum,
            TextView learnedText, ConstraintLayout mainLayout, ProgressBar progressBar,
            LinearLayout progressLayout, View step2, View step3, TextView title,
            CornerTextLabel totalWords, ImageView vipIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.card = card;
        this.cover = cover;
        this.highlightBg = highlightBg;
        this.introBtn = introBtn;
        this.learnedLayout = learnedLayout;
        this.learnedNum = learnedNum;
        this.learnedText = learnedText;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.step2 = step2;
        this.step3 = step3;
        this.title = title;
        this.totalWords = totalWords;
        this.vipIcon = vipIcon;
    }

    @NonNull
    public static UnitCardBinding inflateView(@NonNull LayoutInflater inflater) {
        // The default component may be null; it is passed on unchanged.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UnitCardBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent to derive layout params from, so the caller must
        // attach the root and give it params.
        return (UnitCardBinding) ViewDataBinding.inflateInternal(inflater, 2131559115, null, false, component);
    }

    @NonNull
    public static UnitCardBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the deprecated overload below, with the default component filled in.
        return inflateView(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UnitCardBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true the root is added to parent; when false, parent only
        // supplies layout params.
        return (UnitCardBinding) ViewDataBinding.inflateInternal(inflater, 2131559115, parent, attachToParent, component);
    }

    public static UnitCardBinding bindView(@NonNull View view) {
        // Binds a view tree already inflated, reusing the default component.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UnitCardBinding bindView(@NonNull View view, @Nullable Object component) {
        // The binding is created for this layout id, so the view tree must come from it; the
        // result is cast to this abstract type.
        return (UnitCardBinding)bind(component, view, 2131559115);
    }
}
