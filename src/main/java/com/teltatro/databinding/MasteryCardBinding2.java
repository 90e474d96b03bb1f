/*
 * Binds a layout with no variables to seven views. mapBindings fills a seven-slot array from the
 * root tag and the six ids in sViewsWithIds. The private constructor passes slots 1 to 6 to
 * MasteryCardBinding in that constructor's parameter order and keeps slot 0, the root
 * ConstraintLayout, in its own field. The dirty flag is set once at construction so one rebind is
 * scheduled, and executeBindings merely clears it; the three methods that touch the flag do so
 * under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MasteryCardBinding2 extends MasteryCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131365455, 1);
        sViewsWithIds.put(2131364002, 2);
        sViewsWithIds.put(2131363421, 3);
        sViewsWithIds.put(2131363709, 4);
        sViewsWithIds.put(2131363718, 5);
        sViewsWithIds.put(2131364025, 6);
    }

    /**
     * Root of the layout, held here because the superclass constructor takes only the six child
     * views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public MasteryCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MasteryCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.teltatro.kotlin.widget.MasteryCornerLabel) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapping used to find the root in slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run right after the superclass constructor, so mDirtyFlags already
        // holds all ones here. This call replaces that value with the single bit 1 and requests
        // the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
