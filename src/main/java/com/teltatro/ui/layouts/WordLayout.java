/*
 * A RelativeLayout, inflated from layout_words, that shows a word in two TextViews, pinyin and
 * hanzi, and decides which of them are visible and how large their text is. refreshVisibility is
 * the central step: it applies hideMode, reloads displayMode from SettingsManager when readSetting
 * is true, and then resizes both views through resolveTextSize. Every setter of hideMode,
 * displayMode or displayCheck calls it. setContent refreshes before filling the text. In hanzi
 * display mode, setTextContent puts the hanzi or a PinyinHelper mapping into the pinyin view.
 * dispatchDraw can draw a dashed underline under the wider text before the children are drawn.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.DataRefresher;
import com.teltatro.R;
import com.teltatro.core.model.entity.ChineseContentHelper;
import com.teltatro.core.model.entity.Word;
import com.teltatro.core.settings.SettingsManager;
import com.teltatro.core.pinyin.PinyinHelper;

public class WordLayout extends RelativeLayout {

    /**
     * These are word type codes kept in wordType. setTextContent also treats the value 5
     * specially.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_PINYIN = 1;
    public static final int TYPE_HANZI = 2;
    public static final int TYPE_BOTH = 3;

    /**
     * refreshVisibility applies these modes: HANZI hides the hanzi view, PINYIN hides the pinyin
     * view, and BOTH hides neither.
     */
    public static final int DISPLAY_MODE_HANZI = 0;
    public static final int DISPLAY_MODE_PINYIN = 1;
    public static final int DISPLAY_MODE_BOTH = 2;

    private TextView pinyinView;
    private TextView hanziView;
    private int displayMode;
    /**
     * When sizeMode is 2, resolveTextSize replaces the requested size with the flow-layout
     * dimensions. It is set only through setSizeModeAndTextSize.
     */
    private int sizeMode = 0;
    private Paint underlinePaint;
    private boolean underline = false;
    private int padding = 0;

    private int wordType = TYPE_NONE;
    /**
     * When displayCheck is false, the display mode neither hides views nor changes text or sizes.
     * hideMode still applies.
     */
    private boolean displayCheck = true;
    /**
     * A value of 0 leaves pinyin shown, 1 makes it INVISIBLE so it keeps its space, and 2 makes it
     * GONE. Any nonzero value also switches on the fixed flow-layout text sizes.
     */
    private int hideMode = 0;

    private View mainContainer = null;
    private static final String TAG = "WordLayout";
    /**
     * While this is true, each refreshVisibility overwrites displayMode with the stored display
     * setting. A mode passed to setDisplayMode therefore only lasts after
     * setIsReadSettingPreference(false).
     */
    private boolean readSetting = true;
    public boolean selected = false;

    public WordLayout(Context context) {
        super(context);
        init(context);
    }

    public WordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The child views must be looked up before refreshVisibility and the text setters touch
        // them. Because readSetting starts true, this first refresh already reads the stored
        // display setting.
        LayoutInflater.from(context).inflate(R.layout.layout_words, this);
        pinyinView = (TextView) findViewById(R.id.pinyin);
        hanziView = (TextView) findViewById(R.id.hanzi);
        mainContainer = findViewById(R.id.main_container);

        DataRefresher.getInstance(getContext()).applyTo(pinyinView);
        refreshVisibility();
        initUnderlinePaint();
    }

    /**
     * Returns the caller's size unless displayCheck is on and either sizeMode is 2 or hideMode is
     * nonzero. In that case it returns a fixed dimension: the smaller normal_flow_layout size in
     * BOTH mode, and the bigger one otherwise. For example, hideMode 1 in HANZI mode yields
     * normal_big_flow_layout_text_size whatever defaultValue is.
     */
    private float resolveTextSize(float defaultValue) {
        if (!displayCheck) {
            return defaultValue;
        }
        if (sizeMode == 2 || this.hideMode != 0) {
            float big = getResources().getDimensionPixelSize(R.dimen.normal_big_flow_layout_text_size);
            float small = getResources().getDimensionPixelSize(R.dimen.normal_flow_layout_text_size);
            if (this.displayMode == DISPLAY_MODE_BOTH) {
                return small;
            }
            return big;
        }
        return defaultValue;
    }

    /**
     * Builds the gray dashed stroke used by dispatchDraw. The dash length and gap come from
     * dimension resources, and phase 0 starts the pattern at the left end of the line.
     */
    private void initUnderlinePaint() {
        underlinePaint = new Paint();
        underlinePaint.setAntiAlias(true);
        underlinePaint.setStyle(Paint.Style.STROKE);
        underlinePaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.word_underline_size));
        underlinePaint.setColor(Color.parseColor("#999999"));

        float[] vertical = new float[] {
                getResources().getDimensionPixelSize(R.dimen.lesson_underline_dash_size),
                getResources().getDimensionPixelSize(R.dimen.lesson_underline_dash_spacing)
        };
        DashPathEffect dashPathEffect = new DashPathEffect(vertical, 0);
        underlinePaint.setPathEffect(dashPathEffect);
    }

    public void hidePinyin() {
        pinyinView.setVisibility(View.GONE);
    }

    public void setTextSizeInPx(float size) {
        // Negative sizes are ignored. This path bypasses resolveTextSize, so the size applies even
        // in the fixed-size modes until the next refreshVisibility.
        if (size < 0) {
            return;
        }
        pinyinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        hanziView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setHideMode(int mode) {
        this.hideMode = mode;
        refreshVisibility();
    }

    public void setSizeModeAndTextSize(int mode, float size) {
        // The mode is stored before sizing so that resolveTextSize sees the new mode.
        this.sizeMode = mode;
        setContentTextSize(size);
    }

    /**
     * Applies the dimension resource, rounded to whole pixels, to both views.
     */
    public void setTextSizeFromRes(int id, boolean inPixels) {

        if (inPixels) {
            pinyinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
            hanziView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
        } else {
            pinyinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
            hanziView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
        }
    }

    /**
     * Sets the styled text as given, without the display-mode substitution that setTextContent
     * performs.
     */
    public void setSpannedContent(SpannableString pinyin, SpannableString hanzi, int type) {
        pinyinView.setText(pinyin);
        hanziView.setText(hanzi);
        wordType = type;
    }

    public void setTextContent(String pinyin, String hanzi, int type) {
        // Concatenating with an empty string turns a null argument into the text "null" rather
        // than passing null to setText.
        pinyinView.setText(pinyin + "");
        hanziView.setText(hanzi + "");
        wordType = type;

        if (!displayCheck) {
            return;
        }

        // In HANZI mode, refreshVisibility hides the hanzi view, so the pinyin view carries what
        // is shown. For a pinyin-type word, the text is looked up in PinyinHelper.pinyinMap by its
        // hanzi string, falling back to the hanzi itself. For a hanzi-type word, the hanzi is
        // shown directly.
        if (displayMode == WordLayout.DISPLAY_MODE_HANZI) {
            if (wordType == TYPE_PINYIN) {
                if (PinyinHelper.pinyinMap.containsKey(hanzi)) {
                    pinyinView.setText(PinyinHelper.pinyinMap.get(hanzi));
                } else {
                    pinyinView.setText(hanzi);
                }
            }
            if (wordType == TYPE_HANZI) {
                pinyinView.setText(hanzi);
            }
        }
        // Type 5 sets hideMode to 1 without calling refreshVisibility, so the pinyin view only
        // turns invisible at the next refresh. This line runs only when displayCheck is on.
        if (wordType == 5) {
            hideMode = 1;
        }
    }

    public void refreshVisibility() {
        // Both views are reset to visible first, so hide decisions from earlier calls never pile
        // up.
        hanziView.setVisibility(View.VISIBLE);
        pinyinView.setVisibility(View.VISIBLE);

        switch (this.hideMode) {
            case 1:
                pinyinView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                pinyinView.setVisibility(View.GONE);
                break;
            case 0:
            default:
                break;
        }

        if (this.readSetting) {
            this.displayMode = SettingsManager.getInstance(getContext()).getDisplaySetting();
        }

        if (displayCheck) {
            // In HANZI mode a nonzero hideMode shows the pinyin view again, because it then holds
            // the characters. For example, hideMode 2 in HANZI mode leaves pinyin VISIBLE and
            // hanzi GONE.
            if (displayMode == WordLayout.DISPLAY_MODE_HANZI) {
                hanziView.setVisibility(View.GONE);
                if (this.hideMode != 0) {
                    pinyinView.setVisibility(View.VISIBLE);
                }
            }
            if (displayMode == WordLayout.DISPLAY_MODE_PINYIN) {
                pinyinView.setVisibility(View.GONE);
            }
        }

        // Both sizes are resolved from the hanzi view's current size, so the pinyin view always
        // ends up matching the hanzi view. Outside the fixed-size modes, the hanzi size is simply
        // rewritten unchanged.
        hanziView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resolveTextSize(hanziView.getTextSize()));
        pinyinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resolveTextSize(hanziView.getTextSize()));

    }

    /**
     * Logs the laid-out widths next to the width WordMeasureUtils computes for the hanzi text
     * size, so measurement can be compared with layout.
     */
    public void dumpSizes() {
        Log.v(TAG, "=========== dump sizes ===========");
        Log.v(TAG, "real size : ");
        Log.v(TAG, "pinyin width : " + pinyinView.getWidth());
        Log.v(TAG, "hanzi width : " + hanziView.getWidth());
        Log.v(TAG, "total width : " + mainContainer.getWidth());
        Log.v(TAG, "measured width : ");
        Log.v(TAG, "hanzi width : " + WordMeasureUtils.measureWidth(new TextPaint(), this, hanziView.getTextSize(), getContext()));
        Log.v(TAG, "==================================");
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The underline is drawn before the children so the text paints over it. It runs 2 px
        // above the bottom, centred, with the width of the wider view; on equal widths, pinyin is
        // used. For example, a layout 200 wide with hanzi 120 wide and wider than pinyin gives
        // startX 40 and a line from 40 to 160.
        if (underline) {
            if (pinyinView.getMeasuredWidth() < hanziView.getMeasuredWidth()) {
                int startX = (getWidth() - hanziView.getMeasuredWidth())/2;
                canvas.drawLine(startX, getHeight() - 2,
                        startX + hanziView.getMeasuredWidth(), getHeight() - 2, underlinePaint);
            } else {
                int startX = (getWidth() - pinyinView.getMeasuredWidth())/2;
                canvas.drawLine(startX, getHeight() - 2,
                        startX + pinyinView.getMeasuredWidth(), getHeight() - 2, underlinePaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Returns the spare horizontal space: the current width minus the width WordMeasureUtils gives
     * for the hanzi text size. getWidth is 0 until layout, so the result only makes sense
     * afterwards.
     */
    public int getPaddingAfterMeasure() {
        int w = WordMeasureUtils.measureWidth(new TextPaint(), this, hanziView.getTextSize(), getContext());
        return getWidth() - w;
    }

    /**
     * All size setters and refreshVisibility keep the pinyin size equal to the hanzi size, so
     * either view can report it.
     */
    public float getTextSize() {
        return pinyinView.getTextSize();
    }

    public int getWordType() {
        return wordType;
    }

    /**
     * Background resources go to the inner container from layout_words instead of to this layout.
     */
    @Override
    public void setBackgroundResource(int resId) {
        mainContainer.setBackgroundResource(resId);
    }

    public void setContent(Word word) {
        // Null words are ignored. Visibility is refreshed before the text is set, so
        // setTextContent sees the current displayMode. A hideMode change from type 5 only shows on
        // a later refresh.
        if (word == null) {
            return;
        }
        refreshVisibility();
        int type = word.Type;
        String hz = ChineseContentHelper.getChineseContent(word, getContext());
        setTextContent(word.getSepPinyin(), hz, type);
    }

    public void setContentTextSize(float size) {
        // Negative sizes are ignored. Otherwise the size goes through resolveTextSize, so the
        // fixed-size modes override it.
        if (size < 0) {
            return;
        }
        size = resolveTextSize(size);
        pinyinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        hanziView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setDisplayCheck(boolean check) {
        this.displayCheck = check;
        refreshVisibility();
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        refreshVisibility();
    }

    public void setHanziText(String text) {
        hanziView.setText(text);
    }

    public void setIsReadSettingPreference(boolean r) {
        this.readSetting = r;
    }

    public void setPinyinText(String text) {
        pinyinView.setText(text);
    }

    public void setTextColor(int color) {
        pinyinView.setTextColor(color);
        hanziView.setTextColor(color);
    }

    /**
     * Only the horizontal part of the gravity is kept. RIGHT aligns both views to the parent's
     * right, CENTER_HORIZONTAL centres them, and any other value aligns them left.
     */
    public void setTextGravity(int gravity) {
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int verb = horizontal == Gravity.RIGHT ? ALIGN_PARENT_RIGHT
                : horizontal == Gravity.CENTER_HORIZONTAL ? CENTER_HORIZONTAL : ALIGN_PARENT_LEFT;
        RelativeLayout.LayoutParams params1 = (LayoutParams) hanziView.getLayoutParams();
        applyHorizontalRule(params1, verb);
        hanziView.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (LayoutParams) pinyinView.getLayoutParams();
        applyHorizontalRule(params2, verb);
        pinyinView.setLayoutParams(params2);
    }

    /**
     * All three horizontal rules are cleared first so that only one stays active. In
     * RelativeLayout, 0 removes a rule and -1 (TRUE) enables a parent-relative one.
     */
    private void applyHorizontalRule(RelativeLayout.LayoutParams params, int verb) {
        params.addRule(ALIGN_PARENT_LEFT, 0);
        params.addRule(ALIGN_PARENT_RIGHT, 0);
        params.addRule(CENTER_HORIZONTAL, 0);
        params.addRule(verb, -1);
    }

    public void setTextHanziColor(int color) {
        hanziView.setTextColor(color);
    }

    public void setTextPinyinColor(int color) {
        pinyinView.setTextColor(color);
    }

    public void setUnderline(boolean show) {
        // invalidate makes dispatchDraw run again and read the new flag.
        this.underline = show;
        invalidate();
    }
}
