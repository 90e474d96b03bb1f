/*
 * Exposes seven views of one layout, four TextViews and three Buttons, as public final fields, and
 * provides bindView and inflateView entry points that return an instance of this type. Calls
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those pass the fixed layout id to ViewDataBinding.bind or inflateInternal and cast
 * the result. Because the fields are final and set only in the protected constructor, a subclass
 * must supply every view in its constructor call.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RecognitionPanelBinding extends ViewDataBinding {
    @NonNull
    public final TextView answer;

    @NonNull
    public final Button pickQuestion;

    @NonNull
    public final TextView recoAsr;

    @NonNull
    public final TextView recognitionResult;

    @NonNull
    public final Button start;

    @NonNull
    public final TextView statementHint;

    @NonNull
    public final Button stop;

    /**
     * Parameters follow alphabetical field order; answer, recoAsr, recognitionResult and
     * statementHint are all TextViews and pickQuestion, start and stop all Buttons, so a
     * misordered subclass call compiles and binds the wrong view.
     */
    protected RecognitionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView answer, Button pickQuestion, TextView recoAsr, TextView recognitionResult,
            Button start, TextView statementHint, Button stop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answer = answer;
        this.pickQuestion = pickQuestion;
        this.recoAsr = recoAsr;
        this.recognitionResult = recognitionResult;
        this.start = start;
        this.statementHint = statementHint;
        this.stop = stop;
    }

    public static RecognitionPanelBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecognitionPanelBinding bindView(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the library maps this layout id to a subclass of this type,
        // otherwise it throws ClassCastException.
        return (RecognitionPanelBinding)bind(component, view, 2131559391);
    }

    @NonNull
    public static RecognitionPanelBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecognitionPanelBinding inflateView(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecognitionPanelBinding inflateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecognitionPanelBinding)inflateInternal(inflater, 2131559391, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RecognitionPanelBinding inflateView(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // Behaves like inflating with a null root and attachToRoot false, so the view comes back
        // detached.
        return (RecognitionPanelBinding)inflateInternal(inflater, 2131559391, null, false, component);
    }
}
