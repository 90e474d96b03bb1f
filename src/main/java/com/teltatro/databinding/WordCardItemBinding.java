/*
 * Abstract binding that exposes thirteen views of one layout as public fields: a CardView, a
 * ConstraintLayout with a Barrier, two more layouts, four text views (two of them WgrTextView), a
 * MasteryCornerLabel and three ImageButtons. Instances come from the static inflate and bind
 * overloads. These pass one fixed layout id to the library's ViewDataBinding helpers and use
 * DataBindingUtil's default component when none is given. The constructor only stores views that a
 * subclass has already found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;
import com.zalsalix.ui.WgrTextView;

public abstract class WordCardItemBinding extends ViewDataBinding {

    /**
     * The Barrier is held like any other view even though it draws nothing; it only positions the
     * siblings constrained to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;

    @NonNull
    public final ImageButton collect;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;

    @NonNull
    public final ImageButton delete;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final WgrTextView kpPinyin;

    @NonNull
    public final TextView kpPinyin2;

    @NonNull
    public final WgrTextView kpTxt;

    @NonNull
    public final CardView mainContainer;

    @NonNull
    public final FrameLayout mainInfoLayout;

    @NonNull
    public final MasteryCornerLabel masteryLabel;

    @NonNull
    public final ImageButton speaker;

    @NonNull
    public final TextView wordTrans;

    /**
     * Parameters arrive in alphabetical order of field name and are assigned one to one. Swapping
     * two views of the same type, such as collect and delete, would still compile but would bind
     * the wrong view.
     */
    protected WordCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  androidx.constraintlayout.widget.Barrier barrier, ImageButton collect,
                                  androidx.constraintlayout.widget.ConstraintLayout contentContainer,
                                  ImageButton delete, LinearLayout iconLayout, WgrTextView kpPinyin,
                                  TextView kpPinyin2, WgrTextView kpTxt, CardView mainContainer,
                                  FrameLayout mainInfoLayout, MasteryCornerLabel masteryLabel,
                                  ImageButton speaker, TextView wordTrans) {
        // ViewDataBinding uses the local field count to size its tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.collect = collect;
        this.contentContainer = contentContainer;
        this.delete = delete;
        this.iconLayout = iconLayout;
        this.kpPinyin = kpPinyin;
        this.kpPinyin2 = kpPinyin2;
        this.kpTxt = kpTxt;
        this.mainContainer = mainContainer;
        this.mainInfoLayout = mainInfoLayout;
        this.masteryLabel = masteryLabel;
        this.speaker = speaker;
        this.wordTrans = wordTrans;
    }

    @NonNull
    public static WordCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, so the view is returned without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WordCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and keeps the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WordCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root, and the returned binding
        // still refers to the layout's own root.
        return ViewDataBinding.<WordCardItemBinding>inflateInternal(inflater, 2131559304, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WordCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @androidx.annotation.Nullable Object component) {
        // Inflates detached, with a null root and a false attach flag.
        return ViewDataBinding.<WordCardItemBinding>inflateInternal(inflater, 2131559304, null, false, component);
    }

    public static WordCardItemBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WordCardItemBinding bind(@NonNull View view,
                                           @androidx.annotation.Nullable Object component) {
        // The view must come from this layout for the library to produce a binding of this type;
        // the cast narrows the general result.
        return (WordCardItemBinding) ViewDataBinding.bind(component, view, 2131559304);
    }
}
