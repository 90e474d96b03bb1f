/*
 * Declares an empty public class with no fields or methods.
 */
package com.teltatro.immerse.layouts;

public class Placeholder {
}
