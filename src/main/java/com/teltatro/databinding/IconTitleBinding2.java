/*
 * View binding for an icon-and-title layout that does not use data binding, holding direct
 * references to six views plus the root. inflate creates the view tree and passes it to bind. bind
 * looks up each required child by id and constructs the immutable holder only if all are present;
 * otherwise it throws, naming the first missing id. The root itself doubles as mainContainer, so
 * getRoot and mainContainer return the same ConstraintLayout.
 */
package com.teltatro.databinding;

import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class IconTitleBinding2 implements androidx.viewbinding.ViewBinding {

    /**
     * Same object as mainContainer; bind casts the passed root to ConstraintLayout for both.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView content;

    @androidx.annotation.NonNull
    public final android.widget.ImageView icon;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout iconLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainContainer;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout textContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView title;

    private IconTitleBinding2(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.TextView content,
            @androidx.annotation.NonNull android.widget.ImageView icon,
            @androidx.annotation.NonNull android.widget.FrameLayout iconLayout,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout mainContainer,
            @androidx.annotation.NonNull android.widget.LinearLayout textContainer,
            @androidx.annotation.NonNull android.widget.TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.mainContainer = mainContainer;
        this.textContainer = textContainer;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static IconTitleBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the returned root has no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static IconTitleBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching, because inflate with true would return
        // the parent instead of the new root that bind needs.
        android.view.View root = inflater.inflate(2131559144, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static IconTitleBinding2 bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path; id always
        // holds the id of the lookup that failed, and the label shares its name with the later
        // String without conflict.
        missingId: {
            id = R.id.content;
            // findChildViewById searches beneath rootView, so a required id set on the root itself
            // would not be found.
            android.widget.TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                break missingId;
            }

            id = R.id.icon;
            android.widget.ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            android.widget.FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, R.id.icon_layout);
            if (iconLayout == null) {
                break missingId;
            }

            // No lookup is done here: the root is the container, and a root that is not a
            // ConstraintLayout fails with ClassCastException instead of the missing-id exception.
            androidx.constraintlayout.widget.ConstraintLayout mainContainer = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.text_container;
            android.widget.LinearLayout textContainer = ViewBindings.findChildViewById(rootView, R.id.text_container);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.title;
            android.widget.TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views.
            return new IconTitleBinding2((androidx.constraintlayout.widget.ConstraintLayout) rootView, content, icon,
                    iconLayout, mainContainer, textContainer, title);
        }
        // Checks run in the order content, icon, icon_layout, text_container, title, so when icon
        // and title are both absent, the message names icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
