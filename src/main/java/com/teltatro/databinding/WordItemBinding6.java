/*
 * Builds a view binding for a word list item with a FrameLayout root. inflate creates the layout,
 * and bind looks up eight views inside the root by id, failing fast if any is absent. Each lookup
 * stores its id before searching, and the labeled block is left by break at the first miss, so the
 * code after the block knows which id failed and puts it in the exception message. On success, all
 * views go to the private constructor, which stores them under field names that differ from the
 * ids.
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
import com.zalsalix.ui.WgrTextView;

public final class WordItemBinding6 implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view passed to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView stateIcon;

    @NonNull
    public final ImageButton collectIcon;

    @NonNull
    public final ImageButton speakIcon;

    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final WgrTextView hanyuText;

    @NonNull
    public final TextView otherLanguageText;

    @NonNull
    public final WgrTextView pinyinText;

    private WordItemBinding6(@NonNull FrameLayout rootView, @NonNull ImageView ivState,
            @NonNull ImageButton kpCollectIcon, @NonNull ImageButton kpSpeakeIcon,
            @NonNull LinearLayout mainContainer, @NonNull RelativeLayout rlItem,
            @NonNull WgrTextView tvHanyu, @NonNull TextView tvOtherLanguage,
            @NonNull WgrTextView tvPinyin) {
        this.rootLayout = rootView;
        this.stateIcon = ivState;
        this.collectIcon = kpCollectIcon;
        this.speakIcon = kpSpeakeIcon;
        this.mainContainer = mainContainer;
        this.itemLayout = rlItem;
        this.hanyuText = tvHanyu;
        this.otherLanguageText = tvOtherLanguage;
        this.pinyinText = tvPinyin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WordItemBinding6 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordItemBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false here and the view is added by hand afterward. This makes
        // inflate return the layout root rather than the parent, so bind gets the right view.
        View root = inflater.inflate(2131559648, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WordItemBinding6 bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the constructor call. id then holds the id whose
        // lookup returned null.
        missingId: {
            id = R.id.ivState;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.kpCollectIcon;
            ImageButton kpCollectIcon = ViewBindings.findChildViewById(rootView, id);
            if (kpCollectIcon == null) {
                break missingId;
            }

            id = R.id.kpSpeakeIcon;
            ImageButton kpSpeakeIcon = ViewBindings.findChildViewById(rootView, id);
            if (kpSpeakeIcon == null) {
                break missingId;
            }

            // This view is looked up by a literal id instead of an R.id constant, and it lands in
            // the mainContainer field.
            id = 2131364002;
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.rlItem;
            RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
            if (rlItem == null) {
                break missingId;
            }

            id = R.id.tvHanyu;
            WgrTextView tvHanyu = ViewBindings.findChildViewById(rootView, id);
            if (tvHanyu == null) {
                break missingId;
            }

            id = R.id.tvOtherLanguage;
            TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLanguage == null) {
                break missingId;
            }

            id = R.id.tvPinyin;
            WgrTextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
            if (tvPinyin == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view. A root that is not a FrameLayout
            // fails this cast.
            return new WordItemBinding6((FrameLayout) rootView, ivState, kpCollectIcon, kpSpeakeIcon,
                    layoutMain, rlItem, tvHanyu, tvOtherLanguage, tvPinyin);
        }
        // getResourceName turns the failing id into its resource name for the message. For
        // example, a missing tvPinyin is reported by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
