/*
 * Base for serializable answer options, each flagged as correct or not.
 */
package com.teltatro.pinyin.data;

import java.io.Serializable;
import java.util.List;

public abstract class BaseOption implements Serializable {
    public boolean IsAnswer;

    /**
     * Returns the first option whose IsAnswer is set, or null if none is; the list must not be
     * null.
     */
    public static BaseOption getRightOption(List<BaseOption> options) {
        for (BaseOption option : options) {
            if (option.IsAnswer) {
                return option;
            }
        }
        return null;
    }
}
