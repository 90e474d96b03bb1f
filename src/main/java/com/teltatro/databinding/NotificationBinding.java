/*
 * Declares the typed views of a data-binding notification layout: two RCRelativeLayout fields, a
 * NotificationLayout and a WebView. It offers static factories that let ViewDataBinding construct
 * the concrete subclass. inflateView overloads go through inflateInternal, and bindView overloads
 * go through ViewDataBinding.bind, all with one layout id. The overloads without a component fill
 * in DataBindingUtil's default component and delegate to the deprecated variants that take one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.NotificationLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public abstract class NotificationBinding extends ViewDataBinding {
    @NonNull
    public final RCRelativeLayout mesager;
    @NonNull
    public final NotificationLayout notification;
    @NonNull
    public final WebView webView;
    @NonNull
    public final RCRelativeLayout zalo;

    /**
     * Called only by a generated subclass. The four views are stored in parameter order, and the
     * first three arguments go unchanged to ViewDataBinding.
     */
    protected NotificationBinding(Object bindingComponent, View root, int localFieldCount, RCRelativeLayout mesager, NotificationLayout notification, WebView webView, RCRelativeLayout zalo) {
        super(bindingComponent, root, localFieldCount);
        this.mesager = mesager;
        this.notification = notification;
        this.webView = webView;
        this.zalo = zalo;
    }

    @NonNull
    public static NotificationBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates and, when attachToRoot is true, attaches to root. The cast depends
        // on this layout id being registered to a subclass of this type.
        return (NotificationBinding) ViewDataBinding.inflateInternal(inflater, 2131559198, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NotificationBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NotificationBinding) ViewDataBinding.inflateInternal(inflater, 2131559198, null, false, component);
    }

    public static NotificationBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationBinding bindView(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of creating one. It reuses the
        // same layout id as inflateView.
        return (NotificationBinding) ViewDataBinding.bind(component, view, 2131559198);
    }
}
