/*
 * Concrete data binding for a true/false lesson layout that fills TrueFalseLessonBinding with nine
 * views found once at construction. It binds no variables and no observable fields. mapBindings
 * places the root in slot 0 and each view listed in viewIdMap in its mapped slot, and the private
 * constructor then casts the slots in the superclass's parameter order. dirtyFlags, guarded by the
 * instance lock, holds the pending-rebind state: -1 at start, 1 after invalidateAll, 0 after
 * executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.lesson.view.TrueFalseOptionView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class LessonQuestionBinding extends TrueFalseLessonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Eight view ids fill slots 1 to 8; with the root in slot 0, mapBindings is asked for 9 slots,
     * and adding an entry here means raising that count as well.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364896, 1);
        viewIdMap.put(2131363997, 2);
        viewIdMap.put(2131365455, 3);
        viewIdMap.put(2131364981, 4);
        viewIdMap.put(2131365208, 5);
        viewIdMap.put(2131363197, 6);
        viewIdMap.put(2131365604, 7);
        viewIdMap.put(2131363168, 8);
    }
    
    private long dirtyFlags = -1;

    public LessonQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    private LessonQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers are not in parameter order: the second argument is bindings[8] and the
        // fifth is bindings[1], each cast to the type the superclass expects.
        super(bindingComponent, root, 0
            , (ToolTipRelativeLayout) bindings[0]
            , (RelativeLayout) bindings[8]
            , (GradientLayout) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (NestedScrollView) bindings[1]
            , (PowerFlowLayout) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[3]
            , (TrueFalseOptionView) bindings[7]
            );
        this.baseContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    /**
     * Returns false for every change, since the binding was created with zero local fields to
     * observe.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
