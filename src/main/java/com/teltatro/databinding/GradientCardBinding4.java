/*
 * Connects six mapped views to the fields declared by AppIntroBinding for a layout that has no
 * bound variables. Construction maps the view tree into six slots keyed by view id and hands them
 * to the superclass constructor in its parameter order. It then stores this binding on the root
 * and queues a rebind. After that, the only state is mDirtyFlags, which invalidateAll sets to 0x1
 * and executeBindings resets to 0 without touching any view.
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

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.RCRelativeLayout;

public class GradientCardBinding4 extends AppIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is absent because mapBindings places the root there; the private constructor
        // casts that root to RCRelativeLayout.
        sViewsWithIds.put(2131362278, 1);
        sViewsWithIds.put(2131362140, 2);
        sViewsWithIds.put(2131361970, 3);
        sViewsWithIds.put(2131361975, 4);
        sViewsWithIds.put(2131361976, 5);
    }

    public GradientCardBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GradientCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RCImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (GradientLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (RCRelativeLayout) bindings[0]
            );
        // The superclass constructor must have assigned mainRc before this line, or this call
        // throws NullPointerException.
        this.mainRc.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is evaluated, so a scheduled rebind only makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
