/*
 * Gives the rate_dialog layout typed access to its views by looking each one up by id under the
 * inflated root. inflate always creates the view tree unattached and then routes it through bind.
 * bind fetches the children one at a time and either builds the binding or throws naming the first
 * id it could not find. The binding holds only final references and keeps no other state.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public final class RateDialogBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HCButton btnNotNow;

    @NonNull
    public final HCButton btnRateItNow;

    @NonNull
    public final ImageView iconRate;

    @NonNull
    public final FrameLayout mainContainer;

    /**
     * Set from the view with id parent.
     */
    @NonNull
    public final ConstraintLayout rateContainer2;

    /**
     * rateIcon comes from id rate_bg, rateLayout from rate_container, and rateLevel from
     * rate_info; the field names do not follow those ids.
     */
    @NonNull
    public final ImageView rateIcon;

    @NonNull
    public final RCRelativeLayout rateLayout;

    @NonNull
    public final TextView rateLevel;

    @NonNull
    public final TextView rateTitle;

    /**
     * Parameter names follow the layout ids (parent, rateBg, rateContainer, rateInfo), while the
     * fields they fill are named differently. The order must match the call at the end of bind.
     */
    private RateDialogBinding2(@NonNull FrameLayout rootView, @NonNull HCButton btnNotNow,
            @NonNull HCButton btnRateItNow, @NonNull ImageView iconRate,
            @NonNull FrameLayout mainContainer, @NonNull ConstraintLayout parent,
            @NonNull ImageView rateBg, @NonNull RCRelativeLayout rateContainer,
            @NonNull TextView rateInfo, @NonNull TextView rateTitle) {
        this.rootView = rootView;
        this.btnNotNow = btnNotNow;
        this.btnRateItNow = btnRateItNow;
        this.iconRate = iconRate;
        this.mainContainer = mainContainer;
        this.rateContainer2 = parent;
        this.rateIcon = rateBg;
        this.rateLayout = rateContainer;
        this.rateLevel = rateInfo;
        this.rateTitle = rateTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RateDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RateDialogBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so inflate returns the layout's own root
        // rather than the parent. That way bind receives the FrameLayout it expects, and the view
        // is added to parent only afterwards if asked.
        View root = inflater.inflate(R.layout.rate_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RateDialogBinding2 bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the id about to be searched, so on failure it still
        // names the view that was missing. break leaves the block early and skips the return,
        // which falls through to the throw.
        missingId: {
            id = R.id.btn_not_now;
            HCButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
            if (btnNotNow == null) {
                break missingId;
            }

            id = R.id.btn_rate_it_now;
            HCButton btnRateItNow = ViewBindings.findChildViewById(rootView, id);
            if (btnRateItNow == null) {
                break missingId;
            }

            id = R.id.icon_rate;
            ImageView iconRate = ViewBindings.findChildViewById(rootView, id);
            if (iconRate == null) {
                break missingId;
            }

            // The root itself is the main container, so it is cast instead of searched for among
            // its children. A root that is not a FrameLayout fails here with a ClassCastException.
            FrameLayout mainContainer = (FrameLayout) rootView;

            id = R.id.parent;
            ConstraintLayout rateContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (rateContainer2 == null) {
                break missingId;
            }

            id = R.id.rate_bg;
            ImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
            if (rateIcon == null) {
                break missingId;
            }

            id = R.id.rate_container;
            RCRelativeLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
            if (rateLayout == null) {
                break missingId;
            }

            id = R.id.rate_info;
            TextView rateLevel = ViewBindings.findChildViewById(rootView, id);
            if (rateLevel == null) {
                break missingId;
            }

            id = R.id.rate_title;
            TextView rateTitle = ViewBindings.findChildViewById(rootView, id);
            if (rateTitle == null) {
                break missingId;
            }

            return new RateDialogBinding2((FrameLayout) rootView, btnNotNow, btnRateItNow, iconRate,
                    mainContainer, rateContainer2, rateIcon, rateLayout, rateLevel, rateTitle);
        }
        // getResourceName gives the full package:type/entry name. For example, a missing rate_bg
        // view yields a message ending in "id/rate_bg", which makes the broken layout easy to
        // trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
