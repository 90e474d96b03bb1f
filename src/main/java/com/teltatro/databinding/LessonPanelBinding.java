/*
 * Holds typed references to the views of a lesson panel layout: several containers, a header
 * wrapper, a title, a WgrTextView and an HCButton continue button, all inside a RelativeLayout
 * root. The inflate overloads inflate the layout and pass its root to bind. bind resolves each
 * child by resource id in a fixed sequence and constructs the object only when every lookup
 * succeeds. If any lookup fails, it throws with the missing view's resource name. The root is not
 * looked up; it is reused as one of the bound fields, so two fields point at the same view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.WgrTextView;
import com.zalsalix.ui.common.HCButton;

public final class LessonPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final HCButton continueBtn;
    @NonNull
    public final RelativeLayout dragPanel;
    @NonNull
    public final LinearLayout headerWrapper;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final RelativeLayout normalContentContainer;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final TextView title;
    @NonNull
    public final WgrTextView txt;

    /**
     * The first two parameters receive the same RelativeLayout from bind. Changes made through
     * dragPanel therefore also act on the object getRoot returns.
     */
    private LessonPanelBinding(@NonNull RelativeLayout rootView2, @NonNull LinearLayout contentContainer2, @NonNull HCButton continueBtn2, @NonNull RelativeLayout dragPanel2, @NonNull LinearLayout headerWrapper2, @NonNull RelativeLayout layoutContainer2, @NonNull RelativeLayout normalContentContainer2, @NonNull LinearLayout textContainer2, @NonNull TextView title2, @NonNull WgrTextView txt2) {
        this.rootView = rootView2;
        this.contentContainer = contentContainer2;
        this.continueBtn = continueBtn2;
        this.dragPanel = dragPanel2;
        this.headerWrapper = headerWrapper2;
        this.layoutContainer = layoutContainer2;
        this.normalContentContainer = normalContentContainer2;
        this.textContainer = textContainer2;
        this.title = title2;
        this.txt = txt2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LessonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root stays detached, and the layout gets no params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LessonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the layout's own root comes back for bind, instead
        // of the parent. attachToParent with a null parent throws NullPointerException in addView.
        View root = inflater.inflate(2131559134, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LessonPanelBinding bind(@NonNull View rootView2) {
        // id follows each lookup so the final throw names the first view not found. For example,
        // if the header wrapper is missing, the chain stops at the third check with id set to the
        // header wrapper's id.
        int id = 2131362574;
        LinearLayout contentContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, 2131362574);
        if (contentContainer2 != null) {
            id = 2131362591;
            HCButton continueBtn2 = (HCButton) ViewBindings.findChildViewById(rootView2, 2131362591);
            if (continueBtn2 != null) {
                // The root view itself serves as the drag panel
                RelativeLayout dragPanel2 = (RelativeLayout) rootView2;
                id = 2131363323;
                LinearLayout headerWrapper2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, 2131363323);
                if (headerWrapper2 != null) {
                    id = 2131363808;
                    RelativeLayout layoutContainer2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, 2131363808);
                    if (layoutContainer2 != null) {
                        id = 2131364204;
                        RelativeLayout normalContentContainer2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, 2131364204);
                        if (normalContentContainer2 != null) {
                            id = 2131365384;
                            LinearLayout textContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, 2131365384);
                            if (textContainer2 != null) {
                                id = 2131365455;
                                TextView title2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365455);
                                if (title2 != null) {
                                    id = 2131365702;
                                    WgrTextView txt2 = (WgrTextView) ViewBindings.findChildViewById(rootView2, 2131365702);
                                    if (txt2 != null) {
                                        // Only reached when all seven child lookups succeed. The
                                        // root instance fills both the rootView and the dragPanel
                                        // slots.
                                        return new LessonPanelBinding(dragPanel2, contentContainer2, continueBtn2, dragPanel2, headerWrapper2, layoutContainer2, normalContentContainer2, textContainer2, title2, txt2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup in the chain. getResourceName turns the recorded id into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
