/*
 * Lets a type report a set of char ids, which is declared never to be null.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import annotations.NonNull;

import java.util.Set;

public interface CharIdProvider {
    @NonNull
    Set<String> provideCharIds();
}
