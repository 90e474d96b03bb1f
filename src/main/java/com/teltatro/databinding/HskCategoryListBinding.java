/*
 * Declares the data-binding type for a layout holding an HSKCategoryView, a HeaderBar and a
 * RecyclerView. Every bind and inflate entry point goes through ViewDataBinding.bind or
 * inflateInternal with the same layout id and casts the result to this abstract type. The variants
 * without a component argument pass DataBindingUtil's default component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.HSKCategoryView;
import com.teltatro.profile.view.HeaderBar;

public abstract class HskCategoryListBinding extends ViewDataBinding {

	@NonNull
	public final HSKCategoryView hskCategoryView;
	@NonNull
	public final HeaderBar headerBar;
	@NonNull
	public final RecyclerView recyclerView;


	/**
	 * The view passed as currentFree is stored in hskCategoryView. _bindingComponent, _root and
	 * _localFieldCount go to ViewDataBinding unchanged.
	 */
	protected HskCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, HSKCategoryView currentFree, HeaderBar headerBar, RecyclerView recyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.hskCategoryView = currentFree;
		this.headerBar = headerBar;
		this.recyclerView = recyclerView;
	}

	public static HskCategoryListBinding bindDefault(@NonNull View view) {
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static HskCategoryListBinding bindWithComponent(@NonNull View view,
			@Nullable Object component) {
		// The cast throws ClassCastException if the binding returned for view and this layout id
		// is not an HskCategoryListBinding.
		return (HskCategoryListBinding)ViewDataBinding.bind(component, view, 2131558507);
	}

	@NonNull
	public static HskCategoryListBinding inflateDefault(@NonNull LayoutInflater inflater) {
		return inflateStandalone(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HskCategoryListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static HskCategoryListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
		// attachToParent is passed on as given, so the inflater itself decides whether to attach,
		// unlike the view-binding classes that inflate detached and call addView.
		return (HskCategoryListBinding)ViewDataBinding.inflateInternal(inflater, 2131558507, parent, attachToParent, component);
	}

	@Deprecated
	@NonNull
	public static HskCategoryListBinding inflateStandalone(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// The parent is null and attach is false, so the root is created detached and without
		// parent-derived layout params.
		return (HskCategoryListBinding)ViewDataBinding.inflateInternal(inflater, 2131558507, null, false, component);
	}
}
