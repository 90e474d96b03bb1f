/*
 * Abstract binding that exposes seven views of a header layout as public final fields and provides
 * the usual static ways to create it or attach it to existing views. The two non-deprecated
 * inflate overloads and the single-argument bind fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads. Only those overloads call into ViewDataBinding with this
 * layout's id and cast the result.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.HeaderBar;

public abstract class HeaderStepBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bgContainer;
    @NonNull
    public final HeaderBar headerBar;
    @NonNull
    public final RelativeLayout itemContainer;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    /**
     * Typed only as View, so callers need a cast to use any methods of a more specific class.
     */
    @NonNull
    public final View stepView;
    @NonNull
    public final TextView titleText;
    /**
     * Parameter names differ from the field names: step is stored in stepView and title in
     * titleText. A subclass must pass bgContainer, headerBar, itemContainer, leftContainer,
     * rightContainer, step and title in this order, and the three LinearLayouts share a type, so
     * swapping them still compiles.
     */
    protected HeaderStepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bgContainer, HeaderBar headerBar, RelativeLayout itemContainer
        , LinearLayout leftContainer, LinearLayout rightContainer, View step, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgContainer = bgContainer;
        this.headerBar = headerBar;
        this.itemContainer = itemContainer;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.stepView = step;
        this.titleText = title;
    }
    @NonNull
    public static HeaderStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters for the inflated view, and it receives that view as a
        // child only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HeaderStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (HeaderStepBinding)ViewDataBinding.inflateInternal(inflater, 2131558547, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HeaderStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Uses the same layout id as the other deprecated inflate and bind; all three must agree.
        return (HeaderStepBinding)ViewDataBinding.inflateInternal(inflater, 2131558547, root, attachToRoot, bindingComponent);
    }
    public static HeaderStepBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeaderStepBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an existing view tree instead of inflating a new one; the caller keeps
        // ownership of that view.
        return (HeaderStepBinding)bind(bindingComponent, view, 2131558547);
    }
}
