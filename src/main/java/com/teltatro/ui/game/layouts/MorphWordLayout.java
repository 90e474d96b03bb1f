/*
 * Shows a word as pinyin, hanzi, a divider and an optional translation inside a rounded
 * background, and animates the whole view between a full-size card and a small circle. The full
 * size is captured on the first size change (or set with setSize), and animateHide and animateShow
 * animate width, height, corner radius and alpha between that size and a square whose side is the
 * smaller dimension. Both methods share hideAnimator and pulseAnimator and cancel whatever is
 * running first. displayMode, read from settings at creation and replaced by setWordWithMode,
 * decides which text views updateVisibility shows once an animation finishes.
 */
package com.teltatro.ui.game.layouts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.core.model.word.ChineseContentHelper;
import com.teltatro.core.model.word.Word;
import com.teltatro.core.session.SettingsManager;
import com.teltatro.utils.DisplayUtils;

public class MorphWordLayout extends LinearLayout {

    /**
     * Background color used when there is no attribute set or the color attribute is absent.
     */
    public static final int DEFAULT_BG_COLOR = -1844;
    /**
     * Treated as dp and converted to pixels when there is no attribute set; the attribute path
     * uses its own 20 dp literal.
     */
    public static final int DEFAULT_CORNER_RADIUS = 20;

    private TextView pinyinView;
    private TextView hanziView;
    private TextView transView;
    private View dividerView;

    /**
     * Installed as the view background in initView; the hide and show animators change its radius
     * property.
     */
    private RadiusDrawable background;

    private int backgroundColor;
    /**
     * Corner radius in pixels at full size; the show animation returns the radius to this value.
     */
    private float cornerRadius;

    /**
     * Holds whichever hide or show set was started last, so a new hide or show can cancel the one
     * in progress.
     */
    private AnimatorSet hideAnimator;
    /**
     * Scale bounce started when a show finishes; a new hide or show cancels it.
     */
    private AnimatorSet pulseAnimator;

    /**
     * Full-size width and height: the start of a hide and the target of a show. Both stay 0 until
     * onSizeChanged or setSize fills them.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Set to 1.0 in the constructor and not changed in this class; it multiplies the collapsed
     * side length.
     */
    private float scale;

    // 0 = pinyin only, 1 = hanzi only, 2 = both
    private int displayMode = 2;

    /**
     * True until the first onSizeChanged, which is the only one that records the full size.
     */
    boolean sizeInitPending = true;

    private AnimatorSet spareAnimator;

    public MorphWordLayout(Context context) {
        this(context, null);
    }

