/*
 * Declares eleven view fields for a list layout and static entry points that bind an existing view
 * or inflate a new one. A concrete subclass finds the views and hands them to the protected
 * constructor. That constructor passes the component, root and local field count to
 * ViewDataBinding before storing the views. Every overload without a component argument uses the
 * default component and forwards, so each path reaches the library with the same layout id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.ExclamationView;
import com.zalsalix.ui.common.TagView3;

public abstract class VocabListBinding extends ViewDataBinding {
    @NonNull
    public final ExclamationView exclamation;

    @NonNull
    public final ImageView eye;

    @NonNull
    public final RCRelativeLayout eyeBtn;

    @NonNull
    public final HeaderBar header;

    @NonNull
    public final NotificationLayout noWordsLayout;

    @NonNull
    public final HCProgressBar progressBar;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TagView3 sortBtn;

    @NonNull
    public final RelativeLayout subHeader;

    @NonNull
    public final TextView totalCount;

    @NonNull
    public final HCProgressBar transProgressBar;

    /**
     * Both HCProgressBar parameters share a type, so swapping progressBar and transProgressBar in
     * a subclass call compiles yet stores the wrong views.
     */
    protected VocabListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ExclamationView exclamation, ImageView eye, RCRelativeLayout eyeBtn, HeaderBar header,
            NotificationLayout noWordsLayout, HCProgressBar progressBar, RecyclerView rv,
            TagView3 sortBtn, RelativeLayout subHeader, TextView totalCount,
            HCProgressBar transProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exclamation = exclamation;
        this.eye = eye;
        this.eyeBtn = eyeBtn;
        this.header = header;
        this.noWordsLayout = noWordsLayout;
        this.progressBar = progressBar;
        this.rv = rv;
        this.sortBtn = sortBtn;
        this.subHeader = subHeader;
        this.totalCount = totalCount;
        this.transProgressBar = transProgressBar;
    }

    /**
     * May pass a null default component, which the two-argument bind accepts.
     */
    public static VocabListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VocabListBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Shares its layout id with the two inflateInternal calls, so all three must change
        // together.
        return (VocabListBinding)bind(bindingComponent, view, 2131558593);
    }

    @NonNull
    public static VocabListBinding inflate(@NonNull LayoutInflater inflater) {
        // No root is given, so the tree is built detached and without container layout params.
        return VocabListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VocabListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component; the caller's root and attach flag pass through
        // unchanged.
        return VocabListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VocabListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Null root and false leave the new tree unattached.
        return (VocabListBinding)ViewDataBinding.inflateInternal(inflater, 2131558593, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static VocabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to VocabListBinding. With attachToRoot true and a non-null root, the
        // new tree is also added to root.
        return (VocabListBinding)ViewDataBinding.inflateInternal(inflater, 2131558593, root, attachToRoot, bindingComponent);
    }
}
