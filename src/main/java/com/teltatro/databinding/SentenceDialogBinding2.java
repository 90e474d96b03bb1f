/*
 * Uses plain view binding, with no data binding: it inflates one layout, finds eight views beneath
 * the root by id and keeps them in final fields next to the root ConstraintLayout. Both
 * inflateView overloads end in bindView, which is the only path that builds an instance. bindView
 * looks the views up in a fixed order and stops at the first that is missing, then throws with
 * that view's resource name. The binding holds no state beyond these references, so it is used
 * only by reading fields and getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.PowerFlowLayout;

public final class SentenceDialogBinding2 implements ViewBinding {

    @NonNull
    public final LottieAnimationView awesomeView;

    @NonNull
    public final RealtimeBlurView blurView;

    @NonNull
    public final CardView dialogContainer;

    @NonNull
    public final PowerFlowLayout flowLayout;

    @NonNull
    public final FrameLayout flowLayoutContainer;

    @NonNull
    public final TextView sentenceTrans;

    @NonNull
    public final ImageView speakerIcon;

    @NonNull
    public final AvatarView userIcon;

    /**
     * Private and reached only through getRoot, which returns the type ViewBinding asks for.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    private SentenceDialogBinding2(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView awesomeView, @NonNull RealtimeBlurView blurView,
            @NonNull CardView dialogContainer, @NonNull PowerFlowLayout flowLayout,
            @NonNull FrameLayout flowLayoutContainer, @NonNull TextView sentenceTrans,
            @NonNull ImageView speakerIcon, @NonNull AvatarView userIcon) {
        this.rootLayout = rootView;
        this.awesomeView = awesomeView;
        this.blurView = blurView;
        this.dialogContainer = dialogContainer;
        this.flowLayout = flowLayout;
        this.flowLayoutContainer = flowLayoutContainer;
        this.sentenceTrans = sentenceTrans;
        this.speakerIcon = speakerIcon;
        this.userIcon = userIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bindView received as rootView.
        return rootLayout;
    }

    @NonNull
    public static SentenceDialogBinding2 inflateView(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is detached and has no layout params from a parent.
        return inflateView(inflater, null, false);
    }

    @NonNull
    public static SentenceDialogBinding2 inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the layout's own root and
        // not parent. Passing parent still lets the inflater build layout params for it.
        View root = inflater.inflate(2131559009, parent, false);
        if (attachToParent) {
            // Attaching by hand, after inflating, keeps root as the layout root; parent must be
            // non-null here.
            parent.addView(root);
        }
        // Binding the freshly inflated root runs the same lookups as binding an existing view.
        return bindView(root);
    }

    @NonNull
    public static SentenceDialogBinding2 bindView(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Views are looked up in field order; the first null leaves the block with id still naming
        // that view. For example, if the first two lookups succeed and the third returns null, id
        // holds the third id when the block is left.
        missingId: {
            id = 2131362046;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when nothing has this id.
            LottieAnimationView awesomeView = ViewBindings.findChildViewById(rootView, id);
            if (awesomeView == null) {
                break missingId;
            }

            id = 2131362166;
            RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = 2131362760;
            CardView dialogContainer = ViewBindings.findChildViewById(rootView, id);
            if (dialogContainer == null) {
                break missingId;
            }

            id = 2131363082;
            PowerFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = 2131363083;
            FrameLayout flowLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (flowLayoutContainer == null) {
                break missingId;
            }

            id = 2131365000;
            TextView sentenceTrans = ViewBindings.findChildViewById(rootView, id);
            if (sentenceTrans == null) {
                break missingId;
            }

            id = 2131365125;
            ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
            if (speakerIcon == null) {
                break missingId;
            }

            id = 2131365747;
            AvatarView userIcon = ViewBindings.findChildViewById(rootView, id);
            if (userIcon == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. rootView must be a ConstraintLayout
            // or this cast throws ClassCastException.
            return new SentenceDialogBinding2((ConstraintLayout) rootView, awesomeView, blurView,
                    dialogContainer, flowLayout, flowLayoutContainer, sentenceTrans, speakerIcon,
                    userIcon);
        }
        // Turns the failing id into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is the failure for a missing view, not a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
