/*
 * Abstract base holding typed references to seven views, five CardViews, a ConstraintLayout and a
 * Guideline, for a layout built through the data binding library. Every static inflate and bind
 * method funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with one fixed
 * layout id, using the default DataBindingComponent unless a component is passed in. The concrete
 * subclass is produced by the data binding mapper, and the result is cast to this type.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PronZalneVioBinding extends ViewDataBinding {
    @NonNull
    public final CardView charlessonCard;
    @NonNull
    public final Guideline columnCenter;
    @NonNull
    public final ConstraintLayout courseCards;
    @NonNull
    public final CardView pronLesson;
    @NonNull
    public final CardView pronLessonCard;
    @NonNull
    public final CardView zalneVio;
    @NonNull
    public final CardView zalneVioCard;

    /**
     * Called by subclasses with views already located; _localFieldCount goes straight to
     * ViewDataBinding and sets how many observable fields the subclass tracks.
     */
    protected PronZalneVioBinding(Object _bindingComponent, View _root, int _localFieldCount
, CardView charlessonCard, Guideline columnCenter, ConstraintLayout courseCards, CardView pronLesson, CardView pronLessonCard, CardView zalneVio, CardView zalneVioCard
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.charlessonCard = charlessonCard;
        this.columnCenter = columnCenter;
        this.courseCards = courseCards;
        this.pronLesson = pronLesson;
        this.pronLessonCard = pronLessonCard;
        this.zalneVio = zalneVio;
        this.zalneVioCard = zalneVioCard;
    }

    @NonNull
    public static PronZalneVioBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component registered as default through DataBindingUtil, which is null when
        // none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
   
    @NonNull
    public static PronZalneVioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form; root supplies layout parameters even when
        // attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PronZalneVioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the same layout id as the bind methods, so inflating fresh and binding an existing
        // view yield the same binding class.
        return (PronZalneVioBinding) ViewDataBinding.inflateInternal(inflater, 2131559681, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static PronZalneVioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return (PronZalneVioBinding) ViewDataBinding.inflateInternal(inflater, 2131559681, null, false, component);
    }
    public static PronZalneVioBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PronZalneVioBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the component's mapper must produce a
        // PronZalneVioBinding for this layout id.
        return (PronZalneVioBinding) ViewDataBinding.bind(component, view, 2131559681);
    }
}
