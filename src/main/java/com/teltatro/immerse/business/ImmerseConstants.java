/*
 * Declares an empty final class with no fields, methods or declared constructors.
 */
package com.teltatro.immerse.business;

public final class ImmerseConstants {



}
