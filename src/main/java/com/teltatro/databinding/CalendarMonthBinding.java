/*
 * Abstract binding that exposes five views of one layout: two TextViews, an RCRelativeLayout, a
 * ProgressMonthView and a WeekBar, each assigned once in the constructor. Static factories either
 * bind an existing view or inflate the layout. Each factory ends in ViewDataBinding.bind or
 * inflateInternal with the same layout id, and the result is cast to this type. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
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

import com.teltatro.views.widgets.ProgressMonthView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.WeekBar;

public abstract class CalendarMonthBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateTitle;
    @NonNull
    public final RCRelativeLayout labelLayout;
    @NonNull
    public final ProgressMonthView progressMonth;
    @NonNull
    public final TextView textLabel;
    @NonNull
    public final WeekBar weekBar;
    
    /**
     * Subclasses pass the views in this parameter order; because two parameters are TextViews,
     * swapping dateTitle and textLabel would still compile but would wire the wrong views.
     */
    protected CalendarMonthBinding(final Object bindingComponent, final View view, final int localFieldCount, final TextView dateTitle, final RCRelativeLayout labelLayout, final ProgressMonthView progressMonth, final TextView textLabel, final WeekBar weekBar) {
        super(bindingComponent, view, localFieldCount);
        this.dateTitle = dateTitle;
        this.labelLayout = labelLayout;
        this.progressMonth = progressMonth;
        this.textLabel = textLabel;
        this.weekBar = weekBar;
    }
    
    public static CalendarMonthBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static CalendarMonthBinding bind(@NonNull final View view, @Nullable final Object component) {
        // This uses the same layout id as the inflate overloads, so binding and inflating produce
        // the same binding type for this layout.
        return (CalendarMonthBinding)ViewDataBinding.bind(component, view, 2131559452);
    }
    
    @NonNull
    public static CalendarMonthBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static CalendarMonthBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static CalendarMonthBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object component) {
        // When attachToRoot is true and viewGroup is non-null, the inflated root is added to
        // viewGroup as part of inflation.
        return (CalendarMonthBinding)ViewDataBinding.inflateInternal(layoutInflater, 2131559452, viewGroup, attachToRoot, component);
    }
    
    @Deprecated
    @NonNull
    public static CalendarMonthBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object component) {
        // Inflates detached and without a parent, leaving the caller to put getRoot() into a
        // container.
        return (CalendarMonthBinding)ViewDataBinding.inflateInternal(layoutInflater, 2131559452, null, false, component);
    }
}
