/*
 * Holds typed references to a layout made of a FlowerIcon and a TextView inside a RelativeLayout
 * root. The inflate overloads inflate the layout and pass its root to bind. bind finds both
 * children by resource id and throws if either is absent, so the fields are never null once an
 * instance exists.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.common.FlowerIcon;

public final class FlowerTextBinding implements ViewBinding {
    @NonNull
    public final FlowerIcon ivContainer;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvText;

    private FlowerTextBinding(@NonNull RelativeLayout rootView2, @NonNull FlowerIcon ivContainer, @NonNull TextView tvText2) {
        this.rootView = rootView2;
        this.ivContainer = ivContainer;
        this.tvText = tvText2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FlowerTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlowerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflated root, not the parent, comes back for bind. The view is
        // then added by hand when asked. A null parent with attachToParent true throws in addView.
        View root = inflater.inflate(2131559038, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlowerTextBinding bind(@NonNull View rootView2) {
        // id is updated before each lookup so the exception message names whichever view was
        // missing. If the icon is found but the text is not, it names the text view's id.
        int id = 2131363590;
        FlowerIcon ivContanier = (FlowerIcon) ViewBindings.findChildViewById(rootView2, 2131363590);
        if (ivContanier != null) {
            id = 2131365683;
            TextView tvText2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365683);
            if (tvText2 != null) {
                // Casting the root to RelativeLayout throws ClassCastException for a root of any
                // other type.
                return new FlowerTextBinding((RelativeLayout) rootView2, ivContanier, tvText2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
