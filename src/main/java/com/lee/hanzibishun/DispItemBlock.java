package com.lee.hanzibishun;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.ArrayList;

/*
 * blh item block is consists of 4 parts:
 * blocks points, slices points, centerLine points, directions
 */

public class DispItemBlock {
	/**
	 * maxDistance, for matching a touch point to the center line
	 */
	protected static int maxDistance = 20;
	
	/*
	 * drawIndex - current draw slice index. it's 0 based
	 */
	int drawIndex = 0;

	public int m_revert_calc_direction = 0;

	// slices drawn step by step, directionIndices the index
	ArrayList<MPolygon> slices = new ArrayList<MPolygon>();
	/**
	 * blockPoints, the outline points of the block, drawn by draw()
	 */
    ArrayList<PointF> blockPoints = new ArrayList<PointF>();
	ArrayList<Integer> directionIndices = new ArrayList<Integer>();
	ArrayList<PointF> centerLine = new ArrayList<PointF>();
	
	public void ndkAddBlockPolygonPoint(float x, float y)
	{
        blockPoints.add(new PointF(x, y));
	}

    public void ndkAddPolylineDirectionIndex(int i) {

		directionIndices.add(i);
	}

    public void ndkAddSlicePolygon(MPolygon polygon) {

		slices.add(polygon);
	}
    public void ndkAddCenterLinePoint(float x, float y) {
        centerLine.add(new PointF(x, y));
    }

    public ArrayList<PointF> getBlockPoints() { return blockPoints; }

	ArrayList<PointF> getCenterLine() { return centerLine; }
		
	// draws the block outline
	public void draw(Canvas _c, int color) {
        DispPainter.drawPoints(_c, color, blockPoints);

	}
	/**
	 * Returns the index of the center-line point nearest pt, searching forward from beginIndex.
	 * Returns -1 when pt is more than maxDistance from the point at beginIndex. beginIndex must be
	 * below centerLine.size().
	 */
	int findNearestIndex(int beginIndex, PointF pt)
	{
		int bestIndex = -1;
		PointF targetPt;
		
		targetPt = new PointF((float)pt.x, (float)pt.y);
		PointF curPt = centerLine.get(beginIndex);
		PointF substract = new PointF(targetPt.x - curPt.x, targetPt.y - curPt.y);
		float bestLength = substract.length();
		float maxLength = (float)(DispItemBlock.maxDistance);
		if (bestLength > maxLength) 
			return bestIndex;
		for (int n = beginIndex; n < centerLine.size(); n++) {
			curPt = centerLine.get(n);
			substract.x = curPt.x - targetPt.x;
			substract.y = curPt.y - targetPt.y;
			float mlength = substract.length();
			// Stops at the first point that gets farther away or reaches maxDistance, so only a
			// run of closer points just ahead counts.
			if (mlength > bestLength) 
				break;
			if (mlength >= maxLength)
				break;
			bestIndex = n; 
			bestLength = mlength;
		}
		// Within the last 10 points the result snaps to the end, so a touch near the finish
		// completes the whole block.
		if (bestIndex >= centerLine.size() - 10)
			bestIndex = centerLine.size() - 1;
		
		return bestIndex;
	}

	
	private boolean drawSlices(Canvas _c, int color, boolean isHighlight, PointF startPt) {
		// Returns false only when every slice was already drawn, so completion shows on the call
		// after the last slice.
		if (drawIndex < 0 || drawIndex >= slices.size())
			return false;
		if (isHighlight == false) { // auto demo show first
			DispPainter.drawPoints(_c, color, slices.get(drawIndex).getPoints());
			drawIndex++;
		}
		else {
			int bestIndex = findNearestIndex(drawIndex, startPt);
			// A touch off the line draws nothing but still reports the block as unfinished.
			if (bestIndex < drawIndex) 
				return true;
			// The center-line index is used as a slice index, so slices must have at least as many
			// entries as centerLine.
			for (int i = drawIndex; i <= bestIndex; i++) { 
				DispPainter.drawPoints(_c, color, slices.get(i).getPoints());
				drawIndex ++;
			}
		}
		return true;
	}
	/*
	 * if all slices are drawn, return false
	 * else, return true
	 */
	public boolean drawStep(Canvas _c, int color, boolean isHighlight, PointF startPt) {
		if (isHighlight) { // the user is trying, highlight it.
			return drawSlices(_c, color, isHighlight, startPt);
		}
		return drawSlices(_c, color, isHighlight, startPt);
	}
	public void reset() {
		drawIndex = 0;
	}
}
