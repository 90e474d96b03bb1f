/*
 * Abstract data-binding holder with ten typed view fields for one layout; beyond storing those
 * views it adds no behaviour. Every static factory ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with the same layout resource number. The factories that take no
 * component fill in the one DataBindingUtil currently holds, and each factory casts whatever the
 * data binding runtime returns to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlayControlPopupBinding extends ViewDataBinding {

    @NonNull
    public final ImageView circle;

    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView feedback;

    @NonNull
    public final com.teltatro.ui.tt.TTPlayControlView playBar;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final View step;

    @NonNull
    public final ImageView thumbIcon;

    @NonNull
    public final RelativeLayout thumbLayout;

    @NonNull
    public final TextView thumbNum;

    /**
     * Called by a subclass. The first three arguments go unchanged to ViewDataBinding, and the
     * rest are stored as the view fields with no null checks here.
     */
    protected PlayControlPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView circle, ImageButton closeBtn, LinearLayout contentLayout, ImageView feedback
            , com.teltatro.ui.tt.TTPlayControlView playBar, androidx.core.widget.NestedScrollView scrollView
            , View step, ImageView thumbIcon, RelativeLayout thumbLayout, TextView thumbNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circle = circle;
        this.closeBtn = closeBtn;
        this.contentLayout = contentLayout;
        this.feedback = feedback;
        this.playBar = playBar;
        this.scrollView = scrollView;
        this.step = step;
        this.thumbIcon = thumbIcon;
        this.thumbLayout = thumbLayout;
        this.thumbNum = thumbNum;
    }

    public static PlayControlPopupBinding bind(@NonNull View view) {
        // Uses whatever default component DataBindingUtil holds at the time of the call, which may
        // be null if none was set.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayControlPopupBinding bindWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // This layout number must match the one in both inflate paths. If the runtime maps it to a
        // binding of another class, the cast throws ClassCastException.
        return (PlayControlPopupBinding)bind(bindingComponent, view, 2131558604);
    }

    @NonNull
    public static PlayControlPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are dropped, and nothing is
        // attached.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayControlPopupBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayControlPopupBinding inflateWithParentAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // Unlike inflateWithComponent, this passes the parent and attachToParent through, so the
        // root can take layout parameters from the parent and be attached to it when asked.
        return (PlayControlPopupBinding)ViewDataBinding.inflateInternal(inflater, 2131558604, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PlayControlPopupBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (PlayControlPopupBinding)ViewDataBinding.inflateInternal(inflater, 2131558604, null, false, bindingComponent);
    }
}
