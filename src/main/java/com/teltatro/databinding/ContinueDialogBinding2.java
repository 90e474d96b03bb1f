/*
 * Gives typed access to the buttons, icon and text views of a layout rooted in a RelativeLayout.
 * The inflate overloads build the tree detached, optionally add it to a parent, and pass the root
 * to bind. bind finds eight required child views by id in declaration order. If any is absent, it
 * stops with a NullPointerException naming that id; otherwise the private constructor stores the
 * views in final fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class ContinueDialogBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnContinue;
    @NonNull
    public final Button btnRe;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout controlContainer;
    @NonNull
    public final ImageView icon;
    /**
     * Unlike in a binding where the root doubles as main, here main is a separate view found by
     * its id beneath the root, so main and getRoot return different objects.
     */
    @NonNull
    public final RelativeLayout main;
    /**
     * Declared as AppCompatTextView, so the view with id text must be that class or a subclass; a
     * plain TextView there fails with ClassCastException inside bind.
     */
    @NonNull
    public final AppCompatTextView text;
    @NonNull
    public final TextView title;

    private ContinueDialogBinding2(@NonNull RelativeLayout rootView, @NonNull Button btnContinue,
            @NonNull Button btnRe, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout controlContainer, @NonNull ImageView icon,
            @NonNull RelativeLayout main, @NonNull AppCompatTextView text,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnRe = btnRe;
        this.contentLayout = contentLayout;
        this.controlContainer = controlContainer;
        this.icon = icon;
        this.main = main;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContinueDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContinueDialogBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added only on request; with attachToParent true the parent must be
        // non-null or addView throws.
        View root = inflater.inflate(2131558473, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContinueDialogBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Leaving this block by break means id names the first view, in lookup order, that was not
        // found.
        missingId: {
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnRe;
            Button btnRe = ViewBindings.findChildViewById(rootView, id);
            if (btnRe == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.controlContainer;
            LinearLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
            if (controlContainer == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The lookup only searches beneath the root, so an id main carried by the root itself
            // and by no child still counts as missing.
            id = R.id.main;
            RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, so a root of another class fails after
            // all eight lookups have succeeded.
            return new ContinueDialogBinding2((RelativeLayout) rootView, btnContinue, btnRe,
                    contentLayout, controlContainer, icon, main, text, title);
        }
        // getResourceName gives the full resource name of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
