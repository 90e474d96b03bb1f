/*
 * A concrete binding with no variables. It maps the inflated view tree into an array once, hands
 * the frame_item_container view to its parent class and keeps the root frame layout itself. A
 * single dirty-flag word, guarded by synchronizing on the instance, records whether a rebind is
 * pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class FrameContainerBinding3 extends BaseContainerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // frame_item_container gets slot 1 in the bindings array. Slot 0 holds the root frame
        // layout, which is why mapBindings below is asked for 2 slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.frame_item_container, 1);
    }
    @NonNull
    private final android.widget.FrameLayout frameContainer;

    public FrameContainerBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 2-slot array that the private constructor
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }
    private FrameContainerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        // Clears the marker tag the root view carried from the layout. setRootTag then records
        // this binding on root.
        this.frameContainer.setTag(null);
        setRootTag(root);
        // The constructor ends by marking the binding dirty and scheduling a pass, so the first
        // executeBindings runs even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; any non-zero value makes
                // hasPendingBindings return true.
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
            // There are no variables, so the id and value are ignored and true comes back for
            // every id.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is all the binding pass does, because there are no
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
