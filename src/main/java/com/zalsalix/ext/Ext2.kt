/*
 * Top-level Kotlin extension and helper functions shared across the app: view visibility, click
 * throttling, slide and fade animators, swipe-to-hide, dp and sp conversion, theme and dark-mode
 * color lookup, state-based tinting of buttons and text, conversions between word, review and
 * JSON-array models, HTML and span highlighting, streaming JsonReader loops, subscription expiry
 * and Intent extras. The file keeps no state of its own. The dark-mode helpers read the theme mode
 * from AppSettings through MainApplication's context on every call, and the dp and sp helpers use
 * the system display metrics rather than a given context's. Many helpers exist in both a receiver
 * form and a static form, each with its own @JvmName so the two compile to distinct static
 * methods. Helpers further down build on earlier ones: the tint functions resolve colors through
 * requireColor and requireAttrColor, and toHtmlSpan depends on a fixed order of placeholder,
 * escape and restore steps.
 */
package com.zalsalix.ext

import app.data.session.ReadingSettings
import app.model3.ChooseItem
import app.model3.ItemState
import app.prefs.AppSettings
import app.recycler.ItemResource
import app.review2.ReviewModel
import app.review2.WordEntry
import itemstate.ItemState as ButtonState
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.stream.JsonReader
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.proguard.DayStreak
import com.teltatro.data.bean.unproguard.AuthInfo
import com.teltatro.data.bean.unproguard.SubscriptionInfo
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeWord
import com.teltatro.data.bean.unproguard.charlesson.WordCard
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.data.bean.unproguard.common.WordEntry as DisplayAnswer
import com.teltatro.data.bean.unproguard.common.Mnemonic
import com.teltatro.data.bean.unproguard.common.MediaResource
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.PictureModel
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.data.bean.unproguard.common.VideoResource
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordEntry2
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.reading.views.ReadingView
import com.teltatro.utils.bussiness.ThrottledClickListener
import com.teltatro.utils.bussiness.ToneChangeUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.views.widgets.WordLayout
import com.zalsalix.network.tasks.SessionTask
import com.zalsalix.utils.DataLocalizationUtils
import com.dorsara.cn.bean.unproguard.IWord
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Scales a fraction to a whole percent by truncating, not rounding: 0.756f becomes 75.6 and then
 * 75, and 1f becomes 100.
 */
fun Float.toPercentage(): Int {
    return (this*100).toInt()
}


/**
 * Consumes one JSON object. Each call of action must read at least one name and its value,
 * otherwise hasNext stays true and the loop never ends. endObject requires the reader to be at the
 * object's closing brace.
 */
@Suppress("UNCHECKED_CAST")
fun JsonReader.runObject(action: (JsonReader)->Unit) {
    this.beginObject();
    while (hasNext()) {
        action(this);
    }
    this.endObject();
}

/**
 * The array form of runObject. action must consume one element per call for the same reason, and
 * endArray requires every element to have been read.
 */
@Suppress("UNCHECKED_CAST")
fun JsonReader.runArray(action: (JsonReader)->Unit) {
    this.beginArray();
    while (hasNext()) {
        action(this);
    }
    this.endArray();
}

/**
 * The element type T is chosen by the caller and is not checked here, so a mismatch surfaces only
 * where the result is used as T.
 */
@Suppress("UNCHECKED_CAST")
fun <T: IWord> decodeWord(jr: JsonReader): T {
    return DataLocalizationUtils.parseWord<T>(jr);
}

/** The same decode in the receiver form the question models call (reader.decodeWord()). */
@JvmName("decodeWordFrom")
fun <T: IWord> JsonReader.decodeWord(): T = decodeWord<T>(this)

/**
 * Same contract as decodeWord, for a whole sentence whose word type is the caller's T.
 */
@Suppress("UNCHECKED_CAST")
fun <T: IWord> decodeSentence(jr: JsonReader): Sentence<T> {
    return DataLocalizationUtils.parseSentence<T>(jr);
}

/** The same decode in the receiver form the models call (reader.decodeSentence()). */
@JvmName("decodeSentenceFrom")
fun <T: IWord> JsonReader.decodeSentence(): Sentence<T> = decodeSentence<T>(this)

/**
 * The type parameter is reified so it survives at runtime, letting getType<Foo>() return Foo's
 * Java class without a Class parameter.
 */
inline fun <reified E : Any> getType(): Class<E> {
    return E::class.java
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Static forms of visible/gone/invisible, as callers write visible(view). */
@JvmName("visibleOf")
fun visible(view: View) = view.visible()

/**
 * These static forms need their own JVM names, because visible(view) and view.visible() would
 * otherwise both compile to a static method taking one View.
 */
@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("invisibleOf")
fun invisible(view: View) = view.invisible()

/**
 * getGlobalVisibleRect reports whether any part is on screen and fills in the visible rectangle.
 * The view counts as fully visible only when that rectangle is as tall as the measured height, so
 * horizontal clipping is not checked.
 */
fun View.isFullyVisible(): Boolean {
    val scrollBounds = Rect()
    val partialVisible: Boolean = this.getGlobalVisibleRect(scrollBounds)
    return scrollBounds.height() == measuredHeight && partialVisible
}

fun Context.getStatusBarHeight(): Int {
    return ScreenUtils.getStatusBarHeight()
}

/**
 * Wraps block in a ThrottledClickListener. Its onFastClick is left empty, so clicks that the
 * listener classifies as fast do nothing.
 */
fun View.setOnSingleClickCallback(block: () -> Unit) {
    this.setOnClickListener(object : ThrottledClickListener() {
        override fun onSingleClick() {
            block()
        }

        override fun onFastClick() {

        }
    })
}

/**
 * Replaces the alpha byte of color with alpha scaled to 0..255 and clamped at both ends. Color
 * 0xFF3366CC with alpha 0.5 gives 127, so the result is 0x7F3366CC; alpha 1.3 clamps to 255 and
 * -0.2 to 0. The addition acts as a bitwise or because the masked color has zero in its top byte.
 */
fun alpha(color: Int, alpha: Float): Int {
    return ((minOf(255, maxOf(0, (alpha * 255).toInt()))) shl 24) + (color and 0x00ffffff)
}

/**
 * Needs its own JVM name, because alpha(color, alpha) and color.alpha(alpha) would both compile to
 * a static method taking an int and a float.
 */
@JvmName("alphaOf")
fun Int.alpha(alpha: Float): Int = alpha(this, alpha)

/**
 * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws IllegalArgumentException
 * on a string it cannot parse.
 */
fun String.toColor(): Int {
    return Color.parseColor(this)
}

/**
 * Scales the duration by the animator scale factor that DeviceUtils reports, read from the
 * application context on each call. For example, 300 at a factor of 0.5 gives 150.
 */
fun animationDurationFix(duration: Int): Long {
    return (duration * DeviceUtils.getAnimatorScaleFactor(MainApplication.getContext())).toLong()
}

/**
 * Long overload of the same scaling; the product is truncated to whole milliseconds.
 */
fun animationDurationFix(duration: Long): Long {
    return (duration * DeviceUtils.getAnimatorScaleFactor(MainApplication.getContext())).toLong()
}

/**
 * Installs a touch listener that lets the view be dragged upward only. On release, a drag longer
 * than threshold dp calls onHide, and a shorter one animates translationY back to 0 over 200 ms.
 * It replaces any touch listener set earlier.
 */
fun View.enableSwipeUpToHide(
    threshold: Float = 100f,
    onHide: (() -> Unit)? = null
) {
    var startY = 0f
    var startTranslationY = 0f
    // threshold is in dp and is converted once to whole pixels through the system metrics, e.g.
    // 100 at density 2.75 gives 275.
    val dp = getDp(threshold)
    this.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is relative to the screen, so moving the view itself during the drag does
                // not disturb the measured distance.
                startY = event.rawY
                startTranslationY = v.translationY
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // dy is negative when the finger is above the start point. Downward drags leave
                // translationY unchanged, so the view never moves below where it began.
                val dy = event.rawY - startY

                // 只往上滑才生效
                if (dy < 0) {
                    v.translationY = startTranslationY + dy
                }
                true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {

                val moveDistance = kotlin.math.abs(v.translationY - startTranslationY)

                // The distance is measured from the translation at touch-down, but the spring-back
                // targets 0, so a view that started offset ends at 0 rather than at its starting
                // offset.
                if (moveDistance > dp) {
                    onHide?.invoke()
                } else {
                    // 回弹
                    v.animate()
                        .translationY(0f)
                        .setDuration(200)
                        .start()
                }
                // Returning false on release and cancel leaves the event unconsumed, so the view's
                // own touch handling still receives it.
                false
            }

            else -> false
        }
    }
}

