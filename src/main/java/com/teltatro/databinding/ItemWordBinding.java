/*
 * View binding for a layout whose root is a FrameLayout holding an image, a state icon inside its
 * own layout, collect and speak buttons, two containers and three text views. Both inflate
 * overloads end in bind, which looks up every required child by id under the root. It then either
 * builds the binding with all of them or throws, naming the first id it could not find. The fields
 * are final and set only in the private constructor, which only bind calls after every lookup
 * succeeded, so each binding exposes the full set of views found at bind time.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.WgrTextView;

public final class ItemWordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RCImageView image;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final ImageButton collectButton;

    @NonNull
    public final ImageButton speakButton;

    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final LinearLayout stateLayout;

    @NonNull
    public final WgrTextView hanyuText;

    @NonNull
    public final TextView otherLanguageText;

    @NonNull
    public final WgrTextView pinyinText;

    /**
     * Constructor parameters keep the layout's id-derived names and are stored under shorter field
     * names; for example, kpSpeakeIcon becomes speakButton and rlItem becomes itemLayout.
     */
    private ItemWordBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivImg,
        @NonNull ImageView ivState, @NonNull ImageButton kpCollectIcon,
        @NonNull ImageButton kpSpeakeIcon, @NonNull LinearLayout mainContainer,
        @NonNull RelativeLayout rlItem, @NonNull LinearLayout stateLayout,
        @NonNull WgrTextView tvHanyu, @NonNull TextView tvOtherLanguage,
        @NonNull WgrTextView tvPinyin) {
        this.root = rootView;
        this.image = ivImg;
        this.stateIcon = ivState;
        this.collectButton = kpCollectIcon;
        this.speakButton = kpSpeakeIcon;
        this.mainContainer = mainContainer;
        this.itemLayout = rlItem;
        this.stateLayout = stateLayout;
        this.hanyuText = tvHanyu;
        this.otherLanguageText = tvOtherLanguage;
        this.pinyinText = tvPinyin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemWordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that the returned view is the layout root
        // itself, then attaches it by hand; passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(2131559075, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWordBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each lookup stores its id in id before searching, so a break leaves id
        // naming the missing view and skips the constructor call.
        missingId: {
            id = R.id.iv_img;
            RCImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_state;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.kp_collect_icon;
            ImageButton kpCollectIcon = ViewBindings.findChildViewById(rootView, id);
            if (kpCollectIcon == null) {
                break missingId;
            }

            id = R.id.kp_speake_icon;
            ImageButton kpSpeakeIcon = ViewBindings.findChildViewById(rootView, id);
            if (kpSpeakeIcon == null) {
                break missingId;
            }

            id = R.id.main_container;
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.rl_item;
            RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
            if (rlItem == null) {
                break missingId;
            }

            id = R.id.state_layout;
            LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.tv_hanyu;
            WgrTextView tvHanyu = ViewBindings.findChildViewById(rootView, id);
            if (tvHanyu == null) {
                break missingId;
            }

            id = R.id.tv_other_language;
            TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLanguage == null) {
                break missingId;
            }

            id = R.id.tv_pinyin;
            WgrTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
            if (tvPinyin == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast requires the root passed in to
            // be a FrameLayout, or it throws ClassCastException.
            return new ItemWordBinding((FrameLayout) rootView, ivImg, ivState, kpCollectIcon,
                kpSpeakeIcon, mainContainer, rlItem, stateLayout, tvHanyu, tvOtherLanguage,
                tvPinyin);
        }
        // Turns the failing id into its full resource name; for example, a missing tv_hanyu gives
        // a message ending in the package:id/tv_hanyu form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
