/*
 * Declares a single lookup that maps a Class to a p2_2 instance.
 */
package com.google.android.gms.internal.auth;

interface q2_2 {
    p2_2 a(Class clazz);
}
