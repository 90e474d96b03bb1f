/*
 * Serializable holder for an interactive question's options and its time value.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;
import java.util.List;

public class InteractiveQuestion implements Serializable {
    public List<TextItem> Options;
    public int Time;
}
