/*
 * Adds a tooltip (ToolTipView2) or a dialog (ToolTipView) as its own child next to an anchor view,
 * keeping one reference to each and one anchorView field shared by both. While a tooltip is shown,
 * the anchor and any bound extra views tagged TAG_BACKGROUND get the filled highlight background,
 * which is swapped back to the unfilled one when it goes away. Showing again for the current
 * anchor toggles off instead. Touches that reach this layout itself dismiss the tooltip, recurse
 * into nested visible layouts of this type and post a HideAllEvent on the default EventBus.
 * shouldDismissOnTouch lets other code apply the same outside-touch rule.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * This layout should be the parent view of the layout that you want to add tooltips to.
 * Create a ToolTipView2 by calling ToolTipRelativeLayout.showToolTip method.
 */
public class ToolTipRelativeLayout extends RelativeLayout {
    private ToolTipView2 toolTipView;
    private View anchorView;
    private ToolTipView dialogView;
    /**
     * Extra views bound to the current tooltip; they are highlighted with the anchor, and touches
     * on them do not count as outside touches.
     */
    private List<View> extraAnchors = new ArrayList<>();
    private TouchCallback touchCallback;
    private TouchUpDelegate upDelegate = null;
    private GlobalTouchListener globalTouchListener = null;
    private boolean edgeMarginCollapseEnabled = true;
    /**
     * When false, onTouchEvent falls back to RelativeLayout's default handling and no longer
     * dismisses tooltips.
     */
    private boolean touchable = true;

    /**
     * Tag value marking an anchor whose background is swapped between the filled and unfilled
     * highlight drawables.
     */
    public static String TAG_BACKGROUND = "has_bg";
    public static int touchCount = 0;


    public ToolTipRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Empty marker posted on the default EventBus every time dismissAll runs.
     */
    public class HideAllEvent {

    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, left and top inclusive,
     * right and bottom exclusive. A view at x 100 with width 50 matches x from 100 up to but not
     * including 150; null or not-shown views never match.
     */
    private boolean isTouchInside(MotionEvent ev, View v) {
        if (v == null || !v.isShown()) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        float tx = ev.getRawX();
        float ty = ev.getRawY();
        return tx >= location[0] && tx < location[0] + v.getWidth() && ty >= location[1] && ty < location[1] + v.getHeight();
    }

    public void updateAnchorBackground(int drawableID) {
        String tag;
        // Nothing changes unless the main anchor exists and carries a tag, so extra anchors are
        // only updated alongside a tagged main anchor.
        if (anchorView != null && anchorView.getTag() != null) {
            tag = (String) anchorView.getTag();
            if (tag != null && tag.equals(TAG_BACKGROUND)) {
                anchorView.setBackgroundResource(drawableID);
            }

            for (int i = 0; i < extraAnchors.size(); i++) {
                View view = extraAnchors.get(i);
                if (view != null && view.getTag() != null && view.getTag().equals(TAG_BACKGROUND)) {
                    view.setBackgroundResource(drawableID);
                }
            }
        }
    }

    public void clearDialogCallback() {
        if (dialogView != null) {
            dialogView.setDissmissCallback(null);
        }
    }

    public boolean isTouchOnTip(MotionEvent ev) {
        return ev != null && isTouchInside(ev, toolTipView);
    }

    public void clearGlobalListener() {
        this.globalTouchListener = null;
    }

    /**
     * Also clears the shared anchor and extra anchors, so the next show call for that anchor shows
     * rather than toggles off.
     */
    public void removeDialog() {
        if (dialogView != null) {
            removeView(dialogView);
            dialogView.notifyDismiss();
            dialogView = null;
            anchorView = null;
            extraAnchors.clear();
            if (touchCallback != null) {
                touchCallback.onDismiss2();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets a listener observe every touch on its way to the children without affecting
        // interception.
        if (globalTouchListener != null) {
            globalTouchListener.onGlobalTouch(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchable == false) {
            return super.onTouchEvent(event);
        }
        // An event reaching here was not consumed by a child, so it counts as a touch outside the
        // tips. Returning true keeps the rest of the gesture coming here, which is how the up
        // event reaches upDelegate.
        dismissAll();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (upDelegate != null) {
                upDelegate.onTouchUp(event);
            }
        }
        return true;
    }

    public void dismissAll() {
        if (toolTipView != null) {
            updateAnchorBackground(R.drawable.highlight_nofill_bg);
            toolTipView.dismiss();
            toolTipView = null;
            anchorView = null;
            extraAnchors.clear();
            if (touchCallback != null) {
                touchCallback.onDismiss2();
            }
        }

        // Only direct visible children of this type are visited. Each nested layout recurses the
        // same way and posts its own HideAllEvent, so one call can post several events.
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                if (child instanceof ToolTipRelativeLayout) {
                    ((ToolTipRelativeLayout) child).dismissAll();
                }
            }
        }

        EventBus.getDefault().post(new HideAllEvent());
    }

