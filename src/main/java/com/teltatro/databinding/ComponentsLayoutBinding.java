/*
 * Exposes the views of a layout with a title, a zigzag highlight background, two flow containers
 * for components and an outer frame, as final fields on an abstract ViewDataBinding. Every inflate
 * and bind overload resolves through ViewDataBinding with one shared layout resource and returns
 * the concrete subclass for it. That subclass fills the fields through the protected constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.lesson.view.ZigzagFrameLayout;
import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class ComponentsLayoutBinding extends ViewDataBinding {

	@NonNull
	public final ZigzagFrameLayout componentsHighlightBackground;
	@NonNull
	public final PowerFlowLayout componentsLayout;
	@NonNull
	public final PowerFlowLayout secondaryComponentsLayout;
	@NonNull
	public final TextView titleView;
	@NonNull
	public final FrameLayout outerLayout;

	/**
	 * Each view is stored as passed. The two PowerFlowLayout fields are separate containers,
	 * primary and secondary, and must not be swapped.
	 */
	protected ComponentsLayoutBinding(Object bindingComponent, View root, int localFieldCount, ZigzagFrameLayout componentsHighlightBackground, PowerFlowLayout componentsLayout, PowerFlowLayout secondaryComponentsLayout, TextView titleView, FrameLayout outerLayout) {
		super(bindingComponent, root, localFieldCount);
		this.componentsHighlightBackground = componentsHighlightBackground;
		this.componentsLayout = componentsLayout;
		this.secondaryComponentsLayout = secondaryComponentsLayout;
		this.titleView = titleView;
		this.outerLayout = outerLayout;
	}

	/**
	 * Uses DataBindingUtil's default component, with no parent and no attaching.
	 */
	@NonNull
	public static ComponentsLayoutBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, DataBindingUtil.getDefaultComponent()); }

	/**
	 * A non-null root supplies layout parameters, and it receives the view only when attachToRoot
	 * is true.
	 */
	@NonNull
	public static ComponentsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) { return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()); }

	@Deprecated
	@NonNull
	public static ComponentsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) { return (ComponentsLayoutBinding)ViewDataBinding.inflateInternal(inflater, 2131559146, root, attachToRoot, component); }

	/**
	 * Passing a null root with false returns the inflated layout itself, unattached.
	 */
	@Deprecated
	@NonNull
	public static ComponentsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) { return (ComponentsLayoutBinding)ViewDataBinding.inflateInternal(inflater, 2131559146, (ViewGroup)null, false, component); }

	/**
	 * Wraps a view already inflated from this layout, using the default component.
	 */
	public static ComponentsLayoutBinding bind(@NonNull View view) { return bind(view, DataBindingUtil.getDefaultComponent()); }

	@Deprecated
	public static ComponentsLayoutBinding bind(@NonNull View view, @Nullable Object component) { return (ComponentsLayoutBinding)ViewDataBinding.bind(component, view, 2131559146); }
}
