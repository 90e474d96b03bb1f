/*
 * Uses AndroidX view binding to give typed access to a header layout with left and right icon
 * containers, a title, an OK button and a CustomViewPager inside a rounded container. inflate
 * creates the layout and always passes the result to bind. bind looks up each required child by ID
 * in a fixed order and builds the binding only if all of them are present. If one is missing, it
 * throws with that view's resource name. There is no data-binding state; the object only holds the
 * views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CustomViewPager;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class ViewPagerHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout headerArea;

    @NonNull
    public final LinearLayout iconArea;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView okBtn;

    @NonNull
    public final RCRelativeLayout pageContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final CustomViewPager viewPager;

    @NonNull
    public final LinearLayout viewPagerHolder;

    @NonNull
    public final RelativeLayout wholeContainer;

    /**
     * Private, so instances come only from bind, which guarantees that every argument was found.
     */
    private ViewPagerHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout headerArea, @NonNull LinearLayout iconArea,
            @NonNull FrameLayout leftContainer, @NonNull ImageView leftIcon,
            @NonNull ImageView okBtn, @NonNull RCRelativeLayout pageContainer,
            @NonNull FrameLayout rightContainer, @NonNull ImageView rightIcon,
            @NonNull TextView title, @NonNull CustomViewPager viewPager,
            @NonNull LinearLayout viewPagerHolder, @NonNull RelativeLayout wholeContainer) {
        this.rootView = rootView;
        this.headerArea = headerArea;
        this.iconArea = iconArea;
        this.leftContainer = leftContainer;
        this.leftIcon = leftIcon;
        this.okBtn = okBtn;
        this.pageContainer = pageContainer;
        this.rightContainer = rightContainer;
        this.rightIcon = rightIcon;
        this.title = title;
        this.viewPager = viewPager;
        this.viewPagerHolder = viewPagerHolder;
        this.wholeContainer = wholeContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach gives the root no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params. Adding the
        // view is done separately below.
        View root = inflater.inflate(2131559642, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerHeaderBinding bind(@NonNull View rootView) {
        // Each lookup assigns id before searching, so when a check breaks out of the block, id
        // still names the first view that was not found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the exception.
        // The checks run in order, so the first missing ID is the one reported.
        missingId: {
            id = 2131363292;
            // The search covers views below rootView. A matching ID on rootView itself would not
            // be found.
            ConstraintLayout headerArea = ViewBindings.findChildViewById(rootView, id);
            if (headerArea == null) {
                break missingId;
            }

            id = 2131363409;
            LinearLayout iconArea = ViewBindings.findChildViewById(rootView, id);
            if (iconArea == null) {
                break missingId;
            }

            id = 2131363824;
            FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = 2131363825;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131364249;
            ImageView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = 2131364300;
            RCRelativeLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageContainer == null) {
                break missingId;
            }

            id = 2131364747;
            FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = 2131364749;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131365455;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131365800;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = 2131365801;
            LinearLayout viewPagerHolder = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerHolder == null) {
                break missingId;
            }

            // The root doubles as wholeContainer. Binding a view that is not a RelativeLayout
            // fails here with ClassCastException instead of the missing-view exception.
            RelativeLayout wholeContainer = (RelativeLayout) rootView;

            return new ViewPagerHeaderBinding((RelativeLayout) rootView, headerArea, iconArea,
                    leftContainer, leftIcon, okBtn, pageContainer, rightContainer, rightIcon, title,
                    viewPager, viewPagerHolder, wholeContainer);
        }
        // getResourceName turns the numeric ID into its resource name, so the message identifies
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
