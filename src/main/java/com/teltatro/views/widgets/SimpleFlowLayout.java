/*
 * Lays out children as equal-sized slots, centred either on one row or in wrapped rows holding a
 * fixed count. Every child is placed using the first child's measured width and height. onMeasure
 * and onLayout derive the per-row count the same way, by fitting item width plus an 8dp gap into
 * the free width. onMeasure turns that count into a height, and onLayout then positions each
 * child, adding the leftover width as extra margin at each row's edges. Margins come from the
 * MarginLayoutParams that every generateLayoutParams override returns.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.AppResources;
import com.teltatro.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SimpleFlowLayout extends ViewGroup {
	
	private Context context;
	private int lineSpacing = 0;
	List<View> childViews = new ArrayList<View>();
	List<Integer> lineCounts = new ArrayList<>();
	private int firstLineEnd = 0;
	private int extraSpacing = 0;
	private int  containerWidth;
	
	public SimpleFlowLayout(Context context) {
	    this(context, null);
	}

    public SimpleFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.FlowLayout);
        // Reads only the first FlowLayout styleable attribute, as the pixel gap between rows,
        // defaulting to 0.
        lineSpacing = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }


	
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(super.generateDefaultLayoutParams());
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}
	
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {		
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		containerWidth = r - l - paddingLeft - paddingRight;

		int pW = paddingLeft+paddingRight;

		int childCount = getChildCount();
		if(childCount > 0) {
			int w = getChildAt(0).getMeasuredWidth();
			int h = getChildAt(0).getMeasuredHeight();

			// Width needed for one row, counting 4dp on each side of every item; with w=100, five
			// children and 10px per 4dp this is 600.
			int maxItemWidth = w * childCount + ScreenUtils.dpToPx(4f)  * 2 * childCount ;

			if(maxItemWidth > containerWidth) {
				int maxCountEveryLine = 0;
				int remainSpace = 0;

				// Counts items that fit per row, stopping below childCount because this branch
				// already knows all do not fit. With w=100, 20px per 8dp and 500px free: 120, 240,
				// 360 and 480 fit, so 4 per row and remainSpace=(500-480)/2=10.
				for (int i = 1; i < childCount; i++) {
					int width = w  * i + ScreenUtils.dpToPx(8f) * i;
					if(containerWidth >= width) {
						maxCountEveryLine++;
						remainSpace = (int) (((containerWidth - width ) * 1.0f )/ 2f) ;
					} else {
						break;
					}
				}
				// A child wider than the container still gets a row of its own.
				if (maxCountEveryLine == 0) {
					maxCountEveryLine = 1;
				}

				int curCount = 0;
				int curMaxH = 0;
				int curLeft = paddingLeft; // 当前子view的横向起始位置
				pW = paddingLeft + paddingRight ;

				for(int i = 0; i < getChildCount(); i++) {
					final View child = getChildAt(i);
					if(child.getVisibility() == GONE) {
						continue;
					}
					// Rows break by child index, so a GONE child is not placed but still uses a
					// slot in its row.
					int margeCur = i % maxCountEveryLine == 0 ? 0 : 1;

					MarginLayoutParams params = null;
					int lh = 0;
					int lw = 0;

					int topM = 0;
					int bottomM = 0;
					int leftM = 0;
					int rightM = 0;

					int t3 = 0;
					int l3 = 0;
					int b3 = 0;
					int r3 = 0;

					ViewGroup.LayoutParams lpTest = child.getLayoutParams();

					if(lpTest instanceof MarginLayoutParams) {
						params = (MarginLayoutParams) lpTest;
						leftM = params.leftMargin;
						rightM = params.rightMargin;
						if(margeCur == 0){
							// The row's first item gets the leftover half-width on its left and
							// its last item on its right, centring the row.
							leftM += remainSpace;
						}
						if(( i + 1 ) % maxCountEveryLine == 0){
							rightM += remainSpace;
						}

						lh = leftM + rightM;
						topM = params.topMargin;
						bottomM = params.bottomMargin;


						lw = topM + bottomM;

						l3 = curLeft + leftM;
						t3 = paddingTop + topM;

						b3 = paddingTop + topM + h;
						r3 = curLeft + leftM + w;
					}  else {

						l3 = curLeft ;
						t3 = paddingTop;

						b3 = paddingTop + h ;
						r3 = curLeft + w ;

					}

					int cW = lh + w;
					int cH= lw + h;

					// On a new row the top moves down by the tallest item plus its vertical
					// margins plus lineSpacing, and the child is re-placed at the left padding.
					if(i!=0 && margeCur == 0) {

						// 当前行已满，换到下一行进行布局
						if(firstLineEnd == 0) {
							firstLineEnd = pW;

						}

						// 记录当前行子view个数
						lineCounts.add(curCount);
						curCount =  0; // 重新设置当前行子view个数

						// 换到下一行
						paddingTop += curMaxH + lineSpacing;
						curMaxH = 0 ;
						curLeft = paddingLeft;

						if(lpTest instanceof MarginLayoutParams) {
							params = (MarginLayoutParams) lpTest;
							leftM = params.leftMargin + remainSpace;
							topM = params.topMargin;

							l3 = paddingLeft + leftM;
							t3 = paddingTop + topM;

							b3 = paddingTop + topM + h;
							r3 = paddingLeft + leftM + w;

						} else {

							l3 = paddingLeft ;
							t3 = paddingTop;

							b3 = paddingTop + h ;
							r3 = paddingLeft + w ;

						}

						pW = paddingLeft + paddingRight ;

					}

					child.layout(l3, t3, r3, b3);
					curCount++;

					if(cH > curMaxH ) {
						curMaxH = cH;
					}

					// Advances by the item width plus horizontal margins, including any added
					// remainSpace.
					pW += cW;

					curLeft += cW ;

				}

			} else {
				// 一行显示
				int countEveryLine = getChildCount();
				MarginLayoutParams params = null;

				// Leftover split equally on both sides; with 700px free and 600px needed each edge
				// gets 50px.
				int remainSpace = (int) ((containerWidth - maxItemWidth ) / 2 + 0.5f) ;

				for(int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if(child.getVisibility() == GONE) {
						continue;
					}
					int margeCur = i % countEveryLine == 0 ? 0 : 1;

					// Casts without an instanceof check, so every child here must carry
					// MarginLayoutParams.
					params = (MarginLayoutParams) child.getLayoutParams();
					int leftM = params.leftMargin;
					int rightM = params.rightMargin;
					if(margeCur == 0){
						leftM += remainSpace;
					}
					if(( i + 1 ) == countEveryLine){
						rightM += remainSpace;
					}

					params = (MarginLayoutParams) child.getLayoutParams();
					int l3 = paddingLeft + leftM;
					int t3 = paddingTop;

					child.layout(l3, t3, l3 + w, t3 + h);

					// paddingLeft serves as the horizontal cursor: the next child starts after
					// this one's width and right margin.
					paddingLeft = l3 + rightM + w;
				}

			}
		}

	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();

		int maxW = MeasureSpec.getSize(widthMeasureSpec);
		int modeH = MeasureSpec.getMode(heightMeasureSpec);
		int maxH = MeasureSpec.getSize(heightMeasureSpec);
		
		for(int i = 0; i < getChildCount(); i++) {
			View childView = getChildAt(i);
			if(childView.getVisibility() == GONE) {
				continue;
			}
			
			LayoutParams lp = childView.getLayoutParams();
			if (lp instanceof MarginLayoutParams) {
				// Children are measured against the full parent spec, but only the first child's
				// size is used below.
				measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
			} else {
				measureChild(childView, widthMeasureSpec, heightMeasureSpec);
			}
		}


		int targetW = maxW - paddingLeft - paddingRight;
		int tH = paddingTop + paddingBottom;

		int childCount = getChildCount();
		if(childCount > 0) {

			int w = getChildAt(0).getMeasuredWidth();
			int h = getChildAt(0).getMeasuredHeight();

			int maxItemWidth = w * childCount + ScreenUtils.dpToPx(4f)  * 2 * childCount  ;

			if(maxItemWidth > targetW) {
				int maxCountEveryLine = 0;

				for (int i = 1; i < childCount; i++) {
					int width = w  * i + ScreenUtils.dpToPx(8f)  * i;
					if(targetW >= width) {
						maxCountEveryLine++;
					} else {
						break;
					}
				}

				maxCountEveryLine = Math.max(maxCountEveryLine, 1);

				// With 5 children and 4 per row, ceil(5/4)=2 rows, so the height becomes 2h plus
				// one lineSpacing.
				int lineCount = (int) Math.ceil(childCount * 1.0 / maxCountEveryLine);

				// 多行时的总高度：行高之和加行距
				h = h * lineCount + (lineCount - 1) * lineSpacing;
			}

			tH += h;
		}

		// An EXACTLY height spec is used as given; otherwise the height is padding plus rows plus
		// line spacing.
		setMeasuredDimension(maxW, modeH == MeasureSpec.EXACTLY ? maxH : tH);
	}


}
