/*
 * Tracks, per string key, an audio play bar or the ViewStub that inflates it, an anchor view, and
 * views that slide by a vertical offset as the bar hides or shows. Callers register these pieces
 * under one key, and showBar, toggleBar, resetBar and dismissAll then look them up and drive the
 * bar and its companion views together. Every view is held through a WeakReference, so operations
 * skip views that have been collected. A key maps to a bar or a stub, never both, and showBar
 * turns the stub into a bar on first use.
 */
package com.teltatro.lesson.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewStub;

import kotlin.jvm.functions.Function0;

import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.utils.common.ViewAnimators;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImmerseAudioBarManager {
    public static ImmerseAudioBarManager instance;

    private ImmerseAudioBarManager() {
    }

    /**
     * Views moved vertically for each key; registerTranslatableViews writes this map,
     * translationOffsets and animatorsByKey together.
     */
    private HashMap<String, List<WeakReference<View>>> translatableViews = new HashMap<>();
    private HashMap<String, Integer> translationOffsets = new HashMap<>();
    private HashMap<String, WeakReference<ImmerseAudioPlayBar>> audioBars = new HashMap<>();
    /**
     * Animators are built once at registration, one per view still reachable then, so views
     * collected before that get none.
     */
    private HashMap<String, List<ObjectAnimator>> animatorsByKey = new HashMap<>();
    private HashMap<String, WeakReference<View>> anchorViews = new HashMap<>();
    private final Map<String, WeakReference<ViewStub>> audioBarStubs = new HashMap<>();
    public Function0 callback;

    /**
     * Starts every animator for the key when isForward is true and reverses them otherwise;
     * toggleBar passes its isHide flag here, so hiding plays the slide forward and showing plays
     * it back.
     */
    private void applyAnimations(String key, boolean isForward) {
        if (animatorsByKey.containsKey(key)) {
            List<ObjectAnimator> animators = animatorsByKey.get(key);
            for (ObjectAnimator animator : animators) {
                if (isForward) {
                    animator.start();
                } else {
                    animator.reverse();
                }
            }
        }
    }

    /**
     * Lazily creates the shared instance; the second null check inside the class lock stops a
     * thread that waited on the lock from building another one.
     */
    public static ImmerseAudioBarManager getInstance() {
        if (instance == null) {
            synchronized (ImmerseAudioBarManager.class) {
                if (instance == null) {
                    instance = new ImmerseAudioBarManager();
                }
            }
        }
        return instance;
    }

    public void registerAudioBar(String key, ImmerseAudioPlayBar bar) {
        audioBarStubs.remove(key);
        audioBars.put(key, new WeakReference<>(bar));
    }

    public void registerStub(String key, ViewStub stub) {
        audioBars.remove(key);
        audioBarStubs.put(key, new WeakReference<>(stub));
    }

    /**
     * Replaces any earlier views, offset and animators for the key; the list itself is stored, and
     * showBar and resetBar later read the same WeakReference list.
     */
    public void registerTranslatableViews(String key, List<WeakReference<View>> views, int offset) {
        translatableViews.put(key, views);
        translationOffsets.put(key, offset);

        List<ObjectAnimator> animators = new ArrayList<>();

        for (WeakReference<View> viewRef : views) {
            View view = viewRef.get();
            if (view != null) {
                ObjectAnimator animator1 = ViewAnimators.translateY(300, view, offset);
                animators.add(animator1);
            }
        }

        animatorsByKey.put(key, animators);
    }

    /**
     * Returns true only when the bar is registered, reachable, visible and not animating, and its
     * animation translation is 0 when isHide is set or equals its animation offset otherwise.
     */
    public boolean isBarSettled(String key, boolean isHide) {
        if (!audioBars.containsKey(key)) {
            return false;
        }
        ImmerseAudioPlayBar audioBar = audioBars.get(key).get();
        if (audioBar == null) {
            return false;
        }
        if (audioBar.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (isHide) {
            if (audioBar.isAnimating() || audioBar.getAnimationTranslation() != 0) {
                return false;
            }
        } else {
            if (audioBar.isAnimating() || audioBar.getAnimationTranslation() != audioBar.getAnimationOffset()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing for an unregistered, collected or non-visible bar; otherwise it animates the
     * bar and the key's translatable views in the same direction.
     */
    public void toggleBar(String key, boolean isHide) {
        if (audioBars.containsKey(key)) {
            ImmerseAudioPlayBar audioBar = audioBars.get(key).get();
            if (audioBar != null) {
                if (audioBar.getVisibility() != View.VISIBLE) {
                    return;
                }
                audioBar.animate(isHide);
                applyAnimations(key, isHide);
            }
        }
    }

    /**
     * Anchor and views are only reset while the key still has a bar entry, even if that bar has
     * been collected.
     */
    public void resetBar(String key) {
        if (audioBars.containsKey(key)) {
            ImmerseAudioPlayBar audioBar = audioBars.get(key).get();
            if (audioBar != null) {
                audioBar.hide();
            }
            if (anchorViews.containsKey(key)) {
                View anchorView = anchorViews.get(key).get();
                if (anchorView != null) {
                    anchorView.setVisibility(View.GONE);
                }
            }
            if (translatableViews.containsKey(key)) {
                List<WeakReference<View>> views = translatableViews.get(key);
                for (WeakReference<View> viewRef : views) {
                    View view = viewRef.get();
                    if (view != null) {
                        view.setTranslationY(0);
                    }
                }
            }
        }
    }

    public void unregisterAnchor(String key) {
        anchorViews.remove(key);
    }

    public void registerAnchor(String key, View view) {
        anchorViews.put(key, new WeakReference<>(view));
    }

    public void showBar(String key, AudioEntry audio) {
        // a bar registered as a view stub is inflated on first use
        WeakReference<ViewStub> ref = audioBarStubs.remove(key);
        ViewStub audioBarStub = ref != null ? ref.get() : null;
        if (audioBarStub != null) {
            // The stub reference is removed from its map first, so a later showBar for this key
            // finds the inflated bar instead of inflating again.
            ImmerseAudioPlayBar newAudioBar = (ImmerseAudioPlayBar) audioBarStub.inflate();
            registerAudioBar(key, newAudioBar);
        }
        if (audioBars.containsKey(key)) {
            ImmerseAudioPlayBar audioBar = audioBars.get(key).get();
            if (audioBar != null) {
                if (anchorViews.containsKey(key)) {
                    View anchorView = anchorViews.get(key).get();
                    if (anchorView != null) {
                        anchorView.setVisibility(View.VISIBLE);
                    }
                }
                if (translatableViews.containsKey(key)) {
                    List<WeakReference<View>> views = translatableViews.get(key);
                    for (WeakReference<View> viewRef : views) {
                        View view = viewRef.get();
                        if (view != null) {
                            // Positions are set from the bar's hidden flag before show() runs: the
                            // stored offset when hidden, 0 otherwise.
                            if (audioBar.isHidden()) {
                                view.setTranslationY(translationOffsets.get(key));
                            } else {
                                view.setTranslationY(0);
                            }
                        }
                    }
                }
                audioBar.show();
                audioBar.showAudio(audio);
            }
        }
    }

    /**
     * Drops the key from all six maps; the callback is left in place.
     */
    public void unregisterKey(String key) {
        translatableViews.remove(key);
        animatorsByKey.remove(key);
        translationOffsets.remove(key);
        audioBars.remove(key);
        audioBarStubs.remove(key);
        anchorViews.remove(key);
    }

    /**
     * Closes every registered bar and hides its anchor, skipping collected ones, then runs the
     * callback once; the entries stay registered.
     */
    public void dismissAll() {
        for (Map.Entry<String, WeakReference<ImmerseAudioPlayBar>> entry : audioBars.entrySet()) {
            String key = entry.getKey();
            ImmerseAudioPlayBar bar = entry.getValue().get();
            if (anchorViews.containsKey(key)) {
                View anchor = anchorViews.get(key).get();
                if (anchor != null) {
                    anchor.setVisibility(View.GONE);
                }
            }
            if (bar != null) {
                bar.close();
            }
        }
        if (callback != null) {
            callback.invoke();
        }
    }
}