/**
 * Resolves a theme attribute to a color through the context's theme. The typed array is recycled
 * before returning.
 */
fun Context.requireAttrColor(@AttrRes attr: Int): Int {
    val array = this.obtainStyledAttributes(intArrayOf(attr))
    // When the theme does not define the attribute, the default -1 comes back, and as a color int
    // -1 equals opaque white (0xFFFFFFFF).
    val value = array.getColor(0, -1)
    array.recycle()
    return value
}

/**
 * In dark mode the given resource is ignored and spl_word_highlight is used instead, as chosen by
 * darkModeValue.
 */
fun Context.requireHighlightColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, darkModeValue(resId, R.color.spl_word_highlight))
}

/**
 * ContextCompat.getColor resolves the color resource against this context's theme and throws
 * Resources.NotFoundException for an unknown id.
 */
fun Context.requireColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

/** Static forms of requireColor/requireAttrColor, as callers write requireColor(context, id). */
@JvmName("requireColorOf")
fun requireColor(context: Context, @ColorRes resId: Int): Int = context.requireColor(resId)

@JvmName("requireAttrColorOf")
fun requireAttrColor(context: Context, @AttrRes attr: Int): Int = context.requireAttrColor(attr)

fun Context.requireTextPrimaryColor(): Int {
    return requireAttrColor(R.attr.textcolor_p)
}

/**
 * Tints track and thumb by checked state. The color arrays pair index for index with states, so
 * the first color of each goes with enabled-and-checked and the second with enabled-and-unchecked.
 */
fun SwitchMaterial.applySwitchColorState() {
    // A negative attribute id in a state set means that state must be absent, so the second set
    // matches enabled views that are not checked.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked)
    )
    val trackColors = intArrayOf(
        this.context.requireColor(R.color.switch_track_checked),
        this.context.requireColor(R.color.switch_track_unchecked)
    )
    val thumbColors = intArrayOf(
        this.context.requireColor(R.color.bluePrimary),
        this.context.requireColor(R.color.theme_text_color_white)
    )
    this.trackTintList = ColorStateList(states, trackColors)
    this.thumbTintList = ColorStateList(states, thumbColors)
}

/**
 * Builds a vertical slide of one full screen height. With start the view moves from one screen
 * height below its place up to 0; otherwise it moves from 0 down by one screen height.
 */
fun View.simpleYMove(start: Boolean, duration: Int): ObjectAnimator {
    return if (start) {
        AnimatorUtils.createTranslationAnimator(
            duration,
            this,
            false,
            ScreenUtils.getScreenHeight(false)* 1f,
            0f,
        );
    } else {
        AnimatorUtils.createTranslationAnimator(
            duration,
            this,
            false,
            0f,
            ScreenUtils.getScreenHeight(false) * 1f,
        );
    }
}
/**
 * Horizontal counterpart of simpleYMove, mirrored for right-to-left layouts. On a 1080 px wide
 * screen in LTR, start runs from 1080 to 0 and the other case from 0 to -1080. In RTL they run
 * from -1080 to 0 and from 0 to 1080.
 */
fun View.simpleXMove(start: Boolean, duration: Int): ObjectAnimator {
    val directionCoefficient = if (LanguageUtils.isRtl()) -1f else 1f
    return if (start) {
        AnimatorUtils.createTranslationAnimator(
            duration,
            this,
            true,
            directionCoefficient * ScreenUtils.getScreenWidth(),
            0f,
        );
    } else {
        AnimatorUtils.createTranslationAnimator(
            duration,
            this,
            true,
            0f,
            directionCoefficient * -1f * ScreenUtils.getScreenWidth()
        );
    }
}

/**
 * With start the animator gets 1f then 0f; otherwise the two values are swapped.
 */
fun View.simpleAlpha(start: Boolean, duration: Int): ObjectAnimator {
    return if (start) {
        AnimatorUtils.createAlphaAnimator(duration, this,1f, 0f);
    } else {
        AnimatorUtils.createAlphaAnimator(duration, this, 0f, 1f);
    }
}

/**
 * Converts dp to pixels with the system display metrics and truncates: 3 dp at density 1.5 is 4.5
 * and becomes 4.
 */
