/*
 * Gives a text view a press effect on a square area. Touch down shrinks the square and its text,
 * and release or cancel overshoots past the base size, settles back and restores the normal text
 * size. Each size step goes through setFixedConvertLayoutSize, which resizes the layout params and
 * moves the view so its centre stays on the recorded origin. Callers must set the base width and
 * capture the resting position with recordOrigin or updateOrigin before touches arrive.
 */
package com.teltatro.component.ui.layout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.teltatro.R;

public class ConvertSizeTextView extends TextView {
	private static final String TAG = "ConvertSizeTextView";

	private int mSmallTextSize;
	private int mNormalTextSize;

	private int mDefaultSpread = 5;

	private Paint mCirclePaint = new Paint();

	private int mBaseWidth = 0;

	private Animator mShrinkAnimator;

	private Animator mGrowAnimator;

	private float mOriginX;

	private float mOriginY;

	private int mSmallOffset = 0;

	private int mBigOffset = 0;

	public ConvertSizeTextView(Context context) {
		this(context, null);
	}

	public ConvertSizeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ConvertSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initSizes();
	}

	/**
	 * Dimensions come in pixels, which is why setConvertTextSize uses pixel units.
	 */
	private void initSizes() {
		mSmallTextSize = getResources().getDimensionPixelSize(R.dimen.convert_small_text_size);
		mNormalTextSize = getResources().getDimensionPixelSize(R.dimen.test_text_size);

		mSmallOffset = getResources().getDimensionPixelSize(R.dimen.convert_max_samll_offset);
		mBigOffset = getResources().getDimensionPixelSize(R.dimen.convert_max_big_offset);
	}

	private void startShrink() {
		// The property names resolve to setFixedConvertLayoutSize and setConvertTextSize; with
		// base 100 and small offset 10 the square goes from 100 to 90 in 100 ms.
		ObjectAnimator spreadAnimator = ObjectAnimator.ofInt(this, "FixedConvertLayoutSize", mBaseWidth, mBaseWidth - mSmallOffset);
		ObjectAnimator textAnimator = ObjectAnimator.ofFloat(this, "ConvertTextSize", mNormalTextSize, mSmallTextSize);

		mShrinkAnimator = new AnimatorSet();
		((AnimatorSet)mShrinkAnimator).play(spreadAnimator).with(textAnimator);

		mShrinkAnimator.setDuration(100);
		mShrinkAnimator.start();
	}

	private void startGrow() {
		// The overshoot starts from the laid-out width, not from the shrink target.
		ObjectAnimator spread1Animator = ObjectAnimator.ofInt(this, "FixedConvertLayoutSize", getWidth(), mBaseWidth + mBigOffset);
		ObjectAnimator spread2Animator = ObjectAnimator.ofInt(this, "FixedConvertLayoutSize", mBaseWidth + mBigOffset, mBaseWidth);
		// With one value the text size starts from getConvertTextSize, the current pixel size.
		ObjectAnimator textAnimator = ObjectAnimator.ofFloat(this, "ConvertTextSize", mNormalTextSize);

		mGrowAnimator = new AnimatorSet();
		// The duration applies to each child, so overshoot and settle take 150 ms each; with()
		// ties the text change to the overshoot phase.
		mGrowAnimator.setDuration(150);
		mGrowAnimator.setInterpolator(new AccelerateInterpolator());
		((AnimatorSet)mGrowAnimator).play(spread1Animator).before(spread2Animator).with(textAnimator);

		mGrowAnimator.start();
	}

	public void updateOrigin() {
		recordOrigin();
	}

	public void onConvertSizeChanged(int size) {

	}

	/**
	 * The origin is the resting top-left position; the size setter offsets from it, so call this
	 * while the view is at base width.
	 */
	public void recordOrigin() {
		mOriginX = getX();
		mOriginY = getY();
	}

	public float getConvertTextSize() {
		return getTextSize();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return super.onTouchEvent(event);
		}
		final int action = MotionEventCompat.getActionMasked(event);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (isEnabled()) {
					// Ending the other animator first jumps it to its end values, so two animators
					// never drive the size at once.
					if (null != mGrowAnimator) {
						mGrowAnimator.end();
						mGrowAnimator = null;
					}
					startShrink();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isEnabled()) {
					if (null != mShrinkAnimator) {
						mShrinkAnimator.end();
						mShrinkAnimator = null;
					}
					startGrow();
				}
				break;

			default:
				break;
		}
		// The superclass result is returned so clicks and pressed state still work.
		return super.onTouchEvent(event);
	}


	public void setBaseWidth(int width) {
		mBaseWidth = width;
	}


	public void setCircleColor(int color) {
		mCirclePaint.setColor(color);
	}

	/**
	 * Unlike setFixedConvertLayoutSize, this resizes without touching x or y, and it calls the
	 * size hook before applying the params.
	 */
	public void setConvertLayoutSize(int size) {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = size;
		params.width = size;
		onConvertSizeChanged(size);
		setLayoutParams(params);
	}

	public void setConvertTextSize(float size) {
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setFixedConvertLayoutSize(int size) {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = size;
		params.width = size;
		setLayoutParams(params);

		// Half the growth is taken off each side to keep the centre fixed: base 100, size 120
		// gives half 10, so the view moves 10 px left and up from its origin.
		float half = (size - mBaseWidth) / 2.0f;
		this.setX(mOriginX - half);
		this.setY(mOriginY - half);
	}
}
