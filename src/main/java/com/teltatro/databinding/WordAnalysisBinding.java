/*
 * Declares the twelve views of the reading_info_view layout as public final fields and provides
 * static bind and inflate entry points for that layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those get the layout's
 * binding from ViewDataBinding and cast it to this type. Concrete subclasses find the views and
 * hand them to the protected constructor, which only stores them.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class WordAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout analysisList;
    @NonNull
    public final PowerFlowLayout baseinfoLayout;
    @NonNull
    public final ImageView durationIcon;
    @NonNull
    public final LinearLayout durationLayout;
    @NonNull
    public final TextView durationTxt;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View expandBtn;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ConstraintLayout mainContainer;
    @NonNull
    public final LinearLayout wordAnalysisLayout;
    @NonNull
    public final TextView wordCountTxt;
    @NonNull
    public final ImageView wordIcon;
    @NonNull
    public final LinearLayout wordLayout;

    @Deprecated
    public static WordAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated tree. If a binding of another type is registered for the
        // layout, the cast throws ClassCastException.
        return (WordAnalysisBinding) bind(component, view, R.layout.reading_info_view);
    }

    @NonNull
    @Deprecated
    public static WordAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and the tree is added to it only when attachToRoot is
        // true.
        return (WordAnalysisBinding) ViewDataBinding.inflateInternal(inflater, R.layout.reading_info_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WordAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates a detached tree with no parent.
        return (WordAnalysisBinding) ViewDataBinding.inflateInternal(inflater, R.layout.reading_info_view, null, false, component);
    }

    public static WordAnalysisBinding bind(@NonNull View view) {
        // Fills in the default component, so callers need not pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WordAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WordAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Fields keep the parameter order. _localFieldCount goes to ViewDataBinding as the number of
     * observables the subclass tracks.
     */
    protected WordAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout analysisList, PowerFlowLayout baseinfoLayout, ImageView durationIcon, LinearLayout durationLayout, TextView durationTxt, View expandBtn, ImageView expandIcon, ConstraintLayout mainContainer, LinearLayout wordAnalysisLayout, TextView wordCountTxt, ImageView wordIcon, LinearLayout wordLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.analysisList = analysisList;
        this.baseinfoLayout = baseinfoLayout;
        this.durationIcon = durationIcon;
        this.durationLayout = durationLayout;
        this.durationTxt = durationTxt;
        this.expandBtn = expandBtn;
        this.expandIcon = expandIcon;
        this.mainContainer = mainContainer;
        this.wordAnalysisLayout = wordAnalysisLayout;
        this.wordCountTxt = wordCountTxt;
        this.wordIcon = wordIcon;
        this.wordLayout = wordLayout;
    }
}
