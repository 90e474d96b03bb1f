/*
 * Answer-checking contract: a type gives its displayed answer as a WordEntry and its
 * knowledge-point strings. It also checks a message into an int state, either with or without an
 * Android Context.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.WordEntry;

import java.io.Serializable;
import java.util.List;

public interface Checkable2 extends Serializable {


    WordEntry getDisplayedAnswer();
    List<String> getAllKps();
    /**------ 以下为通用接口----**/

    int checkState(Object message);
    /**
     * An overload of the method above that takes a Context, for checks that need one.
     */
    int checkState(Object message,Context context);

}
