package com.lee.hanzibishun;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;

/*
 * bh item is composed of a bunch of item_blocks.
 */

public class DispItem {
	
	/**
	 * m_is_stroke_part is not 0 if this item is a stroke part
	 */
	public int m_is_stroke_part = 0;

	// index of the block currently being drawn step by step
	int currentIndex;
	
	// the item blocks, blocks to compose a stroke slice.
	protected ArrayList<DispItemBlock> blocks = new ArrayList<DispItemBlock>();

    public void ndkAddItemBlock(DispItemBlock _b) {
		blocks.add(_b);
	}
	public ArrayList<DispItemBlock> getItemBlocks() { return blocks; }

   ArrayList<PointF> centerLine = new ArrayList<>();
   /* arrow points computed for the end of the center line */
	PointF[] arrowHead = new PointF[2];
	PointF[] arrowTail = new PointF[2];

	/**
	 * Both arrow arrays are filled up front so computeCenterLine can write into their points.
	 */
	public DispItem() {
		for (int i = 0; i < 2; i++) {
			arrowHead[i] = new PointF();
			arrowTail[i] = new PointF();
		}
	}
		
	// draw, draw item on the canvas
	public void draw(Canvas _c, int color) {
		for (DispItemBlock block : blocks) {
			block.draw(_c, color);
		}
	}
	// draws the current block one step; returns false if there is no block left to draw
	public boolean drawStep(Canvas _c, int color, int strokeColor, boolean isHighlight, PointF startPt) {
		// false means no block is left. Finishing a block still returns true, and the caller sees
		// false on the next call.
		if (currentIndex >= blocks.size() || currentIndex < 0)
			return false;
		boolean drawing;
		int c;
		// Stroke-part items use strokeColor, and all other items use color.
		if (m_is_stroke_part == 0)
			c = color; 
		else
			c = strokeColor;
		drawing = blocks.get(currentIndex).drawStep(_c, c, isHighlight, startPt);
		if (drawing == false) { // the block is drawn, go to the next
			currentIndex++;
		}
		return true;
	}
	public void reset() {
		currentIndex = 0;
		for (DispItemBlock block : blocks) {
			block.reset();
		}
	}


    public ArrayList<PointF> get_center_line() {
        // Computed lazily and kept. An item whose blocks have no center-line points is recomputed
        // on every call.
        if (centerLine.size() == 0)
            computeCenterLine();
        return centerLine;
    }
	/**
	 * drawCenterLine, draw center line of this item
	 */
	public void drawCenterLine(Canvas c, int color) {
		if (centerLine.size() == 0)
			computeCenterLine();
		if (centerLine.size() >= 2) {
			c.save();
			Paint p = new Paint();
			p.setColor(color);
			p.setStrokeWidth(1);
			p.setAntiAlias(true);
			p.setStrokeJoin(Paint.Join.ROUND);
			p.setStrokeCap(Paint.Cap.ROUND);

			// draw the center line
			PointF lastPt = centerLine.get(0); 
			for (PointF point : centerLine) {
		      	c.drawLine(lastPt.x, lastPt.y, point.x, point.y, p);
		      	lastPt = point;
			}
			
			// draw the arrow
			c.drawLine(arrowHead[1].x, arrowHead[1].y, arrowHead[0].x, arrowHead[0].y, p);
			c.drawLine(arrowHead[0].x, arrowHead[0].y, arrowTail[1].x, arrowTail[1].y, p);
			c.restore();
		}
	}
	/**
	 * Joins the center lines of all blocks into one, trimming points at the joins. The first block
	 * starts at windowAfter - 2 and later ones at windowBefore - 1. windowBefore points are
	 * dropped from the end of each block, or windowAfter for the last one.
	 */
	private void computeCenterLine() {
		if (centerLine.size() > 0)
			centerLine.clear();
		int index = 0;
		for (DispItemBlock block : blocks) {
			ArrayList<PointF> nxtCenterLinePoints;
			nxtCenterLinePoints = block.getCenterLine();
			if (nxtCenterLinePoints.size() != 0) {
				int start = DispConstants.windowBefore - 1;
				int overflow = DispConstants.windowBefore;
				if (index == 0) // first block
					start = DispConstants.windowAfter - 2;
				if (index == blocks.size() - 1) { // last block, we need adjust
					overflow = DispConstants.windowAfter;
				}
				// Short lines keep only their middle. With 5 points, mid is 2, start is 1 and
				// overflow is 3, so points 1 and 2 are kept.
				if (start + overflow + 2 >= nxtCenterLinePoints.size()) {
					int mid = nxtCenterLinePoints.size() / 2;
					start = mid - 1;
					overflow = mid + 1;
					if (start < 0) 
						start = 0;
					if (overflow >= nxtCenterLinePoints.size())
						overflow = nxtCenterLinePoints.size() - 1;
				}
				for (int i = start; i <= nxtCenterLinePoints.size() - overflow; i++)
					centerLine.add(nxtCenterLinePoints.get(i));
				// Counts only blocks that have center-line points.
				index++;
			}
		}
		if (centerLine.size() > 1) {
			PointF arrowPt0, arrowPt1;
			arrowPt1 = centerLine.get(centerLine.size() - 2); 
			arrowPt0 = centerLine.get(centerLine.size() - 1); 
			// The third-from-last point is used when there is one, giving a longer segment for the
			// arrow direction.
			if (centerLine.size() > 2)
				arrowPt1 = centerLine.get(centerLine.size() - 3);
			float dataOut[];

			float dataIn[] = {arrowPt1.x, arrowPt1.y, arrowPt0.x, arrowPt0.y};

			// Only the native library is needed, not a context. If this call creates the shared
			// reader, that reader keeps a null context and its file lookups return null.
			dataOut = DispFileReader.newInstance(null).ndkCalcArrowTwoLines(dataIn);

			// The output is eight floats: two head points and then two tail points, as x,y pairs.
			arrowHead[0].x = dataOut[0];
			arrowHead[0].y = dataOut[1];
			arrowHead[1].x = dataOut[2];
			arrowHead[1].y = dataOut[3];
			arrowTail[0].x = dataOut[4];
			arrowTail[0].y = dataOut[5];
			arrowTail[1].x = dataOut[6];
			arrowTail[1].y = dataOut[7];
		}
	}

	/*
	 * if all blocks of the item are drawn, return true
	 * else, return false
	 */
	public boolean isFinished() {
		return currentIndex >= blocks.size();
	}
}
