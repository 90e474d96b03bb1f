/*
 * Concrete data binding with no bound variables. mapBindings collects 23 id-tagged children plus
 * the root into one array, and the constructor casts each slot and passes it to the
 * WordComponentBinding constructor. The dirty-flag methods form the minimal ViewDataBinding cycle:
 * construction marks the binding dirty and requests a rebind, and executeBindings only clears the
 * flag because there is nothing to evaluate. Every read and write of mDirtyFlags after
 * construction happens inside a synchronized block on this.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CharLessonBinding extends WordComponentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, which is all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 23, and slot 0
        // is left for the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.frameContainer, 2);
        sViewsWithIds.put(R.id.charToolTipContainer, 3);
        sViewsWithIds.put(R.id.computeNeed, 4);
        sViewsWithIds.put(R.id.addToVocabularyBtn, 5);
        sViewsWithIds.put(R.id.writeBtn, 6);
        sViewsWithIds.put(R.id.detailBtn, 7);
        sViewsWithIds.put(R.id.viewMoreBtn, 8);
        sViewsWithIds.put(R.id.main, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.backBtn, 11);
        sViewsWithIds.put(R.id.clozeTypeLabel, 12);
        sViewsWithIds.put(R.id.otherCloze, 13);
        sViewsWithIds.put(R.id.targetCloze, 14);
        sViewsWithIds.put(R.id.chatLabel, 15);
        sViewsWithIds.put(R.id.submitBtn, 16);
        sViewsWithIds.put(R.id.addVocabularyBtn, 17);
        sViewsWithIds.put(R.id.pageBarBottom, 18);
        sViewsWithIds.put(R.id.pageBar, 19);
        sViewsWithIds.put(R.id.pageText, 20);
        sViewsWithIds.put(R.id.pageTextExpand, 21);
        sViewsWithIds.put(R.id.charLabel, 22);
        sViewsWithIds.put(R.id.charLabelExpand, 23);
    }

    public CharLessonBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: slot 0 for the root plus slots 1 to 23 from sViewsWithIds.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        24,
                        sIncludes,
                        sViewsWithIds));
    }

    private CharLessonBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Each index must match the slot in sViewsWithIds, for example bindings[18] is
        // pageBarBottom and bindings[11] is backBtn. The argument order must follow the superclass
        // constructor, not slot order, and a view whose type differs from its cast throws
        // ClassCastException. The 0 is the count of observed local fields, which fits
        // onFieldChange never reacting.
        super(
                bindingComponent,
                root,
                0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[18],
                (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0],
                (android.widget.ImageButton) bindings[11],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[4],
                (android.widget.ImageButton) bindings[5],
                (android.widget.RelativeLayout) bindings[15],
                (android.widget.RelativeLayout) bindings[19],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (android.widget.TextView) bindings[6],
                (com.teltatro.views.widgets.RCRelativeLayout) bindings[17],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[14],
                (com.teltatro.views.charlesson.MutipleWordComponentView) bindings[22],
                (com.teltatro.views.charlesson.MutipleWordComponentExpandView) bindings[23],
                (android.widget.FrameLayout) bindings[2],
                (android.widget.TextView) bindings[12],
                (androidx.core.widget.NestedScrollView) bindings[1],
                (android.widget.TextView) bindings[16],
                (com.teltatro.views.charlesson.SingleWordComponentView) bindings[20],
                (com.teltatro.views.charlesson.SingleWordComponentExpandView) bindings[21],
                (android.widget.TextView) bindings[10]);
        // Clears the tag that mapBindings used to recognise the root container. setRootTag then
        // attaches this binding to root so it can be retrieved from the view later.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag used here. Any non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind, since no expressions are applied to the
            // views.
            mDirtyFlags = 0;
        }
    }
}
