/*
 * Shows three hearts tinted from styled attributes: the constructor builds full and empty bitmaps,
 * inflates three heart ImageViews and fills them all. loseLife empties hearts from the first
 * onward, counting them in lostCount, and setLifeNum sets lostCount and redraws. recycleBitmaps
 * frees both shared bitmaps and sets their fields to null.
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

import com.teltatro.StyleableAttrs;
import com.teltatro.R;
import com.teltatro.utils.common.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout includes different number of life 
 */
public class LifeLayout extends LinearLayout {
    
    private int lostCount = 0;
    
    private List<ImageView> heartViews;
    
    private Bitmap emptyBitmap;
    
    private Bitmap fullBitmap;
    
    public LifeLayout(Context context) {
        this(context, null);
    }

    public LifeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public LifeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Missing icon attributes fall back to the built-in life and lifeless drawables, missing
        // colour components to 255.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.LifeLayout);
        int bmpSrc = a.getResourceId(7, R.drawable.icon_life);
        int bmpEmptySrc = a.getResourceId(9, R.drawable.icon_lifeless);
        int red = a.getInteger(6, 255);
        int green = a.getInteger(5, 255);
        int blue = a.getInteger(3, 255);
        a.recycle();
        
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), bmpSrc);
        Bitmap bmpEmpty = BitmapFactory.decodeResource(getResources(), bmpEmptySrc);
        
        this.fullBitmap = BitmapUtils.applyColor(bmp, red, green, blue);
        this.emptyBitmap = BitmapUtils.applyColor(bmpEmpty, red, green, blue);
        
        // Only the tinted bitmaps are kept in fields; the decoded originals are recycled here.
        bmp.recycle();
        bmpEmpty.recycle();
        
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_life, this);
        ImageView iv1 = (ImageView) rootView.findViewById(R.id.iv_life_first);
        ImageView iv2 = (ImageView) rootView.findViewById(R.id.iv_life_second);
        ImageView iv3 = (ImageView) rootView.findViewById(R.id.iv_life_third);
        heartViews = new ArrayList<ImageView>();
        heartViews.add(iv1);
        heartViews.add(iv2);
        heartViews.add(iv3);
        // resetHearts leaves lostCount untouched, so it stays 0 here.
        resetHearts();
    }
    
    /**
     * Example: with lostCount 0, the first heart turns empty and lostCount becomes 1; at 3 further
     * calls do nothing.
     */
    public void loseLife() {
        if(lostCount >= heartViews.size()) {
            return;
        }
        heartViews.get(lostCount).setImageBitmap(this.emptyBitmap);
        lostCount++;
    }
    
    /**
     * Only redraws; lostCount keeps its value, so a later loseLife continues from the same heart.
     */
    public void resetHearts() {
        for(ImageView iv : heartViews) {
            iv.setImageBitmap(this.fullBitmap);
        }
    }
    
    public void recycleBitmaps() {
        this.fullBitmap.recycle();
        this.emptyBitmap.recycle();
        this.fullBitmap = null;
        this.emptyBitmap = null;
    }
    
    /**
     * Example: num 1 stores lostCount 1, resetHearts fills all three, and the loop sets the first
     * two to the full bitmap again, so every heart shows full; num above 3 is ignored.
     */
    public void setLifeNum(int num) {
        if(num > heartViews.size()) {
            return;
        }
        
        this.lostCount = num;
        this.resetHearts();
        for(int i = 0; i< heartViews.size() - num; i ++) {
            heartViews.get(i).setImageBitmap(this.fullBitmap);
        }
    }
    
}