    public boolean shouldDismissOnTouch(MotionEvent ev) {
        if (ev == null) {
            return false;
        }
        // Only ACTION_DOWN can return true: with a tooltip shown, a touch outside the tooltip, the
        // anchor and every extra anchor means dismiss. Touches on an anchor return false so its
        // own click handler can run. When nothing returns, the down case falls through to the
        // break and false.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (toolTipView != null) {
                    //如果点击不是在气泡内，则dimiss气泡
                    if (!isTouchInside(ev, toolTipView)) {
                        //如果点击是在锚点上，则让锚点的on click处理typing
                        if (isTouchInside(ev, anchorView)) {
                            return false;
                        } else {
                            for (View extraAnchor : extraAnchors) {
                                if (isTouchInside(ev, extraAnchor)) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        return false;
    }

    public void setCanTouch(boolean touch) {
        this.touchable = touch;
    }

    public ToolTipView showDialog(final View anchorView, View content) {
        // A second call for the current anchor removes the dialog view and returns null instead of
        // showing a new one.
        if (this.anchorView != null && this.anchorView == anchorView) {
            if (dialogView != null) {
                removeView(dialogView);
            }
            this.anchorView = null;
            extraAnchors.clear();
            return null;
        }
        dialogView = new ToolTipView(getContext());
        dialogView.show(content, anchorView);
        dialogView.setClickable(true);
        addView(dialogView);
        dialogView.setParentView(this);
        this.anchorView = anchorView;

        return dialogView;
    }

    public ToolTipView2 showToolTip(Word word, View anchorView, List<View> bindViews) {
        // Tapping the current anchor again dismisses its tooltip, restores the unfilled background
        // and returns null.
        if (this.anchorView != null && this.anchorView == anchorView) {
            updateAnchorBackground(R.drawable.highlight_nofill_bg);
            toolTipView.dismiss();
            toolTipView = null;
            this.anchorView = null;
            extraAnchors.clear();
            if (touchCallback != null) {
                touchCallback.onDismiss2();
            }
            return null;
        }
        if (toolTipView != null) {
            toolTipView.dismiss();
        }
        // The previous anchor's background must be reset before anchorView and extraAnchors are
        // replaced below, because updateAnchorBackground works on whatever they hold when called.
        if (this.anchorView != null) {
            updateAnchorBackground(R.drawable.highlight_nofill_bg);
        }
        toolTipView = new ToolTipView2(getContext(), this);
        toolTipView.setEdgeMarginCollapseEnabled(edgeMarginCollapseEnabled);
        toolTipView.show(anchorView, word, bindViews);
        toolTipView.setClickable(true);
        addView(toolTipView);
        toolTipView.setParentView(this);
        this.anchorView = anchorView;


        extraAnchors.clear();
        if (CollectionUtils.isNotEmptyCollection(bindViews)) {
            extraAnchors.addAll(bindViews);
        }

        // The highlight goes on last, once the new anchor and bound views are recorded.
        updateAnchorBackground(R.drawable.highlight_filled_bg);

        return toolTipView;
    }

    public ToolTipView2 showToolTipWithFlag(PinyinTextBuilder textBuilder, View anchorView, boolean flag) {
        // Passes no bound views, so only the anchor itself is highlighted and treated as inside.
        return showToolTipInternal(textBuilder, anchorView, flag, null);
    }

    /**
     * Same toggle and highlight flow as showToolTip, but the content comes from a
     * PinyinTextBuilder through updateToolTip with the given flag.
     */
    public ToolTipView2 showToolTipInternal(PinyinTextBuilder textBuilder, View anchorView, boolean flag, List<View> bindViews) {
        if (this.anchorView != null && this.anchorView == anchorView) {
            updateAnchorBackground(R.drawable.highlight_nofill_bg);
            toolTipView.dismiss();
            toolTipView = null;
            this.anchorView = null;
            extraAnchors.clear();
            if (touchCallback != null) {
                touchCallback.onDismiss2();
            }
            return null;
        }
        if (toolTipView != null) {
            toolTipView.dismiss();
        }
        if (this.anchorView != null) {
            updateAnchorBackground(R.drawable.highlight_nofill_bg);
        }
        toolTipView = new ToolTipView2(getContext(), this);
        toolTipView.setEdgeMarginCollapseEnabled(edgeMarginCollapseEnabled);
        toolTipView.updateToolTip(textBuilder, anchorView, flag);
        toolTipView.setClickable(true);
        addView(toolTipView);
        toolTipView.setParentView(this);
        this.anchorView = anchorView;

        extraAnchors.clear();
        if (CollectionUtils.isNotEmptyCollection(bindViews)) {
            extraAnchors.addAll(bindViews);
        }

        updateAnchorBackground(R.drawable.highlight_filled_bg);

        return toolTipView;


    }

    /**
     * Stored for tooltips created later and applied at once to the one currently shown.
     */
    public void setToolTipEdgeMarginCollapseEnabled(boolean enabled) {
        edgeMarginCollapseEnabled = enabled;
        if (toolTipView != null) {
            toolTipView.setEdgeMarginCollapseEnabled(enabled);
        }
    }


    public void setTouchCallBack(TouchCallback callBack) {
        this.touchCallback = callBack;
    }

    public void setUpDelegate(TouchUpDelegate delegate) {
        this.upDelegate = delegate;
    }

    public void setGlobalTouchEventListener(GlobalTouchListener listener) {
        this.globalTouchListener = listener;
    }

    public interface TouchCallback {
        void onDismiss2();
    }

    public interface TouchUpDelegate {
        void onTouchUp(MotionEvent up);
    }

    public interface GlobalTouchListener {
        void onGlobalTouch(MotionEvent ev);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
