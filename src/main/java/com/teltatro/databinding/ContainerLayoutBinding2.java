/*
 * Binds a layout that is inflated straight into a caller's ViewGroup. inflate attaches the
 * layout's views to parent, then bindView finds the one required LinearLayout among parent's
 * children and keeps parent itself as the root, so the binding never holds a separate root view of
 * its own.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerLayoutBinding2 implements ViewBinding {

	@NonNull
	private final View rootView;
	@NonNull
	public final LinearLayout containerLayout;

	private ContainerLayoutBinding2(@NonNull View rootView,
			@NonNull LinearLayout containerLayout
	) {
		this.rootView = rootView;
		this.containerLayout = containerLayout;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ContainerLayoutBinding2 bindView(@NonNull View rootView) {

		int id;

		id = 2131362565;

		LinearLayout containerLayout_;

		containerLayout_ = ViewBindings.findChildViewById(rootView, id);
		if (containerLayout_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}
		ContainerLayoutBinding2 result = new ContainerLayoutBinding2(rootView, containerLayout_);

		return result;
	}


	@NonNull
	public static ContainerLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {

		if (parent == null) {
			throw new NullPointerException("parent");
		}

		// The two-argument inflate attaches the new views to parent, so bindView is handed parent
		// rather than the inflated layout. If this runs twice on one parent, the lookup returns
		// the first matching child in child order.
		inflater.inflate(2131559684, parent);

		return bindView(parent);
	}
}