    public MorphWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MorphWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scale = 1.0f;
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates into this layout, so the found children are its own and the layout must provide
        // the pinyin, hanzi, divider and trans ids.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_morph_word, this);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        pinyinView = (TextView) findViewById(R.id.pinyin);
        hanziView = (TextView) findViewById(R.id.hanzi);
        dividerView = findViewById(R.id.divider);
        transView = (TextView) findViewById(R.id.trans);

        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    StyleableAttrs.AvatarStyleables.MorphWordLayout, defStyleAttr, 0);

            // Indices 0 and 1 follow the order of entries in the styleable array.
            backgroundColor = typedArray.getColor(0, DEFAULT_BG_COLOR);

            // getDimensionPixelOffset truncates to whole pixels; the result is kept as a float for
            // the radius animation.
            cornerRadius = typedArray.getDimensionPixelOffset(1, DisplayUtils.dpToPx(context, 20.0F));
            // Styled attributes must be recycled after reading.
            typedArray.recycle();

        } else {

            backgroundColor = DEFAULT_BG_COLOR;
            cornerRadius = DisplayUtils.dpToPx(context, DEFAULT_CORNER_RADIUS);

        }

        background = createBackground(backgroundColor, cornerRadius);
        setBackgroundCompat(background);

        // Replaces the field's initial value of 2 with the stored setting.
        displayMode = SettingsManager.getInstance(context).getDisplaySetting();
    }

    protected int getPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }


    /**
     * A rectangle with a radius gives rounded corners; each call returns a new drawable.
     */
    public RadiusDrawable createBackground(int color, float radius) {
        RadiusDrawable defaultBackground = new RadiusDrawable();
        defaultBackground.setShape(GradientDrawable.RECTANGLE);
        defaultBackground.setColor(color);
        defaultBackground.setRadius(radius);
        return defaultBackground;
    }

    /**
     * Uses GONE rather than INVISIBLE so the texts take no space while the view is resized.
     */
    public void hideTexts() {
        pinyinView.setVisibility(View.GONE);
        hanziView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        transView.setVisibility(View.GONE);
    }

    /**
     * Replaces the size captured on the first layout; later hide and show calls animate from or to
     * these values.
     */
    public void setSize(int width, int height) {
        this.viewHeight = height;
        this.viewWidth = width;
    }

    /**
     * unit is a TypedValue complex unit, applied to both the pinyin and hanzi sizes.
     */
    public void setTextSizesWithUnit(int unit, int pinyinSize, int hanziSize) {
        pinyinView.setTextSize(unit, pinyinSize);
        hanziView.setTextSize(unit, hanziSize);
    }

    public interface AnimationEndListener {
        void onFinished();
    }

    /**
     * Collapses the view over duration: width and height go from full size to min(width, height) ×
     * scale, the corner radius goes to half of that side, and alpha goes from 1 to 0.2. For a
     * 300×120 view this gives 120×120 with radius 60, a circle. The view is then made INVISIBLE.
     */
    public void animateHide(long duration) {

        // Listeners are removed before cancel because cancel reports cancel and end to them, which
        // would hide the view again or start the pulse and call a show's listener.
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }

        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
        }

        hideTexts();
        // Forced VISIBLE so the collapse can be seen even after an earlier hide left the view
        // INVISIBLE.
        setVisibility(View.VISIBLE);

        int min = Math.min(viewWidth, viewHeight);

        ValueAnimator heightSetter = ValueAnimator.ofInt(viewHeight, (int) (min * scale));
        // Each frame writes the animated size into the layout params, so the view must already
        // have layout params from a parent.
        heightSetter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        ValueAnimator widthSetter = ValueAnimator.ofInt(viewWidth, (int) (min * scale));
        widthSetter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        // ObjectAnimator finds the drawable's radius setter by the property name.
        ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(background, "radius", cornerRadius, min * scale / 2);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1, 0.2f);
        hideAnimator = new AnimatorSet();
        hideAnimator.setDuration(duration);
        hideAnimator.play(radiusAnimator).with(widthSetter).with(heightSetter).with(alphaAnimator);
        // The view is set INVISIBLE on both cancel and end, so it does not stay at alpha 0.2.
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.INVISIBLE);
            }
        });
        hideAnimator.start();
    }

    /**
     * Resizes between the given sizes without changing radius or alpha. Height animates linearly
     * over duration, and width follows over another duration, so the whole move takes twice the
     * argument. These animators are not stored in fields, so hide and show cannot cancel them.
     * When the width finishes, the texts are shown with the translation and the listener is
     * called.
     */
    public void animateTransition(long duration, int fromWidth, int toWidth, int fromHeight, int toHeight, final AnimationEndListener listener) {
        setVisibility(View.VISIBLE);

        ValueAnimator heightSetter = ValueAnimator.ofInt(fromHeight, toHeight);

        heightSetter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        ValueAnimator widthSetter = ValueAnimator.ofInt(fromWidth, toWidth);
        widthSetter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        // Height animates first, then width
        heightSetter.setDuration(duration);
        heightSetter.setInterpolator(new LinearInterpolator());
        heightSetter.start();
        heightSetter.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Width starts only when height ends, so the two steps run one after another.
                widthSetter.start();
            }
        });

        widthSetter.setDuration(duration);
        widthSetter.setInterpolator(new LinearInterpolator());
        widthSetter.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Passes true, so the translation is shown, unlike at the end of a show.
                updateVisibility(true);
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }


    /**
     * Reverse of animateHide: grows from the min(width, height) × scale square to full size, the
     * radius shrinks from half the side to cornerRadius, and alpha rises from 0.2 to 1, all
     * linearly over duration. Then a 200 ms bounce runs, and after it the texts are shown without
     * the translation and the listener is called.
     */
    public void animateShow(long duration, final AnimationEndListener listener) {

        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }

        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
        }

        hideTexts();
        setVisibility(View.VISIBLE);

        final int min = Math.min(viewWidth, viewHeight);

        // If no size has been captured yet, the full size is 0 × 0 and the view animates to zero
        // size.
        ValueAnimator heightSetter = ValueAnimator.ofInt((int) (min * scale), viewHeight);
        heightSetter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        ValueAnimator widthSetter = ValueAnimator.ofInt((int) (min * scale), viewWidth);
        widthSetter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(background, "radius", (min * scale) / 2, cornerRadius);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0.2f, 1);
        // Stored in the same field as the hide set, so a later hide cancels a show in progress and
        // the reverse.
        hideAnimator = new AnimatorSet();
        hideAnimator.setDuration(duration);
        hideAnimator.play(radiusAnimator).with(widthSetter).with(heightSetter).with(alphaAnimator);
        hideAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The 1, 1.2, 1 keyframes scale the view up and back within the 200 ms. Scale is a
                // drawing transform, so the layout size set above stays the same.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(MorphWordLayout.this, View.SCALE_X, 1, 1.2f, 1);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(MorphWordLayout.this, View.SCALE_Y, 1, 1.2f, 1);
                pulseAnimator = new AnimatorSet();
                pulseAnimator.setDuration(200);
                pulseAnimator.setInterpolator(new LinearInterpolator());
                pulseAnimator.playTogether(scaleX, scaleY);
                pulseAnimator.start();
                pulseAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Passes false, so the translation view is GONE after a show.
                        updateVisibility(false);
                        if (listener != null) {
                            listener.onFinished();
                        }
                    }
                });
            }
        });
        // The interpolator on the set applies to all four child animators.
        hideAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.start();
    }

    /**
     * Sets the texts with an empty translation and stores mode for later updateVisibility calls. A
     * mode outside 0 to 2 is still stored, but the visibility is left as it was. The translation
     * view's visibility is not touched here.
     */
    public void setWordWithMode(Word word, int mode) {
        setWordContent(word, false);

        this.displayMode = mode;
        switch (mode) {
            case 0:
                pinyinView.setVisibility(VISIBLE);
                hanziView.setVisibility(GONE);
                dividerView.setVisibility(GONE);
                break;
            case 1:
                pinyinView.setVisibility(GONE);
                dividerView.setVisibility(GONE);
                hanziView.setVisibility(VISIBLE);
                break;
            case 2:
                pinyinView.setVisibility(VISIBLE);
                hanziView.setVisibility(VISIBLE);
                dividerView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * When showTrans is false the translation text is emptied but its visibility is unchanged.
     */
    public void setWordContent(Word word, boolean showTrans) {
        pinyinView.setText(word.getSepPinyin());
        hanziView.setText(ChineseContentHelper.getChineseContent(word, getContext()));
        if (showTrans) {
            transView.setText(word.Trans);
        } else {
            transView.setText("");
        }
    }

    /**
     * Uses the same mode mapping as setWordWithMode, then sets the translation view to VISIBLE or
     * GONE from the flag, whatever the mode.
     */
    public void updateVisibility(boolean showTrans) {
        switch (displayMode) {
            case 0:
                pinyinView.setVisibility(VISIBLE);
                hanziView.setVisibility(GONE);
                dividerView.setVisibility(GONE);
                break;
            case 1:
                pinyinView.setVisibility(GONE);
                dividerView.setVisibility(GONE);
                hanziView.setVisibility(VISIBLE);
                break;
            case 2:
                pinyinView.setVisibility(VISIBLE);
                dividerView.setVisibility(VISIBLE);
                hanziView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        if (showTrans) {
            transView.setVisibility(VISIBLE);
        } else {
            transView.setVisibility(GONE);
        }
    }

    /**
     * Empties the texts but keeps each view's visibility.
     */
    public void clearText() {

        pinyinView.setText("");
        hanziView.setText("");
        transView.setText("");
    }

    /**
     * TextView.setTextSize(float) reads the sizes as sp.
     */
    public void setTextSizes(int pinyinSize, int hanziSize) {
        pinyinView.setTextSize(pinyinSize);
        hanziView.setTextSize(hanziSize);
    }

    public void setTextColors(int pinyinColor, int hanziColor) {
        pinyinView.setTextColor(pinyinColor);
        hanziView.setTextColor(hanziColor);
    }

    /**
     * Only the first size is kept, because the animations change the layout params and cause more
     * size changes that must not replace the full-size targets. For example, after a first layout
     * at 300×120, a hide frame at 200×120 leaves viewWidth at 300.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeInitPending) {
            setSize(w, h);
            sizeInitPending = false;
        }
    }

    /**
     * Older API levels use the earlier background setter.
     */
    public void setBackgroundCompat(Drawable drawable) {
        if (Build.VERSION.SDK_INT <= 16) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    public void setWordColor(int color) {
        setTextColors(color, color);
    }

    /**
     * Changes the divider's existing params object in place, then requests a layout so the new
     * height takes effect; the divider must already have layout params.
     */
    public void setWordDividerHeight(int height) {
        ViewGroup.LayoutParams params = dividerView.getLayoutParams();
        params.height = height;
        requestLayout();
    }
}
