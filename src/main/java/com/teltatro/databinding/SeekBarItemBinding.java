/*
 * Binds a layout with a LinearLayout root and five mapped views, two TextViews, a DiscreteSeekBar
 * and two ImageViews, and passes all six to the AudioSpeedBinding2 superclass. The public
 * constructor fills a six-slot array through mapBindings. The private constructor casts the slots,
 * clears audioSpeedContainer's tag, records the binding on the root and marks it dirty. No fields
 * are observed, so invalidateAll only sets the dirty flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;

public class SeekBarItemBinding extends  AudioSpeedBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // One slot per child id, 1 to 5; slot 0 stays for the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362021, 1);
        viewIdMap.put(2131362022, 2);
        viewIdMap.put(2131365087, 3);
        viewIdMap.put(2131362024, 4);
        viewIdMap.put(2131362994, 5);
    }

    private long mDirtyFlags = -1L;

    public SeekBarItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot 0 plus the five mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private SeekBarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: slot 0, the root LinearLayout, goes third, and
        // slots 4 and 3 come after it as the seek bar and the second image.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (DiscreteSeekBar) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]);
        audioSpeedContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values are applied to the views; only the dirty flag changes.
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with 1; hasPendingBindings stays true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


}
