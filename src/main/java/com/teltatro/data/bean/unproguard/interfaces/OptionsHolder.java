/*
 * A serializable holder that exposes its options as a typed list.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import java.io.Serializable;
import java.util.List;

public interface OptionsHolder<T> extends Serializable {
    List<T> getOptions();
}
