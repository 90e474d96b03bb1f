/*
 * Paints solid horizontal bars between the rows of a vertical RecyclerView. getItemOffsets
 * reserves room around each item, and onDraw paints bars in that room: a topDividerHeight bar
 * above the first item, a dividerHeight bar below every item and a bottomDividerHeight bar below
 * the last one. All constructors chain to the five-argument one. Unspecified heights fall back to
 * the main height, which defaults to 2 dp, and the color defaults to dark gray.
 */
package com.teltatro.lesson.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.utils.ScreenUtils;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_HEIGHT=2;

    private int dividerHeight;
    private int topDividerHeight;
    private int bottomDividerHeight;
    private Paint paint;
    private static int DEFAULT_COLOR= Color.DKGRAY;

    public ListDividerDecoration(Context context){
        this(context, ScreenUtils.dpToPx(DEFAULT_HEIGHT));
    }

    public ListDividerDecoration(Context context, int height){
        this(context, height, DEFAULT_COLOR);
    }

    public ListDividerDecoration(Context context, int height, int color){
        this(context, height,height,height,color);
    }
    public ListDividerDecoration(Context context, int height, int topHeight, int color){
        this(context, height,topHeight,height,color);
    }
    public ListDividerDecoration(Context context, int height, int topHeight, int bottomHeight, int color){
        this.dividerHeight=height;
        this.topDividerHeight=topHeight;
        this.bottomDividerHeight=bottomHeight;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }


    /**
     * Uses the adapter position, so this matches the first item of the data, not the first visible
     * child.
     */
    private boolean isFirstItem(View view, RecyclerView parent) {
        int index = parent.getChildAdapterPosition(view);
        if (index == 0) {
            return true;
        }
        return false;
    }

    private boolean isLastItem(View view, RecyclerView parent) {
        int index = parent.getChildAdapterPosition(view);
        // The adapter must be set on the list, since its count is read on every call.
        int itemCount = parent.getAdapter().getItemCount();
        if (index == itemCount - 1) {
            return true;
        }
        return false;
    }

    private void drawVertical(Canvas canvas, RecyclerView parent){
        View mView;
        RecyclerView.LayoutParams mParams;
        int mLeft = parent.getPaddingLeft();
        int mRight = parent.getWidth() - parent.getPaddingRight();
        int mTop;
        int childCount = parent.getChildCount();
        for (int i = 0; i <= childCount - 1; i++) {
            mView = parent.getChildAt(i);
            mParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if(paint!=null){
                if(isFirstItem(mView,parent)) {
                    // The bar sits just above the item's top margin: with top 100, margin 0 and
                    // topDividerHeight 4 it covers y 96 to 100.
                    mTop=mView.getTop() - mParams.topMargin;
                    int mTopDividerBottom=mTop;
                    int mTopDividerTop=mTopDividerBottom- topDividerHeight;
                    canvas.drawRect(mLeft, mTopDividerTop, mRight, mTopDividerBottom, paint);
                }
                if(paint!=null){
                    mTop=mView.getBottom() + mParams.bottomMargin;
                    int mDividerTop=mTop;
                    int mDividerBottom=mDividerTop+dividerHeight;
                    canvas.drawRect(mLeft, mDividerTop, mRight, mDividerBottom, paint);
                }
                // The last item gets both its normal bar and this one, drawn from the same top
                // edge, so the painted height is the larger of dividerHeight and
                // bottomDividerHeight.
                if(isLastItem(mView,parent)){
                    if(paint!=null){
                        mTop=mView.getBottom() + mParams.bottomMargin;
                        int mDividerTop=mTop;
                        int mDividerBottom=mDividerTop+bottomDividerHeight;
                        canvas.drawRect(mLeft, mDividerTop, mRight, mDividerBottom, paint);
                    }
                }
            }


        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A one-item list takes this branch, so its reserved bottom room is dividerHeight, while
        // drawVertical paints both bars under that item.
        if(isFirstItem(view,parent)){
            outRect.top=topDividerHeight;
            outRect.bottom=dividerHeight;
        }else if(isLastItem(view,parent)){
            outRect.bottom=bottomDividerHeight;
        }
        else{
            outRect.bottom=dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Runs beneath the item views, so the bars show only in the room that getItemOffsets
        // leaves empty.
        drawVertical(c, parent);
    }

}
