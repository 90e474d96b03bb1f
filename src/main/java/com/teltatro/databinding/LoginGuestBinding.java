/*
 * Abstract data-binding base for the activity_account_path_select layout. It exposes two
 * ChickenView cards, a HeaderBar and an HCProgressBar as public final fields set once by the
 * constructor. The overloads that take no component supply DataBindingUtil's default component and
 * forward to the deprecated overloads. Those pass the layout id to ViewDataBinding, which creates
 * or finds the concrete binding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.ChickenView;
import com.teltatro.views.widgets.HCProgressBar;

public abstract class LoginGuestBinding extends ViewDataBinding {
    @NonNull
    public final ChickenView guestCard;

    @NonNull
    public final HeaderBar headerBar;

    @NonNull
    public final HCProgressBar loadingBar;

    @NonNull
    public final ChickenView loginCard;

    protected LoginGuestBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ChickenView guestCard, HeaderBar headerBar, HCProgressBar loadingBar,
            ChickenView loginCard) {
        // The superclass keeps the component and root and uses the local field count to size its
        // tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.guestCard = guestCard;
        this.headerBar = headerBar;
        this.loadingBar = loadingBar;
        this.loginCard = loginCard;
    }

    @NonNull
    public static LoginGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed straight through, so the inflater itself attaches the new view to
        // root when it is true; the type argument only fixes the static return type.
        return ViewDataBinding.<LoginGuestBinding>inflateInternal(inflater, R.layout.activity_account_path_select, root, attachToRoot, component);
    }

    @NonNull
    public static LoginGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attach set to false, the root is inflated detached and gets no
        // layout params from a parent.
        return ViewDataBinding.<LoginGuestBinding>inflateInternal(inflater, R.layout.activity_account_path_select, null, false, component);
    }

    public static LoginGuestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginGuestBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks ViewDataBinding for the binding tied to this view and layout id; the cast narrows
        // the general ViewDataBinding result.
        return (LoginGuestBinding) ViewDataBinding.bind(component, view, R.layout.activity_account_path_select);
    }
}
