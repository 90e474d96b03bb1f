package com.teltatro.home.adapter;

import app.course2.Stage;

import android.view.View;

import com.teltatro.data.bean.unproguard.common.Topic;

/**
 * Applies the default value of the last flag when bit 0x10 of the mask is set,
 * then forwards the call to the listener.
 */
public final class ClickDefaults {

    /**
     * A non-null marker is rejected. Otherwise the mask decides which arguments take their
     * default.
     */
    public static void onClickWithDefaults(
            HC3CourseAdapter.Listener $this,
            View view,
            Stage stage,
            Topic topic,
            boolean needCheck,
            boolean animate,
            int mask,
            Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onClick");
        }

        // Bits follow argument order: view 0x1, stage 0x2, topic 0x4, needCheck 0x8, animate 0x10.
        // Only 0x10 is honoured, so needCheck always passes through unchanged.
        if ((mask & 0x10) != 0) {
            animate = false;
        }

        $this.onStageClick(view, stage, topic, needCheck, animate);
    }
}
