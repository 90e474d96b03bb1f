/*
 * Wraps a ConstraintLayout root and typed references to nine views beneath it: three TextViews, an
 * RCImageView, a nested ConstraintLayout, two HCButtons, a PremiumButton and an HCProgressBar. The
 * inflate methods inflate one layout resource and hand its root to bindView. bindView either
 * resolves every child and builds the binding, or throws naming the first absent id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.PremiumButton;

public final class ItemStateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final RCImageView itemIcon;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final HCButton laterButton;

    @NonNull
    public final HCButton okButton;

    @NonNull
    public final PremiumButton premiumButton;

    @NonNull
    public final HCProgressBar progressBar;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView title;

    /**
     * Argument position decides the fields for views that share a type. bindView passes them in
     * lookup order, so the first HCButton becomes laterButton and the second okButton, and the
     * three TextViews become infoText, stateText and title in that order.
     */
    private ItemStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoText,
            @NonNull RCImageView itemIcon, @NonNull ConstraintLayout itemLayout, @NonNull HCButton later,
            @NonNull HCButton okBtn, @NonNull PremiumButton premium, @NonNull HCProgressBar progressBar,
            @NonNull TextView stateText, @NonNull TextView title) {
        this.rootView = rootView;
        this.infoText = infoText;
        this.itemIcon = itemIcon;
        this.itemLayout = itemLayout;
        this.laterButton = later;
        this.okButton = okBtn;
        this.premiumButton = premium;
        this.progressBar = progressBar;
        this.stateText = stateText;
        this.title = title;
    }

    /**
     * Nine lookups run in a fixed order, each nested in the previous success, and the first null
     * ends the chain with viewId still holding that id. Because several children share a type, the
     * order of ids here must match the constructor's argument order; a swapped pair would still
     * cast without error.
     */
    @NonNull
    public static ItemStateBinding bindView(@NonNull View rootView) {
        int viewId;
        viewId = 2131363495;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (textView != null) {
            viewId = 2131363555;
            RCImageView rCImageView = (RCImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (rCImageView != null) {
                viewId = 2131363560;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (constraintLayout != null) {
                    viewId = 2131363802;
                    HCButton hCButton = (HCButton) ViewBindings.findChildViewById(rootView, viewId);
                    if (hCButton != null) {
                        viewId = 2131364249;
                        HCButton hCButton2 = (HCButton) ViewBindings.findChildViewById(rootView, viewId);
                        if (hCButton2 != null) {
                            viewId = 2131364429;
                            PremiumButton premiumButton = (PremiumButton) ViewBindings.findChildViewById(rootView, viewId);
                            if (premiumButton != null) {
                                viewId = 2131364476;
                                HCProgressBar hCProgressBar = (HCProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                                if (hCProgressBar != null) {
                                    viewId = 2131365200;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (textView2 != null) {
                                        viewId = 2131365455;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                        if (textView3 != null) {
                                            // The root is not searched by findChildViewById and is
                                            // cast to ConstraintLayout here, which throws
                                            // ClassCastException for another root type. itemLayout
                                            // is a separate ConstraintLayout found by id.
                                            return new ItemStateBinding((ConstraintLayout) rootView, textView,
                                                    rCImageView, constraintLayout, hCButton, hCButton2,
                                                    premiumButton, hCProgressBar, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the progress bar's lookup returns null, viewId still holds its id and the
        // two TextViews after it are never looked up. getResourceName turns that id into a
        // readable resource name, or throws Resources.NotFoundException if none exists.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemStateBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemStateBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching so the parent can supply layout
        // parameters. addView attaches only when asked, and before bindView runs.
        View root = inflater.inflate(2131558711, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
