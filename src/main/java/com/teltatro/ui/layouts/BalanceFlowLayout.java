/*
 * A FlowLayout that sets mAutoFix and, during layout, shifts each line of children so the line
 * sits in the middle of its available length.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BalanceFlowLayout extends FlowLayout{
    public BalanceFlowLayout(Context context) {
        super(context);
        initPaint();
    }

    public BalanceFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BalanceFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
    private void initPaint(){
        mAutoFix=true;
    }
    @Override
    public void onLayout(boolean b, int i, int i2, int i3, int i4) {
        // Each child's x and y come from its ItemLayoutParams. Only the centering offset and the
        // margins are added here.
        for(FlowLine line:mLines){
            // Half the unused space goes on the left. With a max length of 300 and a line length
            // of 241, (300-241)/2 is 29 in integer division, which leaves 30 on the right.
            int leftOffset=(line.getMaxLength()-line.getLineLength())/2;
            for(View view:line.getViews()){
                ItemLayoutParams params=(ItemLayoutParams)view.getLayoutParams();
                int curX=params.getX()+leftOffset+params.leftMargin;
                int curY=params.getY()+params.topMargin;
                view.layout(curX,curY,curX+view.getMeasuredWidth(),curY+view.getMeasuredHeight());
            }
        }
    }
}
