/*
 * A serializable holder that exposes one sentence object of type T.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import java.io.Serializable;

//包含sentence对象
public interface SentenceHolder<T> extends Serializable {
    T getSentence();
}
