/*
 * Shows a word with an optional translation on a rounded background, and morphs between that full
 * tile and a small faded circle. The first size change records the tile's full size. morphHide
 * animates width, height, corner radius and alpha from that size down to a square of the shorter
 * side, then hides the view. morphIn runs the same path in reverse, adds a scale pulse and then
 * calls back. animateSize resizes between given sizes, height first and then width, and finally
 * shows the translation. morphHide and morphIn cancel the stored animators with their listeners
 * removed before starting, so a superseded morph never reports completion.
 */
package com.teltatro.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.DeviceUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.views.widgets.WordLayout;

public class MorphWordLayout extends LinearLayout {
    /**
     * Fill used when the colour attribute is not set or no attrs are given.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = 0xfffff8cc;
    /**
     * In dp; converted with ScreenUtils.dpToPx before use.
     */
    public static final int DEFAULT_CORNER_RADIUS = 20;

    /**
     * Called when a morphIn pulse or an animateSize resize finishes; morphHide never calls it.
     */
    public interface MorphCompleteListener {
        void onComplete();
    }

    private WordLayout wordLayout;
    private TextView transText;

    /**
     * Kept as a field so the morphs can animate its radius property directly through setRadius.
     */
    private RoundedStrokeDrawable background;
    private int backgroundColor;
    /**
     * Resting radius that the morphs start from or return to.
     */
    private float cornerRadius;

    public MorphWordLayout(Context context) {
        this(context, null);
    }

    public MorphWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MorphWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_morphable_word, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        transText = findViewById(R.id.trans_text);
        wordLayout = findViewById(R.id.word_layout);
        wordLayout.setDisplayFlags(false, false, false);
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(transText);

