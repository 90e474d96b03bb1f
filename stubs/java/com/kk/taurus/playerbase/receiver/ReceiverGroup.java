package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for PlayerBase's receiver group (com.kk.taurus.playerbase, not served by any registry
 * here): the covers a video view shows, in the order they were added, and the values they share.
 * The video view attaches itself as the place their events and state questions go.
 */
public class ReceiverGroup implements IReceiverGroup {
    private final Map<String, BaseCover> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue = new GroupValue();
    private OnReceiverEventListener eventSink;
    private PlayerStateGetter stateGetter;

    public ReceiverGroup() {
    }

    @Override
    public void addReceiver(String key, BaseCover receiver) {
        BaseCover old = receivers.put(key, receiver);
        if (old != null) {
            old.unbind();
        }
        receiver.bind(this, key);
    }

    public BaseCover getReceiver(String key) {
        return receivers.get(key);
    }

    public List<BaseCover> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    @Override
    public GroupValue getGroupValue() {
        return groupValue;
    }

    /** Called by the video view that shows this group; null detaches it. */
    public void attach(OnReceiverEventListener eventSink, PlayerStateGetter stateGetter) {
        this.eventSink = eventSink;
        this.stateGetter = stateGetter;
    }

    PlayerStateGetter getStateGetter() {
        return stateGetter;
    }

    void dispatchReceiverEvent(int eventCode, Bundle bundle) {
        if (eventSink != null) {
            eventSink.onReceiverEvent(eventCode, bundle);
        }
    }
}
