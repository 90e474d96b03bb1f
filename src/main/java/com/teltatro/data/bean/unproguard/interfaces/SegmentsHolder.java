/*
 * A serializable holder that exposes its segments as a typed list.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import java.io.Serializable;
import java.util.List;

public interface SegmentsHolder<T> extends Serializable {
    List<T> getSegments();
}
