/*
 * Stateless helpers for the word-recognition screen. They test whether a line touches an option's
 * axis-aligned box, drop blank option views, scatter points around a circle centre for placing
 * options, and assemble a shuffled option list from a question's answer and distractors.
 */
package com.teltatro.newgame.panda

import android.graphics.Point
import android.widget.TextView
import com.teltatro.data.bean.unproguard.game.GamePoint
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion
import com.teltatro.utils.common.NumberUtils
import java.util.Collections
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

object WordRecognitionHelper {


    /**
     * points[0] is taken as the minimum corner and points[1] as the maximum; edges count as
     * inside.
     */
    private fun isPointInRectangle(p: GamePoint, points: List<GamePoint>): Boolean {
        return (p.pointX >= points[0].pointX && p.pointX <= points[1].pointX && p.pointY >= points[0].pointY && p.pointY <= points[1].pointY)
    }

    /**
     * Solves A + ua·(B−A) = C + ub·(D−C). u2 is the cross product of the two directions, so
     * parallel and collinear segments return false even when they overlap.
     */
    private fun segmentsIntersect(
        A: GamePoint,
        B: GamePoint,
        C: GamePoint,
        D: GamePoint
    ): Boolean {
        val u1: Float =
            (A.pointY - C.pointY) * (D.pointX - C.pointX) - (A.pointX - C.pointX) * (D.pointY - C.pointY)
        val u2: Float =
            (B.pointX - A.pointX) * (D.pointY - C.pointY) - (B.pointY - A.pointY) * (D.pointX - C.pointX)
        if (u2 == 0f) { // 线段AB和CD平行
            return false
        }

        val ua: Float = u1 / u2
        val ub: Float = (
                (A.pointY - C.pointY) * (B.pointX - A.pointX) - (A.pointX - C.pointX) * (B.pointY - A.pointY)
                ) / u2

        // 如果ua和ub都在[0, 1]之间，则线段AB和CD相交
        return !(ua < 0 || ua > 1 || ub < 0 || ub > 1)
    }

    /**
     * Builds the four edges from corners [0] and [1] plus the two derived corners. The endpoint
     * checks catch a segment lying wholly inside, which crosses no edge.
     */
    fun isLineCrossingRectangle(p1: GamePoint, p2: GamePoint, mRectanglePoints: List<GamePoint>): Boolean {
        // 矩形的四条边
        return (segmentsIntersect(
            p1,
            p2,
            mRectanglePoints[0],
            GamePoint(mRectanglePoints[1].pointX, mRectanglePoints[0].pointY)
        ) ||
                segmentsIntersect(
                    p1, p2,
                    GamePoint(mRectanglePoints[1].pointX, mRectanglePoints[0].pointY),
                    mRectanglePoints[1]
                ) ||
                segmentsIntersect(
                    p1, p2,
                    mRectanglePoints[1],
                    GamePoint(mRectanglePoints[0].pointX, mRectanglePoints[1].pointY)
                ) ||
                segmentsIntersect(
                    p1, p2,
                    GamePoint(mRectanglePoints[0].pointX, mRectanglePoints[1].pointY),
                    mRectanglePoints[0]
                ) ||
                isPointInRectangle(p1, mRectanglePoints) ||
                isPointInRectangle(p2, mRectanglePoints))
    }

    fun filterNonEmptyViews(optionsTextView: List<TextView>): List<TextView> {
        return optionsTextView.filter { view ->
            if (view.text.toString() == "") {
                false
            } else {
                true
            }
        }
    }

    fun generateRandomPoints(
        originRadius: Float,
        i: Int,
        optionWidth: Int
    ): List<Point> {
        val randomPoints = mutableListOf<Point>()
        val radius = (originRadius * 0.75)
        // The radius is at least the option width, so options are not packed closer than that to
        // the centre.
        val resultRadius = max(radius, optionWidth.toDouble()).toFloat()
        // Uses integer division, so for example i = 7 gives 51° sectors covering 357° in total.
        val maxAngle = (360 / i).toFloat()
        // 以圆心作为中心点生成
        for (j in 0 until i) {
            val x: Int
            val y: Int
            // 随机生成角度，使点更丰富
            val a = (180 + j * maxAngle + Math.random() * maxAngle).toFloat()
            val p = Point()
            x =
                (resultRadius * cos(a * Math.PI / 180)).toInt()
            y = (resultRadius * sin(a * Math.PI / 180)).toInt()
            p.x = x
            p.y = y
            randomPoints.add(p)
        }

        return randomPoints
    }

    fun buildOptions(
        mWordRecognitionModel: WordRecognitionQuestion,
        size: Int,
        isShowPinyin: Boolean
    ): List<String> {


        val options = mutableListOf<String>()

        // The correct answer goes in first, as pinyin or as text.
        options.add(if (isShowPinyin) mWordRecognitionModel.Word.sepPinyin else mWordRecognitionModel.Word.Txt)
        options.addAll(
            mWordRecognitionModel.Distractors.toList()
                .shuffled(NumberUtils.getRandomSeed()).take(size)
        )
        // The final shuffle moves the answer away from index 0.
        Collections.shuffle(options, NumberUtils.getRandomSeed())
        return options

    }
}
