/*
 * Inflates a fixed layout into itself and uses Glide to load an image resource, chosen by an XML
 * attribute, into its ImageView. stop delegates to cancelAnimation, which cancels and drops the
 * stored AnimatorSet only when animating is false and a set exists.
 */
package com.teltatro.game.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.teltatro.R;

public class GameBtnLayout extends LinearLayout {
    private int imageResId;
    private AnimatorSet animator;
    private boolean animating = true;
    private ImageView image;

    public GameBtnLayout(Context context) {
        this(context, null);
    }

    public GameBtnLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameBtnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.GameBtnLayout);
        // The fallback resource is used when the XML does not set the attribute.
        imageResId = attr.getResourceId(1, 2131232344);
        attr.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(2131559214, this);
        image = (ImageView) layout.findViewById(R.id.img);
        animating = true;
        Glide.with(getContext()).load(imageResId).into(image);

    }


    public void stop() {
        cancelAnimation();
    }

    public void cancelAnimation() {
        // Nothing happens while animating is true, which is its value after construction.
        if (!animating) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
    }
}
