/*
 * A Button that hands touch handling, clicks and ripple styling to a RippleManager, created on
 * first use. onTouchEvent runs the platform handling first. Unless setFormar(true) has switched
 * ripple handling off, it then notifies an optional TouchListener on press and release and passes
 * the event to the manager. setOnClickListener routes clicks through the manager, which keeps the
 * caller's listener. setBackgroundDrawable keeps an installed RippleDrawable and swaps only its
 * inner background.
 */
package com.teltatro.ui.layouts.material.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.teltatro.ui.layouts.material.drawable.RippleDrawable;

public class Button extends android.widget.Button {

    public interface TouchListener{
        public void onPressed();
        public void onReleased();
    }

    private  RippleManager rippleManager;
    private boolean rippleDisabled = false;
    private  TouchListener touchListener;

    public Button(Context context) {
        super(context);
        initRipple(context, null, 0, 0);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple(context, attrs, 0, 0);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRipple(context, attrs, defStyleAttr, 0);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initRipple(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initRipple(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        applyRipple(context, attrs, defStyleAttr, defStyleRes);
    }

    private void applyRipple(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getRippleManager().setup(this, context, attrs, defStyleAttr,defStyleRes);
    }

    /**
     * Runs setup again with no attributes, passing the given style resource as defStyleRes.
     */
    public void setRippleStyle(int style) {
        applyRipple(getContext(), null, 0,style);
    }

    /**
     * Provides the {@link RippleManager} of this view.
     * @return the RippleManager.
     */
    protected RippleManager getRippleManager() {
        // The manager is created on first request under a class-wide lock, so the constructors and
        // later calls all share one instance.
        if (rippleManager == null) {
            synchronized (RippleManager.class) {
                if (rippleManager == null) {
                    rippleManager = new RippleManager();
                }
            }
        }
        return rippleManager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean defReturn = super.onTouchEvent(event);
        // With ripple handling off, only the platform result is returned and the TouchListener is
        // not called.
        if (rippleDisabled)
        {
            return defReturn;
        }

        if (touchListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            touchListener.onPressed();
        }

        if (touchListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            touchListener.onReleased();
        }

        // The event counts as consumed if either the manager or the platform handled it. The
        // manager sees the event even when the platform has already consumed it.
        return getRippleManager().onTouchEvent(event) || defReturn;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        Drawable current = getBackground();
        // When a ripple is already installed, a plain drawable becomes its inner background
        // instead of replacing it. A RippleDrawable, or any drawable when no ripple is installed,
        // goes through the normal path.
        if (current instanceof RippleDrawable && !(background instanceof RippleDrawable)) {
            RippleDrawable ripple = (RippleDrawable) getBackground();
            ripple.setBackgroundDrawable(background);
        } else {
            super.setBackgroundDrawable(background);
        }
    }

    public  void setDoBeforeListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public void setFormar(boolean value) {
        rippleDisabled = value;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        RippleManager rippleManager = getRippleManager();
        // The manager becomes the real click listener and holds the caller's listener. The
        // identity check stops the recursive call from wrapping the manager inside itself.
        if (listener == rippleManager) {
            super.setOnClickListener(listener);
        } else {
            rippleManager.setOnClickListener(listener);
            setOnClickListener(rippleManager);
        }
    }

}
