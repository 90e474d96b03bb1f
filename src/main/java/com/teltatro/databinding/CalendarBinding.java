/*
 * Wraps a FrameLayout root and typed references to five views beneath it: a LinearLayout, two
 * ImageButtons, an AdaptHeightViewPager and a TextView. The inflate methods inflate one layout
 * resource and pass its root to bindView. bindView finds each child by id and either builds the
 * binding or throws, naming the id it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.AdaptHeightViewPager;

public final class CalendarBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout frameContent;

    @NonNull
    public final ImageButton lastButton;

    @NonNull
    public final AdaptHeightViewPager listLayout;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final TextView yearMonth;

    private CalendarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout frameContent,
            @NonNull ImageButton lastButton, @NonNull AdaptHeightViewPager listLayout,
            @NonNull ImageButton nextButton, @NonNull TextView yearMonth) {
        this.rootView = rootView;
        this.frameContent = frameContent;
        this.lastButton = lastButton;
        this.listLayout = listLayout;
        this.nextButton = nextButton;
        this.yearMonth = yearMonth;
    }

    /**
     * Each lookup is nested inside the previous one's success, so the first null ends the search
     * and falls through to the throw. findChildViewById searches only the root's descendants, so
     * the root itself is cast to FrameLayout, which throws ClassCastException for another root
     * type.
     */
    @NonNull
    public static CalendarBinding bindView(@NonNull View rootView) {
        // Keeps the id being looked up so a miss names the right view: if the LinearLayout and the
        // first ImageButton are found but the pager is not, it still holds the pager's id.
        int viewId;
        viewId = 2131363106;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (linearLayout != null) {
            viewId = 2131363792;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, viewId);
            if (imageButton != null) {
                viewId = 2131363913;
                AdaptHeightViewPager adaptHeightViewPager = (AdaptHeightViewPager) ViewBindings.findChildViewById(rootView, viewId);
                if (adaptHeightViewPager != null) {
                    viewId = 2131364179;
                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, viewId);
                    if (imageButton2 != null) {
                        viewId = 2131365953;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (textView != null) {
                            return new CalendarBinding((FrameLayout) rootView,
                                    linearLayout, imageButton, adaptHeightViewPager, imageButton2, textView);
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException instead of returning a name if the id
        // is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CalendarBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithParent(inflater, null, false);
    }

    @NonNull
    public static CalendarBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so it can supply layout parameters.
        // Attaching, when asked, is done by addView before the children are bound.
        View root = inflater.inflate(2131558656, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindView(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
