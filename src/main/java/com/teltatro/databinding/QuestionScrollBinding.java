/*
 * Concrete binding for a scrolling question layout that feeds eleven views into
 * ReadingQuestionBinding's fields. The constructor has mapBindings fill an array of 11 slots from
 * the id table, casts each slot to the type the base expects, then clears the root tag and
 * registers itself on the root. No variables or observable fields exist, so binding only sets and
 * clears a dirty flag under the object's lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class QuestionScrollBinding extends ReadingQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array, starting at 1 because slot 0 is always
        // the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.hanzi_view, 2);
        sViewsWithIds.put(R.id.item_container, 3);
        sViewsWithIds.put(R.id.question_image, 4);
        sViewsWithIds.put(R.id.item_stem, 5);
        sViewsWithIds.put(R.id.question_option_image, 6);
        sViewsWithIds.put(R.id.question_option_audio, 7);
        sViewsWithIds.put(R.id.option_container, 8);
        sViewsWithIds.put(R.id.notice_label, 9);
        sViewsWithIds.put(R.id.question_stem, 10);
    }

    public QuestionScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the root plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private QuestionScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: for example question_stem sits in slot
        // 10 and is cast to TrueFalseOptionView as the last argument, while notice_label in slot 9
        // becomes the GradientLayout third argument.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.teltatro.ui.tt.GradientLayout) bindings[9]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[5]
            , (com.teltatro.lesson.view.ZigzagFrameLayout) bindings[3]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (com.teltatro.lesson.view.TrueFalseOptionView) bindings[10]
            );
        // Clears the root's plain tag, stores the binding on the root with setRootTag, then marks
        // everything dirty so a rebind is requested.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mBindingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mBindingFlags != 0) {
                // Stays true from invalidateAll until executeBindings resets the flag to 0.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent across
        // threads.
        synchronized(this) {
            mBindingFlags = 0;
        }
    }
    // dirty flag
    private  long mBindingFlags = -1L;
}
