/*
 * Shows four life icons from an inflated layout and marks them lost from the first onward. The
 * constructor tints two drawables with red, green and blue attribute values, then collects the
 * four ImageViews by id into lifeIcons in display order. lostLives is the shared cursor that
 * loseLife advances and setLifeNum sets; icons before it show lostLifeBitmap and the rest show
 * lifeBitmap.
 */
package com.teltatro.ui.game.layouts;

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
import com.teltatro.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FourHeartLifeLayout extends LinearLayout {

    private Bitmap lifeBitmap;
    private Bitmap lostLifeBitmap;
    private int lostLives = 0;

    private List<ImageView> lifeIcons;

    public FourHeartLifeLayout(Context context) {
        this(context, null);
    }

    public FourHeartLifeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FourHeartLifeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta =
            context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.LifeLayout);
        int lifeIconRes =
            ta.getResourceId(7,
                R.drawable.icon_life);
        int lostLifesIcon =
            ta.getResourceId(9,
                R.drawable.icon_lifeless);
        // Each channel is read as a separate integer, defaulting to 255, and the values go
        // straight to tintBitmap.
        int red =
            ta.getInteger(6, 255);
        int green =
            ta.getInteger(5, 255);
        int blue =
            ta.getInteger(3, 255);
        ta.recycle();

        Bitmap ob = BitmapFactory.decodeResource(getResources(), lifeIconRes);
        Bitmap ob2 = BitmapFactory.decodeResource(getResources(), lostLifesIcon);
        lifeBitmap = ImageUtils.tintBitmap(ob, red, green, blue);
        lostLifeBitmap = ImageUtils.tintBitmap(ob2, red, green, blue);
        // The sources are recycled after tinting; only the tinted pair is kept.
        ob.recycle();
        ob2.recycle();

        // Inflating with this as the root attaches the inflated views directly to this
        // LinearLayout.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_life_translation, this);
        ImageView lifeIcon1 = (ImageView) v.findViewById(R.id.iv_life_first);
        ImageView lifeIcon2 = (ImageView) v.findViewById(R.id.iv_life_second);
        ImageView lifeIcon3 = (ImageView) v.findViewById(R.id.iv_life_third);
        ImageView lifeIcon4 = (ImageView) v.findViewById(R.id.iv_life_fourth);
        lifeIcons = new ArrayList<ImageView>();
        lifeIcons.add(lifeIcon1);
        lifeIcons.add(lifeIcon2);
        lifeIcons.add(lifeIcon3);
        lifeIcons.add(lifeIcon4);
        refreshIcons();
    }

    /**
     * With four icons, calls after the fourth do nothing.
     */
    public void loseLife() {
        if (lostLives >= lifeIcons.size()) {
            return;
        }
        lifeIcons.get(lostLives).setImageBitmap(lostLifeBitmap);
        lostLives++;
    }

    /**
     * Restores every icon to lifeBitmap and leaves lostLives as it is.
     */
    public void refreshIcons() {
        for (ImageView iv : lifeIcons) {
            iv.setImageBitmap(lifeBitmap);
        }
    }

    /**
     * Both bitmaps must still be set when this runs, so call it only once.
     */
    public void recycleBitmaps() {
        lifeBitmap.recycle();
        lostLifeBitmap.recycle();
        lifeBitmap = null;
        lostLifeBitmap = null;
    }

    /**
     * Accepts 0 to 4 and ignores larger values. For example, setLifeNum(2) shows the first two
     * icons as lost, and the next loseLife marks the third.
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
