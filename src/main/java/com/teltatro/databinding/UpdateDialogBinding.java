/*
 * Binds a dialog layout rooted at a RelativeLayout to twelve typed child views. inflate creates
 * the tree from a fixed layout id, attaches it to a parent only when asked, and passes the root to
 * bind. bind looks up each child by id in a fixed order and keeps the current id in a local, so a
 * failed lookup can be named in the NullPointerException it throws. Only when all twelve views are
 * found does it build the binding, whose getRoot returns the view bind received.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.ui.immerse.layouts.ExtendListView;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class UpdateDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is typed as RelativeLayout because bind casts
     * the view it receives.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView headerIv;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final FrameLayout ivClose;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Button updateBtn;

    @NonNull
    public final RCRelativeLayout whatContainer;

    @NonNull
    public final ExtendListView whatList;

    @NonNull
    public final TextView whatTitle;

    @NonNull
    public final RCRelativeLayout whyContainer;

    @NonNull
    public final ExtendListView whyList;

    @NonNull
    public final TextView whyTitle;

    /**
     * Private, so instances come only from bind, which passes only views it has found.
     */
    private UpdateDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headerIv,
            @NonNull FrameLayout headerLayout, @NonNull TextView headerTitle,
            @NonNull FrameLayout ivClose, @NonNull ScrollView scrollView,
            @NonNull Button updateBtn, @NonNull RCRelativeLayout whatContainer,
            @NonNull ExtendListView whatList, @NonNull TextView whatTitle,
            @NonNull RCRelativeLayout whyContainer, @NonNull ExtendListView whyList,
            @NonNull TextView whyTitle) {
        this.rootView = rootView;
        this.headerIv = headerIv;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.ivClose = ivClose;
        this.scrollView = scrollView;
        this.updateBtn = updateBtn;
        this.whatContainer = whatContainer;
        this.whatList = whatList;
        this.whatTitle = whatTitle;
        this.whyContainer = whyContainer;
        this.whyList = whyList;
        this.whyTitle = whyTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent's type produce the root's layout params while
        // leaving the attach decision to the next step. attachToParent true with a null parent
        // would throw at addView.
        View root = inflater.inflate(2131558556, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so its lookups see the same tree either way.
        return bind(root);
    }

    @NonNull
    public static UpdateDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step sets id, looks it up and breaks out on null. If headerIv is found but the next
        // lookup fails, id holds the second id at the break, and that resource name appears in the
        // error.
        missingId: {
            id = 2131363311;
            ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
            if (headerIv == null) {
                break missingId;
            }

            id = 2131363312;
            FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131363321;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = 2131363588;
            FrameLayout ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = 2131364896;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131365737;
            Button updateBtn = ViewBindings.findChildViewById(rootView, id);
            if (updateBtn == null) {
                break missingId;
            }

            // The two RCRelativeLayout containers and the two ExtendListView lists are each looked
            // up separately. A layout that lacks any one of them fails bind at that view.
            id = 2131365861;
            RCRelativeLayout whatContainer = ViewBindings.findChildViewById(rootView, id);
            if (whatContainer == null) {
                break missingId;
            }

            id = 2131365862;
            ExtendListView whatList = ViewBindings.findChildViewById(rootView, id);
            if (whatList == null) {
                break missingId;
            }

            id = 2131365863;
            TextView whatTitle = ViewBindings.findChildViewById(rootView, id);
            if (whatTitle == null) {
                break missingId;
            }

            id = 2131365871;
            RCRelativeLayout whyContainer = ViewBindings.findChildViewById(rootView, id);
            if (whyContainer == null) {
                break missingId;
            }

            id = 2131365872;
            ExtendListView whyList = ViewBindings.findChildViewById(rootView, id);
            if (whyList == null) {
                break missingId;
            }

            id = 2131365873;
            TextView whyTitle = ViewBindings.findChildViewById(rootView, id);
            if (whyTitle == null) {
                break missingId;
            }

            // The root is cast here rather than checked, so a root that is not a RelativeLayout
            // throws ClassCastException after all the lookups pass.
            return new UpdateDialogBinding((RelativeLayout) rootView, headerIv, headerLayout,
                    headerTitle, ivClose, scrollView, updateBtn, whatContainer, whatList, whatTitle,
                    whyContainer, whyList, whyTitle);
        }
        // Turns the failing id into its resource name for the error message. An id unknown to the
        // resources makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
