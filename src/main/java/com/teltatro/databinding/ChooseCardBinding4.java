package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.lesson.question.choose.base.view.TextPlainChooseCard;

/**
 * Base binding for R.layout.multiple_choose_item. Its only view is the TextPlainChooseCard container.
 */
public abstract class ChooseCardBinding4 extends ViewDataBinding {

    @NonNull
    public final TextPlainChooseCard cardContainer;

    protected ChooseCardBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                TextPlainChooseCard cardContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
    }

    /**
     * Uses the default component. The view must already be inflated from choose_card.
     */
    public static ChooseCardBinding4 fromView(@NonNull View view) {
        return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChooseCardBinding4 fromViewWithComponent(@NonNull View view,
                                                          @Nullable Object bindingComponent) {
        return (ChooseCardBinding4) bind(bindingComponent, view, R.layout.multiple_choose_item);
    }

    @NonNull
    public static ChooseCardBinding4 fromInflater(@NonNull LayoutInflater inflater) {
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChooseCardBinding4 fromInflaterWithRoot(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return fromInflaterWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChooseCardBinding4 fromInflaterWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // When root is given it supplies the layout params, and attachToRoot decides whether the
        // card is also added to it.
        return inflateInternal(inflater, R.layout.multiple_choose_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ChooseCardBinding4 fromInflaterWithComponent(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
        // No parent is used, so the card comes back detached and the caller must add it.
        return inflateInternal(inflater, R.layout.multiple_choose_item, null, false, bindingComponent);
    }
}
