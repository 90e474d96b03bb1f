/*
 * Coordinates slide panels with the views that move alongside them, all keyed by a caller-chosen
 * string. A caller registers a SlidePanel, and optionally an anchor view and a list of companion
 * views with a vertical offset. It then drives them through toggle, show and dismiss, and clears
 * the key with unregister. Every reference is held weakly, so each operation first checks that the
 * panel still exists and otherwise does nothing or reports false. The single shared instance comes
 * from getInstance, and per-key state lives in five maps sharing the same keys.
 */
package com.teltatro.lesson.utils;

import android.animation.ObjectAnimator;
import android.view.View;

import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.views.widgets.SlidePanel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnimatedViewManager {

    /**
     * Set on the first getInstance call and reused afterwards.
     */
    public static AnimatedViewManager instance;

    /**
     * The list passed in is stored as given, so views collected later still sit in it and are
     * skipped when read.
     */
    private HashMap<String, List<WeakReference<View>>> viewsByKey;
    /**
     * Always written together with viewsByKey in registerViews, so show can unbox it whenever
     * viewsByKey has the key.
     */
    private HashMap<String, Integer> offsetsByKey;
    private HashMap<String, WeakReference<SlidePanel>> widgetsByKey;
    /**
     * Built once at registration: a view already collected then gets no animator, and later
     * toggles never rebuild the list.
     */
    private HashMap<String, List<ObjectAnimator>> animatorsByKey;
    private HashMap<String, WeakReference<View>> anchorViewsByKey;

    private AnimatedViewManager()  {
        viewsByKey = new HashMap<>();
        offsetsByKey = new HashMap<>();
        widgetsByKey = new HashMap<>();
        animatorsByKey = new HashMap<>();
        anchorViewsByKey = new HashMap<>();
    }

    public static AnimatedViewManager getInstance() {
        if (null == instance) {
            synchronized (AnimatedViewManager.class) {
                if (null == instance) {
                    instance = new AnimatedViewManager();
                }
            }
        }
        return instance;
    }

    public void registerWidget(String key, SlidePanel widget) {
        widgetsByKey.put(key, new WeakReference<SlidePanel>(widget));
    }

    /**
     * Re-registering a key replaces its views, offset and animators.
     */
    public void registerViews(String key, List<WeakReference<View>> views, int offset) {
        viewsByKey.put(key, views);
        offsetsByKey.put(key, offset);

        List<ObjectAnimator> objectAnimatorList = new ArrayList<>();
        for (WeakReference<View> viewRef : views) {
            View view = viewRef.get();
            if (null != view) {
                // One translateY animator per live view, with the same offset for every view.
                objectAnimatorList.add(ViewAnimators.translateY(300, view, offset));
            }
        }
        animatorsByKey.put(key, objectAnimatorList);
    }

    /**
     * True only when the panel exists, is visible, is not animating and rests at translation 0
     * (isHide) or at getAnimationOffset() (show); every other case gives false.
     */
    public boolean isTransitionIdle(String key, boolean isHide) {
        if (! widgetsByKey.containsKey(key)) {
            return false;
        }
        SlidePanel widget = widgetsByKey.get(key).get();
        if (null == widget) {
            return false;
        }
        // if widget is not shown, return, no dismiss
        if (widget.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (isHide) {
            if ((! widget.isAnimating()) && widget.getAnimationTranslation() == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if ((! widget.isAnimating()) && widget.getAnimationTranslation() == widget.getAnimationOffset()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Moves the panel and its companion views together; a hidden or collected panel leaves
     * everything untouched, and isTransitionIdle is not consulted here.
     */
    public void toggle(String key, boolean isHide) {
        if (widgetsByKey.containsKey(key)) {
            SlidePanel widget = widgetsByKey.get(key).get();
            if (null != widget) {
                if (widget.getVisibility() == View.VISIBLE) {
                    // both slide view, and push other views
                    widget.slide(isHide);
                    playAnimators(key, isHide);
                }
            }
        }
    }

    private void playAnimators(String key, boolean isHide) {
        if (animatorsByKey.containsKey(key)) {
            List<ObjectAnimator> objectAnimators = animatorsByKey.get(key);
            for (ObjectAnimator obj : objectAnimators) {
                // Hiding plays each animator forward; showing runs it in reverse.
                if (isHide) {
                    obj.start();
                } else {
                    obj.reverse();
                }
            }
        }
    }

    /**
     * Hides the panel and the anchor but leaves companion views at their current translation; show
     * resets them.
     */
    public void dismiss(String key) {
        if (widgetsByKey.containsKey(key)) {
            SlidePanel widget = widgetsByKey.get(key).get();
            if (null != widget) {
                widget.hideView();
                if (anchorViewsByKey.containsKey(key)) {
                    View v = anchorViewsByKey.get(key).get();
                    if (null != v) {
                        v.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void registerAnchorView(String key, View anchorView) {
        anchorViewsByKey.put(key, new WeakReference<View>(anchorView));
    }

    /**
     * Makes the anchor visible and snaps each companion view without animation to match the panel
     * (offset if hidden, 0 if not) before showing the panel, so the views are placed when it
     * appears.
     */
    public void show(String key) {
        if (widgetsByKey.containsKey(key)) {
            SlidePanel widget = widgetsByKey.get(key).get();
            if (null != widget) {
                if (anchorViewsByKey.containsKey(key)) {
                    View v = anchorViewsByKey.get(key).get();
                    if (null != v) {
                        v.setVisibility(View.VISIBLE);
                    }
                }
                if (viewsByKey.containsKey(key)) {
                    List<WeakReference<View>> vl = viewsByKey.get(key);
                    for (WeakReference<View> viewRef : vl) {
                        View v = viewRef.get();
                        if (null != v) {
                            if (widget.isHidden()) {
                                v.setTranslationY(offsetsByKey.get(key));
                            } else {
                                v.setTranslationY(0);
                            }
                        }
                    }
                }
                widget.show();
            }
        }
    }

    /**
     * Removes the key from all five maps; a key never registered is ignored.
     */
    public void unregister(String key) {
        viewsByKey.remove(key);
        animatorsByKey.remove(key);
        offsetsByKey.remove(key);
        widgetsByKey.remove(key);
        anchorViewsByKey.remove(key);
    }
}
