/*
 * Reuses Q50LabelInputFragment as is; it declares no members of its own.
 */
package com.teltatro.lesson.fragment;

public final class KtQ69Fragment extends Q50LabelInputFragment {
}
