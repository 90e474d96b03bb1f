/*
 * Declares an empty final class with no fields or methods.
 */
package com.teltatro.immerse.business;

public final class ImmerseConstants2 {
}
