/*
 * View binding for a LinearLayout holding two TextViews, built either by inflating a layout or by
 * finding the children of an existing view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNumTxtBinding implements ViewBinding {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final TextView itemNum;

	@NonNull
	public final TextView itemTxt;

	private ItemNumTxtBinding(@NonNull LinearLayout rootView, @NonNull TextView itemNum,
			@NonNull TextView itemTxt) {
		this.root = rootView;
		this.itemNum = itemNum;
		this.itemTxt = itemTxt;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static ItemNumTxtBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemNumTxtBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates against the parent without attaching, so the parent's LayoutParams apply;
		// attaching is done separately below. When attachToParent is true, parent must not be
		// null, because addView is called on it.
		View root = inflater.inflate(2131559028, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemNumTxtBinding bind(@NonNull View rootView) {
		int id;
		// id always holds the id last looked up, so when a view is missing, the code after the
		// block names that id in the error.
		missingId: {
			id = 2131363566;
			TextView itemNum = ViewBindings.findChildViewById(rootView, id);
			if (itemNum == null) {
				break missingId;
			}

			id = 2131363571;
			TextView itemTxt = ViewBindings.findChildViewById(rootView, id);
			if (itemTxt == null) {
				break missingId;
			}

			// rootView must be a LinearLayout, or this cast throws.
			return new ItemNumTxtBinding((LinearLayout) rootView, itemNum, itemTxt);
		}
		// The resource name is used in the message instead of the raw id number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
