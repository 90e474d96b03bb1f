/*
 * Applies a bit-flag configuration to a button and its optional tip view: CONFIG_SHOW sets
 * visibility, while CONFIG_SELECTED and CONFIG_RED decide the state left by the last updateState
 * call.
 */
package com.teltatro.lesson.utils;

import android.view.View;

import com.zalsalix.ext.UIKt;
import com.zalsalix.ui.common.HCButton;

public class ButtonConfigHelper {

    /**
     * -1 has every bit set, so passed to applyConfig it takes the show, selected and red branches.
     */
    public final static int CONFIG_UNSET = -1;
    public final static int CONFIG_NONE = 0;
    public final static int CONFIG_SHOW = 1;
    public final static int CONFIG_SELECTED = 2;
    public final static int CONFIG_RED = 4;

    public static void applyConfig(HCButton button, View notSureTip, int config) {
        if ((config & CONFIG_SHOW) > 0) {
            button.setVisibility(View.VISIBLE);
            button.updateState(1);
            if (null != notSureTip) {
                notSureTip.setVisibility(View.VISIBLE);
            }
        } else {
            button.setVisibility(View.GONE);
            button.updateState(1);
            if (null != notSureTip) {
                notSureTip.setVisibility(View.GONE);
            }
        }
        // The state ends at 2 only when neither SELECTED nor RED is set, e.g. config 1 ends at 2,
        // config 3 or 5 at 1.
        if ((config & CONFIG_SELECTED) > 0) {
            button.updateState(1);
        } else {
            button.updateState(2);
        }
        if ((config & CONFIG_RED) > 0) {
            button.updateState(1);
            UIKt.intoRed(button);
        }
    }
}
