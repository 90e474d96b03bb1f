/*
 * Abstract data-binding base for the fragment_q3038 layout, exposing nine views as public final
 * fields. They are the ToolTipRelativeLayout container, a ConstraintLayout, a NestedScrollView, a
 * RecyclerView, an ImageView and four TextViews. The constructor hands the component, root and
 * local field count to ViewDataBinding, then stores the views. The overloads that take no
 * component supply DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding to inflate or find the concrete binding and cast the
 * result.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class WordDetailBinding3 extends ViewDataBinding {
    @NonNull
    public final ToolTipRelativeLayout baseContainer;
    @NonNull
    public final TextView hanziText;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final TextView pinyinText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView speakerIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView transText;

    protected WordDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount, ToolTipRelativeLayout baseContainer, TextView hanziText, ConstraintLayout mainLayout, TextView pinyinText, RecyclerView recyclerView, NestedScrollView scrollView, ImageView speakerIcon, TextView titleText, TextView transText) {
        // The superclass must be set up before the fields; it sizes its observed-field tracking
        // from the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.baseContainer = baseContainer;
        this.hanziText = hanziText;
        this.mainLayout = mainLayout;
        this.pinyinText = pinyinText;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.speakerIcon = speakerIcon;
        this.titleText = titleText;
        this.transText = transText;
    }

    @NonNull
    public static WordDetailBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, which is null unless one has been set with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WordDetailBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed straight through, so the inflater attaches the new view to root
        // when it is true; the untyped result is cast.
        return (WordDetailBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_q3038, root, attachToRoot, component);
    }

    @NonNull
    public static WordDetailBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WordDetailBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, leaving the new root detached and without layout params from a
        // parent.
        return (WordDetailBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_q3038, null, false, component);
    }

    public static WordDetailBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WordDetailBinding3 bind(@NonNull View view, @Nullable Object component) {
        // Returns, cast, the binding that ViewDataBinding associates with this view and layout id.
        return (WordDetailBinding3) ViewDataBinding.bind(component, view, R.layout.fragment_q3038);
    }
}
