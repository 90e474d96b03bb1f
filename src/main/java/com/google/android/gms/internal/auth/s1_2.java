/*
 * Abstract pair of operations on an object: one returns a w1_2, the other returns nothing.
 */
package com.google.android.gms.internal.auth;

abstract class s1_2 {
    s1_2() {
    }

    abstract w1_2 a(Object object);

    abstract void b(Object object);
}
