/*
 * Drives an endless downward scroll of buildings along one screen edge. The constructor decodes
 * each building and its shadow, mirrors them for the right edge, scales them and creates enough
 * BuildingItems to cover the screen. start stacks the items above the top with random gaps and
 * sets them moving. A repeating 16 ms timer then recycles every item whose view has passed the
 * bottom, giving it a new image and placing it above the highest one at the shared speed.
 */
package com.teltatro.game.classification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.game.utils.MillisCountDownTimer;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScrollingBuildings {
    /**
     * getRandomInterval uses these same values as literals, giving a gap of 0 to 449 thousandths
     * of spacing.
     */
    private static final int randomRange = 450;
    private static final int randomScale = 1000;
    private static final long tickInterval = 16;
    private List<Bitmap> buildingBitmaps;
    private Context context;
    private final int count;
    private boolean isLeftToRight;
    private List<BuildingItem> items;
    private MillisCountDownTimer timer;
    private float screenWidth;
    /**
     * Holds the screen height; each item receives it as its own screenHeight, so travel distances
     * and durations are measured against it.
     */
    private float spacing;
    private List<Bitmap> shadowBitmaps;
    private long speed;

    private BuildingItem createItem(Context context) {
        BuildingItem item = new BuildingItem(context, this.spacing, this.screenWidth);
        item.initViews(this.isLeftToRight);
        return item;
    }

    private void moveItems(long speed) {
        for (BuildingItem item : items) {
            if (item.isBelowScreen()) {
                assignRandomImage(item);
                // Places the recycled item above the highest current view, using the real Y
                // including translation: a top view at -400, a height of 500 and a gap of 300 give
                // an offsetY of -1200.
                item.offsetY = (minViewY(items) - ((float) item.buildingBitmap.getHeight())) - getRandomInterval();
                item.layoutViews(isLeftToRight);
                item.createAnimators();
                item.startAnimators(speed);
            }
        }
    }

    /**
     * After this the items list is null, so setSpeed, pauseAll and resumeAll must not be called
     * again.
     */
    public void release() {
        if (CollectionUtils.isNotEmptyCollection(this.items)) {
            for (BuildingItem cancelAnimators : this.items) {
                cancelAnimators.cancelAnimators();
            }
            this.items.clear();
            this.items = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Only valid after start, because restartAnimators needs existing animators; the stored value
     * also governs items recycled later.
     */
    public void setSpeed(long speed) {
        this.speed = speed;
        for (BuildingItem restartAnimators : this.items) {
            restartAnimators.restartAnimators(speed);
        }
    }

    public int countItems(List<Float> percentages) {
        float minPercent = percentages.get(0);
        for (int i = 0; i < percentages.size(); i++) {
            minPercent = Math.min(percentages.get(i), minPercent);
        }
        // Enough of the shortest building to fill one screen height, plus one: percents 0.3 and
        // 0.5 give ceil(1 / 0.3) + 1 = 5. An empty list throws at get(0).
        return ((int) Math.ceil(1.0f / minPercent)) + 1;
    }

    public List<BuildingItem> getItemList() {
        return this.items;
    }

    public float getRandomInterval() {
        return (((float) new Random().nextInt(450)) * 1.0f) / 1000.0f * this.spacing;
    }

    public float minOffsetY(List<BuildingItem> list) {
        float minOffset = 2.14748365E9f;
        for (int i = 0; i < list.size(); i++) {
            minOffset = Math.min(minOffset, list.get(i).offsetY);
        }
        return minOffset;
    }

    public float minViewY(List<BuildingItem> list) {
        float minOffset = 2.14748365E9f;
        for (int i = 0; i < list.size(); i++) {
            minOffset = Math.min(minOffset, list.get(i).buildingView.getY());
        }
        return minOffset;
    }

    public float getAbsMinOffset(List<BuildingItem> list) {
        return Math.abs(minOffsetY(list));
    }

    public BuildingItem assignRandomImage(BuildingItem item) {
        // One index picks both bitmaps so the shadow matches its building; imageIndex is stored
        // one-based.
        int index = new Random().nextInt(this.buildingBitmaps.size());
        item.buildingBitmap = this.buildingBitmaps.get(index);
        item.shadowBitmap = this.shadowBitmaps.get(index);
        item.imageIndex = index + 1;
        return item;
    }

    public float getRequiredSpan(List<BuildingItem> list) {
        return ((float) ScreenUtils.getScreenHeight(false)) + getAbsMinOffset(list);
    }

    public void pauseAll() {
        for (BuildingItem pauseAnimators : this.items) {
            pauseAnimators.pauseAnimators();
        }
        if (this.timer != null) {
            this.timer.pause();
        }
    }

    public void resumeAll() {
        for (BuildingItem resumeAnimators : this.items) {
            resumeAnimators.resumeAnimators();
        }
        if (this.timer != null) {
            this.timer.resume();
        }
    }

    public List<BuildingItem> layoutItems(List<BuildingItem> list) {
        float offset = 0.0f;
        float randomPadding = 0.0f;
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                randomPadding = getRandomInterval();
            }
            assignRandomImage(list.get(i));
            // Stacks upward: the first item's bottom sits at the top edge with no gap, and each
            // next item sits above the previous one after a random gap. Heights 600 and 500 with a
            // gap of 300 give offsets of -600 and -1400.
            list.get(i).offsetY = ( offset - ((float) list.get(i).buildingBitmap.getHeight())) - randomPadding;
            offset = list.get(i).offsetY;
            list.get(i).layoutViews(this.isLeftToRight);
            list.get(i).createAnimators();
        }
        return list;
    }

    public void start(long speed2) {
        this.speed = speed2;
        layoutItems(this.items);
        for (BuildingItem startAnimators : this.items) {
            startAnimators.startAnimators(this.speed);
        }
        // onFinish starts the timer again, so ticks continue past each 4000 ms run.
        this.timer = new MillisCountDownTimer(4000, tickInterval) {
            @Override
            public void onFinish() {
                timer.start();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // speed here is the field, not start's parameter, so each tick uses whatever
                // setSpeed last stored.
                moveItems(speed);
            }
        };
        this.timer.start();
    }

    public ScrollingBuildings(Context context, List<Integer> images, List<Integer> shadows, List<Float> percents, boolean leftToRight) {
        this.context = context;
        this.buildingBitmaps = new ArrayList();
        this.shadowBitmaps = new ArrayList();
        this.spacing = (float) ScreenUtils.getScreenHeight(false);
        this.screenWidth = (float) ScreenUtils.getScreenWidth();
        this.isLeftToRight = leftToRight;
        // shadows and percents are read at the same indexes as images, so each must be at least as
        // long.
        for (int index = 0; index < images.size(); index++) {
            Bitmap buildingBitmap = BitmapFactory.decodeResource(context.getResources(), images.get(index));
            Bitmap shadowBitmap = BitmapFactory.decodeResource(context.getResources(), shadows.get(index));
            if (!leftToRight) {
                buildingBitmap = BitmapUtils.flipHorizontal(buildingBitmap);
                shadowBitmap = BitmapUtils.flipHorizontal(shadowBitmap);
            }
            // Scales each building so its height is the given fraction of the screen: a screen of
            // 2000, a percent of 0.4 and a bitmap height of 400 give scale 2 and an 800-pixel
            // building; the shadow gets the same scale.
            float scale = (((float) ScreenUtils.getScreenHeight(false)) * percents.get(index)) / ((float) buildingBitmap.getHeight());
            this.buildingBitmaps.add(BitmapUtils.scaleBitmap(buildingBitmap, scale, scale));
            this.shadowBitmaps.add(BitmapUtils.scaleBitmap(shadowBitmap, scale, scale));
        }
        this.count = countItems(percents);
        this.items = new ArrayList();
        for (int i = 0; i < this.count; i++) {
            this.items.add(createItem(context));
        }
    }
}
