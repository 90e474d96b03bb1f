/*
 * Holds a map, a new HashMap for instances from the no-argument constructor, while the shared
 * instance c uses an immutable empty map.
 */
package com.google.android.gms.internal.auth;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class r1_2 {
    public static final int d = 0;
    private static volatile boolean b = false;
    static final r1_2 c = new r1_2(true);
    private final Map a;

    r1_2() {
        this.a = new HashMap<>();
    }

    /**
     * The boolean argument is not read.
     */
    r1_2(boolean empty) {
        this.a = Collections.emptyMap();
    }
}
