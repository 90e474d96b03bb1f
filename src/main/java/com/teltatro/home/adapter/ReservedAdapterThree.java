/*
 * Declares an empty final class with no declared fields, methods or constructors.
 */
package com.teltatro.home.adapter;

public final class ReservedAdapterThree {
}
