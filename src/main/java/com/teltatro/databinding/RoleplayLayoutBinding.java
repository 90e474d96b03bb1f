/*
 * Binds a layout whose LinearLayout root holds one RoleplayLayout child. It inflates detached,
 * attaches on request, and makes bind throw if that child is absent.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.immerse.layouts.RoleplayLayout;

public final class RoleplayLayoutBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final RoleplayLayout roleplayLayout;

	private RoleplayLayoutBinding(@NonNull LinearLayout rootView, @NonNull RoleplayLayout roleplayLayout) {
		this.rootView = rootView;
		this.roleplayLayout = roleplayLayout;
	}
	@Override
	@NonNull
	public LinearLayout getRoot() { return this.rootView; }

	@NonNull
	public static RoleplayLayoutBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, (ViewGroup)null, false); }

	@NonNull
	public static RoleplayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps the returned view as the inflated layout, which bind needs as its
		// root.
		View view = inflater.inflate(2131559010, parent, false);
		if(attachToParent) {
			// Requires a non-null parent whenever attachToParent is true.
			parent.addView(view);
		}

		return bind(view);
	}
	@NonNull
	public static RoleplayLayoutBinding bind(@NonNull View rootView) {
		// The child is searched under rootView by this single id. A null result leads to the
		// exception below.
		int id = 2131364797;
		RoleplayLayout layout = ViewBindings.findChildViewById(rootView, id);
		if(layout == null) {
			String resourceName = rootView.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		} else {
			// The cast assumes the root is a LinearLayout, and any other root throws
			// ClassCastException.
			return new RoleplayLayoutBinding((LinearLayout)rootView, layout);
		}
	}
}
