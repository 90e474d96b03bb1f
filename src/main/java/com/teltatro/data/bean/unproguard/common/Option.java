/*
 * Base class for answer options, each flagged by IsAnswer.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;
import java.util.List;

public abstract class Option implements Serializable {
    public boolean IsAnswer;
    /**
     * 两选一 判断时使用这个
     */
    public static Option getRightOption(List<Option> baseOptions) {
        // Returns the first option with IsAnswer set, in list order, or null when none is set.
        for (Option model : baseOptions) {
            if (model.IsAnswer) {
                return model;
            }
        }
        return null;
    }
}
