/*
 * Binds a layout rooted in a ConstraintLayout that holds a CharacterView, two CustomButtons, an
 * inner ConstraintLayout and four TextViews, and passes them to CharacterInfoBinding. The
 * constructor fills a slot array through mapBindings, clears the tag on the inherited container,
 * tags the root and calls invalidateAll. From then on, a dirty-flag word guarded by
 * synchronized(this) tracks pending work: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it without touching any view.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.CustomButton;

public class CharacterButtonsBinding extends CharacterInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Eight ids take slots 1 to 8 and slot 0 is the root, so mapBindings below is given a size
        // of 9.
        sViewsWithIds.put(2131365888, 1);
        sViewsWithIds.put(2131362976, 2);
        sViewsWithIds.put(2131363492, 3);
        sViewsWithIds.put(2131365457, 4);
        sViewsWithIds.put(2131365267, 5);
        sViewsWithIds.put(2131365455, 6);
        sViewsWithIds.put(2131365274, 7);
        sViewsWithIds.put(2131362422, 8);
    }

    public CharacterButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CharacterButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order CharacterInfoBinding expects, not slot order: slot 8, the
        // CharacterView, comes second and slot 1 comes last.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CharacterView) bindings[8]
            , (CustomButton) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (CustomButton) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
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

    /**
     * Runs when a scheduled rebind fires; with no variables or observed fields there is nothing to
     * copy into views, so it only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
