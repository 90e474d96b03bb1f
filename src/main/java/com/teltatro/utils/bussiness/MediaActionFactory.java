/*
 * Builds player action records for the session log. Every position goes from milliseconds to whole
 * seconds by integer division, so 2999 ms becomes 2. Each record gets a type code: 0 play, 1
 * pause, 2 stop, 3 speed, 4/5 skip, 6/7 segment, 8 loop.
 */
package com.teltatro.utils.bussiness;

import android.util.Log;

import com.teltatro.data.bean.unproguard.common.OffsetRange;
import com.teltatro.data.bean.unproguard.common.PositionProgress;
import com.teltatro.data.bean.unproguard.common.PositionedItem;
import com.teltatro.data.bean.unproguard.common.SeekAction;

public class MediaActionFactory {

    public static OffsetRange obtainSkipAction(int from, int to) {
        // Writes at error level on every call.
        Log.e("helper", "obtainXWard called");
        OffsetRange action = new OffsetRange();
        action.setFrom(from / 1000);
        action.setTo(to / 1000);

        // Direction is decided from the raw millisecond values. from >= to, including equal
        // points, gives type 5; from 1500 to 3000 gives type 4 with from 1 and to 3.
        if (from >= to) {
            action.setType(5);
        } else {
            action.setType(4);
        }

        return action;
    }

    public static PositionedItem obtainPlayAction(int position) {
        Log.e("helper", "obtainPlay called");
        PositionedItem item = new PositionedItem();
        item.setPosition(position / 1000);
        item.setType(0);
        return item;
    }

    public static PositionedItem obtainPauseAction(int position) {
        Log.e("helper", "obtainPause called");
        PositionedItem item = new PositionedItem();
        item.setPosition(position / 1000);
        item.setType(1);
        return item;
    }

    public static PositionedItem obtainStopAction(int position) {
        Log.e("helper", "obtainStop called");
        PositionedItem item = new PositionedItem();
        item.setPosition(position / 1000);
        item.setType(2);
        return item;
    }

    /**
     * The speed ratio is stored unchanged; only the position is converted to seconds.
     */
    public static PositionProgress obtainSpeedAction(float ratio, int position) {
        PositionProgress action = new PositionProgress();
        action.setPosition(position / 1000);
        action.setRatio(ratio);
        action.setType(3);
        return action;
    }

    /**
     * Unlike the skip and segment actions, a loop always gets type 8 whatever the order of from
     * and to.
     */
    public static SeekAction obtainLoopAction(int from, int to) {
        SeekAction action = new SeekAction();
        action.setFrom(from / 1000);
        action.setTo(to / 1000);
        action.setType(8);
        return action;
    }

    public static OffsetRange obtainSegmentAction(int from, int to) {
        OffsetRange offsetRange = new OffsetRange();
        offsetRange.setFrom(from / 1000);
        offsetRange.setTo(to / 1000);

        // As with skip, equal or reversed bounds give type 7 and forward bounds give type 6.
        if (from >= to) {
            offsetRange.setType(7);
        } else {
            offsetRange.setType(6);
        }

        return offsetRange;
    }
}