fun getDp(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
/**
 * INVISIBLE, unlike GONE, keeps the view's space in the layout.
 */
fun View.changInVisible(vis: Boolean) {
    if (vis) {
        this.visible();
    } else {
        this.invisible();
    }
}

/**
 * Declared infix, so callers may write view changVisible flag. false uses GONE, so the hidden view
 * takes no space.
 */
infix fun View.changVisible(vis: Boolean) {
    if (vis) {
        this.visible();
    } else {
        this.gone();
    }
}
/**
 * Float overload of getDp with the same truncation, e.g. 0.5f at density 3 gives 1.5 and then 1.
 */
fun getDp(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * Uses x and y, which include translation, together with the measured size, so the rectangle is in
 * the parent's coordinates shifted by the given offsets.
 */
fun View.getRectF(x: Float = 0f, y: Float = 0f) : RectF {
    return RectF(this.x + x, this.y + y, this.x + measuredWidth + x, this.y + y + measuredHeight)
}

/** The same conversion as getDp(dp), written 12.getDp() or 12.getDp by callers. */
@JvmName("intGetDp")
fun Int.getDp(): Int = getDp(this)

@JvmName("floatGetDp")
fun Float.getDp(): Int = getDp(this)

/**
 * Property form that returns the same whole-pixel value as getDp(this).
 */
val Int.getDp: Int
    @JvmName("intGetDpValue") get() = getDp(this)

/**
 * Same as getDp but keeps the fraction: 3 dp at density 1.5 returns 4.5f.
 */
fun getDpf(dp: Int): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * Scaled pixels come from the system metrics, so the system font scale is included; the result is
 * truncated to whole pixels.
 */
fun getSp(sp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * Copies the current configuration and sets its layout direction from the English locale. The
 * drawable is therefore resolved as for a left-to-right layout even when the app runs
 * right-to-left, and the context's own configuration is not changed.
 */
fun Context.getLtrDrawable(@DrawableRes id: Int): Drawable? {
    val config = Configuration(this.resources.configuration)
    config.setLayoutDirection(Locale.ENGLISH)
    return AppCompatResources.getDrawable(this.createConfigurationContext(config), id)
}

/**
 * The icon is the same in both cases; only the tint tells checked from unchecked.
 */
fun ImageButton.checkDisable(checked: Boolean) {
    this.setImageResource(R.drawable.ic_round_circle_check)
    if (checked) {
        this.imageTintList = ColorStateList.valueOf(this.context.requireAttrColor(R.attr.textcolor_pn))
    } else {
        this.imageTintList = ColorStateList.valueOf(this.context.requireColor(R.color.bluePrimary))
    }
}

/**
 *  根据状态来设置UI
 */
fun TextView.changeState(state: ButtonState) {
    // A non-null state.text takes precedence over textResId.
    if (state.text == null) {
        this.text = this.context.getText(state.textResId)
    } else {
        this.text = state.text
    }
    // A state value that matches none of the three branches leaves background, text color,
    // clickable and enabled as they were, but the text is still set and state.op still runs.
    when (state.state) {
        ButtonState.STATE_LESSON_ENABLE -> {
            this.setBackgroundColor(this.context.requireAttrColor(R.attr.bg))
            this.setTextColor(this.context.requireColor(R.color.theme_text_color_white))
            this.isClickable = true
            this.isEnabled = true
        }
        ButtonState.STATE_ENABLE -> {
            this.setBackgroundColor(this.context.requireColor(R.color.bluePrimary))
            this.setTextColor(this.context.requireColor(R.color.theme_text_color_white))
            this.isClickable = true
            this.isEnabled = true
        }

        ButtonState.STATE_DISABLE -> {
            this.setBackgroundColor(this.context.requireAttrColor(R.attr.bg_disable))
            this.setTextColor(this.context.requireColor(R.color.theme_text_color_white))
            this.isClickable = false
            this.isEnabled = false
        }
    }
    // Runs last, so whatever state.op does to the view comes after the settings above and can
    // override them.
    state.op.applyTo(this)
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Runs block once, on the next global layout pass, and then stops listening.
 */
fun View.addAndRemoveGlobalLayout(block: ()->Unit) {
    val viewTreeObserver = this@addAndRemoveGlobalLayout.viewTreeObserver;
    val layoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val tmp = this@addAndRemoveGlobalLayout;
            // The listener removes itself before calling block, so a layout that block triggers
            // does not run it again. The observer is fetched again from the view because the one
            // captured when the listener was added may no longer be alive.
            tmp.viewTreeObserver.removeOnGlobalLayoutListener(this);
            block();
        }
    };
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
}

/**
 * The body is empty, so every call writes nothing, including the calls made by safely and
 * safelyOrDefault.
 */
fun String.log(tag: String = "logExtension") {
    // Intentionally empty: logging output is switched off.
}

@JvmName("logOf")
fun log(message: String, tag: String = "logExtension") = message.log(tag)

// Picks immersion purchases first and falls back to game purchases; auto-renewing purchases have no expiry.
fun AuthInfo.getExpireTime(): Long? {
    // Expiry values are compared in seconds since the epoch, so the current time is converted from
    // milliseconds.
    val system = System.currentTimeMillis() / 1000;
    // A user_type of 0 has no expiry at all.
    if (user_type == 0) {
        return null;
    }
    val transform = this.product_list ?: emptyList<SubscriptionInfo>();
    // Only entries whose expire lies in the future are considered.
    val usable = transform.filter { it.expire > system };
    // The first group is the pp0 product plus the ids in AuthHelper.SKUS_PP.
    var p1 = usable.filter { it.product_id == "pp0" || AuthHelper.SKUS_PP.contains(it.product_id) };
    // isValid is true when that group has an unexpired entry or when user_type is 2. With
    // user_type 2 and no such entry, the group stays empty, t stays 0 and the result is null.
    val isValid = !p1.isEmpty() || this.user_type == 2;
    if (!isValid) {
        // Only when isValid is false is the group replaced by the p0 product plus the ids in
        // AuthHelper.SKUS_P.
        p1 = usable.filter { it.product_id == "p0" || AuthHelper.SKUS_P.contains(it.product_id) };
    }
    if (p1.isNotEmpty()) {
        // Any chosen entry with hc_i above 0 makes the whole result null.
        p1.forEach {
            if (it.hc_i > 0) {
                return null;
            }
        }
    }
    // t ends as the latest expire among the chosen entries, e.g. entries expiring at 5000 and 8000
    // give 8000.
    var t = 0L;
    p1.forEach {
        if (it.expire > t) {
            t = it.expire;
        }
    }
    // If no entry was chosen, there is no expiry and the result is null.
    if (t == 0L) {
        return null;
    }
    // Adds hc_n when the first group applied and hc_m otherwise, e.g. t = 8000 with hc_n = 600
    // returns 8600.
    return t + (if (isValid) this.hc_n.toLong() else this.hc_m.toLong());
}


/**
 * Returns a uniformly random count from 1 to size inclusive, e.g. 1, 2 or 3 for a three-element
 * list, and 0 for an empty list.
 */
fun <T> List<T>.getRandomSize(): Int {
    if (this.isEmpty()) {
        return 0;
    } else {
        return (1..size).random()
    }
}

/**
 * Appends the last string onto the one before it and drops the last slot, so ["a", "b", "c"]
 * becomes ["a", "bc"]. Lists with fewer than two entries are left unchanged.
 */
fun MutableList<String>.mergeLastTwoInPlace() {
    if (this.size < 2) return

    val lastIdx = lastIndex
    val last = this[lastIdx]
    val secondLast = this[lastIdx - 1]

    this[lastIdx - 1] = secondLast + last
    removeAt(lastIdx)
}

/**
 * Sends each value to the matching putExtra overload by its runtime type. The branches are tried
 * in order, so a String takes the String overload before the CharSequence one, and a Parcelable
 * that is also Serializable is stored as Parcelable.
 */
fun Intent.putExtras(vararg extras: Pair<String, Any?>) {
    if (extras.isEmpty()) return
    for ((k, v) in extras) {
        when (v) {
            // Null values are skipped, and so are values matching no branch, since the when has no
            // else; no key is written for them.
            null -> {}
            is Int -> this.putExtra(k, v)
            is Byte -> this.putExtra(k, v)
            is Char -> this.putExtra(k, v)
            is Long -> this.putExtra(k, v)
            is Float -> this.putExtra(k, v)
            is Short -> this.putExtra(k, v)
            is Double -> this.putExtra(k, v)
            is Boolean -> this.putExtra(k, v)
            is Bundle -> this.putExtra(k, v)
            is String -> this.putExtra(k, v)
            is IntArray -> this.putExtra(k, v)
            is ByteArray -> this.putExtra(k, v)
            is CharArray -> this.putExtra(k, v)
            is LongArray -> this.putExtra(k, v)
            is FloatArray -> this.putExtra(k, v)
            is ShortArray -> this.putExtra(k, v)
            is DoubleArray -> this.putExtra(k, v)
            is BooleanArray -> this.putExtra(k, v)
            is CharSequence -> this.putExtra(k, v)
            is Parcelable -> this.putExtra(k, v)
            is Serializable -> this.putExtra(k, v)
            is Array<*> -> when {
                v.isArrayOf<String>() -> {
                    @Suppress("UNCHECKED_CAST")
                    this.putExtra(k, v as Array<String?>)
                }
                v.isArrayOf<Parcelable>() -> {
                    @Suppress("UNCHECKED_CAST")
                    this.putExtra(k, v as Array<Parcelable?>)
                }
                v.isArrayOf<CharSequence>() -> {
                    @Suppress("UNCHECKED_CAST")
                    this.putExtra(k, v as Array<CharSequence?>)
                }
                else -> {
                    this.putExtra(k, v as Serializable)
                }
            }

        }
    }
}

/**
 * Like setOnSingleClickCallback, but passes the listener's whichView to block.
 */
fun View.setOnSingleClickCallback2(block: (View)->Unit) {
    this.setOnClickListener(object : ThrottledClickListener() {
        override fun onSingleClick() {
            block(whichView)
        }

        override fun onFastClick() {

        }
    })
}

/**
 * Builds a MediaResource with only FileName set, taken from this string.
 */
fun String.toPicture(): MediaResource {
    val p = MediaResource();
    p.FileName = this;
    return p;
}

/**
 * Hands path and url to ImageUtils.loadImageWithPlaceholder, using the context passed in rather
 * than the view's own.
 */
fun ImageView.loadPic(context: Context, p: MediaResource) {
    ImageUtils.loadImageWithPlaceholder(context, this, p.path, p.url, -1);
}

/**
 * Same as toPicture, for a VideoResource.
 */
fun String.toVideo(): VideoResource {
    val p = VideoResource();
    p.FileName = this;
    return p;
}

/**
 * ChineseTextUtils.getChineseContent chooses between Txt and Txt_Trad.
 */
fun Word.getRealText(): String {
    return ChineseTextUtils.getChineseContent(this.Txt, this.Txt_Trad);
}

/**
 * Returns a new params object on each call, with full parent width and height wrapping the
 * content.
 */
fun getDefaultLayoutParams(): LinearLayout.LayoutParams {
    val p = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    );
    return p;
}

/**
 * 将 list 里面的每一个元素转换成 ChooseItem
 */
fun List<TextSegment>.converHelper(): MutableList<ChooseItem<TextSegment>> {
    // The answer flag of each ChooseItem comes from the segment's own isAnswer.
    val tmp = this.map { ChooseItem(it, it.isAnswer) };
    return tmp.toMutableList();
}

/**
 * Same wrapping for pictures, with the flag taken from IsAnswer.
 */
fun List<PictureModel>.parseCommonPicOption()  : MutableList<ChooseItem<PictureModel>> {
    val list = this.map { ChooseItem(it, it.IsAnswer) };
    return list.toMutableList();
}

/**
 * Same wrapping for words, with the flag taken from IsAnswer.
 */
fun List<Word>.covertHelper(): MutableList<ChooseItem<Word>> {
    return this.map { ChooseItem(it, it.IsAnswer) }.toMutableList();
}

/**
 * Each option wraps an ItemResource built from the word's wordResource, its answer flag and the
 * word itself.
 */
fun List<Word>.toAudioOption() : MutableList<ChooseItem<ItemResource>> {
    return this.map { ChooseItem(ItemResource(it.wordResource, it.IsAnswer, it), it.IsAnswer) }.toMutableList();
}

/**
 * Builds a new TextSegment for each word. With isEn the text is the translation and no word is
 * attached; otherwise the text is the chosen Chinese form and the word is attached.
 */
fun List<Word>.toPlainText(isEn: Boolean): MutableList<ChooseItem<TextSegment>> {

    return this.map {
        val t = TextSegment();
        if (isEn) {
            t.Text = it.Trans;

        } else {
            t.Text = ChineseTextUtils.getChineseContent(it.Txt, it.Txt_Trad);
            t.word = it;
        }
        t.isAnswer = it.IsAnswer;
        ChooseItem(t, it.IsAnswer);
    }.toMutableList();
}

/**
 * Returns the number as written in the resource, without density scaling: a dimen declared as 16dp
 * yields 16 on every screen. complexToFloat drops the unit, and any fraction is truncated.
 */
fun Context.requireDimensionDp(@DimenRes resId: Int): Int {
    val value = TypedValue()
    this.resources.getValue(resId, value, true);
    val r = TypedValue.complexToFloat(value.data);
    return r.toInt();
}

/**
 * Width and height in pixels, from this context's display metrics.
 */
fun Context.screenSize(): Point {
    val metrics = this.resources.displayMetrics;
    return Point(metrics.widthPixels, metrics.heightPixels);
}

/**
 * Copies fields into a new WordEntry. Id goes to Uid and ShortTrans to Trans_Short, and CharIds is
 * copied into a new list, with null kept as null.
 */
fun Word.parse2ResourceWord(): WordEntry {
    val wordEntry = WordEntry();

    wordEntry.Hsk = Hsk;
    wordEntry.Txt = Txt;
    wordEntry.Txt_Trad = Txt_Trad;
    wordEntry.Trans = Trans;
    wordEntry.Trans_Short = ShortTrans;
    wordEntry.LiteralTrans = LiteralTrans;
    wordEntry.Pinyin = Pinyin;
    wordEntry.Pron = Pron;
    wordEntry.Uid = Id;
    wordEntry.Pos = Pos;
    wordEntry.charIds = CharIds?.toMutableList();
    return wordEntry;

}

/**
 * Shows a confirmation dialog that cannot be cancelled by back or outside touch. The positive
 * button calls discardCb; the negative button only dismisses the dialog.
 */
fun Context.interceptFeebackQuit(discardCb: () -> Unit) {
    // Declared before the builder so that the negative button's lambda can reach the dialog
    // created afterwards.
    var dialog: AlertDialog? = null;
    val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.SettingsAlertDialog))
    builder.setTitle(R.string.AlertSureTitle)
        .setMessage(R.string.FeedbackQuitHint)
        .setCancelable(false)
        .setNegativeButton(R.string.AlertCancelButton) { _, _ ->
            dialog?.dismiss();
        }
        .setPositiveButton(R.string.AlertSureButton) { _, _ ->
            discardCb();
        }
    dialog = builder.create();
    dialog.show();
    // getButton returns the buttons only after show(), so the colors are applied afterwards; the
    // ?. calls skip a button that is absent.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(this.requireColor(R.color.bluePrimary));
    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(this.requireColor(R.color.bluePrimary));
}

