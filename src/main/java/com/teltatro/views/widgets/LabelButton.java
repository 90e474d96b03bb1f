/*
 * A card-style button that shows one of several content kinds: plain or pinyin text, a single word
 * layout, a row of word layouts, or nothing. Construction inflates the layout, looks up the child
 * views and prepares a stroke paint. setType then picks which child is visible and the card's
 * minimum size, and setNativeString, setWord or setWords fill that child. setLabelState keeps a
 * bit mask of base bits (active, disabled) plus decorations (shaded, underline, hidden) that
 * drives card colors, visibility and the underline, and dispatchDraw reads the same mask to draw a
 * diagonal line and size the underline.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.TextItem2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.views.widgets.DisplayUtils;
import com.teltatro.utils.WordViewHelper;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;
import com.zalsalix.config.TextFontSizeConfig;
import com.zalsalix.ext.Ext2Kt;

import java.util.List;
import java.util.Locale;

import app.prefs.AppSettings;

public class LabelButton extends RelativeLayout {
    /**
     * Bit flags combined in labelState; ACTIVE and DISABLED are base bits, and the rest are
     * decorations that can be stacked on a base.
     */
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DISABLED = 2;
    public static final int STATE_SHADED = 4;
    public static final int STATE_UNDERLINE = 8;
    public static final int STATE_HIDDEN = 16;
    /**
     * Selects the base bits; setLabelState uses it to decide whether a new state replaces the
     * whole mask or only the decoration bits.
     */
    public static final int STATE_MASK = STATE_ACTIVE | STATE_DISABLED;

    /**
     * Content kinds accepted by setType; each makes exactly one of the text view, word layout or
     * words row visible, except TYPE_EMPTY, which shows none of them.
     */
    public static final int TYPE_NATIVE_TEXT = 0;
    public static final int TYPE_WORD = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_PINYIN = 3;
    public static final int TYPE_WORDS = 4;

    /**
     * Inflates the layout into this view and looks up the children by id, so the view fields are
     * usable as soon as any constructor returns. It reads shade, so shade has to be assigned
     * before this runs.
     */
    private void initViews(Context context) {
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contain = factory.inflate(R.layout.label_button, this, true);
        contain.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Lets child views draw outside their own bounds.
        this.setClipChildren(false);

        mWordLayout = contain.findViewById(R.id.wordLayout);
        mContainer = contain.findViewById(R.id.mContainer);
        mNativeTextView = contain.findViewById(R.id.WordText);
        strokeBackgroundView = contain.findViewById(R.id.stroke_view_content);
        mWordsLayout = contain.findViewById(R.id.mWordsLayout);


        initPaint();

        // The card elevation is set once, after the first layout pass, and the listener removes
        // itself so later layouts don't apply it again.
        if (shade) {
            mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mContainer.setCardElevation(DisplayUtils.dpToPx(2.0f));
                }
            });

        }
    }

    Paint paint;

    /**
     * Stroke paint for the diagonal line drawn in dispatchDraw: theme colorSelected, round caps,
     * and a width in pixels taken from the border_width dimension.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorSelected));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(MainApplication.getContext().getResources().getDimensionPixelSize(R.dimen.border_width));
    }

    /**
     * Applies text sizes to the word layout, then sets 5dp margins around it and 2dp margins
     * around the card. The casts assume the word layout sits in a FrameLayout and the card sits
     * directly in this RelativeLayout; any other parent throws ClassCastException. Returns this
     * for chaining.
     */
    public LabelButton setFontConfig(TextFontSizeConfig fontConfig) {
        mWordLayout.applyTextSizeConfig(fontConfig);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mWordLayout.getLayoutParams();
        int padding = Ext2Kt.getDp(5);
        lp.setMargins(padding, padding, padding, padding);
        mWordLayout.setLayoutParams(lp);

        LayoutParams cardLp = (LayoutParams) mContainer.getLayoutParams();
        padding = Ext2Kt.getDp(2);
        cardLp.setMargins(padding, padding, padding, padding);
        mContainer.setLayoutParams(cardLp);
        return this;
    }

    /**
     * Annotated for view binding, but initViews assigns these fields itself with findViewById.
     */
    @BindView(R.id.wordLayout)
    WordLayout mWordLayout;
    @BindView(R.id.mWordsLayout)
    LinearLayout mWordsLayout;
    @BindView(R.id.WordText)
    TextView mNativeTextView;
    @BindView(R.id.mContainer)
    public CardView mContainer;
    /**
     * Created by addUnderLineView the first time the underline bit is set; null until then.
     */
    private View underLineView;
    private View auxView;
    private View strokeBackgroundView;

    /**
     * With the default STATE_SHADED, dispatchDraw draws the diagonal line from the start, but the
     * shaded card color is applied only once setLabelState runs.
     */
    int type = TYPE_WORD;
    int labelState = STATE_SHADED;
    TextItem2 nativeString = null;
    Word word;
    WordRectData words;

    /**
     * Changed only by the two-argument constructor; when false, initViews skips the post-layout
     * elevation.
     */
    private boolean shade = true;
    /**
     * A fixedWidth of 0 means no fixed width. A minHeight of -1 means TYPE_NATIVE_TEXT sets no
     * minimum card height.
     */
    public int fixedWidth = 0;
    public int minHeight = -1;


    /**
     * Adds a bar 2 pixels high below the card, centered horizontally, with a 2dp gap. Its starting
     * width is this view's measured width, which is 0 before the first measure; dispatchDraw later
     * resizes it to the card width.
     */
    private void addUnderLineView() {
        if (underLineView == null) {
            underLineView = new View(getContext());
            underLineView.setBackgroundColor(Ext2Kt.requireAttrColor(getContext(),R.attr.colorLightBlue));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMeasuredWidth(), 2);
            params.topMargin = DisplayUtils.dpToPx(2.0f);
            params.addRule(RelativeLayout.BELOW, R.id.mContainer);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            this.addView(underLineView, params);
        }
    }

    /**
     * Returns a new sample Word with the text, traditional text, translation, pinyin and
     * tone-number fields set; each call builds a fresh object, so callers may change it.
     */
    public static Word getWordForHeightMeasurement() {
        Word word = new Word();
        word.Trans = "brother";
        word.Trans_Trad = "brother";
        word.Txt = "哥哥";
        word.Txt_Trad = "哥哥";
        word.Pinyin = "g\u0113 ge";
        word.Pron = "ge1 ge";
        return word;
    }

    /**
     * Returns a new sample text item with only Txt set.
     */
    public static TextItem2 getForeignSegmentForHeightMeasurement() {
        TextItem2 res = new TextItem2();
        res.Txt = "hello";
        return res;
    }

    /**
     * With a fixed width, the bar is at least fixedWidth minus 5dp. For example, fixedWidth 200px,
     * 5dp = 10px at density 2, and a card 150px wide give max(190, 150) = 190px. Without a fixed
     * width, the bar matches the given width.
     */
    private void setUnderLineWidth(int width) {
        LayoutParams rlp = (LayoutParams) underLineView.getLayoutParams();
        if (fixedWidth > 0) {
            rlp.width = Math.max(fixedWidth - Ext2Kt.getDp(5), width);
        }
        else {
            rlp.width = width;
        }
        underLineView.setLayoutParams(rlp);
    }

    /**
     * All constructors except the two-argument one leave shade at true; each ends with initViews.
     */
    public LabelButton(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    /**
     * shade is assigned before initViews because initViews reads it to decide whether to register
     * the elevation listener.
     */
    public LabelButton(@NonNull Context context, boolean shade) {
        super(context);
        this.shade = shade;
        initViews(context);
    }

    public LabelButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LabelButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Greys out the card and hides the word layout, but leaves labelState unchanged, so
     * setOnClickListener still attaches listeners afterwards.
     */
    public void disable() {
        setWordLayoutInvisible(true);
        setCardViewBackgoundColor(R.attr.colorLightGray);
        setCardViewClickable(false);
        setCardViewElevation(0);
        setClickable(false);
    }

    /**
     * Resets the card to the clickable background with no elevation, without touching the word
     * layout or clickability.
     */
    public void setCardDefault() {
        setCardViewBackgoundColor(R.attr.colorClickableBackground);
        setCardViewElevation(0);
    }

    /**
     * Reverses disable, also making this view visible and giving the card 2dp elevation;
     * labelState is again left as it is.
     */
    public void enable() {
        setVisibility(View.VISIBLE);
        setWordLayoutInvisible(false);
        setCardViewBackgoundColor(R.attr.colorWhiteText);
        setCardViewClickable(true);
        setCardViewElevation(2);
        setClickable(true);
    }

    /**
     * Same background and elevation as enable, without changing visibility or clickability.
     */
    public void setSelectedStyle() {
        setCardViewBackgoundColor(R.attr.colorWhiteText);
        setCardViewElevation(2);
    }

    /**
     * Draws after the children so the diagonal line lies on top of the card. The card's left and
     * top are relative to this view, and the line is inset 20 pixels at each end: a card at (0,0)
     * sized 100x60 gets a line from (20,20) to (80,40).
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if ((labelState & STATE_SHADED) > 0) {
            // diagonal line across the card
            int left = mContainer.getLeft();
            int top = mContainer.getTop();
            canvas.drawLine(left + 20, top + 20,
                    left + mContainer.getWidth() - 20, top + mContainer.getHeight() - 20,
                    paint);
        }
        // Resizes the underline on every draw so it follows the card's current width.
        // underLineView exists here because setLabelState creates it whenever this bit is set.
        if ((labelState & STATE_UNDERLINE) > 0) {
            setUnderLineWidth(mContainer.getWidth());
        }
    }

    /**
     * Has an effect only after setWord has stored a word; it behaves the same as setDisplayMode.
     */
    public void setWordLayoutDisplay(int displayMode) {
        if (this.word != null) {
            if (mWordLayout != null) {
                mWordLayout.setDisplayMode(displayMode);
            }
        }
    }

    public int getLabelState() {
        return labelState;
    }

    public TextItem2 getNativeString() {
        return nativeString;
    }

    public int getType() {
        return type;
    }

    public Word getWord() {
        return word;
    }

    public WordRectData getWords() {
        return words;
    }

    /**
     * Asks the word layout to reload its display settings, but only once a word has been set.
     */
    public void resetWordLayout() {
        if (this.word != null) {
            if (mWordLayout != null) {
                mWordLayout.refreshDisplaySetting();
            }
        }
    }

    public void setDisplayMode(int displayMode) {
        if (this.word != null) {
            if (mWordLayout != null) {
                mWordLayout.setDisplayMode(displayMode);
            }
        }
    }

    public TextView getNativeTextView() {
        return mNativeTextView;
    }

    /**
     * Gives the card a light blue background and the selected border color on the word text;
     * labelState stays unchanged.
     */
    public void setHighlightColor() {
        setCardViewBackgoundColor(R.attr.colorLightBlue);
        setWordLayoutColor(Ext2Kt.requireColor(getContext(), R.color.pinyin_border_selected));
    }

    /**
     * Updates the state mask and applies its look, returning this for chaining.
     */
    public LabelButton setLabelState(int state) {
        // Example: from ACTIVE|SHADED (5), passing UNDERLINE (8) gives (5 & 3) | 8 = 9, so SHADED
        // is dropped. Passing DISABLED|HIDDEN (18) replaces the mask with 18.
        if ((state & STATE_MASK) == 0) {
            // keep the active/disabled bits, take the new decorations
            labelState = (labelState & STATE_MASK) | state;
        }
        else {
            // a new base state replaces everything
            labelState = state;
        }
        // The card is made visible first so an earlier HIDDEN bit does not linger; the check below
        // hides it again if the new mask still has that bit.
        mContainer.setVisibility(View.VISIBLE);
        // Base colors are chosen from the argument, not the merged mask, so a call with
        // decorations only keeps the card's current background and clickability. DISABLED wins
        // when both base bits are passed.
        if ((state & STATE_DISABLED) > 0) {
            mContainer.setCardElevation(0);
            mContainer.setClickable(false);
            mContainer.setCardBackgroundColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorLightGray));
        }
        else if ((state & STATE_ACTIVE) > 0) {
            mContainer.setCardElevation(2);
            mContainer.setClickable(true);
            mContainer.setCardBackgroundColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorWhiteText));
        }

        if ((labelState & STATE_HIDDEN) > 0) {
            mContainer.setVisibility(View.INVISIBLE);
        }
        // Shading is applied after the base colors, so it overrides their background and
        // elevation.
        if ((labelState & STATE_SHADED) > 0) {
            mContainer.setCardElevation(0);
            mContainer.setCardBackgroundColor(Color.parseColor("#1A000000"));
        }
        // The underline view is created on first use and afterwards only shown or hidden.
        if ((labelState & STATE_UNDERLINE) > 0) {
            addUnderLineView();
            underLineView.setVisibility(View.VISIBLE);
        }
        else if (underLineView != null) {
            underLineView.setVisibility(View.GONE);
        }

        // Redraws so dispatchDraw picks up the shaded and underline bits.
        invalidate();
        return this;
    }

    /**
     * Sets the content kind, the card's minimum size and which child is visible. Values other than
     * the five TYPE_ constants fall through the switch and change nothing, including the stored
     * type.
     */
    public LabelButton setType(int type) {
        switch (type) {
            case TYPE_NATIVE_TEXT:
                this.type = type;
                // A minHeight of -1 clears the minimum; any other value, including 0, is used as
                // it is.
                if (minHeight == -1) {
                    mContainer.setMinimumHeight(0);
                }
                else {
                    mContainer.setMinimumHeight(minHeight);
                }
                mContainer.setMinimumWidth(DisplayUtils.dpToPx(28.0f));
                mWordLayout.setVisibility(View.GONE);
                mWordsLayout.setVisibility(View.GONE);
                mNativeTextView.setVisibility(View.VISIBLE);
                break;
            case TYPE_EMPTY:
                this.type = type;
                mContainer.setMinimumHeight(DisplayUtils.dpToPx(57.0f));
                mContainer.setMinimumWidth(DisplayUtils.dpToPx(57.0f));
                mNativeTextView.setVisibility(View.GONE);
                mWordLayout.setVisibility(View.GONE);
                mWordsLayout.setVisibility(View.GONE);
                break;
            // Pinyin mode reuses the text view with the Chinese locale, 36dp text and the pinyin
            // typeface. These text settings stay on the view if the type later changes back to
            // native text.
            case TYPE_PINYIN:
                this.type = type;
                mContainer.setMinimumHeight(DisplayUtils.dpToPx(60.0f));
                mContainer.setMinimumWidth(DisplayUtils.dpToPx(60.0f));
                mWordLayout.setVisibility(View.GONE);
                mWordsLayout.setVisibility(View.GONE);
                mNativeTextView.setTextLocale(Locale.CHINESE);
                mNativeTextView.setVisibility(View.VISIBLE);
                mNativeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
                mNativeTextView.setTypeface(PinyinTypefaceHelper.getInstance(getContext()).getPinyinTypeface());

                break;
            // Word types let the card shrink to its content, while this view itself keeps at least
            // fixedWidth.
            case TYPE_WORD:
                this.type = type;
                mContainer.setMinimumHeight(DisplayUtils.dpToPx(57.0f));
                mContainer.setMinimumWidth(DisplayUtils.dpToPx(0.0f));
                this.setMinimumWidth(fixedWidth);
                mNativeTextView.setVisibility(View.GONE);
                mWordsLayout.setVisibility(View.GONE);
                mWordLayout.setVisibility(View.VISIBLE);
                break;
            case TYPE_WORDS:
                this.type = type;
                mContainer.setMinimumHeight(DisplayUtils.dpToPx(57.0f));
                mContainer.setMinimumWidth(DisplayUtils.dpToPx(0.0f));
                this.setMinimumWidth(fixedWidth);
                mNativeTextView.setVisibility(View.GONE);
                mWordLayout.setVisibility(View.GONE);
                mWordsLayout.setVisibility(View.VISIBLE);
                break;
        }
        return this;
    }

    /**
     * Sets the text view's left and right margins in pixels, leaving the top and bottom margins as
     * they were.
     */
    public LabelButton setNativeMargin(int margin) {
        MarginLayoutParams nativeLayout = (MarginLayoutParams) mNativeTextView.getLayoutParams();
        nativeLayout.leftMargin = margin;
        nativeLayout.rightMargin = margin;
        mNativeTextView.setLayoutParams(nativeLayout);
        return this;
    }

    /**
     * Only text types store and show the item; for other types the call is ignored, so setType
     * must be called first. A null item throws NullPointerException when its Txt is read.
     */
    public LabelButton setNativeString(TextItem2 nativeString) {
        if (this.type == TYPE_NATIVE_TEXT || this.type == TYPE_PINYIN) {
            this.nativeString = nativeString;
            mNativeTextView.setText(nativeString.Txt);
        }
        return this;
    }

    /**
     * Stores the word and binds it into the single word layout. setDisplayMode and resetWordLayout
     * check for the word stored here.
     */
    public LabelButton setWord(Word word) {
        this.word = word;
        WordViewHelper.bindWord(getContext(), mWordLayout, this.word);
        return this;
    }

    /**
     * Rebuilds the words row from scratch, one child per word, each built with the app's current
     * display setting. Words whose Type is 1 also get the MODE_TWO layout type. Passing null only
     * clears the row.
     */
    public LabelButton setWords(WordRectData words) {
        this.words = words;
        if (this.words != null) {
            mWordsLayout.removeAllViews();
            List<Word> lws = this.words.getWords();
            for (int i = 0; i < lws.size(); i++) {
                Word w = lws.get(i);
                if (w.Type == 1) {
                    WordLayout wl = WordViewHelper.createWordLayout(getContext(), w,
                            AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting(),
                            false, null);
                    wl.setLayoutType(WordLayout.MODE_TWO);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    wl.setLayoutParams(lp);
                    mWordsLayout.addView(wl);
                }
                else {
                    View view = WordViewHelper.createWordLayout(getContext(), w,
                            AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting(),
                            false, null);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    view.setLayoutParams(lp);
                    mWordsLayout.addView(view);
                }
            }
        }
        else {
            mWordsLayout.removeAllViews();
        }
        return this;
    }

    /**
     * Switches between visible and invisible; a GONE layout, as left by setType with a non-word
     * type, is not changed.
     */
    public void toggleWordLayout() {
        if (mWordLayout.getVisibility() == View.VISIBLE) {
            setWordLayoutVisible(false);
        }
        else if (mWordLayout.getVisibility() == View.INVISIBLE) {
            setWordLayoutVisible(true);
        }
    }

    /**
     * The margin is given in dp and converted to pixels before it is applied to both sides of the
     * card.
     */
    public void setCardMarginHorizontal(int margin) {
        if (this.mContainer != null) {
            LayoutParams rlb = (LayoutParams) mContainer.getLayoutParams();
            margin = DisplayUtils.dpToPx((float) margin);
            rlb.leftMargin = margin;
            rlb.rightMargin = margin;
            mContainer.setLayoutParams(rlb);
        }
    }

    /**
     * Takes a theme attribute id, not a color value, and resolves it against the current theme.
     */
    public void setCardViewBackgoundColor(int colorRes) {
        mContainer.setCardBackgroundColor(ThemeResources.getThemeAttrColor(getContext(), colorRes));
    }

    /**
     * Uses setEnabled on the card, which is separate from the clickable flag that setLabelState
     * sets.
     */
    public void setCardViewClickable(boolean clickable) {
        mContainer.setEnabled(clickable);
    }

    /**
     * Elevation is given in dp and converted to pixels.
     */
    public void setCardViewElevation(int elevation) {
        mContainer.setCardElevation(DisplayUtils.dpToPx(elevation));
    }

    public void setNativeColor(int color) {
        if (mNativeTextView != null) {
            mNativeTextView.setTextColor(color);
        }
    }

    public void setNativeStringInvisible(boolean invisible) {
        if (invisible) {
            mNativeTextView.setVisibility(View.INVISIBLE);
        }
        else {
            mNativeTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener goes to the card, not to this view. While the DISABLED bit is set the call is
     * dropped and is not replayed when the state changes, so set the state before attaching
     * listeners.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        if ((labelState & STATE_DISABLED) > 0) {
            return;
        }
        mContainer.setOnClickListener(l);
    }

    public void setSelectedColor() {
        setCardViewBackgoundColor(R.attr.colorSelected);
        setWordLayoutColor(Ext2Kt.requireColor(getContext(), R.color.pinyin_border_selected));
    }

    /**
     * The hidden state is GONE, so the stroke background takes no space.
     */
    public void setStrokeBackgroundVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        strokeBackgroundView.setVisibility(visibility);
    }

    /**
     * Has no effect before the underline view exists.
     */
    public void setUnderLineColor(int color) {
        if (underLineView != null) {
            underLineView.setBackgroundColor(color);
        }
    }

    public void setWordLayoutColor(int textcolor) {
        mWordLayout.setTextColor(textcolor);
    }

    /**
     * Takes a color resource id and resolves it through the context's resources.
     */
    public void setWordLayoutColorRes(int textcolorResid) {
        mWordLayout.setTextColor(getContext().getResources().getColor(textcolorResid));
    }

    public void setWordLayoutInvisible(boolean invisible) {
        if (invisible) {
            mWordLayout.setVisibility(View.INVISIBLE);
        }
        else {
            mWordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the card's bottom margin, given in dp.
     */
    public void setWordLayoutMarginBotton(int margin) {
        if (this.mContainer != null) {
            LayoutParams rlb = (LayoutParams) mContainer.getLayoutParams();
            rlb.bottomMargin = DisplayUtils.dpToPx(margin);
            mContainer.setLayoutParams(rlb);
        }
    }

    /**
     * The value is passed to the word layout without unit conversion.
     */
    public void setWordLayoutPaddingBottom(int padding) {
        if (this.mWordLayout != null) {
            mWordLayout.setOutSideContainerBottomPadding(padding);
        }
    }

    public void setWordLayoutVisible(boolean visible) {
        if (visible) {
            mWordLayout.setVisibility(View.VISIBLE);
        }
        else {
            mWordLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only children that are WordLayout instances are recolored.
     */
    public void setWordsLayoutColor(int textcolor) {
        int count = mWordsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View tv = mWordsLayout.getChildAt(i);
            if (tv instanceof WordLayout) {
                ((WordLayout) tv).setTextColor(textcolor);
            }
        }
    }

    public void setWordsLayoutColorRes(int textcolorResid) {
        this.setWordsLayoutColor(getContext().getResources().getColor(textcolorResid));
    }

    public void setWordsLayoutInvisible(boolean invisible) {
        if (invisible) {
            mWordsLayout.setVisibility(View.INVISIBLE);
        }
        else {
            mWordsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as setWordsLayoutInvisible with the flag inverted.
     */
    public void setWordsLayoutVisible(boolean visible) {
        if (visible) {
            mWordsLayout.setVisibility(View.VISIBLE);
        }
        else {
            mWordsLayout.setVisibility(View.INVISIBLE);
        }
    }
}
