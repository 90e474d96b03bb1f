/*
 * Binds a frame layout holding two Lottie animation views and passes all three to its parent
 * class. A static id map assigns the two animation views to array slots, and the root frame takes
 * slot 0. The rest of the class only tracks one dirty flag, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class LottieFrameBinding extends LottieAnimationBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // lottieView2 goes to slot 1 and lottieView1 to slot 2. Together with the root in slot 0,
        // that makes the 3 slots requested below.
        viewIdMap.put(R.id.lottieView2, 1);
        viewIdMap.put(R.id.lottieView1, 2);
    }

    public LottieFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private LottieFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is slot 2, then slot 1, then slot 0. For example, the view with id
        // lottieView1 sits in slot 2 and so becomes the first LottieAnimationView argument. Both
        // animation arguments share a type, so reordering them compiles but swaps the views.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // holder is the root frame from slot 0; its marker tag is cleared before setRootTag
        // records this binding on root.
        this.holder.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first binding pass.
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
            // No variables are declared, so the arguments are ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag set by invalidateAll, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
