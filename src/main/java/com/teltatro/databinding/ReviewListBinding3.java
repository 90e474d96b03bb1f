/*
 * Abstract data binding for a review list layout that exposes eight of its views as final fields,
 * including a RecyclerView, a continue button text and a gradient background. All inflate and bind
 * overloads go through ViewDataBinding with one layout id and cast the result to this type, so
 * that id has to resolve to a subclass of it. Overloads without a component use DataBindingUtil's
 * default component; the deprecated ones let callers pass their own.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class ReviewListBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView continueBtn;
    @NonNull
    public final GradientLayout gradientBg;
    @NonNull
    public final View headStep;
    @NonNull
    public final TextView reviewItemDes;
    @NonNull
    public final TextView reviewItemNum;
    @NonNull
    public final RCRelativeLayout reviewItemNumLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout scrollLayout;

    /**
     * The parameter rv is stored in recyclerView; subclasses must pass the views in exactly this
     * order, since several share the TextView type and a swap would still compile.
     */
    protected ReviewListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , TextView continueBtn
        , GradientLayout gradientBg
        , View headStep
        , TextView reviewItemDes
        , TextView reviewItemNum
        , RCRelativeLayout reviewItemNumLayout
        , RecyclerView rv
        , RelativeLayout scrollLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueBtn = continueBtn;
        this.gradientBg = gradientBg;
        this.headStep = headStep;
        this.reviewItemDes = reviewItemDes;
        this.reviewItemNum = reviewItemNum;
        this.reviewItemNumLayout = reviewItemNumLayout;
        this.recyclerView = rv;
        this.scrollLayout = scrollLayout;
    }

    @NonNull
    public static ReviewListBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReviewListBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent and no attach: the returned root carries no parent layout params until a
        // caller adds it somewhere.
        return (ReviewListBinding3) ViewDataBinding.inflateInternal(inflater, 2131558452, null, false, bindingComponent);
    }

    @NonNull
    public static ReviewListBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReviewListBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot false, root only supplies layout params; with true
        // the inflated view is also added to it.
        return (ReviewListBinding3) ViewDataBinding.inflateInternal(inflater, 2131558452, root, attachToRoot, bindingComponent);
    }

    public static ReviewListBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewListBinding3 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view rather than inflating one; the cast throws
        // ClassCastException if the library returns a binding of another class for this view.
        return (ReviewListBinding3)bind(bindingComponent, view, 2131558452);
    }
}
