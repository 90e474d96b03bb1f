/*
 * Binds a layout whose only referenced view is its ConstraintLayout root. bind checks for null and
 * casts. The inflate methods inflate the layout detached, optionally add it to parent, and then
 * bind it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootConstraintBinding2 implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	private RootConstraintBinding2(@NonNull ConstraintLayout rootView
	) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RootConstraintBinding2 bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// No children are looked up, so a view of any other class fails only here, with
		// ClassCastException. inflateWithParent with attachToParent true needs a non-null parent.
		return new RootConstraintBinding2((ConstraintLayout) rootView);
	}


	@NonNull
	public static RootConstraintBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static RootConstraintBinding2 inflateWithParent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		final View root = inflater.inflate(2131558542, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return RootConstraintBinding2.bind(root);
	}
}
