/*
 * Holds the delete button, title text and RecyclerView of one layout for a data binding subclass,
 * and offers factories to bind an existing view or inflate a new one. Every factory ends in
 * ViewDataBinding.bind or inflateInternal with the same layout id, and supplies DataBindingUtil's
 * default component when the caller passes none.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final TextView historyTitle;
    @NonNull
    public final RecyclerView recyclerView;
    
    /**
     * Stores each view once; the int goes to ViewDataBinding as its observable field count.
     */
    protected HistoryBinding(final Object o, final View view, final int n, final ImageButton deleteButton, final TextView historyTitle, final RecyclerView recyclerView) {
        super(o, view, n);
        this.deleteButton = deleteButton;
        this.historyTitle = historyTitle;
        this.recyclerView = recyclerView;
    }
    
    public static HistoryBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static HistoryBinding bind(@NonNull final View view, @Nullable final Object o) {
        // The cast holds only if the view was inflated from this layout.
        return (HistoryBinding) ViewDataBinding.bind(o, view, 2131559416);
    }
    
    @NonNull
    public static HistoryBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static HistoryBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // When the boolean is true the inflated root is attached to viewGroup; either way a given
        // viewGroup supplies the layout parameters.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static HistoryBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return inflateInternal(layoutInflater, 2131559416, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static HistoryBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        return inflateInternal(layoutInflater, 2131559416, null, false, o);
    }
}
