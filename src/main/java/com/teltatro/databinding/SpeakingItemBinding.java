/*
 * Holds typed references to the views of a speaking list item: three image views, a LinearLayout,
 * a RelativeLayout and three text views, under a FrameLayout root. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the eight children by resource id, one after
 * another. It creates the object only when all are present, so every public field is non-null on
 * any instance. Otherwise it throws with the name of the first missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpeakingItemBinding implements ViewBinding {
    @NonNull
    public final ImageView ivState;
    @NonNull
    public final ImageView kpRecordIcon;
    @NonNull
    public final ImageView kpSpeakeIcon;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvHanyu;
    @NonNull
    public final TextView tvOtherLanguage;
    @NonNull
    public final TextView tvPinyin;

    /**
     * The root is kept private and exposed only through getRoot; the children are public and
     * assigned in parameter order.
     */
    private SpeakingItemBinding(@NonNull FrameLayout rootView2, @NonNull ImageView ivState2, @NonNull ImageView kpRecordIcon2, @NonNull ImageView kpSpeakeIcon2, @NonNull LinearLayout mainContainer2, @NonNull RelativeLayout rlItem2, @NonNull TextView tvHanyu2, @NonNull TextView tvOtherLanguage2, @NonNull TextView tvPinyin2) {
        this.rootView = rootView2;
        this.ivState = ivState2;
        this.kpRecordIcon = kpRecordIcon2;
        this.kpSpeakeIcon = kpSpeakeIcon2;
        this.mainContainer = mainContainer2;
        this.rlItem = rlItem2;
        this.tvHanyu = tvHanyu2;
        this.tvOtherLanguage = tvOtherLanguage2;
        this.tvPinyin = tvPinyin2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SpeakingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpeakingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps LayoutInflater returning the item's own root instead of the parent, which
        // bind needs. The view is added by hand when attachToParent is true. Passing a null parent
        // together with attachToParent true throws NullPointerException in addView.
        View root = inflater.inflate(2131558996, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpeakingItemBinding bind(@NonNull View rootView2) {
        // id is set before each lookup, so after a failure it still names the view being sought.
        // For example, if the first four views resolve but the RelativeLayout does not, the chain
        // exits at the fifth check with id set to that view's id.
        int id = 2131363649;
        ImageView ivState2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131363649);
        if (ivState2 != null) {
            id = 2131363715;
            ImageView kpRecordIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131363715);
            if (kpRecordIcon2 != null) {
                id = 2131363717;
                ImageView kpSpeakeIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, 2131363717);
                if (kpSpeakeIcon2 != null) {
                    id = 2131364002;
                    LinearLayout mainContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, 2131364002);
                    if (mainContainer2 != null) {
                        id = 2131364778;
                        RelativeLayout rlItem2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, 2131364778);
                        if (rlItem2 != null) {
                            id = 2131365649;
                            TextView tvHanyu2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365649);
                            if (tvHanyu2 != null) {
                                id = 2131365665;
                                TextView tvOtherLanguage2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365665);
                                if (tvOtherLanguage2 != null) {
                                    id = 2131365667;
                                    TextView tvPinyin2 = (TextView) ViewBindings.findChildViewById(rootView2, 2131365667);
                                    if (tvPinyin2 != null) {
                                        // Reached only after all eight lookups succeed. The root
                                        // is cast to FrameLayout, so a root of any other type
                                        // throws ClassCastException.
                                        return new SpeakingItemBinding((FrameLayout) rootView2, ivState2, kpRecordIcon2, kpSpeakeIcon2, mainContainer2, rlItem2, tvHanyu2, tvOtherLanguage2, tvPinyin2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup. getResourceName converts the recorded id into the
        // resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