/**
 * Chooses darkVal only when AppSettings.themeMode is 2; any other mode yields defaultVal. The
 * setting is read again on each call.
 */
fun <T> darkModeValue(defaultVal: T, darkVal: T): T {
    val settings = AppSettings.getInstanceFromContext(MainApplication.getContext());
    val mode = settings.themeMode
    val isDarkMode = mode == 2
    if (isDarkMode) {
        return darkVal;
    } else {
        return defaultVal;
    }
}

/**
 * Same test as darkModeValue: true only for themeMode 2.
 */
fun isDrakMode(): Boolean {
    val settings = AppSettings.getInstanceFromContext(MainApplication.getContext());
    val mode = settings.themeMode;
    return mode == 2;
}


/**
 * Splits into one-character strings per UTF-16 unit, e.g. "你好" gives ["你", "好"]. An empty string
 * gives an empty list.
 */
fun String.splitLength(): List<String> {
    if (this.isEmpty()) return emptyList()

    return this.chunked(1)
}

/**
 * Maps the item state to a text color, using base only for DefaultState. Unlike intoChooseStateUI,
 * CorrectState takes the theme attribute textcolor_correct rather than green_prima.
 */
fun TextView.intoMatchingChooseStateUI(base: Int, state: ItemState) {
    val color = when(state) {
        is ItemState.CorrectState -> {
            this.context.requireAttrColor(R.attr.textcolor_correct);
        }
        is ItemState.WrongState -> {
            this.context.requireColor(R.color.red_prima);
        }
        is ItemState.HintState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.DefaultState -> {
            base;
        }
        is ItemState.SelectedState -> {
            this.context.requireColor(R.color.blue_prima);
        }
    };
    this.setTextColor(color);
}

/**
 * Same mapping as the TextView form, applied as a single-color image tint.
 */
fun ImageView.intoMatchingChooseStateUI(base: Int, state: ItemState) {
    val color = when(state) {
        is ItemState.CorrectState -> {
            this.context.requireAttrColor(R.attr.textcolor_correct);
        }
        is ItemState.WrongState -> {
            this.context.requireColor(R.color.red_prima);
        }
        is ItemState.HintState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.DefaultState -> {
            base;
        }
        is ItemState.SelectedState -> {
            this.context.requireColor(R.color.blue_prima);
        }
    };
    this.imageTintList = ColorStateList.valueOf(color);
}

