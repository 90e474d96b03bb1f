/*
 * Declares the data-binding type for a layout that exposes one TextView, contentText. Every
 * factory reaches ViewDataBinding.bind or inflateInternal with the same layout id and casts the
 * result to this type. The overloads without a component use DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextContentBinding2 extends ViewDataBinding {

	@NonNull
	public final TextView contentText;


	/**
	 * contentText is fixed at construction. The other arguments go to ViewDataBinding unchanged.
	 */
	protected TextContentBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentText = contentText;
	}

	public static TextContentBinding2 bindDefault(@NonNull View view) {
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static TextContentBinding2 bindWithComponent(@NonNull View view,
			@Nullable Object component) {
		// The cast throws ClassCastException if the binding returned for view and this layout id
		// is not a TextContentBinding2.
		return (TextContentBinding2)ViewDataBinding.bind(component, view, 2131559634);
	}

	@NonNull
	public static TextContentBinding2 inflateDefault(@NonNull LayoutInflater inflater) {
		// Goes through inflateStandalone with a null parent, so the root is created detached and
		// without parent-derived layout params.
		return inflateStandalone(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static TextContentBinding2 inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static TextContentBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
		// attachToParent is handed to the inflater as given, so attaching happens inside inflation
		// rather than by a separate addView.
		return (TextContentBinding2)ViewDataBinding.inflateInternal(inflater, 2131559634, parent, attachToParent, component);
	}

	@Deprecated
	@NonNull
	public static TextContentBinding2 inflateStandalone(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return (TextContentBinding2)ViewDataBinding.inflateInternal(inflater, 2131559634, null, false, component);
	}
}
