package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for PlayerBase's cover base class (com.kk.taurus.playerbase, not served by any registry
 * here): a view laid over the video that gets the player's events and sends its own (requests to
 * pause, resume, seek, replay, and custom codes) to the video view through its group.
 */
public abstract class BaseCover {
    public static final int REQUEST_PAUSE = -66001;
    public static final int REQUEST_RESUME = -66003;
    public static final int REQUEST_SEEK = -66005;
    public static final int REQUEST_REPLAY = -66013;
    public static final int REQUEST_STOP_TIMER = -66015;
    public static final int REQUEST_NOTIFY_TIMER = -66016;

    private static final int LEVEL_LOW = 0;
    private static final int LEVEL_MEDIUM = 1 << 10;
    private static final int LEVEL_HIGH = 1 << 20;

    private final Context context;
    private View view;
    private ReceiverGroup group;
    private Object tag;

    public BaseCover(Context context) {
        this.context = context;
    }

    protected abstract View onCreateCoverView(Context context);

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int eventCode, Bundle bundle);

    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    /** Covers are stacked by level, the highest on top. */
    public int getCoverLevel() {
        return levelLow(0);
    }

    protected int levelLow(int priority) {
        return LEVEL_LOW + priority;
    }

    protected int levelMedium(int priority) {
        return LEVEL_MEDIUM + priority;
    }

    protected int levelHigh(int priority) {
        return LEVEL_HIGH + priority;
    }

    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    public void onReceiverBind() {
    }

    public void onReceiverUnBind() {
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    /**
     * The cover view is made lazily, on the first getView call. PlayerBase's BaseCover instead
     * calls onCreateCoverView from its constructor, so a subclass here can use its own fields
     * inside onCreateCoverView, which would still be unset in PlayerBase.
     */
    public final View getView() {
        if (view == null) {
            view = onCreateCoverView(context);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onCoverAttachedToWindow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    onCoverDetachedToWindow();
                }
            });
        }
        return view;
    }

    public Context getContext() {
        return context;
    }

    /** The key the cover was added under. */
    public Object getTag() {
        return tag;
    }

    public void setCoverVisibility(int visibility) {
        getView().setVisibility(visibility);
    }

    public GroupValue getGroupValue() {
        return group == null ? null : group.getGroupValue();
    }

    protected PlayerStateGetter getPlayerStateGetter() {
        return group == null ? null : group.getStateGetter();
    }

    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (group != null) {
            group.dispatchReceiverEvent(eventCode, bundle);
        }
    }

    protected void requestPause(Bundle bundle) {
        notifyReceiverEvent(REQUEST_PAUSE, bundle);
    }

    protected void requestResume(Bundle bundle) {
        notifyReceiverEvent(REQUEST_RESUME, bundle);
    }

    /** bundle's "int_data" is the target position in ms. */
    protected void requestSeek(Bundle bundle) {
        notifyReceiverEvent(REQUEST_SEEK, bundle);
    }

    protected void requestReplay(Bundle bundle) {
        notifyReceiverEvent(REQUEST_REPLAY, bundle);
    }

    protected void requestStopTimer() {
        notifyReceiverEvent(REQUEST_STOP_TIMER, null);
    }

    protected void requestNotifyTimer() {
        notifyReceiverEvent(REQUEST_NOTIFY_TIMER, null);
    }

    void bind(ReceiverGroup group, Object tag) {
        this.group = group;
        this.tag = tag;
        onReceiverBind();
    }

    void unbind() {
        onReceiverUnBind();
        group = null;
    }
}
