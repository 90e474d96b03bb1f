/*
 * Exposes four views of the layout_choose_card layout (a content frame, a celebration view, the
 * card's constraint layout and a stroke border layout) as typed fields on a data binding. Each
 * static inflate or bind overload passes layout_choose_card to the base class, which inflates or
 * walks the views and creates the concrete binding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that accept one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.lesson.question.choose.base.view.CelebrateView;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class CelebrateCardBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout cardContentHolder;
    @NonNull
    public final CelebrateView celebrateView;
    @NonNull
    public final ConstraintLayout chooseCard;
    @NonNull
    public final RCRelativeLayout strokeBoard;

    /**
     * Stores the views the library found in the layout; _localFieldCount goes to the base, which
     * uses it to size its tracking of observable fields.
     */
    protected CelebrateCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   FrameLayout cardContentHolder, CelebrateView celebrate,
                                   ConstraintLayout chooseCard, RCRelativeLayout strokeBoard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContentHolder = cardContentHolder;
        this.celebrateView = celebrate;
        this.chooseCard = chooseCard;
        this.strokeBoard = strokeBoard;
    }

    @NonNull
    public static CelebrateCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CelebrateCardBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // Inflates unattached and without a parent; the cast succeeds only when layout_choose_card
        // is bound to this class or a subclass.
        return (CelebrateCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_choose_card, null, false,
                component);
    }

    @NonNull
    public static CelebrateCardBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CelebrateCardBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing root lets the inflated card take layout params from it even when attachToRoot is
        // false.
        return (CelebrateCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_choose_card, root,
                attachToRoot, component);
    }

    public static CelebrateCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CelebrateCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Takes a view already inflated from layout_choose_card and wraps it, rather than
        // inflating a new one.
        return (CelebrateCardBinding)bind(component, view, R.layout.layout_choose_card);
    }
}
