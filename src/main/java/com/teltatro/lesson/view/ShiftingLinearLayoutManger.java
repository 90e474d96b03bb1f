package com.teltatro.lesson.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.immerse.layouts.SnapToStartSmoothScroller;

/**
 * Linear layout manager whose smooth scrolls run at a set time per pixel. When toTop is set it
 * scrolls with SnapToStartSmoothScroller, otherwise with the stock LinearSmoothScroller.
 */
public class ShiftingLinearLayoutManger extends LinearLayoutManager  {
    /**
     * Both constructors overwrite this default through setSpeed.
     */
    private float speed = 0.03f;
    private Context context;
    private boolean toTop=false;
    public ShiftingLinearLayoutManger(Context context, float speed) {
        super(context);
        this.context=context;
        setSpeed(speed);
    }


    public void setToTop(boolean toTop){
        this.toTop=toTop;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Exceptions from a layout pass are printed and dropped, so a failed pass leaves the list
        // as it was instead of crashing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSpeed(float speed) {
        // Stored times density, and calculateSpeedPerPixel divides by density again. Example:
        // speed 0.03 at density 3 is stored as 0.09 and yields 0.03 ms per pixel. Needs context,
        // so the constructors assign it before calling this.
        this.speed = speed * context.getResources().getDisplayMetrics().density;
    }

    public ShiftingLinearLayoutManger(Context context, int orientation, boolean reverseLayout, float speed) {
        super(context, orientation, reverseLayout);
        this.context=context;
        setSpeed(speed);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // toTop is read when each scroll starts, so a change affects only later scrolls.
        if (toTop){
            SnapToStartSmoothScroller linearSmoothScroller =
                    new SnapToStartSmoothScroller(recyclerView.getContext()) {

                        //This controls the direction in which smoothScroll looks
                        //for your view
                        @Override
                        public PointF computeScrollVectorForPosition (int targetPosition){
                            return ShiftingLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                        }

                        //This returns the milliseconds it takes to
                        //scroll one pixel.
                        @Override
                        protected float calculateSpeedPerPixel (DisplayMetrics displayMetrics){
                            return speed / displayMetrics.density;
                        }
                    };

            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }else {
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {

                        //This controls the direction in which smoothScroll looks
                        //for your view
                        @Override
                        public PointF computeScrollVectorForPosition (int targetPosition){
                            return ShiftingLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                        }

                        //This returns the milliseconds it takes to
                        //scroll one pixel.
                        @Override
                        protected float calculateSpeedPerPixel (DisplayMetrics displayMetrics){
                            return speed / displayMetrics.density;
                        }
                    };

            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }


    }
}
