/*
 * A raised, rounded card used as a keyboard key. It has a press animator, a ripple foreground, a
 * centered icon and a full-size label drawn over the icon. Both children are created in the
 * constructor, so the public setters can use them right away. The label starts as a one-character
 * text until setKeyDisplayContent replaces it.
 */
package com.teltatro.views.widgets;

import com.teltatro.R;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.ext.Ext2Kt;

import java.util.Locale;

public class KeyboardKeyView extends CardView {
    public ImageView iconView;
    public TextView contentView;

    public KeyboardKeyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Loads the key's press-state animator from a resource, so its look reacts to pressed
        // state.
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.keyboard_key_press_state));

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground to a resource id, then reads the drawable
        // from it. The TypedArray is recycled only after the drawable has been taken out.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        TypedArray typedArray = context.obtainStyledAttributes(outValue.resourceId, new int[]{android.R.attr.selectableItemBackground});
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        // Set as the foreground, the ripple draws over both children instead of behind them.
        setForeground(drawable);

        setClickable(true);
        setFocusable(true);

        // darkModeValue chooses between a white and a gray card background.
        setCardBackgroundColor(Ext2Kt.darkModeValue(Color.parseColor("#ffffff"), Color.parseColor("#5a5a5a")));


        // The radius of 10 dp is converted to pixels. The elevation value of 4 is passed to
        // CardView directly, which takes pixels.
        setRadius(ScreenUtils.dpToPx(10));
        setCardElevation(4);

        setClipChildren(false);

        initIcon(context);

        initContent(context);
    }

    private void initIcon(Context context) {
        iconView = new ImageView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // Added before the label, so the label is drawn on top of the icon.
        addView(iconView, params);
    }

    private void initContent(Context context) {
        contentView = new TextView(context);
        // The text locale steers which regional glyph forms are used for Han characters.
        contentView.setTextLocale(Locale.CHINESE);
        contentView.setTextColor(ThemeResources.getThemeAttrColor(context, 2130969030));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        contentView.setGravity(Gravity.CENTER);
        contentView.setText("哈");
        LayoutParams tvParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView, tvParams);
    }

    public void hideContent() {
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
    }

    /**
     * Returns the initial placeholder if setKeyDisplayContent was never called with non-empty
     * text.
     */
    public String getKeyDisplayContent() {
        return contentView.getText().toString();
    }

    /**
     * The tint applies only to the icon, not to the label.
     */
    public void setIconTint(int color) {
        iconView.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setKeyBackgroundRes(int drawable) {
        iconView.setImageResource(drawable);
    }

    public void setKeyContentColor(int color) {
        if (contentView != null) {
            contentView.setTextColor(color);
        }
    }

    public void setKeyDisplayContent(String keyText) {
        // Null or empty text is ignored, so a label cannot be blanked this way. Use hideContent
        // instead.
        if (!TextUtils.isEmpty(keyText)) {
            contentView.setText(keyText);
        }
    }

    public void setOnClickListenerToKey(OnClickListener clickListener) {
        // A null listener is ignored, so this cannot remove a listener that is already set.
        if (clickListener != null) {
            setOnClickListener(clickListener);
        }
    }
}
