/*
 * Binds a layout rooted in an RCRelativeLayout that holds an icon, a label and a value view, with
 * no variables. mapBindings walks the tree into a four-slot array. Slots 1 to 3 go to the parent
 * class in slot order, and slot 0 stays here as the root. mDirtyFlags then tracks only whether a
 * rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ImageTwoTextBinding extends IconLabelValueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 is the root, so three ids make the array size 4.
        viewIdMap.put(R.id.icon_label_value_icon, 1);
        viewIdMap.put(R.id.icon_label_value_label, 2);
        viewIdMap.put(R.id.icon_label_value_value, 3);
    }
    // views
    @NonNull
    private final com.teltatro.views.widgets.RCRelativeLayout rootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // setters
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
    public ImageTwoTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private ImageTwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (com.teltatro.views.widgets.RCRelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings read it, before setRootTag attaches this binding
        // to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flags to 1 and schedules the first executeBindings.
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
        // True only between an invalidateAll and the executeBindings that follows it.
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
