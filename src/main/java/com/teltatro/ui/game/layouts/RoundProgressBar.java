/*
 * Draws a circular countdown: a filled disc in the ring colour, covered by a pie wedge in the
 * progress colour that shrinks clockwise from twelve o'clock as progress nears max. setProgress
 * clamps the value and posts a redraw, so it can be called from a non-UI thread, and the
 * synchronized accessors share one lock over progress and max. setDisappearProgress starts a short
 * blink that marks the slice just used up in the disappear colour. The blink is driven by a frame
 * counter that onDraw lowers once per draw pass.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.StyleableAttrs;

public class RoundProgressBar extends View {

	/**
	 * 画笔对象
	 */
	private Paint paint;

	/**
	 * 圆环颜色
	 */
	private int circleColor;

	/**
	 * 圆环进度颜色
	 */
	private int progressColor;

	/**
	 * 消失部分的颜色
	 */
	private int disappearColor;

	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 最大进度
	 */
	private int max;

	/**
	 * 当前进度
	 */
	private int progress;
	/**
	 * Length of the blinking slice in progress units; zero means no slice is drawn.
	 */
	private int disappearProgress=0;
	/**
	 * Draw passes left in the blink; each onDraw takes one, and once it reaches zero a draw clears
	 * the blink state.
	 */
	private int disappearFrames=0;
	/**
	 * Progress value where the blinking slice begins, or -1 when no blink is active.
	 */
	private int disappearStart=-1;

	public static final int STROKE = 0;
	public static final int FILL = 1;
	private static final int DISAPPEAR_FRAMES = 12;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		paint = new Paint();

		// Attributes are read by styleable index; missing ones fall back to a red ring, green
		// progress, width 5 and max 100.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.RoundProgressBar);
		// 获取自定义属性和默认值
		circleColor = mTypedArray.getColor(2, Color.RED);
		progressColor = mTypedArray.getColor(3, Color.GREEN);
		roundWidth = mTypedArray.getDimension(4, 5);
		max = mTypedArray.getInteger(1, 100);
		mTypedArray.recycle();
	}

	public int getCricleColor() {
		return circleColor;
	}

	public int getCricleProgressColor() {
		return progressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 获取进度.需要同步
	 */
	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int centre = getWidth() / 2; // 获取圆心的x坐标
		// Both axes take their centre from the width, so the circle is laid out as if the view
		// were square; subtracting half the ring width lets the later stroke end exactly at the
		// view edge.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径

        //画圆环背景
		paint.setColor(circleColor); // 设置圆环的颜色
		// Filled rather than stroked, so the whole disc shows wherever the wedge is missing.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		paint.setStrokeWidth(0);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(progressColor); // 设置圆环的颜色
		// 用于定义的圆弧的形状和大小的界限
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		// FILL_AND_STROKE widens the wedge by half the stroke width past the radius, so it covers
		// the disc out to the view edge.
		paint.setStyle(Paint.Style.FILL_AND_STROKE);

		// 消失动画期间，中间几帧不画消失部分以产生闪烁效果
		if (disappearStart!=-1 && disappearProgress!=0 &&(disappearFrames<=4 || disappearFrames>=8)){
			// Integer division happens before the float conversion; with max 100 and a start of 25
			// the slice begins at 25*360/100-90 = 0 degrees, three o'clock.
			float fromAngle=disappearStart *360/ max-90;
			float toAngle=disappearProgress *360/ max;
			paint.setColor(disappearColor);
			canvas.drawArc(oval, fromAngle,toAngle, true, paint);
		}



		// During the blink the wedge starts after start plus slice length, not at progress; with
		// 12 frames, the counter values 7, 6 and 5 skip the slice, so it flickers.
		if (disappearFrames!=0){
			disappearFrames-=1;
			paint.setColor(progressColor);
			canvas.drawArc(oval, (disappearStart + disappearProgress) * 360 / max-90, 360-(disappearStart + disappearProgress) * 360 / max,true, paint);
		}
		else {
			disappearProgress=0;
			disappearStart=-1;
			disappearFrames=0;
			paint.setColor(progressColor);
			// With progress 25 of 100 the wedge starts at 0 degrees and sweeps 270, so the
			// twelve-to-three quadrant shows the background disc.
			canvas.drawArc(oval, progress * 360 / max-90, 360-progress * 360 / max, true, paint);

		}
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.progressColor = cricleProgressColor;
	}
	public synchronized void setDisappearColor(int disappearColor) {
		this.disappearColor = disappearColor;
	}
	/**
	 * Takes the current progress as the slice start and arms the frame counter; nothing here
	 * schedules a redraw, so the blink advances only as other calls invalidate the view.
	 */
	public synchronized void setDisappearProgress(int disappearProgress) {
		this.disappearProgress = disappearProgress;
		this.disappearStart=this.progress;
		this.disappearFrames=DISAPPEAR_FRAMES;

	}

	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}

		// Values above max are clamped, so 150 with max 100 stores 100.
		if (progress > max) {
			progress = max;
		}

		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public void setRoundProgressColor(int roundProgressColor) {
		this.progressColor = roundProgressColor;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

}
