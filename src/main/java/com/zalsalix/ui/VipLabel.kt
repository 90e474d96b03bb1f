/*
 * Draws a yellow label whose outline is rebuilt in onDraw on every frame. The outline has rounded
 * left corners, a rounded top-right corner and a right edge slanted by angleInDegrees. The outline
 * is filled with a horizontal yellow gradient and then stroked with a 2 dp border of the same
 * start yellow. All geometry comes from the view's current size and the constant corner length of
 * 5 dp.
 */
package com.zalsalix.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.zalsalix.ext.dp

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

class VipLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {


    private val backgroundPaint: Paint = Paint().apply {
        isAntiAlias = true
        shader = RadialGradient(0f, 0f, 1f, intArrayOf(0xFF0000, 0x0000FF), null, Shader.TileMode.CLAMP)
    }

    private val borderPaint: Paint = Paint().apply {
        color = Color.parseColor("#ECC900")
        style = Paint.Style.STROKE
        // The stroke is centred on the path, so about half its width falls outside the filled
        // shape.
        strokeWidth = 2.dp.toFloat()
        isAntiAlias = true
    }

    private val path: Path = Path()
    val angleInDegrees = 75
    val arc75 = angleInDegrees * (Math.PI / 180)
    /**
     * Half of the 75° angle, that is 37.5°, in radians, used through tan2 to size the corner arcs.
     */
    val arc37 = arc75 * 0.5F;

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()

        // The shape is laid out inside a box 10 px narrower and 1 dp shorter than the view.
        val width = width.toFloat() - 10
        val height = height.toFloat() - 1.dp

        val redLen = 5.dp
        val topLeft: Float = 1.dp.toFloat() // 考虑边框的宽度

        val tan1 = tan(arc75)
        val tan2 = tan(arc37)
        val sin1 = sin(arc75)
        val cos1 = cos(arc75)

        // With 1.dp equal to 2 px, redLen is 10 and bottomRight is 10·tan(37.5°), about 7.67.
        val bottomRight = redLen * tan2;
        val bottomLeft = redLen

        // 计算点
        val bottomRightX: Float = (width - height / tan1 + bottomRight * cos1).toFloat()
        // For a 200×40 view in that example, width is 190 and height 38. The slanted edge's bottom
        // point is then x ≈ 190 − 38/3.732 + 7.67·0.259 ≈ 181.8 and y ≈ 38 − 7.67·0.966 ≈ 30.6.
        val bottomRightY: Float = (height - bottomRight * sin1).toFloat()

        // In the same example this gives 188 − 10/0.767 ≈ 175.0, and topRightY is 12.
        val topRightX = width - topLeft - (redLen / tan2).toFloat()
        val topRightY = topLeft + redLen

        // The centre of the bottom-right corner arc is about (172.2, 28) in the example.
        val circleX = (width - height / tan1 - bottomRight).toFloat()
        val circleY = (height - bottomLeft).toFloat()
        val radius = redLen

        // Android arc angles run clockwise from the positive x axis. The outline therefore starts
        // at the bottom-right corner, goes left along the bottom, up the left side, right along
        // the top, and down the slanted edge.
        path.apply {
            // 开始
            arcTo(
                RectF(
                    circleX - radius,
                    circleY - radius,
                    circleX + radius,
                    circleY + radius
                ),
                90f - angleInDegrees ,
                angleInDegrees * 1f,
            )

            // The bottom-right arc ends at 90°, the lowest point of its circle, and this line runs
            // left to the bottom-left corner.
            lineTo(topLeft + radius, height - topLeft)

            arcTo(
                RectF(
                    topLeft,
                    height - topLeft - radius * 2,
                    topLeft +  radius * 2 ,
                    height - topLeft
                ),
                90f,
                90f
            )

            lineTo(topLeft, topLeft + radius)

            // This arc turns the top-left corner from 180° to 270°, ending on the top edge.
            arcTo(
                RectF(
                    topLeft,
                    topLeft,
                    topLeft + radius * 2,
                    topLeft + radius * 2
                ),
                180f,
                  90f
            )

            lineTo(topRightX, topLeft.toFloat())

            // This arc starts at 270° and sweeps 105° to 15°, turning from the top edge onto the
            // slanted right edge.
            arcTo(
                RectF(
                    topRightX - redLen,
                    topRightY - radius,
                    topRightX + radius,
                    topRightY + radius
                ),
                270f,
                 (180 - angleInDegrees).toFloat()
            )

            lineTo(bottomRightX , bottomRightY)



            // close joins the slanted edge back to where the first arc began.
            close()
        }


        // The gradient runs over x from 0 to the reduced width, and CLAMP keeps the end colors
        // beyond that range.
        val gradient = LinearGradient(0f, 0f, width, 0f,  Color.parseColor("#ECC900"), Color.parseColor("#FFE600"), Shader.TileMode.CLAMP)
        backgroundPaint.shader = gradient


        // The fill is drawn first so the border stroke lies over its edge.
        canvas.drawPath(path, backgroundPaint)
        canvas.drawPath(path, borderPaint)
    }

}
