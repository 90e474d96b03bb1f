package com.lee.hanzibishun;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * A character as drawable stroke items, with its bounding box and pronunciations. currentItemIndex
 * tracks step-by-step drawing.
 */
public class DispWord {
	/**
	 * boundingBox, the boundingBox of this word
	 */
	protected RectF boundingBox = new RectF();
	
	public int m_code = 0;


	// bhItems, the bh item, each character takes several bh items
	protected ArrayList<DispItem> items = new ArrayList<DispItem>();

	// pronunciations of the character
	protected ArrayList<String> pronunciations = new ArrayList<String>();
	// index of the item currently being drawn
	int currentItemIndex = 0;

	public TouchListener listener = null;

	// for drawing a grid
	Paint gridPaint;
	
	// for drawing the outer rect
	Paint strokePaint;
	
	public DispWord () {
		super();

		gridPaint = new Paint();

        gridPaint.setStrokeCap(Paint.Cap.SQUARE);
		// Dashes of 10 on and 5 off for the inner guide lines.
		gridPaint.setPathEffect(new DashPathEffect(new float[] {10, 5 }, 0));
        gridPaint.setStrokeWidth(0.55f);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        
        strokePaint = new Paint();
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setStrokeWidth(4.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(false);

	}
    public int getCurrentBhItemIndex()
    {
                return currentItemIndex;
    }
    public int getTotalBhItems()
    {
    	return items.size();
    }
    public DispItem getItem(int index)
    {
        if (items != null)
        	return items.get(index);
        else
        	return null;
    }
    public void ndkAddItem(DispItem item)
    {
    	items.add(item);
    }

	// member set function of boundingBox
	public void ndkSetBoundingBox(float x1, float y1, float x2, float y2) {
		boundingBox.set(x1, y1, x2, y2);
	}
	public void ndkAddDuYin(String dy) {
		pronunciations.add(dy);
	}
	public RectF getBoundingBox() { return boundingBox; }
	public ArrayList<String> getPronunciations() { return pronunciations; }
	
	public void drawGrid(Canvas _c, int color) {
		_c.save();
		// The grid is a square of side 2 * gridHalfSize, centred on the bounding box whatever the
		// box size.
		PointF centerPt = new PointF(boundingBox.centerX(), boundingBox.centerY());

		
		gridPaint.setColor(color);
		RectF rectBox = new RectF(	centerPt.x - DispConstants.gridHalfSize, 
				 		centerPt.y - DispConstants.gridHalfSize,
				 		centerPt.x + DispConstants.gridHalfSize,
				 		centerPt.y + DispConstants.gridHalfSize);
		
		// draw inner line
		_c.drawLine(rectBox.left, rectBox.centerY(), rectBox.right, rectBox.centerY(), gridPaint);
		_c.drawLine(rectBox.centerX(), rectBox.top, rectBox.centerX(), rectBox.bottom, gridPaint);
		
		strokePaint.setColor(color);
		_c.drawLine(rectBox.left, rectBox.top, rectBox.right, rectBox.top, strokePaint);
		_c.drawLine(rectBox.right, rectBox.top, rectBox.right, rectBox.bottom, strokePaint);		
		_c.drawLine(rectBox.right, rectBox.bottom, rectBox.left, rectBox.bottom, strokePaint);
		_c.drawLine(rectBox.left, rectBox.bottom, rectBox.left, rectBox.top, strokePaint);
		
		_c.restore();
	}
	
	public void drawGridAndStrokes(Canvas _c, int gridColor, int bhItemColor) {
		/*
		 * draw the grid.
		 * after that, call draw items.
		 */
		drawGrid(_c, gridColor);
		drawItems(_c, bhItemColor);	
	}
	
	public void drawItems(Canvas _c, int bhItemColor) {
		_c.save();
		for (DispItem bhItem : items) {
			bhItem.draw(_c, bhItemColor);
		}
		_c.restore();
	}
		
	/**
	 * method drawNextStep, draw items step by step.
	 * @return false if all items are drawn
	 */
	public boolean drawNextStep(Canvas _c, int r_Color, int blackColor, boolean isHighlight, PointF startPt) {
		boolean ret;
		// Returns false only once all items are done. The step that finishes the last item still
		// returns true.
		if (currentItemIndex < 0 || currentItemIndex >= items.size())
			return false;
		DispItem item = items.get(currentItemIndex);
		ret = item.drawStep(_c, r_Color, blackColor, isHighlight, startPt);
		// The listener gets the index of the next item, which equals items.size() after the last
		// one.
		if (ret == false) {  // drawing all slices of this item is over, go to next item
			currentItemIndex++;
			if (listener != null) {
				listener.onItemFinished(currentItemIndex, isHighlight);
            }
		}
		// onStepDrawn fires only in demo mode, never while the user is tracing.
		if (listener != null && isHighlight == false)
			listener.onStepDrawn(currentItemIndex);
		return true;
	}
	
	public void reset() {
		currentItemIndex = 0;
		for (DispItem bhItem : items)
			bhItem.reset();
	}
	public void drawStrokeParts(Canvas _c, int color) {
		for (DispItem bhItem : items) {
			// draw only the items that are stroke parts
			if (bhItem.m_is_stroke_part != 0)
				bhItem.draw(_c, color);
		}
	}
	public void drawCurrentCenterLine(Canvas c, int  color) {
		if (currentItemIndex < 0 || currentItemIndex >= items.size())
			return;
		DispItem bhItem = items.get(currentItemIndex);
		bhItem.drawCenterLine(c, color);
	}

	// advance current bhItemIndex to next
	public void advance() {
		// Moves past the current item without drawing it. isFinished and drawNextStep check the
		// index bounds afterwards.
		currentItemIndex++;
	}
	
	// return true if all items are drawn.
	public boolean isFinished() {
		return currentItemIndex >= items.size();
	}

	public void drawUpTo(int index, Canvas c, int bkColor, int color) {
		drawItemsUpTo(index, c, color);
	}
	public void drawItemsUpTo(int index, Canvas c, int color) {
		c.save();
		// The index is inclusive: 0 draws the first item. It must be below getTotalBhItems().
		for (int i = 0; i <= index; i ++) {
			DispItem item = items.get(i);
			item.draw(c, color);
		}
		c.restore();
	}
}
