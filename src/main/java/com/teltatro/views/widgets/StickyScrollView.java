/*
 * A ScrollView whose single child is a vertical LinearLayout built in code, with content going
 * into contentLayout. With a listener set, it reports scroll offsets and detects when scrolling
 * stops: each scroll change bumps scrollVersion and queues a check carrying that version, so only
 * the newest check, with no finger down, reports SCROLL_STATE_IDLE. Touch-down reports
 * SCROLL_STATE_TOUCH, and scrollToPosition scrolls to a child of contentLayout after clearing the
 * stickable flag.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;

public class StickyScrollView extends ScrollView {
    
    private static final int MSG_CHECK_SCROLL_STOP = 0;
    
    private static final int STATE_NONE = 0;
    private static final int STATE_RESERVED_1 = 1;
    private static final int STATE_RESERVED_2 = 2;
    private static final int STATE_RESERVED_3 = 3;
    
    public static final int SCROLL_STATE_FLING = 1;
    public static final int SCROLL_STATE_TOUCH = 2;
    public static final int SCROLL_STATE_IDLE = 3;
    
    private OnScrollListener onScrollListener;
    
    /**
     * Token compared with each queued check's arg1; a mismatch means a newer change or touch has
     * made the check stale.
     */
    private int scrollVersion = 0;
    private boolean isTouching = false;  
    /**
     * Sent to the listener as stickable; cleared by scrollToPosition and set again at each
     * touch-down.
     */
    private boolean canStick = true;
    
    public LinearLayout contentLayout;
    
    private int touchStartX;
    private int touchStartY;
    
    private boolean scrollingEnabled = true; 
    
    public interface OnScrollListener {
    	public void onScrollChanged2(int l, int t, int oldl, int oldt);
        public void onScrollStateChanged(int l, int t, int scrollState, boolean stickable);
    }
    
    public StickyScrollView(Context context) {
		this(context, null);
	}

	public StickyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	/**
	 * requestLayout only schedules a pass, so this returns the last measured height plus the top
	 * margin.
	 */
	private int getChildHeight(final int hintIndex) {
	  contentLayout.getChildAt(hintIndex).requestLayout();
      int topMargin = 0;
      if(contentLayout.getChildAt(hintIndex).getLayoutParams() instanceof MarginLayoutParams) {
          topMargin = ((MarginLayoutParams)contentLayout.getChildAt(hintIndex).getLayoutParams()).topMargin;
      }
      return contentLayout.getChildAt(hintIndex).getMeasuredHeight() + topMargin;
	}
	
	private int getOffsetOfChild(final int hintIndex) {
		int offset = 0;
		// Sums the children above hintIndex, so index 0 gives 0; heights 100 and 150 with no
		// margins give 250 for index 2. The container's top padding is 0, so this equals the
		// scroll offset.
		for(int i=0; i<hintIndex ; i++) {
			offset += getChildHeight(i);
		}
		
		return offset;
	}

	private int getScrollDirection(int l, boolean stopped) {
		if (stopped) {
			return 1;
		} else {			
			return 0;
		}
	}
	
	private void initViews(Context context) {
	  contentLayout = new LinearLayout(context);
	  FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	  contentLayout.setLayoutParams(lParam);
	  contentLayout.setOrientation(LinearLayout.VERTICAL);
	  contentLayout.setClipChildren(false);
	  int padding = ScreenUtils.dpToPx(20f);
	  contentLayout.setPadding(padding, 0, padding, 0);
	  contentLayout.setBackgroundColor(ThemeResources.getThemeAttrColor(context, R.attr.appBackgroundDeep));
	  this.addView(contentLayout);
	  
	  this.setOnTouchListener(new View.OnTouchListener() {
            
          @Override
          public boolean onTouch(View v, MotionEvent ev) {
        	  // While scrolling is disabled this listener consumes every event, so the
        	  // ScrollView's own onTouchEvent never runs.
        	  if(scrollingEnabled) {
                  if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                      isTouching = false;
                      // On release an immediate check goes out; if a fling follows,
                      // onScrollChanged bumps the version and this check becomes stale.
                      Message msg = scrollHandler.obtainMessage(MSG_CHECK_SCROLL_STOP);
                      msg.arg1 = scrollVersion;
                      scrollHandler.sendMessage(msg);
                  }
              
              return false; 
        	  }
              return true;
          }
      });
	}
	
	private Handler scrollHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
          if (msg.what == MSG_CHECK_SCROLL_STOP) {
              if(msg.arg1 == scrollVersion) {
                  // A check arriving while a finger is down is dropped; the check sent at release
                  // takes over.
                  if (isTouching) {
                      return;
                  }

                  // finger has stopped touching screen
                  if(onScrollListener != null) {
                      onScrollListener.onScrollStateChanged(getScrollX(), getScrollY(), SCROLL_STATE_IDLE, canStick);
                  }

                  scrollHandler.removeMessages(MSG_CHECK_SCROLL_STOP);
              
              }
              
          }
      }
  };
  
    private Handler handler = new Handler();

    private void cancelPendingScroll() {
        handler.removeCallbacksAndMessages(null);
    }

	public void scrollToPosition(final int targetPosition) {
        // The IDLE report after this scroll carries stickable=false until the next touch-down.
        canStick = false;
        // Offsets are summed when the runnable runs, 100 ms later; a touch-down in between cancels
        // it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, getOffsetOfChild(targetPosition));
            }
        }, 100);
	}
	@Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            cancelPendingScroll();
        
            // Advancing at touch-down makes checks queued during an earlier scroll stale.
            scrollVersion++;
            // isTouching holds IDLE reports back until ACTION_UP or ACTION_CANCEL.
            isTouching = true;
            canStick = true;
            
            if(onScrollListener != null) onScrollListener.onScrollStateChanged(getScrollX(), getScrollY(), SCROLL_STATE_TOUCH, canStick);
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    protected void onScrollChanged(int l, final int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        
        if (onScrollListener != null) {
        	onScrollListener.onScrollChanged2(l, t, oldl, oldt);
            scrollVersion++;
            Message msg = scrollHandler.obtainMessage(MSG_CHECK_SCROLL_STOP);
            msg.arg1 = scrollVersion;
            // Changes at versions 5, 6 and 7 queue three checks; only arg1 7 matches, so IDLE
            // fires 100 ms after the last change.
            scrollHandler.sendMessageDelayed(msg, 100);
      }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
    
    public void setScrollingEnable(boolean ec) {
    	scrollingEnabled = ec;
    }
}
