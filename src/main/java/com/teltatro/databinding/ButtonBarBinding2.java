/*
 * Concrete binding for LevelEndBinding that fills its six view parameters from a fixed layout and
 * binds no variables. mapBindings collects the views, and the private constructor casts them in
 * the superclass's parameter order. mDirtyFlags alone records whether a rebind is pending, and
 * executeBindings only resets it to 0.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsalix.ui.common.HCButton;

public class ButtonBarBinding2 extends LevelEndBinding {
    
    //region DataBinding
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids fill slots 1 to 5; slot 0, later passed on as the FrameLayout, is not mapped by id
        // and is found by the layout's binding tag.
        viewIdMap.put(2131363800, 1);
        viewIdMap.put(2131362864, 2);
        viewIdMap.put(2131364180, 3);
        viewIdMap.put(2131364182, 4);
        viewIdMap.put(2131364178, 5);
    }
    private long mDirtyFlags = -1L;
    public ButtonBarBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Six slots cover indexes 0 to 5, one more than the highest index in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        // Setting 1 rather than 0 makes hasPendingBindings report true until executeBindings runs
        // again.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private ButtonBarBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[2], (ConstraintLayout)bindings[1], (FrameLayout)bindings[0], (HCButton)bindings[5], (LinearLayout)bindings[3], (TextView)bindings[4]);
        super.nextBg.setTag((Object)null);
        this.setRootTag(root);
        // Called last, so the first rebind is queued only after the root tag is set and all views
        // have reached the superclass.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }
    //endregion DataBinding
}