        // Without attrs the default radius is 20 dp converted too. From XML it is 20 dp converted,
        // so at density 3 the radius is 60 px.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MorphWordLayout, defStyleAttr, 0);
            backgroundColor = typedArray.getColor(0, DEFAULT_BACKGROUND_COLOR);
            // Read as a whole pixel offset, so a fractional dimension is truncated before being
            // stored as a float.
            cornerRadius = typedArray.getDimensionPixelOffset(1,
                    ScreenUtils.dpToPx(DEFAULT_CORNER_RADIUS));
            typedArray.recycle();
        } else {
            backgroundColor = DEFAULT_BACKGROUND_COLOR;
            cornerRadius = ScreenUtils.dpToPx(DEFAULT_CORNER_RADIUS);
        }
        background = createBackground(backgroundColor, cornerRadius);
        setBackground(background);


    }

    public RoundedStrokeDrawable createBackground(int backgroundColor, float cornerRadius) {
        RoundedStrokeDrawable drawable = new RoundedStrokeDrawable();
        drawable.setShape(0);
        drawable.setColor(backgroundColor);
        drawable.setRadius(cornerRadius);
        return drawable;
    }

    /**
     * Called at the start of each morph so the word and translation are gone while the tile
     * changes size.
     */
    public void hideContent() {
        wordLayout.setVisibility(GONE);
        transText.setVisibility(GONE);
    }

    // the first reported size is kept as the expanded size for the morph animations
    boolean needsSizeCapture = true;
    /**
     * Zero until the first size change, so a morph run before then animates toward a 0 by 0
     * square.
     */
    private int measuredWidth;
    private int measuredHeight;

    /**
     * Replaces the captured full size that the morphs use as their large endpoint.
     */
    public void setMeasuredSize(int width, int height) {
        measuredHeight = height;
        measuredWidth = width;
    }


    /**
     * Current shrink or grow set; morphHide and morphIn cancel it before starting a new one.
     */
    private AnimatorSet morphAnimator;
    /**
     * Scale pulse started when morphIn's set ends; cancelled together with morphAnimator.
     */
    private AnimatorSet secondAnimator;

    public void morphHide(long duration) {
        if (morphAnimator != null) {
            morphAnimator.removeAllListeners();
            morphAnimator.cancel();
        }

        if (secondAnimator != null) {
            secondAnimator.removeAllListeners();
            secondAnimator.cancel();
        }

        hideContent();
        setVisibility(VISIBLE);
        ValueAnimator widthAnimator;
        ValueAnimator heightAnimator;
        int state1[] = new int[2];
        int state2[] = new int[2];

        // Example: a 300 by 120 tile with scaleRatio 1 gives baseSize 120, so the height goes from
        // 120 to 120, the width from 300 to 120 and the radius to 60, which makes a circle.
        int baseSize = Math.min(measuredWidth, measuredHeight);

        state1[0] = measuredHeight;
        state1[1] = (int) (baseSize * scaleRatio);
        heightAnimator = ValueAnimator.ofInt(state1);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the layout params, which triggers a relayout; the final size
                // stays in the params after the animation.
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        state2[0] = measuredWidth;
        state2[1] = (int) (baseSize * scaleRatio);
        widthAnimator = ValueAnimator.ofInt(state2);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        ObjectAnimator cornersAnimator = ObjectAnimator.ofFloat(background, "radius",
                cornerRadius, baseSize * scaleRatio / 2);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.2f);
        morphAnimator = new AnimatorSet();
        morphAnimator.setDuration(DeviceUtils.scaleLongToPx(duration));
        // All four run together for the set's duration; unlike morphIn, no interpolator is set on
        // this set.
        morphAnimator.play(cornersAnimator).with(widthAnimator).with(heightAnimator).with(alphaAnimator);
        morphAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Left invisible on cancel or end, so the tile keeps its layout space but draws
                // nothing, and its params keep the circle size.
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(INVISIBLE);
            }
        });
        morphAnimator.start();
    }

    /**
     * Example: width 100 to 300 and height 40 to 80 grows the height for one duration, then the
     * width for another, so the whole resize takes twice duration.
     */
    public void animateSize(long duration, int state1Width, int state2Width,
                            int state1Height, int state2Height, final MorphCompleteListener listener) {
        setVisibility(VISIBLE);
        ValueAnimator widthAnimator;
        ValueAnimator heightAnimator;
        int state1[] = new int[2];
        int state2[] = new int[2];


        state1[0] = state1Height;
        state1[1] = state2Height;
        heightAnimator = ValueAnimator.ofInt(state1);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        state2[0] = state1Width;
        state2[1] = state2Width;
        widthAnimator = ValueAnimator.ofInt(state2);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        heightAnimator.setDuration(DeviceUtils.scaleLongToPx(duration));
        heightAnimator.setInterpolator(new LinearInterpolator());
        heightAnimator.start();
        // the width animation runs after the height animation has finished
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                widthAnimator.start();
            }
        });

        widthAnimator.setDuration(DeviceUtils.scaleLongToPx(duration));
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The translation appears only after both axes have finished, and then the
                // listener runs.
                setTransVisibility(true);
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    /**
     * Size of the collapsed square as a fraction of the shorter captured side.
     */
    private float scaleRatio = 1.0f;

    public void morphIn(long duration, final MorphCompleteListener listener) {
        if (morphAnimator != null) {
            morphAnimator.removeAllListeners();
            morphAnimator.cancel();
        }
        if (secondAnimator != null) {
            secondAnimator.removeAllListeners();
            secondAnimator.cancel();
        }
        hideContent();
        setVisibility(VISIBLE);

        ValueAnimator widthAnimator;
        ValueAnimator heightAnimator;
        int state1[] = new int[2];
        int state2[] = new int[2];

        int baseSize = Math.min(measuredWidth, measuredHeight);

        // Starts from the square that morphHide ends on, so a hide followed by morphIn shows no
        // jump while the captured size is unchanged.
        state1[0] = (int) (baseSize * scaleRatio);
        state1[1] = measuredHeight;
        heightAnimator = ValueAnimator.ofInt(state1);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        state2[0] = (int) (baseSize * scaleRatio);
        state2[1] = measuredWidth;
        widthAnimator = ValueAnimator.ofInt(state2);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });

        ObjectAnimator cornersAnimator = ObjectAnimator.ofFloat(background, "radius",
                baseSize * scaleRatio / 2, cornerRadius);
        // Mirrors morphHide's fade, going from 0.2 back to full opacity.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.2f, 1f);
        morphAnimator = new AnimatorSet();
        morphAnimator.setDuration(DeviceUtils.scaleLongToPx(duration));
        morphAnimator.play(cornersAnimator).with(widthAnimator).with(heightAnimator).with(alphaAnimator);
        morphAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The values 1.0, 1.2, 1.0 give one swell and return within the pulse duration.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(MorphWordLayout.this, "scaleX", 1.0f, 1.2f, 1.0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(MorphWordLayout.this, "scaleY", 1.0f, 1.2f, 1.0f);

                secondAnimator = new AnimatorSet();
                secondAnimator.setDuration(DeviceUtils.dpToPx(200));
                secondAnimator.setInterpolator(new LinearInterpolator());
                secondAnimator.playTogether(scaleXAnimator, scaleYAnimator);
                secondAnimator.start();
                secondAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Once the pulse ends the word is shown and the translation hidden, then
                        // the listener runs; a cancelled morph never gets here because its
                        // listeners are removed first.
                        setTransVisibility(false);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
            }
        });
        // Set before start so the whole grow is linear, like the pulse.
        morphAnimator.setInterpolator(new LinearInterpolator());
        morphAnimator.start();
    }

    /**
     * With showTransText false the text is emptied, but its visibility is left to
     * setTransVisibility.
     */
    public void setWordContent(Word word, boolean showTransText) {
        wordLayout.setVisibility(VISIBLE);
        wordLayout.setContent(word);
        if (showTransText) {
            transText.setText(word.Trans);
        } else {
            transText.setText("");
        }
    }

    /**
     * The word layout is always made visible; only the translation switches between visible and
     * gone.
     */
    public void setTransVisibility(boolean transVisible) {
        wordLayout.setVisibility(VISIBLE);
        if (transVisible) {
            transText.setVisibility(VISIBLE);
        } else {
            transText.setVisibility(GONE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first change is captured, because later changes come from the morph animators
        // writing the layout params; setting needsSizeCapture back to true captures a new full
        // size.
        if (needsSizeCapture) {
            setMeasuredSize(w, h);
            needsSizeCapture = false;
        }
    }
}
