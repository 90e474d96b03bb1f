/*
 * Builds one 256×1 gradient strip per process by blending three sRGB stops in Oklab space with a
 * smoothstep ease. Each instance gets its own BitmapShader over that strip, mirrored horizontally
 * and clamped vertically. For blending, colors go sRGB → linear → LMS → cube root → Oklab, and
 * then back through the inverse steps into bytes. updateLocalMatrix stretches the strip to one
 * band width and slides it by flowPosition bands, so the caller moves the gradient by changing a
 * single number.
 */
package com.teltatro.views.widgets

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Shader
import kotlin.math.cbrt
import kotlin.math.pow
import kotlin.math.roundToInt

class GoldenTextGradient {

    private val matrix = Matrix()

    val shader = BitmapShader(readSharedBitmap(), Shader.TileMode.MIRROR, Shader.TileMode.CLAMP)

    /**
     * @param flowPosition 流光周期指针
     * @param flowCycleWidth 渐变着色器一个周期的总宽度
     */
    fun updateLocalMatrix(flowPosition: Double, flowCycleWidth: Float, textLeft: Float = 0F) {
        // A zero or negative width leaves the previous matrix in place, as happens when the view
        // has no width yet.
        if (flowCycleWidth <= 0F) return

        // Example: width 300 at position 0.5 scales each texel to 300 / 256 ≈ 1.17 px and shifts
        // the strip 150 px to the left.
        matrix.setScale(flowCycleWidth / LUT_SIZE, 1F)
        matrix.postTranslate(textLeft - (flowPosition * flowCycleWidth).toFloat(), 0F)
        shader.setLocalMatrix(matrix)
    }

    companion object {

        private const val LUT_SIZE = 256

        /**
         * Lazy, so the strip is built when the first shader is created and shared by every
         * instance after that.
         */
        private val gradientBitmap by lazy { createDefaultBitmap() }

        private fun createDefaultBitmap() = buildGradientBitmap(
                intArrayOf(
                        Color.rgb(255, 244, 194),
                        Color.rgb(212, 160, 23),
                        Color.rgb(255, 214, 0)
                )
        )

        private fun readSharedBitmap() = gradientBitmap

        private fun toSrgbByte(linearRgb: Double): Int {
            // Clamped because the Oklab blend can land slightly outside the sRGB gamut; for
            // example, linear 0.5 encodes to about 0.735, which gives byte 188.
            val component = linearRgb.coerceIn(0.0, 1.0)
            val encoded = if (component <= 0.0031308) {
                12.92 * component
            } else {
                1.055 * component.pow(1 / 2.4) - 0.055
            }
            return (encoded * 255.0).roundToInt().coerceIn(0, 255)
        }

        private fun buildGradientBitmap(stops: IntArray): Bitmap {
            val oklabStops = stops.map { color ->
                rgbToOklab(
                        doubleArrayOf(
                                Color.red(color) / 255.0,
                                Color.green(color) / 255.0,
                                Color.blue(color) / 255.0
                        )
                )
            }
            val pixels = IntArray(LUT_SIZE)
            repeat(LUT_SIZE) { index ->
                pixels[index] = interpolateColor(index.toDouble() / (LUT_SIZE - 1), oklabStops)
            }
            return Bitmap.createBitmap(pixels, LUT_SIZE, 1, Bitmap.Config.ARGB_8888)
        }

        private fun interpolateColor(position: Double, stops: List<DoubleArray>): Int {
            val oklabStops = stops
            // Stops 0→1 cover positions below 0.5 and stops 1→2 cover the rest, so at least three
            // stops are needed and any extra ones are ignored. Position 1.0 gives progress 1 and
            // lands exactly on stop 2.
            val segment = if (position < 0.5) 0 else 1
            val segmentProgress = ((position - segment * 0.5) * 2)
            // Smoothstep, with zero slope at each stop. For example, pixel 64 gives position
            // ≈0.251, progress ≈0.502 and mix ≈0.503.
            val mix = segmentProgress * segmentProgress * (3 - 2 * segmentProgress)
            val from = oklabStops[segment]
            val to = oklabStops[segment + 1]
            val l = from[0] + (to[0] - from[0]) * mix
            val a = from[1] + (to[1] - from[1]) * mix
            val b = from[2] + (to[2] - from[2]) * mix

            // Undoes the cube root before the linear-RGB matrix below.
            val lp = (l + 0.3963377774 * a + 0.2158037573 * b).pow(3.0)
            val mp = (l - 0.1055613458 * a - 0.0638541728 * b).pow(3.0)
            val sp = (l - 0.0894841775 * a - 1.2914855480 * b).pow(3.0)

            val red = 4.0767416621 * lp - 3.3077115913 * mp + 0.2309699292 * sp
            val green = -1.2684380046 * lp + 2.6097574011 * mp - 0.3413193965 * sp
            val blue = -0.0041960863 * lp - 0.7034186147 * mp + 1.7076147010 * sp

            return Color.rgb(toSrgbByte(red), toSrgbByte(green), toSrgbByte(blue))
        }

        private fun rgbToOklab(rgb: DoubleArray): DoubleArray {
            // Inputs are sRGB components in 0..1; values at or below the 0.04045 knee use the
            // linear segment.
            val linear = rgb.map { component ->
                if (component <= 0.04045) {
                    component / 12.92
                } else {
                    ((component + 0.055) / 1.055).pow(2.4)
                }
            }

            val l = 0.4122214708 * linear[0] + 0.5363325363 * linear[1] + 0.0514459929 * linear[2]
            val m = 0.2119034982 * linear[0] + 0.6806995451 * linear[1] + 0.1073969566 * linear[2]
            val s = 0.0883024619 * linear[0] + 0.2817188376 * linear[1] + 0.6299787005 * linear[2]

            val lRoot = cbrt(l)
            val mRoot = cbrt(m)
            val sRoot = cbrt(s)

            return doubleArrayOf(
                    0.2104542553 * lRoot + 0.7936177850 * mRoot - 0.0040720468 * sRoot,
                    1.9779984951 * lRoot - 2.4285922050 * mRoot + 0.4505937099 * sRoot,
                    0.0259040371 * lRoot + 0.7827717662 * mRoot - 0.8086757660 * sRoot
            )
        }
    }
}
