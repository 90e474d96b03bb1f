/*
 * A touch-capturing layout. A single static TouchEventListener, shared by all instances, receives
 * each touch. The event is then redispatched to the first child of the parent FrameLayout, so the
 * view underneath still reacts.
 */
package ru.cydatia.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class TouchListenerView extends LinearLayout {
    @SuppressLint({"StaticFieldLeak"})
    private static TouchEventListener touchListener;

    public TouchListenerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void clearTouchEventListener() {
        touchListener = null;
    }

    public static void setTouchEventListener(TouchEventListener touchEventListener) {
        touchListener = touchEventListener;
    }

    @Override // android.view.View
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Read once into a local, so a clear during handling cannot null it between the check and
        // the call.
        TouchEventListener listener = touchListener;
        if (listener == null) {
            // With no listener, the event is left unconsumed and normal touch handling proceeds.
            return false;
        }
        try {
            listener.onTouchEvent(motionEvent);
            // The cast requires the parent to be a FrameLayout; otherwise the exception is caught
            // below and the method returns false.
            ViewGroup parent = (FrameLayout) getParent();
            invalidate();
            // forward the event to the view underneath this overlay
            parent.getChildAt(0).dispatchTouchEvent(motionEvent);
            // Consumed here because the event has already been delivered to child 0.
            return true;
        } catch (Exception e) {
            ErrorLogger.logError("TouchListenerView: can't process event", e);
            return false;
        }
    }
}
