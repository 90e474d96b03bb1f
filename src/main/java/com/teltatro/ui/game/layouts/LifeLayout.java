/*
 * Shows three life icons and switches them one by one from a full image to a lost image. The
 * constructor decodes both drawables named by style attributes and passes each through
 * ImageUtils.adjustBitmap with the bri, sat and hue attributes. It keeps the results for all later
 * updates. lostCount is the index of the next icon to switch: loseLife advances it, setLifeNum
 * sets it directly, and refreshLifeViews repaints every icon as full without changing it.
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

public class LifeLayout extends LinearLayout {

    private List<ImageView> lifeViews;
    private Bitmap lifeBitmap;
    private Bitmap lostBitmap;

    private int lostCount = 0;

    public LifeLayout(Context context) {
        this(context, null);
    }

    public LifeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LifeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.LifeLayout);

        int lifeResId = ta.getResourceId(7, R.drawable.icon_life);
        int lostResId = ta.getResourceId(9, R.drawable.icon_lifeless);

        // Each of the three values defaults to 255 when its attribute is absent.
        int bri = ta.getInteger(6, 255);
        int sat = ta.getInteger(5, 255);
        int hue = ta.getInteger(3, 255);

        ta.recycle();

        Bitmap originLifeBitmap = BitmapFactory.decodeResource(getResources(), lifeResId);
        Bitmap originLostBitmap = BitmapFactory.decodeResource(getResources(), lostResId);

        lifeBitmap = ImageUtils.adjustBitmap(originLifeBitmap, bri, sat, hue);
        lostBitmap = ImageUtils.adjustBitmap(originLostBitmap, bri, sat, hue);

        // The decoded originals are recycled right after adjustment; from here on only lifeBitmap
        // and lostBitmap are used.
        originLifeBitmap.recycle();
        originLostBitmap.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_life, this);

        ImageView lifeFirst = rootView.findViewById(R.id.iv_life_first);
        ImageView lifeSeond = rootView.findViewById(R.id.iv_life_second);
        ImageView lifeThird = rootView.findViewById(R.id.iv_life_third);

        // Order matters: index 0 is the first icon switched by loseLife and setLifeNum.
        lifeViews = new ArrayList<>();
        lifeViews.add(lifeFirst);
        lifeViews.add(lifeSeond);
        lifeViews.add(lifeThird);

        refreshLifeViews();
    }

    public void loseLife() {
        // Once all three icons show the lost image, further calls do nothing.
        if (lostCount >= lifeViews.size()) {
            return ;
        }

        lifeViews.get(lostCount).setImageBitmap(lostBitmap);
        lostCount ++;
    }

    public void refreshLifeViews() {
        // Only images change here. lostCount keeps its value, so a following loseLife marks the
        // icon at the old count rather than the first one.
        for (ImageView view : lifeViews) {
            view.setImageBitmap(lifeBitmap);
        }
    }

    public void recycleBitmaps() {
        // Both fields become null afterwards, so this belongs after the last icon update.
        lifeBitmap.recycle();
        lostBitmap.recycle();
        lifeBitmap = null;
        lostBitmap = null;
    }

    /**
     * 设置当前的生命
     */
    public void setLifeNum(int l) {
        // Values above three are ignored. l becomes the lost count, and the first l icons show the
        // lost image: after setLifeNum(1), the next loseLife marks the second icon. l must not be
        // negative for loseLife to index a slot.
        if (l > lifeViews.size()) {
            return ;
        }
        lostCount = l;
        refreshLifeViews();
        for (int i = 0;i < l;i++) {
            lifeViews.get(i).setImageBitmap(lostBitmap);
        }
    }
}
