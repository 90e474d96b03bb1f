/*
 * Static helpers that build pinyin answer choices for a question, keep text views that have
 * content, spread points around a circle, and test whether a line segment touches an axis-aligned
 * rectangle. The option builders draw on the question word's pinyin and its Distractors array;
 * buildRandomOptions picks between the shuffled two-choice set and the hint set, whose first entry
 * is always the none answer. The geometry methods take a rectangle as a two-point list, lower
 * corner first and upper corner second, and segmentIntersectsRect combines the private
 * edge-crossing and containment checks.
 */
package com.teltatro.game.wordrecognition;

import android.content.Context;
import android.graphics.Point;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GamePoint;
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WordRecognitionUtils {

    public static List<TextView> filterNonEmpty(List<TextView> optionsTextView) {
        List<TextView> list = new ArrayList();
        for (TextView t : optionsTextView) {
            // Only views whose text is exactly empty are dropped; whitespace counts as content,
            // and the original order is kept.
            if (!t.getText().toString().equals("")) {
                list.add(t);
            }
        }
        return list;
    }

    public static List<String> buildHintOptions(Context mContext,
            WordRecognitionQuestion mWordRecognitionModel) {
        List<String> group = new ArrayList();
        // The none answer always sits first, because this list is never shuffled.
        group.add(mContext.getString(R.string.text_answer_none));
        // Half the time the second entry is the correct pinyin; otherwise it is one random
        // distractor joined into pinyin, and with no distractors the list holds only the none
        // entry.
        if (new Random().nextDouble() <= 0.5d) {
            group.add(mWordRecognitionModel.Word.getSepPinyin());
        } else if (mWordRecognitionModel.Distractors.length > 0) {
            group.add(PinyinUtils2.joinPinyinSyllables(
                    mWordRecognitionModel.Distractors[NumberUtils.randomInt(0, mWordRecognitionModel.Distractors.length - 1)]));
        }
        return group;
    }

    // Spreads the points around a circle, each one at a random angle inside its own sector.
    public static List<Point> createRadialPoints(float width, int size, int dropRadius) {
        float radius = (float) dropRadius;
        List<Point> points = new ArrayList<>();
        // The radius is the larger of dropRadius and three quarters of width; for example, width
        // 100 and dropRadius 50 give 75.
        if (((double) width) * 0.75d > ((double) dropRadius)) {
            radius = (float) (((double) width) * 0.75d);
        }
        // Integer division: size 0 throws ArithmeticException, and a size that does not divide 360
        // leaves the last degrees unused; size 7 gives 51-degree sectors covering 357 degrees.
        int angle = 360 / size;
        for (int i = 0; i < size; i++) {
            // Math.random is in [0,1), so point i lands in [180 + i*angle, 180 + (i+1)*angle), and
            // the first sector starts on the negative x side.
            float pointAngle = (float) (i * angle + 180.0f + Math.random() * angle);
            Point p = new Point();
            // Coordinates are relative to the circle's centre and truncated to int; at 180 degrees
            // with radius 75 the point is (-75, 0).
            p.x = (int) (((double) radius) * Math.cos((((double) pointAngle) * Math.PI) / 180.0d));
            p.y = (int) (((double) radius) * Math.sin((((double) pointAngle) * Math.PI) / 180.0d));
            points.add(p);
        }
        return points;
    }

    public static List<String> buildRandomOptions(Context mContext,
            WordRecognitionQuestion mWordRecognitionModel) {
        // About one call in four returns the hint set.
        if (new Random().nextDouble() <= 0.25d) {
            return buildHintOptions(mContext, mWordRecognitionModel);
        }
        return buildOptions(mWordRecognitionModel);
    }

    public static List<String> buildOptions(WordRecognitionQuestion mWordRecognitionModel) {
        List<String> group = new ArrayList();
        group.add(mWordRecognitionModel.Word.getSepPinyin());
        // With no distractors only the correct pinyin is returned.
        if (mWordRecognitionModel.Distractors.length > 0) {
            group.add(PinyinUtils2.joinPinyinSyllables(
                    mWordRecognitionModel.Distractors[NumberUtils.randomInt(0, mWordRecognitionModel.Distractors.length - 1)]));
        }
        // The shuffle can put the correct pinyin in either slot, using the generator from
        // NumberUtils.
        Collections.shuffle(group, NumberUtils.getRandomSeed());
        return group;
    }

    private static boolean isPointInRect(GamePoint mTrackPoint, List<GamePoint> mPoints) {
        // Bounds are inclusive; index 0 must be the min corner and index 1 the max corner, or no
        // point is ever inside.
        return mTrackPoint.pointX >= mPoints.get(0).pointX
                && mTrackPoint.pointX <= mPoints.get(1).pointX
                && mTrackPoint.pointY >= mPoints.get(0).pointY
                && mTrackPoint.pointY <= mPoints.get(1).pointY;
    }

    // Parallel segments never count as intersecting.
    private static boolean segmentsIntersect(GamePoint l1p1, GamePoint l1p2, GamePoint l2p1, GamePoint l2p2) {
        float s1_x = l1p2.pointX - l1p1.pointX;
        float s1_y = l1p2.pointY - l1p1.pointY;
        float s2_x = l2p2.pointX - l2p1.pointX;
        float s2_y = l2p2.pointY - l2p1.pointY;
        float denominator = (s1_x * s2_y) - (s1_y * s2_x);
        if (denominator == 0.0f) {
            return false;
        }
        // t is the position along the first segment and s the position along the second; for
        // example, (0,0)-(2,2) against (0,2)-(2,0) gives denominator -8 and t = s = 0.5, a
        // crossing at (1,1).
        float t = ((s2_x * (l1p1.pointY - l2p1.pointY)) - ((l1p1.pointX - l2p1.pointX) * s2_y)) / denominator;
        float s = ((s1_x * (l1p1.pointY - l2p1.pointY)) - ((l1p1.pointX - l2p1.pointX) * s1_y)) / denominator;
        // A value of exactly 0 or 1 still counts, so segments touching only at an endpoint
        // intersect.
        if (t < 0.0f || t > 1.0f || s < 0.0f || s > 1.0f) {
            return false;
        }
        return true;
    }

    public static boolean segmentIntersectsRect(GamePoint p1, GamePoint p2, List<GamePoint> mRectanglePoints) {
        // Tests the edges from corner 0 to (x1,y0), then to corner 1, then to (x0,y1) and back to
        // corner 0, then each endpoint; the endpoint test catches a segment lying wholly inside,
        // which crosses no edge.
        return segmentsIntersect(p1, p2, mRectanglePoints.get(0), new GamePoint(mRectanglePoints.get(1).pointX, mRectanglePoints.get(0).pointY)) || segmentsIntersect(p1, p2, new GamePoint(mRectanglePoints.get(1).pointX, mRectanglePoints.get(0).pointY), mRectanglePoints.get(1)) || segmentsIntersect(p1, p2, mRectanglePoints.get(1), new GamePoint(mRectanglePoints.get(0).pointX, mRectanglePoints.get(1).pointY)) || segmentsIntersect(p1, p2, new GamePoint(mRectanglePoints.get(0).pointX, mRectanglePoints.get(1).pointY), mRectanglePoints.get(0)) || isPointInRect(p1, mRectanglePoints) || isPointInRect(p2, mRectanglePoints);
    }
}
