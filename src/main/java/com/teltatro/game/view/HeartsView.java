/*
 * Shows a row of four heart images that empty one by one as lives are lost. The constructor
 * decodes filled and empty heart drawables named by styleable attributes, tints both with the same
 * RGB values and shows every heart filled. currentLife counts hearts already emptied from the
 * first one; loseLife and setLifeNum move it, while refreshHearts redraws all hearts as filled
 * without touching it.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.utils.BitmapTintUtil;

import java.util.ArrayList;
import java.util.List;

public class HeartsView extends LinearLayout {

    private List<ImageView> heartViews;

    private Bitmap filledBitmap;

    private Bitmap emptyBitmap;

    /**
     * Index of the next heart loseLife empties; it equals the heart count once all are empty.
     */
    private int currentLife = 0;

    public HeartsView(Context context) {
        this(context, null);
    }

    public HeartsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index; a missing one falls back to the default heart
        // drawables and to 255 for each color channel.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.HeartsView);
        int filledHeartId = typedArray.getResourceId(7, R.drawable.heart_full);
        int emptyHeartId = typedArray.getResourceId(9, R.drawable.heart_empty);
        int heartsColorR = typedArray.getInteger(6, 255);
        int heartsColorG = typedArray.getInteger(5, 255);
        int heartsColorB = typedArray.getInteger(3, 255);
        typedArray.recycle();

        Bitmap filledHeartBmp = BitmapFactory.decodeResource(getResources(), filledHeartId);
        Bitmap emptyHeartBmp = BitmapFactory.decodeResource(getResources(), emptyHeartId);
        filledBitmap = BitmapTintUtil.tintBitmapRgb(filledHeartBmp, heartsColorR, heartsColorG, heartsColorB);
        emptyBitmap = BitmapTintUtil.tintBitmapRgb(emptyHeartBmp, heartsColorR, heartsColorG, heartsColorB);

        // The decoded bitmaps are recycled right after tinting; from here on the view draws only
        // filledBitmap and emptyBitmap.
        filledHeartBmp.recycle();
        emptyHeartBmp.recycle();

        View root = LayoutInflater.from(context).inflate(R.layout.layout_hearts, this);

        ImageView heart1 = (ImageView)root.findViewById(R.id.lthv_heart1);
        ImageView heart2 = (ImageView)root.findViewById(R.id.lthv_heart2);
        ImageView heart3 = (ImageView)root.findViewById(R.id.lthv_heart3);
        ImageView heart4 = (ImageView)root.findViewById(R.id.lthv_heart4);

        heartViews = new ArrayList<>();
        heartViews.add(heart1);
        heartViews.add(heart2);
        heartViews.add(heart3);
        heartViews.add(heart4);
        refreshHearts();
    }

    public void refreshHearts() {
        for (ImageView heart: heartViews) {
            heart.setImageBitmap(filledBitmap);
        }
    }

    public void loseLife() {
        if (currentLife >= heartViews.size()) {
            return;
        }
        // Hearts empty from index 0 upward: after two calls hearts 0 and 1 show empty, and calls
        // after the fourth return early.
        heartViews.get(currentLife).setImageBitmap(emptyBitmap);
        currentLife++;
    }

    /**
     * Leaves both bitmap fields null, so it belongs after the hearts are no longer drawn or
     * updated, and only once.
     */
    public void recycleBitmaps() {
        this.filledBitmap.recycle();
        this.emptyBitmap.recycle();

        this.filledBitmap = null;
        this.emptyBitmap = null;
    }

    public void setLifeNum(int lifeLeft) {
        // Values above the number of hearts are ignored; after a call the next loseLife empties
        // the heart at index lifeLeft.
        if (lifeLeft <= heartViews.size()) {
            currentLife = lifeLeft;
            refreshHearts();
            for (int i = 0; i < heartViews.size() - lifeLeft; i++)
                heartViews.get(i).setImageBitmap(filledBitmap);
        }
    }
}