/**
 * Same mapping, set through WordLayout.setTextColor.
 */
fun WordLayout.intoMatchingChooseStateUI(base: Int, state: ItemState) {
    val color = when(state) {
        is ItemState.CorrectState -> {
            this.context.requireAttrColor(R.attr.textcolor_correct);
        }
        is ItemState.WrongState -> {
            this.context.requireColor(R.color.red_prima);
        }
        is ItemState.HintState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.DefaultState -> {
            base;
        }
        is ItemState.SelectedState -> {
            this.context.requireColor(R.color.blue_prima);
        }
    };
    this.setTextColor(color);
}

/**
 * Here CorrectState and HintState share green_prima, and the result goes to setContentColor.
 */
fun ReadingView.intoChooseStateUI(base: Int, state: ItemState) {
    val color = when(state) {
        is ItemState.CorrectState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.WrongState -> {
            this.context.requireColor(R.color.red_prima);
        }
        is ItemState.HintState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.DefaultState -> {
            base;
        }
        is ItemState.SelectedState -> {
            this.context.requireColor(R.color.blue_prima);
        }
    };
    this.setContentColor(color);
}

/**
 * Same mapping as the ReadingView form, set as the text color.
 */
fun TextView.intoChooseStateUI(base: Int, state: ItemState) {
    val color = when(state) {
        is ItemState.CorrectState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.WrongState -> {
            this.context.requireColor(R.color.red_prima);
        }
        is ItemState.HintState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.DefaultState -> {
            base;
        }
        is ItemState.SelectedState -> {
            this.context.requireColor(R.color.blue_prima);
        }
    };
    this.setTextColor(color);
}

/**
 * Same mapping, applied as an image tint.
 */
fun ImageView.intoChooseStateUI(base: Int, state: ItemState) {
    val color = when(state) {
        is ItemState.CorrectState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.WrongState -> {
            this.context.requireColor(R.color.red_prima);
        }
        is ItemState.HintState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.DefaultState -> {
            base;
        }
        is ItemState.SelectedState -> {
            this.context.requireColor(R.color.blue_prima);
        }
    };
    this.imageTintList = ColorStateList.valueOf(color);
}

/**
 * Same mapping, for a WordLayout.
 */
fun WordLayout.intoChooseStateUI(base: Int, state: ItemState) {
    val color = when(state) {
        is ItemState.CorrectState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.WrongState -> {
            this.context.requireColor(R.color.red_prima);
        }
        is ItemState.HintState -> {
            this.context.requireColor(R.color.green_prima);
        }
        is ItemState.DefaultState -> {
            base;
        }
        is ItemState.SelectedState -> {
            this.context.requireColor(R.color.blue_prima);
        }
    };
    this.setTextColor(color);
}

/**
 * Copies into a new CHWord. charIds becomes a new list, and null stays null.
 */
fun WordEntry.toCHWord(): CHWord {
    val ch = CHWord();
    ch.uid = this.Uid;
    ch.pinyin = this.Pinyin;
    ch.pron = this.Pron;
    ch.trans = this.Trans;
    ch.text = this.Txt;
    ch.textTrad = this.Txt_Trad;
    ch.charIds = this.charIds?.toMutableList()
    return ch;
}

/**
 * Reverse of parse2ResourceWord for the shared fields: Uid goes back to Id and Synonyms is carried
 * over. Hsk, Pos and the short and literal translations are not copied.
 */
fun WordEntry.parse2Word(): Word {
    val word = Word();
    word.Id = this.Uid;
    word.Txt = this.Txt;
    word.Txt_Trad = this.Txt_Trad;
    word.Trans = this.Trans;
    word.Pinyin = this.Pinyin;
    word.Pron = this.Pron;
    word.synonyms = this.Synonyms;
    word.CharIds = this.charIds?.toMutableList();
    return word;
}

/**
 * Reads a card stored as [id, meaning, pron, writing, createdAt], where each of the middle three
 * is a seven-slot ReviewModel array. A missing slot or a wrong type throws JSONException.
 */
fun JSONArray.convert2SRSGroup(): WordCard {
    val id = this.getString(0);
    val meaning = this.getJSONArray(1);
    val s1= conver2SRSModel(meaning);
    val pron = this.getJSONArray(2);
    val s2 = conver2SRSModel(pron);
    val writing = this.getJSONArray(3);
    val s3 = conver2SRSModel(writing);
    val createAt = this.getLong(4);
    // WordCard receives id, createdAt, then the pronunciation, meaning and writing models, in that
    // order.
    return WordCard(id, createAt, s2 ,s1, s3);
}

/**
 * Writes the same five-slot layout that convert2SRSGroup reads, so the two round-trip.
 */
fun WordCard.conver2JSonArray(): JSONArray {
    val json = JSONArray();
    val mean = convert2JSONArray(this.meaning);
    val pron= convert2JSONArray(this.pron);
    val writing = convert2JSONArray(this.writing);
    json.put(this.id);
    json.put(mean);
    json.put(pron);
    json.put(writing);
    json.put(this.createdAt);
    return json;
}

/**
 * Slot order is Correct, Error, Combo, LastTs, Ef, Round, Interval, matching convert2JSONArray.
 */
private fun conver2SRSModel(json: JSONArray) : ReviewModel {
    val s = ReviewModel();
    s.Correct = json.getInt(0);
    s.Error = json.getInt(1);
    s.Combo = json.getInt(2);
    s.LastTs = json.getLong(3);
    // Ef goes through toString so that either an integer or a decimal in that slot parses, e.g. 2
    // or 2.5.
    s.Ef = json.get(4).toString().toFloat();
    s.Round = json.getInt(5);
    s.Interval = json.getLong(6);
    return s;
}



private fun convert2JSONArray(srsModel: ReviewModel): JSONArray {
    val json = JSONArray();
    json.put(srsModel.Correct);
    json.put(srsModel.Error);
    json.put(srsModel.Combo);
    json.put(srsModel.LastTs);
    val r = String.format(Locale.ENGLISH,"%.2f", srsModel.Ef).toDouble();
    json.put(r);
    json.put(srsModel.Round);
    json.put(srsModel.Interval);
    return json;
}

/**
 * A filled star tinted bluePrimary when checked; otherwise an outline star tinted with
 * textcolor_ps.
 */
fun ImageButton.intoCollectButton(checked: Boolean) {
    if (checked) {
        this.setImageResource(R.drawable.ic_round_star);
        this.imageTintList = ColorStateList.valueOf(this.context.requireColor(R.color.bluePrimary));
    } else {
        this.setImageResource(R.drawable.ic_round_star_outline);
        this.imageTintList = ColorStateList.valueOf(this.context.requireAttrColor(R.attr.textcolor_ps));
    }
}

/**
 * Same icons as intoCollectButton, but both states are tinted white.
 */
fun ImageButton.intoCollectButtonWhite(checked: Boolean) {
    if (checked) {
        this.setImageResource(R.drawable.ic_round_star);
        this.imageTintList = ColorStateList.valueOf(this.context.requireColor(R.color.theme_text_color_white));
    } else {
        this.setImageResource(R.drawable.ic_round_star_outline);
        this.imageTintList = ColorStateList.valueOf(this.context.requireColor(R.color.theme_text_color_white));
    }
}

/**
 * Uses the filled variants of the star icons, with the same tints as intoCollectButton.
 */
