/*
 * Shows a row of life slots that fill from the left. The constructor reads the slot count, slot
 * size and tint color from XML, builds both tinted bitmaps and one ImageView per slot, then resets
 * every slot to the empty image. lifeCount is how many leading slots show the full image: addLife
 * raises it by one, setLifeNum sets it directly, and resetLives clears it. All slots share the two
 * bitmaps that recycleBitmaps releases.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.utils.BitmapTintUtil;

import java.util.ArrayList;
import java.util.List;

public class ExtensiveLifeLayout extends LinearLayout {

    /**
     * Slots in left-to-right order; slot i shows lifeBitmap once lifeCount is greater than i.
     */
    private List<ImageView> lifeViews;
    private int lifeCount = 0;
    private Bitmap lostBitmap;
    private Bitmap lifeBitmap;

    public ExtensiveLifeLayout(Context context) {
        this(context, null);
    }

    public ExtensiveLifeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtensiveLifeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their index in the styleable array, and each call supplies a
        // fallback for when the XML omits it. An item count of 0 builds no slots.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.ExtensiveLifeLayout);
        int res = attr.getResourceId(7, 2131232400);
        int resOn = attr.getResourceId(9, 2131232401);
        int itemCount = attr.getInteger(1, 0);
        int itemWidth = attr.getDimensionPixelSize(2,
                getResources().getDimensionPixelSize(2131166004));
        int itemHeight = attr.getDimensionPixelSize(0,
                getResources().getDimensionPixelSize(2131166004));
        int color = attr.getColor(4, Color.parseColor("#ffffff"));
        boolean useCenterMode = attr.getBoolean(10, true);
        attr.recycle();

        // Each image is decoded once. The decoded sources are recycled after tinting, and only the
        // tinted results are kept for every slot to share.
        Bitmap temp1 = BitmapFactory.decodeResource(getResources(), res);
        Bitmap temp2 = BitmapFactory.decodeResource(getResources(), resOn);

        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // The flag only picks which tint helper runs on both images; the alpha passed to
        // applyArgbTint is fixed at 255.
        if (useCenterMode) {
            lostBitmap = BitmapTintUtil.tintBitmapRgb(temp1, r, g, b);
            lifeBitmap = BitmapTintUtil.tintBitmapRgb(temp2, r, g, b);
        } else {
            lostBitmap = BitmapTintUtil.applyArgbTint(temp1, 255, r, g, b);
            lifeBitmap = BitmapTintUtil.applyArgbTint(temp2, 255, r, g, b);
        }

        temp1.recycle();
        temp2.recycle();

        // Slots go into an inner horizontal layout that fills this view, so this view's own
        // orientation does not change their order.
        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(layout);

        lifeViews = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            ImageView iv = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(itemWidth, itemHeight);
            // Only the gaps between slots get a margin, so 4 slots get 3 margins and none comes
            // before the first.
            if (i != 0) {
                lp.leftMargin = getResources().getDimensionPixelSize(2131166260);
            }
            iv.setLayoutParams(lp);
            layout.addView(iv);
            lifeViews.add(iv);
        }
        resetLives();
    }

    /**
     * Each field is nulled after recycling, so a second call skips it.
     */
    public void recycleBitmaps() {
        if (lostBitmap != null) {
            lostBitmap.recycle();
            lostBitmap = null;
        }

        if (lifeBitmap != null) {
            lifeBitmap.recycle();
            lifeBitmap = null;
        }
    }

    public void resetLives() {
        for (ImageView iv : lifeViews) {
            iv.setImageBitmap(lostBitmap);
        }
        lifeCount = 0;
    }

    public void addLife() {
        // The call is ignored once every slot is filled, so with 3 slots a fourth addLife leaves
        // the count at 3.
        if (this.lifeCount >= this.lifeViews.size()) {
            return;
        }
        this.lifeViews.get(this.lifeCount).setImageBitmap(lifeBitmap);
        this.lifeCount++;
    }

    //direct简单地修改生命数量，而非一颗一颗修改
    public void setLifeNum(int lifeNum) {
        // A value above the slot count is ignored and the display stays as it was. Otherwise every
        // slot is cleared and then the first lifeNum are filled, so with 5 slots, setLifeNum(2)
        // after 4 lives shows 2.
        if (lifeNum <= this.lifeViews.size()) {
            resetLives();
            lifeCount = lifeNum;

            for (int i = 0; i < lifeNum; i++) {
                this.lifeViews.get(i).setImageBitmap(lifeBitmap);
            }
        }
    }

}
