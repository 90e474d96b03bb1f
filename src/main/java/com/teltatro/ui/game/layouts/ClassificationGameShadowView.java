/*
 * Holds the shadow views of the items in two ClassificationColumn objects and passes pause, start,
 * resume and release on to those columns. setColumns adds the views, and setMode removes every
 * child for ids 1 to 3.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teltatro.ui.game.classification.ClassificationColumn;
import com.teltatro.ui.game.classification.ClassificationItem;

public class ClassificationGameShadowView extends RelativeLayout {


    private ClassificationColumn leftColumn;
    private ClassificationColumn rightColumn;



    public ClassificationGameShadowView(Context context) {
        super(context);
    }

    public ClassificationGameShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassificationGameShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Adds every shadowView before any shadowTopView, so the top views draw above all base views;
     * both columns must be non-null, because their item lists are read without a check.
     */
    private void addItemViews() {

        for (ClassificationItem ci : leftColumn.getItemList()) {
            addView(ci.shadowView);
        }
        for (ClassificationItem ci : rightColumn.getItemList()) {
            addView(ci.shadowView);
        }

        for (ClassificationItem ci : leftColumn.getItemList()) {
            addView(ci.shadowTopView);
        }

        for (ClassificationItem ci : rightColumn.getItemList()) {
            addView(ci.shadowTopView);
        }
    }

    /**
     * Here, and in start and both resume methods, a column that isn't set is skipped, so calls
     * made before setColumns or after release do nothing.
     */
    public void pause() {
        if (leftColumn != null) {
            leftColumn.pause();
        }

        if (rightColumn != null) {
            rightColumn.pause();
        }
    }

    public void start(long duration) {

        if (leftColumn != null) {
            leftColumn.start(duration);
        }

        if (rightColumn != null) {
            rightColumn.start(duration);
        }
    }

    /**
     * Existing children are kept, and the new columns' views are added after them.
     */
    public void setColumns(ClassificationColumn leftColumn, ClassificationColumn rightColumn) {

        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;

        addItemViews();

    }

    public void resume() {
        if (leftColumn != null) {
            leftColumn.resume();
        }
        if (rightColumn != null) {
            rightColumn.resume();
        }

    }

    public void resume(long toDuration) {
        if (leftColumn != null) {
            leftColumn.resume(toDuration);
        }
        if (rightColumn != null) {
            rightColumn.resume(toDuration);
        }

    }

    /**
     * Releases each column and drops the reference so later forwarding calls skip it, then removes
     * all children.
     */
    public void release() {

        if (leftColumn != null) {
            this.leftColumn.release();
            this.leftColumn = null;
        }

        if (rightColumn != null) {
            this.rightColumn.release();
            this.rightColumn = null;
        }

        removeAllViews();
    }


    /**
     * Ids 1, 2 and 3 all remove every child, including the shadow views added by setColumns; any
     * other id changes nothing.
     */
    public void setMode(int modeId) {
        switch (modeId) {
            case 1:
                removeAllViews();
                break;
            case 3:
                removeAllViews();

                break;
            case 2:
                removeAllViews();

                break;
        }
    }

}