fun ImageButton.intoHeaderBarCollectButton(checked: Boolean) {
    if (checked) {
        this.setImageResource(R.drawable.ic_round_star_filled);
        this.imageTintList = ColorStateList.valueOf(this.context.requireColor(R.color.bluePrimary));
    } else {
        this.setImageResource(R.drawable.ic_round_star_outline_filled);
        this.imageTintList = ColorStateList.valueOf(this.context.requireAttrColor(R.attr.textcolor_ps));
    }
}



/**
 * Same tint rules as intoCollectButton, with the ic_starfillblue and ic_staroutline icons.
 */
fun ImageButton.intoImmerseCollectButton(checked: Boolean) {
    if (checked) {
        this.setImageResource(R.drawable.ic_starfillblue);
        this.imageTintList = ColorStateList.valueOf(this.context.requireColor(R.color.bluePrimary));
    } else {
        this.setImageResource(R.drawable.ic_staroutline);
        this.imageTintList = ColorStateList.valueOf(this.context.requireAttrColor(R.attr.textcolor_ps));

    }
}

/**
 * isDefaultStyle comes first and has a default, so callers who name only checked get the default
 * style.
 */
fun ImageButton.intoTypedCollectButton(isDefaultStyle: Boolean = true, checked: Boolean) {
    if (isDefaultStyle) {
        this.intoCollectButton(checked);
    } else {
        this.intoImmerseCollectButton(checked);
    }
}

/**
 * Checked tints bluePrimary; unchecked tints white.
 */
fun ImageView.intoStoryBubbleCollectButton(checked: Boolean) {
    if (checked) {
        this.setImageResource(R.drawable.ic_starfillblue);
        this.imageTintList = ColorStateList.valueOf(this.context.requireColor(R.color.bluePrimary));
    } else {
        this.setImageResource(R.drawable.ic_staroutline);
        this.imageTintList = ColorStateList.valueOf(this.context.requireColor(R.color.theme_text_color_white));

    }
}

/**
 * States 0 and 1 show the default fire, with 1 using the highlighted icon when highlighted is set.
 * State 2 shows the frozen icon and state 3 a milestone icon; any other state leaves the current
 * image.
 */
fun ImageView.intoStreakFire(info: DayStreak, highlighted: Boolean = false) {
    when (info.state) {
        0 -> this.setImageResource(R.drawable.ic_streak_fire_default)
        1 -> this.setImageResource(if (highlighted) R.drawable.ic_streak_fire_highlighted else R.drawable.ic_streak_fire_default)
        2 -> this.setImageResource(R.drawable.ic_streak_fire_frozen)
        // Among milestones, only millType streak_365x_day gets the 365 icon.
        3 -> if (info.millType == "streak_365x_day") {
            this.setImageResource(R.drawable.ic_streak_fire_milestone_365)
        } else {
            this.setImageResource(R.drawable.ic_streak_fire_milestone)
        }
    }
}

/**
 * Chooses the tint from isEnabled at call time. It does not follow later enabled changes, so call
 * it again after toggling.
 */
fun ImageView.intoGreenTint() {
    this.imageTintList = if (this.isEnabled) {
        ColorStateList.valueOf(this.context.requireColor(R.color.bluePrimary))
    } else {
        ColorStateList.valueOf(this.context.requireAttrColor(R.attr.theme_bg_color_background))
    }
}

/**
 * Same rule as intoGreenTint, using blue_prima.
 */
fun ImageView.intoBlueTint() {
    this.imageTintList = if (this.isEnabled) {
        ColorStateList.valueOf(this.context.requireColor(R.color.blue_prima))
    } else {
        ColorStateList.valueOf(this.context.requireAttrColor(R.attr.theme_bg_color_background))
    }
}


/**
 * Both states tint bluePrimary; only the icon differs.
 */
fun ImageButton.intoCheckBox(checked: Boolean) {
    if (checked) {
        this.setImageResource(R.drawable.ic_round_circle_checked);
        this.imageTintList = ColorStateList.valueOf(this.context.requireColor(R.color.bluePrimary));
    } else {
        this.setImageResource(R.drawable.ic_round_circle_check);
        this.imageTintList = ColorStateList.valueOf(this.context.requireColor(R.color.bluePrimary));
    }
}

/**
 * Only the icon changes; the tint is left as it was.
 */
fun ImageButton.intoMutipleCheckBox(checked: Boolean) {
    if (checked) {
        this.setImageResource(R.drawable.ic_rounded_square_checked);
    } else {
        this.setImageResource(R.drawable.ic_rounded_square_check);

    }
}

/**
 * Uses each element's toString, e.g. [1, 2, 3] becomes "1,2,3". An empty list gives an empty
 * string.
 */
fun List<*>.tryJoin(): String {
    return this.joinToString(",");
}

/**
 * Keeps only words whose Type is 0, in their original order.
 */
fun Sentence2.toPureWord(): List<Word> {
    return this.Words.filter { it.Type == 0 };
}

/**
 * Passes the sentence's own Words list to ToneChangeUtils and returns the same object, not a copy.
 */
fun Sentence2.process1NOTone(): Sentence2 {
    val words = this.Words;
    ToneChangeUtils.setWordsToneChange(words);
    return this;
}

/**
 * List.random throws NoSuchElementException on an empty list.
 */
fun <T> List<T>.randomOne(): T {
    return this.random();
}

/**
 * Integer.toHexString prints the unsigned two's-complement form, e.g. 0xFFFF0000 gives "ffff0000".
 */
fun toHexString(value: Int): String {
    return Integer.toHexString(value);
}
fun String.toHtmlSpan(hlColor: Int = Color.RED, style: HlTagStyle=  HlTagStyle()): Spanned {
    // Because del, b and hl are hidden in placeholders before escaping, text such as "<i>" or "&"
    // comes out as visible characters, not markup.
    val encoded = TextUtils.htmlEncode(this.replaceHtmlTag2Custom("del").replaceHtmlTag2Custom("b").replaceHtmlTag2Custom("hl"));
    // The order of these steps matters. Spaces become &nbsp; before the font tags are added, so
    // the space inside "<font color=...>" is kept. Placeholders are restored only after escaping,
    // so only del, b and hl become real tags.
    return Html.fromHtml(encoded
        .replace(" ", "&nbsp;")
        .replace("\n", "<br>")
        .replace("{{hl}}", getHlOpenTag(hlColor, style))
        .replace("{{/hl}}", getHlCloseTag(style))
        .revert2HtmlTag("b").revert2HtmlTag("del"));
}

/**
 * Closes the font tag, plus the bold tag when bold, mirroring getHlOpenTag.
 */
private fun getHlCloseTag(hlTagStyle: HlTagStyle): String {
    return if (hlTagStyle.isBold) {
        "</font></b>"
    } else {
        "</font>"
    }
}

/**
 * Opens bold before font, so the closing order in getHlCloseTag nests correctly.
 */
private fun getHlOpenTag(hlColor: Int, hlTagStyle: HlTagStyle) : String {
    return if (hlTagStyle.isBold) {
        "<b><font color=${hlColor.toHexColorString()}>"
    } else {
        "<font color=${hlColor.toHexColorString()}>"
    }
}

/**
 * Drops the first two hex digits, which are the alpha, so Color.RED gives "ffff0000" and then
 * "#ff0000"; the alpha of hlColor is ignored.
 */
private fun Int.toHexColorString(): String {
    return "#" + toHexString(this).drop(2)
}

/**
 * "<b>" becomes "{{b}}" and "</b>" becomes "{{/b}}". Tags with attributes or other spellings are
 * not matched.
 */
private fun String.replaceHtmlTag2Custom(type: String): String {
    return this.replace("<$type>", "{{$type}}").replace("</$type>", "{{/$type}}");
}

