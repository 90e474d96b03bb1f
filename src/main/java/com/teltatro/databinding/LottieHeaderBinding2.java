/*
 * Exposes a header layout's title and button TextViews and its LottieAnimationView as final fields
 * assigned by the protected constructor. Static factories either inflate the layout, optionally
 * into a parent, or wrap a binding around a view that already came from it. The ones without a
 * component argument forward with DataBindingUtil's default component, and all paths give
 * ViewDataBinding one fixed layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieHeaderBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView button;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView title;

    protected LottieHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView button, LottieAnimationView animation, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.animation = animation;
        this.title = title;
    }

    @NonNull
    public static LottieHeaderBinding2 inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LottieHeaderBinding2 inflateViewAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is non-null, attachToRoot true adds the inflated view to it. With false, root
        // only supplies layout parameters.
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LottieHeaderBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LottieHeaderBinding2>inflateInternal(inflater, 2131559451, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LottieHeaderBinding2 inflateViewDefault(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LottieHeaderBinding2>inflateInternal(inflater, 2131559451, null, false, component);
    }

    public static LottieHeaderBinding2 bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LottieHeaderBinding2 bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The cast narrows the library's generic result. The view must come from the same layout
        // id that the inflate methods use.
        return (LottieHeaderBinding2) ViewDataBinding.<LottieHeaderBinding2>bind(component, view, 2131559451);
    }
}
