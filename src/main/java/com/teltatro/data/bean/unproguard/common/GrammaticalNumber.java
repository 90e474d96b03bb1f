/*
 * Singular or plural marker, each holding the bracketed text token that getToken returns.
 */
package com.teltatro.data.bean.unproguard.common;

public enum GrammaticalNumber {
    SINGULAR("(singular)"), PLURAL("(plural)");

    private final String token;

    GrammaticalNumber(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }
}