private fun String.revert2HtmlTag(type: String): String {
    return this.replace("{{$type}}", "<$type>").replace("{{/$type}}", "</$type>");

}

/**
 * Builds a span builder from the text with the <hl> markers removed and the enclosed text colored.
 * For example, "a<hl>bc</hl>d" gives "abcd" with the color on "bc" (positions 1 to 3), plus bold
 * when style.isBold.
 */
fun String.highlight(color: Int = Color.RED, style: HlTagStyle= HlTagStyle()): SpannableStringBuilder {
    val builder = SpannableStringBuilder();
    // Non-greedy, so "<hl>a</hl>x<hl>b</hl>" yields two separate matches. Without DOTALL, . does
    // not match a line break, so a marker pair spanning lines stays as plain text.
    val pattern = "<hl>(.*?)</hl>";
    val r = Pattern.compile(pattern);
    val m = r.matcher(this);
    var index = 0;
    while (m.find()) {
        // Text between the previous match and this one is copied unchanged, including any
        // unmatched tags.
        val beginRangePart = this.substring(index, m.start());
        builder.append(beginRangePart);
        val st = builder.length;
        builder.append(m.group(1) ?: "");
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is later inserted at either
        // edge.
        builder.setSpan(ForegroundColorSpan(color), st, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (style.isBold) {
            builder.setSpan(StyleSpan(Typeface.BOLD), st, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        index = m.end();

    }
    // Appends the text after the last match, or the whole string when nothing matched.
    if (index < this.length) {
        val remain = this.substring(index);
        builder.append(remain);
    }
    return builder;
}

//初始化一个单词 你好
fun WordLayout.initStepWordLayout() {
    // Sets all three display flags to false before showing the fixed sample word.
    this.setDisplayFlags(false, false, false);
    val w = Word();
    w.Txt = "你好";
    w.Pinyin = "nihao";
    this.setContent(w);
}

/**
 * Draws one straight line whose length is trimmed to end on a whole dash and centered between from
 * and to. For to - from = 95 with dashLen 10 and spaceLen 5, the remainder is 5, below 10, so the
 * length is 90 and the line starts 2.5 after from.
 */
fun Canvas.drawDash(
    dashLen: Float,
    spaceLen: Float,
    from: Float,
    to: Float,
    fromY: Float,
    toY: Float,
    paint: Paint
) {
    val full = to - from;
    // moRes is the leftover after whole dash-plus-space periods. When it holds a full dash, that
    // dash is kept: 100 with a period of 15 leaves 10, giving 100 - 10 + 10 = 100.
    val moRes = full % (dashLen + spaceLen)
    val dashTotal = if (moRes >= dashLen) {
        full - moRes + dashLen
    } else {
        full - moRes
    }
    val startX = from + (full - dashTotal) * 0.5f
    // The line ends at toY while x uses the trimmed length, so the line is slanted when fromY
    // differs from toY.
    drawLine(startX, fromY, startX + dashTotal, toY, paint)


}

/**
 * Any exception from creating or showing the toast is printed and swallowed.
 */
fun Context.toast(resid: Int, withVibrator: Boolean = false) {
    try {
        ToastHelper.createResToastStyled(this, resid, Toast.LENGTH_SHORT, withVibrator).show();
    } catch (e: Exception){
        e.printStackTrace();
    }
}

/**
 * Text form of toast, with the same error handling.
 */
fun Context.toast(str: String, withVibrator: Boolean = false) {
    try {
        ToastHelper.createTextToastStyled(this, str, Toast.LENGTH_SHORT, withVibrator).show();
    } catch (e: Exception){
        e.printStackTrace();
    }
}

/**
 * The function is inline, so block may return from the caller; in that case the timing line is not
 * logged. Otherwise the time is logged at error level under the tag logExcuteTime- plus tag.
 */
inline fun logExcuteTime(tag: String = "", block: () -> Unit) {
    var startTime = System.currentTimeMillis()
    block();
    Log.e("logExcuteTime-$tag", "using: ${System.currentTimeMillis() - startTime} millis");
}

/**
 * Returns Txt alone; no other field is consulted.
 */
fun WordEntry2.getRealText(): String {
    return Txt;
}

fun WordEntry2.parseDisplayAnswer(): DisplayAnswer {
    val ans = DisplayAnswer();
    ans.Txt = Txt;
    // Txt_Trad also gets Txt, so both display fields show the same text.
    ans.Txt_Trad = Txt;
    ans.Pinyin = Pinyin;
    ans.Trans = Trans;
    ans.Mnemonic = Mnemonic?.text;
    return ans;
}

/**
 * Catches Exception only, so Errors such as OutOfMemoryError propagate.
 */
inline fun runInTryCatch(block: () -> Unit) {
    try {
        block();
    } catch (e: Exception) {
        e.printStackTrace();
    }
}

/**
 * Like runInTryCatch, then passes the exception's message, which may be null, to exceptionCb.
 */
inline fun runInTryCatch(block: () -> Unit, exceptionCb: (String?) -> Unit) {
    try {
        block();
    } catch (e: Exception) {
        e.printStackTrace();
        exceptionCb(e.message);
    }
}

/**
 * runCatching catches any Throwable, Errors included, and the message goes to log, whose body is
 * empty.
 */
inline fun safely(logTag: String = "SafeExt", block: () -> Unit) {
    runCatching { block() }.exceptionOrNull()?.let {
        "ignored: ${it.message}".log(logTag);
    }
}

/**
 * Returns block's result, or default when block throws any Throwable.
 */
inline fun <T> safelyOrDefault(default: T, logTag: String = "SafeExt", block: () -> T): T {
    return runCatching { block() }.getOrElse {
        "fallback: ${it.message}".log(logTag);
        default
    }
}

/**
 * ifBlank treats empty and whitespace-only text alike, so both fall back to id.
 */
fun CharacterInfo2.getRealText(): String {
    return text.ifBlank {
        this.id;
    };
}
/**
 * A component's display text is its id.
 */
fun ComponentInfo.getRealText(): String {
    return id;
}
// 解析显示答案
fun CharacterInfo2.parseDisplayAnswer(): DisplayAnswer {
    val ans = DisplayAnswer();
    val t = this.getRealText();
    // Both text fields get the same realText, so a character with blank text shows its id.
    ans.Txt = t;
    ans.Txt_Trad = t;
    ans.Pinyin = this.pinyin;
    ans.Trans = this.trans;
    ans.Mnemonic = this.mnemonic.text;
    return ans;

}

/**
 * The explanation serves as the translation, and no mnemonic is set.
 */
fun ComponentInfo.parseDisplayAnswer(): DisplayAnswer {
    val ans = DisplayAnswer();
    ans.Txt = this.id;
    ans.Txt_Trad = this.id;
    ans.Pinyin = this.pinyin;
    ans.Trans = this.explanation;
    return ans;

}

fun CharPracticeWord.parseDisplayAnswer(): DisplayAnswer {
    val ans = DisplayAnswer();
    ans.Txt = this.text;
    ans.Txt_Trad = this.text;
    ans.Pinyin = this.pinyin;
    ans.Trans = this.trans;
    return ans;

}

/**
 * Neither parseMediaResource form reads its receiver; the pair holds exactly the two arguments.
 */
fun Mnemonic.parseMediaResource(fullpath: String = "", url: String = ""): PathUrlPair {
    return PathUrlPair(fullpath, url);
}

fun String.parseMediaResource(fullpath: String = "", url: String = ""): PathUrlPair {
    return PathUrlPair(fullpath, url);
}

/**
 * States 0 and 3 give green_prima; every other state gives red_prima.
 */
fun getCheckPanelTextColor(context: Context, state: Int): Int {
    if ((state == 0 || state == 3)) {
        return context.requireColor(R.color.green_prima);
    } else {
        return context.requireColor(R.color.red_prima);
    }
}

/**
 * A limit of 0 or below gives an empty list, and a list no longer than limit is returned itself,
 * not copied. Otherwise the list is shuffled with NumberUtils.getRandomSeed() and the first limit
 * items are taken, e.g. 10 items with limit 3 give 3 of them in shuffled order.
 */
fun <T>List<T>.getRandomSubListorAll(limit: Int): List<T> {
    if (limit <= 0) {
        return emptyList();
    }
    return if (this.size <= limit) {
        this;
    } else {
        this.shuffled(NumberUtils.getRandomSeed()).take(limit);
    }
}

/**
 * A null extra sends nothing. Otherwise a SessionTask runs on the IO dispatcher in GlobalScope, so
 * it is not tied to any lifecycle, and its result callback is empty.
 */
fun sendTask(extra: String?) {
    if (extra != null) {
         GlobalScope.launch(Dispatchers.IO) {
            val t = SessionTask(null, extra, false);
            t.getCode {

            }
        }
    }
}

/**
 * Copies the stored preferences into a new ReadingSettings, turning each boolean permission into 1
 * or 0.
 */
fun buildBasicLessonSettings(spf: AppSettings): ReadingSettings {
    val settings = ReadingSettings()
    settings.setDisplay(spf.displaySetting)
        .setChineseDisplay(spf.chineseDisplay)
        .setWritePermission(if(spf.characterSetting) 1 else 0)
        .setSpeakingPermission(if (spf.speakSetting) 1 else 0)
        .setListeningPermission(if (spf.listeningSetting) 1 else 0)
        .setAudioSpeed(spf.playSpeed)
    return settings
}

/**
 * Returns the last level that valueNum reaches before the first level above it; with ascending
 * levels this is the largest level not above valueNum. numLevel(25, 10, 20, 30) passes 10 and 20,
 * stops at 30 and returns 20. numLevel(5, 10, 20) stops at once and returns 5 itself, as does a
 * call with no levels.
 */
fun numLevel(valueNum: Int, vararg levels: Int) : Int {
    if (levels.isEmpty()) {
        return valueNum;
    } else {
        var level: Int? = null;
        levels.forEach {
            if (valueNum < it) {
                return level ?: valueNum;
            } else {
                level = it;
            }
        }
        return level ?: valueNum;
    }
}

/**
 * Sets the text locale to Chinese, which affects how the platform picks glyphs for Han characters.
 */
fun TextView.localeChina() {
    textLocale = Locale.CHINESE;
}

/**
 * cancel(true) also interrupts the task's thread if the task is running.
 */
fun ScheduledFuture<*>.cancelSelf() {
    if (!this.isDone || !this.isCancelled) {
        this.cancel(true);
    }
}

/**
 * Both values are in seconds. A time is expired when more than rank seconds have passed, or when
 * it is now or in the future. With now 1000, time 900 and rank 60, the difference 100 exceeds 60,
 * so the result is true; time 1000 gives a difference of 0, also true.
 */
fun isExpire(time: Long, rank: Long): Boolean {
    val system = System.currentTimeMillis() / 1000;
    val diff = system - time;
    if (diff > rank || diff <= 0) {
        return true;
    }
    return false;
}

/**
 * Millisecond form of isExpire, with the same rules.
 */
fun isExpireInMills(time: Long, rank: Long): Boolean {
    val system = System.currentTimeMillis();
    val diff = system - time;
    if (diff > rank || diff <= 0) {
        return true;
    }
    return false;
}

/**
 * A missing key or a value that is not a Map gives an empty map. Entries with a non-String key or
 * a non-Number value are skipped, and numbers are narrowed to Float, e.g. a Double 0.75 becomes
 * 0.75f.
 */
fun Intent.getFloatMapExtra(key: String): HashMap<String, Float> {
    return (this.getSerializableExtra(key) as? Map<*, *>).let { m ->
            if (m == null) {
                HashMap();
            } else {
                val res = HashMap<String, Float>(m.size);
                m.forEach { (k, v) ->
                    if (k is String && v is Number) {
                        res[k] = v.toFloat();
                    }
                }
                res
            }
        }
}

/** Density-independent pixels to pixels, e.g. 12.dp. */
@get:JvmName("intDp")
val Int.dp: Int
    get() = getDp(this)

/**
 * Float form of dp, truncated to whole pixels like getDp(Float).
 */
@get:JvmName("floatDp")
val Float.dp: Int
    get() = getDp(this)

/** Like dp, without truncation. */
@get:JvmName("intDpf")
val Int.dpf: Float
    get() = getDpf(this)

/** The text shown for a character: its text, or its id when the text is blank. */
val CharacterInfo2.realText: String
    /**
     * Each realText getter has the JVM name realTextOf; they take different receiver types, so
     * their static signatures differ.
     */
    @JvmName("realTextOf") get() = getRealText()

val ComponentInfo.realText: String
    @JvmName("realTextOf") get() = getRealText()

val WordEntry2.realText: String
    @JvmName("realTextOf") get() = getRealText()

/** Reads a JSON object, calling action once per name (the action reads the name and its value). */
fun JsonReader.decodeObj(action: JsonReader.() -> Unit) {
    beginObject()
    while (hasNext()) {
        action()
    }
    endObject()
}

/** Reads a JSON array, decoding each element with decode. */
fun <T> JsonReader.decodeList(decode: (JsonReader) -> T): MutableList<T> {
    // Same precondition as runArray: decode must read exactly one element per call. The list comes
    // back mutable and in array order.
    val list = mutableListOf<T>()
    beginArray()
    while (hasNext()) {
        list.add(decode(this))
    }
    endArray()
    return list
}

// ---- The other call forms of the helpers above (static form: changVisible(view, true);
// receiver form: 300.animationDurationFix(), time.isExpire(rank)), as the callers write them. ----

@JvmName("changVisibleOf")
fun changVisible(view: View, vis: Boolean) = view.changVisible(vis)

@JvmName("requireTextPrimaryColorOf")
fun requireTextPrimaryColor(context: Context): Int = context.requireTextPrimaryColor()

@JvmName("screenSizeOf")
fun screenSize(context: Context): Point = context.screenSize()

@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

@JvmName("addAndRemoveGlobalLayoutOf")
fun addAndRemoveGlobalLayout(view: View, block: () -> Unit) = view.addAndRemoveGlobalLayout(block)

@JvmName("setOnSingleClickCallbackOf")
fun setOnSingleClickCallback(view: View, block: () -> Unit) = view.setOnSingleClickCallback(block)

@JvmName("intAnimationDurationFix")
fun Int.animationDurationFix(): Long = animationDurationFix(this)

/**
 * The qualified name calls the top-level numLevel(valueNum, levels) rather than this receiver
 * form.
 */
@JvmName("intNumLevel")
fun Int.numLevel(vararg levels: Int): Int = com.zalsalix.ext.numLevel(this, *levels)

/**
 * Receiver form where the receiver is the time, so 900L.isExpire(60) behaves like isExpire(900,
 * 60).
 */
@JvmName("longIsExpire")
fun Long.isExpire(rank: Long): Boolean = isExpire(this, rank)

@JvmName("longIsExpireInMills")
fun Long.isExpireInMills(rank: Long): Boolean = isExpireInMills(this, rank)

/** darkModeValue(this, darkVal), as callers write x.darkModeValue(darkX). */
@JvmName("darkModeValueOf")
fun <T> T.darkModeValue(darkVal: T): T = darkModeValue(this, darkVal)
