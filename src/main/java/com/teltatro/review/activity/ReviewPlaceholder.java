/*
 * An empty final class with no members, state or behaviour.
 */
package com.teltatro.review.activity;

public final class ReviewPlaceholder {
}
