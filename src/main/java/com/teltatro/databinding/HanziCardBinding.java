/*
 * Declares two RCImageView and three TextView fields of one layout, plus static entry points that
 * create a binding for that layout. bindView wraps an already inflated view, and inflateView
 * creates the views from the layout. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload. That overload
 * calls the ViewDataBinding helper with the fixed layout id and casts the result to this type.
 * Fields are set once in the protected constructor and never change.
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

import com.teltatro.views.widgets.RCImageView;

public abstract class HanziCardBinding extends ViewDataBinding {

    @NonNull
    public final RCImageView bgImageOne;

    @NonNull
    public final RCImageView bgImageTwo;


    @NonNull
    public final TextView hanziText;

    @NonNull
    public final TextView pinyinText;

    @NonNull
    public final TextView transText;

    /**
     * Arguments are stored positionally: the first image view becomes bgImageOne and the second
     * bgImageTwo, then hanzi, pinyin and trans in that order; same-typed arguments in the wrong
     * order still compile.
     */
    protected HanziCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RCImageView bg1, RCImageView bg2,
                               TextView hanzi, TextView pinyin, TextView trans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgImageOne = bg1;
        this.bgImageTwo = bg2;
        this.hanziText = hanzi;
        this.pinyinText = pinyin;
        this.transText = trans;
    }

    public static HanziCardBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HanziCardBinding bindView(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the library maps this layout id to a subclass of
        // HanziCardBinding.
        return (HanziCardBinding)bind(component, view, 2131559328);
    }

    @NonNull
    public static HanziCardBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HanziCardBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HanziCardBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        return (HanziCardBinding)inflateInternal(inflater, 2131559328, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HanziCardBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the returned root view stands alone until the caller adds
        // it somewhere.
        return (HanziCardBinding)inflateInternal(inflater, 2131559328, null, false, component);
    }
}
