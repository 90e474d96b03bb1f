/*
 * A serializable holder that exposes one word object of type T.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import java.io.Serializable;

public interface WordHolder<T> extends Serializable {
    T getWord();
}
