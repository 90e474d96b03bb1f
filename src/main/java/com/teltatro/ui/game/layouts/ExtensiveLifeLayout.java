/*
 * Shows a configurable row of life icons and marks them lost one at a time from the left. The
 * constructor reads styled attributes and tints the two source drawables with one color. It then
 * builds lifeNum equally sized ImageViews inside an inner horizontal LinearLayout, and lifeIcons
 * keeps them in display order. lostLives is the shared cursor that loseLife and setLifeNum move:
 * icons before it show lostLifeBitmap and the rest show lifeBitmap. recycleBitmaps frees both
 * tinted bitmaps once the view is done with them.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ExtensiveLifeLayout extends LinearLayout {

    /**
     * Tinted bitmaps shared by every icon; set in the constructor and cleared by recycleBitmaps.
     */
    private Bitmap lifeBitmap;
    private Bitmap lostLifeBitmap;
    /**
     * Count of icons currently shown as lost, which is also the index of the next icon loseLife
     * will mark; it ranges from 0 to lifeIcons.size().
     */
    private int lostLives;

    private List<ImageView> lifeIcons;

    public ExtensiveLifeLayout(Context context) {
        this(context, null);
    }

    public ExtensiveLifeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtensiveLifeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lostLives = 0;
        TypedArray ta =
            context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.LifeLayout);
        int lifeIconRes =
            ta.getResourceId(7,
                R.drawable.icon_life);
        int lostLifesIcon =
            ta.getResourceId(9,
                R.drawable.icon_lifeless);
        // Number of icons to create; with the default 0 no icons are built and loseLife returns at
        // once.
        int lifeNum =
            ta.getInteger(1, 0);
        int iWidth =
            ta.getDimensionPixelSize(2,
                getResources().getDimensionPixelSize(R.dimen.sp_16dp));
        int iHeight =
            ta.getDimensionPixelSize(0,
                getResources().getDimensionPixelSize(R.dimen.sp_16dp));
        // Only the red, green and blue channels of this color are used below; its alpha is
        // dropped.
        int iconsColor =
            ta.getColor(4,
                Color.parseColor("#ffffff"));
        boolean onlyColor =
            ta.getBoolean(10, true);
        ta.recycle();

        Bitmap ob = BitmapFactory.decodeResource(getResources(), lifeIconRes);
        Bitmap ob2 = BitmapFactory.decodeResource(getResources(), lostLifesIcon);
        int r = Color.red(iconsColor);
        int g = Color.green(iconsColor);
        int b = Color.blue(iconsColor);
        // onlyColor selects tintBitmap with just the RGB values; otherwise tintBitmapArgb gets the
        // same RGB with alpha fixed at 255.
        if (onlyColor) {
            lifeBitmap = ImageUtils.tintBitmap(ob, r, g, b);
            lostLifeBitmap = ImageUtils.tintBitmap(ob2, r, g, b);
        } else {
            lifeBitmap = ImageUtils.tintBitmapArgb(ob, 255, r, g, b);
            lostLifeBitmap = ImageUtils.tintBitmapArgb(ob2, 255, r, g, b);
        }

        // The decoded sources are recycled once tinted, so only the two tinted fields stay in use.
        ob.recycle();
        ob2.recycle();

        // The icons go into a nested row that fills this layout, so they line up horizontally
        // whatever this layout's own orientation is.
        LinearLayout container = new LinearLayout(getContext());
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));
        container.setOrientation(HORIZONTAL);
        addView(container);
        lifeIcons = new ArrayList<ImageView>();
        int i = 0;
        while (i < lifeNum) {
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LayoutParams(iWidth, iHeight);
            // Every icon after the first gets a left margin, so gaps appear only between icons: 3
            // icons give 2 gaps.
            if (i != 0) {
                lp.leftMargin = this.getResources().getDimensionPixelSize(R.dimen.sp_3dp);
            }
            iv.setLayoutParams(lp);
            container.addView(iv);
            lifeIcons.add(iv);
            i++;
        }
        // Starts with every icon showing lifeBitmap while lostLives is 0.
        refreshIcons();
    }

    /**
     * Marks the icon at index lostLives as lost and advances the cursor; once every icon is lost,
     * further calls do nothing.
     */
    public void loseLife() {
        if (lostLives >= lifeIcons.size()) {
            return;
        }
        lifeIcons.get(lostLives).setImageBitmap(lostLifeBitmap);
        lostLives++;
    }

    /**
     * Resets every icon to lifeBitmap without touching lostLives; setLifeNum calls it before
     * re-marking the lost ones.
     */
    public void refreshIcons() {
        for (ImageView iv : lifeIcons) {
            iv.setImageBitmap(lifeBitmap);
        }
    }

    /**
     * The null checks make repeated calls harmless; each bitmap is recycled once and its field
     * cleared.
     */
    public void recycleBitmaps() {
        if (lifeBitmap != null) {
            lifeBitmap.recycle();
            lifeBitmap = null;
        }
        if (lostLifeBitmap != null) {
            lostLifeBitmap.recycle();
            lostLifeBitmap = null;
        }
    }

    /**
     * number is stored as lostLives, so the next loseLife marks icon number. Example: with 4
     * icons, setLifeNum(1) shows the first as lost and the next loseLife marks the second. Values
     * above the icon count are ignored, and number must not be negative.
     */
    public void setLifeNum(int number) {
        if (number > lifeIcons.size()) {
            return;
        }
        this.lostLives = number;
        refreshIcons();
        for (int n = 0; n < number; n++) {
            lifeIcons.get(n).setImageBitmap(lostLifeBitmap);
        }
    }
}
