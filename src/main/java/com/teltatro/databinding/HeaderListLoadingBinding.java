/*
 * Wraps a FrameLayout-rooted layout that holds a HeaderBar, a ListView and an HCProgressBar. bind
 * finds the three children by id, failing with NullPointerException on the first absent one, and
 * only then casts the root. The inflate methods create the layout, optionally add it to a parent,
 * and hand the root to bind.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;

public final class HeaderListLoadingBinding implements ViewBinding {

	@NonNull
	private final FrameLayout rootView;
	@NonNull
	public final HeaderBar headerBar;
	@NonNull
	public final ListView listView;
	@NonNull
	public final HCProgressBar loadingView;

	/**
	 * The last argument, named loadingLayout, is stored in the loadingView field.
	 */
	private HeaderListLoadingBinding(@NonNull FrameLayout rootView,
			@NonNull HeaderBar headerBar,
			@NonNull ListView listView,
			@NonNull HCProgressBar loadingLayout) {
		this.rootView = rootView;
		this.headerBar = headerBar;
		this.listView = listView;
		this.loadingView = loadingLayout;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static HeaderListLoadingBinding bind(@NonNull View rootView) {

		int id;

		id = 2131363294;

		HeaderBar headerBar_;

		headerBar_ = ViewBindings.findChildViewById(rootView, id);
		if (headerBar_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363908;

		ListView listView_;

		listView_ = ViewBindings.findChildViewById(rootView, id);
		if (listView_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}

		id = 2131363947;

		HCProgressBar loadingView_;

		// The HCProgressBar type is enforced by the cast at this assignment, so a different view
		// class under this id throws ClassCastException rather than the missing-view error.
		loadingView_ = ViewBindings.findChildViewById(rootView, id);
		if (loadingView_ == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
		}
		// The FrameLayout cast comes after all three lookups, so a missing child is reported
		// before a wrong root type. A root of any other class fails here with ClassCastException.
		HeaderListLoadingBinding result = new HeaderListLoadingBinding((FrameLayout) rootView, headerBar_, listView_, loadingView_);

		return result;
	}


	@NonNull
	public static HeaderListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static HeaderListLoadingBinding inflateWithParent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false the inflater returns the inflated root, and parent only supplies
		// layout params. A true attachToParent then needs a non-null parent, because addView is
		// called on it unchecked.
		final View root = inflater.inflate(2131558578, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return HeaderListLoadingBinding.bind(root);
	}
}
