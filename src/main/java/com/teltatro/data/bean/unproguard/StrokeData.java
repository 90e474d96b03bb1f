/*
 * Decodes two packed byte arrays that describe strokes. setAxis parses a list of points per stroke
 * into mAxisPoints, and setGraphic turns outline commands into one quoted path string per stroke
 * and records the stroke count. Each setter parses at once, so its getters return null until that
 * setter has run.
 */
package com.teltatro.data.bean.unproguard;

import android.graphics.Point;

import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DataConverter;

import java.util.ArrayList;
import java.util.List;

public class StrokeData {

    private byte[] mAxis;
    private byte[] mGraphic;
    private List<List<Point>> mAxisPoints;
    private List<String> mGraphStrings;
    private int mCode;
    private int mStrokeNum;
    private int mScale = SCALE;
    private List<Integer> mRadicalIndice;

    public static final int SCALE = 1024;

    /**
     * The array holds one byte with the stroke count, then for each stroke a point-count byte
     * followed by that many four-byte points: x, then y, as little-endian shorts. Counts are
     * signed bytes, so a count above 127 reads as negative and its loop runs zero times.
     */
    private void initAxisPoints() {
        mAxisPoints = new ArrayList<>();
        int offset = 0;
        byte stroke = mAxis[offset++];
        for (int i = 0; i < stroke; i++) {
            byte cnt = mAxis[offset++];
            List<Point> points = new ArrayList<>();
            for (int j = 0; j < cnt; j++) {
                // Each call advances offset twice. Java evaluates arguments left to right, so the
                // earlier byte is always the first argument.
                short x = DataConverter.bytesToShortLittleEndian(mAxis[offset++], mAxis[offset++]);
                short y = DataConverter.bytesToShortLittleEndian(mAxis[offset++], mAxis[offset++]);
                points.add(new Point(x, y));
            }
            mAxisPoints.add(points);
        }
    }
    /**
     * The array holds a stroke-count byte, then for each stroke a run of command bytes. M and L
     * carry one x,y point, Q carries two, Z ends the stroke, and any other command carries none.
     * For example, M(10,20) L(30,40) Z becomes "M 10 20 L 30 40 Z", quote marks included.
     */
    private void initGraphStrings() {
        mGraphStrings = new ArrayList<>();
        int offset = 0;
        mStrokeNum = mGraphic[offset++];

        for (int i = 0; i < mStrokeNum; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("\"");
            boolean proceed = true;
            while (proceed) {
                int cmd = mGraphic[offset++];
                sb.append((char) cmd);
                sb.append(" ");
                int cnt = 0;
                switch (cmd) {
                    case 'Z':
                        proceed = false;
                        break;
                    case 'Q':
                        cnt = 2;
                        break;
                    case 'L':
                    case 'M':
                        cnt = 1;
                        break;
                }

                for (int j = 0; j < cnt; j++) {
                    short x = DataConverter.bytesToShortLittleEndian(mGraphic[offset++], mGraphic[offset++]);
                    short y = DataConverter.bytesToShortLittleEndian(mGraphic[offset++], mGraphic[offset++]);
                    sb.append(x).append(" ").append(y).append(" ");
                }
            }
            // Drops the space left after the final Z before the closing quote.
            sb.deleteCharAt(sb.length() - 1);
            sb.append("\"");
            mGraphStrings.add(sb.toString());
        }

    }

    public List<List<Point>> getAxisPoints() {
        return mAxisPoints;
    }

    public int getCode() {
        return mCode;
    }

    public List<String> getGraphStrings() {
        return mGraphStrings;
    }

    /**
     * Copies the coordinates of one stroke unchanged as alternating x,y values, so the points
     * (3,4),(5,6) give [3.0,4.0,5.0,6.0]. Returns null when the stroke has no points.
     */
    public double[] getNormalizedAxisPointsForRecognizer(int idx) {
        List<Point> tmp = mAxisPoints.get(idx);
        if (CollectionUtils.isNotEmptyCollection(tmp)) {
            double[] ps = new double[tmp.size() * 2];
            for(int i=0;i<tmp.size() * 2;i+=2) {
                int tmpIdx = i/2;
                int x = tmp.get(tmpIdx).x;
                int y = tmp.get(tmpIdx).y;
                ps[i] = (double)x;
                ps[i+1] = (double)y;
            }
            return ps;
        } else {
            return null;
        }
    }

    public int getScale() {
        return mScale;
    }

    public int getStrokeNum() {
        return mStrokeNum;
    }

    public void setAxis(byte[] mAxis) {
        this.mAxis = mAxis;
        this.initAxisPoints();
    }

    public void setCode(int mCode) {
        this.mCode = mCode;
    }

    public void setGraphic(byte[] mGraphic) {
        this.mGraphic = mGraphic;
        this.initGraphStrings();

    }
}
