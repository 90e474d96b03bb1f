/*
 * Holds the three views of one layout as final fields and offers static factories that inflate
 * that layout or bind a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads call
 * ViewDataBinding's inflateInternal or bind with the same layout id and cast the result to
 * CoinBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CoinBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bgContainer;

    @NonNull
    public final ImageView coin;

    @NonNull
    public final TextView coinNum;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and the three view fields are set only
     * here, since they are final.
     */
    protected CoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bgContainer, ImageView coin, TextView coinNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgContainer = bgContainer;
        this.coin = coin;
        this.coinNum = coinNum;
    }

    @NonNull
    public static CoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Every factory in this class uses the same layout id, and if one changed without the
        // others, inflate and bind would refer to different layouts.
        return ViewDataBinding.<CoinBinding>inflateInternal(inflater, 2131559139, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated root is returned unattached, and the
        // caller must add it to a container.
        return ViewDataBinding.<CoinBinding>inflateInternal(inflater, 2131559139, null, false, component);
    }

    public static CoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CoinBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding the library finds for this layout id is a CoinBinding.
        return (CoinBinding)bind(component, view, 2131559139);
    }
}
