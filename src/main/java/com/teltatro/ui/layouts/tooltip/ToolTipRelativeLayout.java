/*
 * Shows one tooltip at a time over this layout and toggles it per anchor view. Calling show with
 * the anchor that already has the tip removes that tip and returns null; calling it with any other
 * anchor replaces the current tip. Both cases swap the anchor's background between a pressed and a
 * normal drawable, but only for anchors tagged with BACKGROUND_TAG_KEY. The fields toolTip and
 * anchorView are always set together and cleared together. A touch on the layout dismisses the
 * tip, including tips in visible nested layouts of this type, and passes ACTION_UP on to an
 * optional delegate.
 */
package com.teltatro.ui.layouts.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;

public class ToolTipRelativeLayout extends RelativeLayout {

    /**
     * Tag value an anchor view must carry for setAnchorBackground to change its background.
     */
    public static String BACKGROUND_TAG_KEY = "has_bg";
    public static int sMaxTipCount;

    public interface UpDelegate {
        void onUp(MotionEvent event);
    }

    public interface TouchCallBack {
        void onDismiss();
    }

    private static final String logTag = "ToolTipRelativeLayout";

    private ToolTipView toolTip;

    /**
     * Non-null exactly while a tip is shown for this anchor, so show compares it with the new
     * anchor to decide between toggling off and replacing.
     */
    private View anchorView;

    private TouchCallBack touchCallBack = null;

    /**
     * When false, touches skip the dismiss logic and get the default RelativeLayout handling.
     */
    private boolean canTouch = true;

    private UpDelegate upDelegate = null;

    public ToolTipRelativeLayout(Context context) {
        super(context);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ToolTipView show(ToolTipBuilder tooltip, View anchor) {
        return show(tooltip, anchor, false);
    }

    public ToolTipView show(ToolTipBuilder tooltip, View anchor, boolean animated) {
        // Same anchor again works as a toggle: restore its background, remove the tip, report the
        // dismissal and return null. This relies on toolTip being non-null whenever anchorView is.
        if (anchorView != null && anchorView == anchor) {
            setAnchorBackground(R.drawable.word_press_bg);
            toolTip.remove();
            toolTip = null;
            anchorView = null;
            if (touchCallBack != null) {
                touchCallBack.onDismiss();
            }
            return null;
        } else {
            // Replacing a tip for a different anchor removes the old view without calling
            // onDismiss.
            if (toolTip != null) {
                toolTip.remove();
            }
            // The old anchor's background must be restored here, before anchorView is overwritten,
            // because setAnchorBackground always acts on the current anchorView.
            if (this.anchorView != null) { // in 2 tips case
                this.setAnchorBackground(R.drawable.word_press_bg);
            }
            toolTip = new ToolTipView(getContext(), this);
            toolTip.setup(tooltip, anchor, animated);
            toolTip.setClickable(true);
            addView(toolTip);
            toolTip.setParentView(this);
            anchorView = anchor;
        }
        // This runs only on the replace path, after anchorView already points at the new anchor,
        // so only the new anchor gets the pressed background.
        setAnchorBackground(R.drawable.word_click_pressed);
        return toolTip;
    }

    /**
     * Same toggle and replace rules as show, but uses the three-argument ToolTipView constructor
     * and sets the margin before setup, so setup already sees it.
     */
    public ToolTipView showWithMargin(ToolTipBuilder tooltip, View anchor, boolean animated,int margin) {
        if (anchorView != null && anchorView == anchor) {
            setAnchorBackground(R.drawable.word_press_bg);
            toolTip.remove();
            toolTip = null;
            anchorView = null;
            if (touchCallBack != null) {
                touchCallBack.onDismiss();
            }
            return null;
        } else {
            if (toolTip != null) {
                toolTip.remove();
            }
            if (this.anchorView != null) { // in 2 tips case
                this.setAnchorBackground(R.drawable.word_press_bg);
            }
            toolTip = new ToolTipView(getContext(), this,true);
            toolTip.setApplyedMargin(margin);
            toolTip.setup(tooltip, anchor, animated);
            toolTip.setClickable(true);
            addView(toolTip);
            toolTip.setParentView(this);
            anchorView = anchor;
        }
        setAnchorBackground(R.drawable.word_click_pressed);
        return toolTip;
    }

    /**
     * Besides closing this layout's own tip, it recurses into each visible child that is itself a
     * ToolTipRelativeLayout; hidden children are skipped, along with any tips inside them.
     */
    public synchronized void dismiss() {
        if (toolTip != null) {
            setAnchorBackground(R.drawable.word_press_bg);
            toolTip.remove();
            toolTip = null;
            anchorView = null;
            if (touchCallBack != null) {
                touchCallBack.onDismiss();
            }
        }
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View nextActiveRoot = this.getChildAt(i);
            if (nextActiveRoot.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (nextActiveRoot instanceof ToolTipRelativeLayout) {
                ((ToolTipRelativeLayout) nextActiveRoot).dismiss();
            }
        }
    }

    public void setAnchorBackground(int drawable) {
        if (anchorView != null && anchorView.getTag() != null) {
            // The tag must be a String; a tag of any other type makes this cast throw.
            String tag = (String) anchorView.getTag();
            if (tag != null && tag.equals(BACKGROUND_TAG_KEY)) {
                anchorView.setBackgroundResource(drawable);
            }
        }
    }

    public ToolTipView getCurrentToolTipView() {
        return toolTip;
    }

    // Any touch dismisses the open tips; ACTION_UP is passed on to the delegate.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled, no tip is dismissed.
        if (!canTouch) {
            return super.onTouchEvent(event);
        }

        // Every event type (down, move, up) dismisses. Returning true consumes ACTION_DOWN, so the
        // rest of the gesture, including ACTION_UP, keeps arriving here.
        dismiss();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (this.upDelegate != null) {
                    this.upDelegate.onUp(event);
                }
                break;
        }

        return true;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setTouchCallBack(TouchCallBack callback) {
        touchCallBack = callback;
    }

    public void setUpDelegate(UpDelegate upDelegate) {
        this.upDelegate = upDelegate;
    }

}
