/*
 * An on-screen keyboard that edits a bound EditText. Key taps insert their text at the cursor, the
 * cancel card deletes the selection or the character before the cursor, and the next card posts a
 * KeyboardPressEvent on the default EventBus. refreshKeys uses the display setting and the pinyin
 * preference to build one of two key sets: the character list, shuffled, or the pinyin list,
 * sorted by toneless spelling and then tone. While attached, the view observes
 * SystemDisplaySettings.textStyle and rebuilds keys on each change until hide turns
 * answerStyleChange off.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.teltatro.R
import com.teltatro.event.KeyboardPressEvent
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.UserVersionUtils
import com.teltatro.utils.common.NumberUtils
import com.zalsalix.config.SystemDisplaySettings
import com.zalsalix.config.TextStyle
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.screenSize
import org.greenrobot.eventbus.EventBus
import app.prefs.AppSettings
import java.security.InvalidParameterException
import java.util.Collections

class CustomKeyboardView : RelativeLayout {

    @JvmField
    var resetPending = false

    private var keyContainer: SimpleFlowLayout? = null
    private var cancelCard: CardView? = null
    private var pinyinToggleIcon: ImageView? = null
    private var nextCard: CardView? = null
    private var toggleCard: CardView? = null
    private var keyRoot: RelativeLayout? = null
    private var backgroundLayout: LinearLayout? = null
    private var targetInput: EditText? = null
    private var keyPressedListener: KeyPressedListener? = null
    private var characterKeys: List<String> = emptyList()
    private var pinyinKeys: List<String> = emptyList()
    /**
     * Read by refreshKeys, which shows the toggle card only when this is true and dual display is
     * enabled.
     */
    var canDisplayChange = true
    /**
     * Kept as a field so the same observer instance can be removed in onDetachedFromWindow.
     */
    val ob: Observer<TextStyle> = Observer { onTextStyleChanged(it) }
    /**
     * Set by whichever of setPinyinKeyArrays or setCharacterKeyArrays last rebuilt the keys;
     * isCharacterMode returns its inverse.
     */
    var currentKeyboardIsPinyin = true
    var changHanziPinyinClickExtraCallback: (() -> Unit)? = null
    /**
     * Gates refreshKeys; hide sets it to false, and no code here sets it back to true.
     */
    var answerStyleChange = true



    constructor(mContext: Context) : super(mContext)
    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs)
    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(mContext, attrs, defStyleAttr)


    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated layout is added to this view, so the lookups
        // below search the whole keyboard.
        val keyboard = inflater.inflate(R.layout.widget_custom_keyboard, this, true)
        keyContainer = keyboard.findViewById(R.id.keyboard_container)
        backgroundLayout = keyboard.findViewById(R.id.keyboard_background)
        keyRoot = keyboard.findViewById(R.id.key_root)
        cancelCard = keyboard.findViewById(R.id.keyboard_control_cancel_card)
        toggleCard = keyboard.findViewById(R.id.keyboard_control_toggle_card)
        pinyinToggleIcon = keyboard.findViewById(R.id.keyboard_pinyin_toggle_icon)
        nextCard = keyboard.findViewById(R.id.keyboard_control_next_card)

        // mCancelListener and mNextListener are read once here, so replacing those fields later
        // does not change the cards' behaviour.
        cancelCard?.setOnClickListener(mCancelListener)
        nextCard?.setOnClickListener(mNextListener)
        backgroundLayout?.setBackgroundColor(darkModeValue(
                Color.parseColor("#f2f2f2"),
                Color.parseColor("#222222")))

        updatePinyinIcon()
        toggleCard?.setOnClickListener { view ->
            togglePinyinMode(view)
        }
        // At construction both key lists are still empty, so the setters return early and no keys
        // are built yet.
        refreshKeys()
    }

    /**
     * Flips the stored pinyin preference and updates the icon; keys are not rebuilt directly here.
     */
    private fun togglePinyinMode(view: View) {
        changHanziPinyinClickExtraCallback?.invoke()
        val current = AppSettings.getInstance().keyboardPerferPinyinIfCanChange
        AppSettings.getInstance().keyboardPerferPinyinIfCanChange = !current
        SystemDisplaySettings.changeDisplay()
        updatePinyinIcon()
    }
    /**
     * With text "abc": cursor at 2 deletes "b", a selection from 1 to 3 deletes "bc", and cursor
     * at 0 deletes nothing.
     */
    private fun onDeleteClick(view: View) {
        targetInput?.let {
            if (it.text.isNullOrEmpty()) {
                return
            }
            val start = it.selectionStart
            val end = it.selectionEnd

            if (start != end) {
                it.text.delete(start, end)
            } else if (start == end && start > 0) {
                it.text.delete(start - 1, start)
            }
        }
    }
    /**
     * selectionStart is negative when the input has no cursor, so the tap is ignored; with a
     * selection, the key text is inserted before it and the selection is kept.
     */
    private fun onCharacterClick(view: View) {
        targetInput?.let { input ->
            val start = input.selectionStart;
            if (start >= 0) {
                // Only keys built by the set…KeyArrays methods get mCommonListener, so the view is
                // always a CustomKeyboardItem here.
                val string = (view as CustomKeyboardItem).keyDisplayContent
                input.text.insert(start, string)
            }
        }
    }
    private fun onNextClick(view: View) {
        EventBus.getDefault().post(KeyboardPressEvent(1, null))
    }
    /**
     * Must be called before key taps have any effect; passing null throws
     * InvalidParameterException.
     */
    fun bindInputView(input: EditText?) {
        if (input == null) {
            throw InvalidParameterException("you have to bind view to display your input")
        }
        targetInput = input
    }
    private fun onTextStyleChanged(ts: TextStyle) {
        refreshKeys()
    }
    fun hide() {
        invisible()
        answerStyleChange = false
    }
    /**
     * A later refreshKeys recomputes the card's visibility from this flag and the dual display
     * check.
     */
    fun setToggleCardVisible(visible: Boolean) {
        canDisplayChange = visible
        toggleCard?.changVisible(visible)
    }
    fun setNextCardVisible(visible: Boolean) {
        nextCard?.changVisible(visible)
    }
    fun clearKeys() {
        resetPending = false
        // Throws if the layout had no keyboard_container.
        keyContainer!!.removeAllViews()
    }
    /**
     * Only stores the lists; keys change on the next refreshKeys or a direct set…KeyArrays call.
     */
    fun setKeys(pinyins: List<String>, hanzi: List<String>) {
        characterKeys = hanzi
        pinyinKeys = pinyins
    }
    @Deprecated("for T108")
    fun setNormalCharacterKeys(characters: List<String>) {
    }
    @Deprecated("for T108")
    fun setNormalPinyinKeys(pinyins: List<String>) {
    }
    /**
     * Used as the first compareBy selector, so keys are grouped by spelling with tone marks
     * stripped.
     */
    private fun pinyinSortKey(key: String): Comparable<*> {
        val (pinyin, _) = key.splitTone()
        return pinyin
    }
    private fun toneSortKey(key: String): Comparable<*> {
        val (_, tone) = key.splitTone()
        // tone 0 for without tone, 1-4 for tone
        return tone
    }
    private fun updatePinyinIcon() {
        val isPinyinMode = AppSettings.getInstance().keyboardPerferPinyinIfCanChange
        if (isPinyinMode) {
            pinyinToggleIcon?.setImageResource(R.drawable.icon_pinyin_word)
        } else {
            pinyinToggleIcon?.setImageResource(R.drawable.icon_with_pinyin)
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The context must be a LifecycleOwner, or this cast throws.
        SystemDisplaySettings.textStyle.observe(context as LifecycleOwner, ob)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SystemDisplaySettings.textStyle.removeObserver(ob)
    }
    private fun refreshKeys() {
        if (answerStyleChange) {
            // The toggle card shows only when canDisplayChange is true and dual display is
            // enabled.
            toggleCard?.changVisible(canDisplayChange && UserVersionUtils.isDualDisplayEnabled())
            val mode = AppSettings.getInstance().displaySetting
            // 0: pinyin keys, 1 and 3: character keys, 2: depends on the keyboard preference
            when (mode) {
                0 -> {
                    setPinyinKeyArrays(this.pinyinKeys)
                }
                1 -> {
                    setCharacterKeyArrays(this.characterKeys)
                }
                2 -> {
                    // Without dual display, mode 2 always shows pinyin keys; mode values outside 0
                    // to 3 leave the current keys unchanged.
                    if (UserVersionUtils.isDualDisplayEnabled()) {
                        if (AppSettings.getInstance().keyboardPerferPinyinIfCanChange) {
                            setPinyinKeyArrays(this.pinyinKeys)
                        } else {
                            setCharacterKeyArrays(this.characterKeys)
                        }
                    } else {
                        setPinyinKeyArrays(this.pinyinKeys)
                    }
                }
                3 -> {
                    setCharacterKeyArrays(this.characterKeys)
                }
            }
        }

    }
    fun isCharacterMode(): Boolean {
        return !currentKeyboardIsPinyin
    }
    /**
     * Returns true for an empty container or when no CustomKeyboardItem child is VISIBLE; other
     * child types are ignored.
     */
    fun hasNoVisibleKeys(): Boolean {
        if (keyContainer!!.childCount == 0) {
            return true
        }
        for (i in 0 until keyContainer!!.childCount) {
            val view = keyContainer!!.getChildAt(i)
            if (view is CustomKeyboardItem) {
                if (view.visibility == View.VISIBLE) {
                    return false
                }
            }
        }
        return true
    }
    fun setCharacterKeyArrays(characters: List<String>) {
        // An empty list returns early and leaves the current keys and the mode flag unchanged.
        if (!CollectionUtils.isNotEmptyCollection(characters)) {
            return
        }
        currentKeyboardIsPinyin = false
        clearKeys()
        // Shuffles the given list in place, so when refreshKeys passes characterKeys, the stored
        // order changes too.
        Collections.shuffle(characters, NumberUtils.getRandomSeed())

        val mm = characters.iterator()
        while (mm.hasNext()) {
            val keyView = CustomKeyboardItem(context, null)
            // Key side is the smaller of 60dp and a fifth of (screen width − 32dp − 5 × 8dp).
            // Example at 3px per dp on a 1080px screen: (1080 − 96 − 120) × 0.2 = 172, which is
            // below 180, so the side is 172px.
            val len = Math.min(ScreenUtils.dpToPx(60f),
                    ((context.screenSize().x - 32.getDp() - 8.getDp() * 5) * 0.2f).toInt() )
            val lp = FrameLayout.LayoutParams(len, len)
            lp.leftMargin = ScreenUtils.dpToPx(4f)
            lp.rightMargin = ScreenUtils.dpToPx(4f)
            keyView.keyDisplayContent = mm.next()
            keyView.setOnClickListener(mCommonListener)
            keyContainer!!.addView(keyView, lp)
        }
    }

    fun setPinyinKeyArrays(pinyin: List<String>) {
        if (!CollectionUtils.isNotEmptyCollection(pinyin)) {
            return
        }
        currentKeyboardIsPinyin = true
        clearKeys()

        // sortedWith returns a new list and leaves pinyinKeys untouched. Example: "hào", "hāo",
        // "hǎo" all become "hao" with tones 4, 1, 3, so they are ordered hāo, hǎo, hào.
        val sortedList = pinyin.sortedWith(compareBy( { pinyinSortKey(it) }, { toneSortKey(it) }))

        val nn = sortedList.iterator()

        while (nn.hasNext()) {
            val keyView = CustomKeyboardItem(context, null)

            // Key side is the smaller of 48dp and a sixth of (screen width − 32dp − 6 × 8dp).
            // Example at 3px per dp on a 1080px screen: (1080 − 96 − 144) / 6 = 140, below 144, so
            // the side is 140px.
            val len = Math.min(ScreenUtils.dpToPx(48f), ((context.screenSize().x - 32.getDp() - 8.getDp() * 6) * 1.0f / 6).toInt())
            val lp = FrameLayout.LayoutParams(len, len)
            lp.leftMargin = ScreenUtils.dpToPx(4f)
            lp.rightMargin = ScreenUtils.dpToPx(4f)
            keyView.keyDisplayContent = nn.next()
            keyView.setOnClickListener(mCommonListener)
            keyContainer!!.addView(keyView, lp)
        }
    }
    fun setOnKeyPressedListener(listener: KeyPressedListener?) {
        keyPressedListener = listener
    }

    /**
     * Builds the toneless spelling character by character and keeps the first non-zero tone.
     * Examples: "nǚ" gives ("nv", 3), "lüè" gives ("lve", 4), and "ma" gives ("ma", 0), so a
     * toneless key sorts before toned keys with the same spelling.
     */
    fun String.splitTone(): Pair<String, Int> {
        val withoutToneKey = StringBuilder()
        var caseTone = 0 // tone 0 for without tone, 1-4 for tone
        for(i in indices){
            val char = this[i]
            if(toneMap.containsKey(char)) {
                val toneValue = toneMap[char]
                val charKey = toneValue?.first
                val tone = toneValue?.second
                withoutToneKey.append(charKey)
                // Only support 1 tone for 1 pinyin
                if(tone!! != 0 && caseTone == 0) {
                    caseTone = tone
                }
            } else {
                // Special case for lüè, lǘ, lǚ / nüè, nǘ, nǚ
                val key = if(char == 'ü') 'v' else char
                withoutToneKey.append(key)
            }
        }
        return Pair(withoutToneKey.toString(), caseTone)
    }

    /**
     * Maps each tone-marked vowel to its base letter and tone 1 to 4; the ü forms map to 'v' to
     * match how splitTone treats a plain 'ü'.
     */
    val toneMap = mapOf(
        'ā' to ('a' to 1),
        'á' to ('a' to 2),
        'ǎ' to ('a' to 3),
        'à' to ('a' to 4),
        'ē' to ('e' to 1),
        'é' to ('e' to 2),
        'ě' to ('e' to 3),
        'è' to ('e' to 4),
        'ī' to ('i' to 1),
        'í' to ('i' to 2),
        'ǐ' to ('i' to 3),
        'ì' to ('i' to 4),
        'ō' to ('o' to 1),
        'ó' to ('o' to 2),
        'ǒ' to ('o' to 3),
        'ò' to ('o' to 4),
        'ū' to ('u' to 1),
        'ú' to ('u' to 2),
        'ǔ' to ('u' to 3),
        'ù' to ('u' to 4),
        'ǖ' to ('v' to 1),
        'ǘ' to ('v' to 2),
        'ǚ' to ('v' to 3),
        'ǜ' to ('v' to 4)
    )

    /**
     * mCommonListener is read each time keys are built, so a replacement applies only to keys
     * built afterwards.
     */
    var mCommonListener : OnClickListener = OnClickListener { onCharacterClick(it) }
    var mCancelListener : OnClickListener = OnClickListener { onDeleteClick(it) }
    var mNextListener : OnClickListener = OnClickListener { onNextClick(it) }

    /**
     * Must stay below the property initializers: initView reads the listener fields, the key lists
     * and toneMap, which would still be null if this block ran first.
     */
    init {
        initView()
    }


    fun interface KeyPressedListener {
        fun onKeyPressed(item: CustomKeyboardItem?, text: String?)
    }
}
