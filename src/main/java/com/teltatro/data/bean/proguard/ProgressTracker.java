/*
 * Serializable progress holder whose maximum is 1 and whose step size is that maximum divided by
 * the initial queue length.
 */
package com.teltatro.data.bean.proguard;

import java.io.Serializable;

public class ProgressTracker implements Serializable {


    private float max = 1f;
    protected float progress = 0;
    private float unitLength;

    public ProgressTracker(int initQueueLength) {
        if (initQueueLength == 0) {
            this.unitLength = 0;
        } else {
            // With 4 items the step is 1 / 4 = 0.25; a length of zero takes the branch above and
            // gives 0 instead of Infinity.
            unitLength = max / (float) initQueueLength;
        }
    }

    public float getMax() {
        return this.max;
    }

    public float getProgess() {
        return this.progress;
    }



    public float getUnitLength() {
        return this.unitLength;
    }


}
