/*
 * A type that can run its own parse1No step when asked.
 */
package com.teltatro.data.bean.unproguard.interfaces;

public interface Parsable {
    void parse1No();
}
