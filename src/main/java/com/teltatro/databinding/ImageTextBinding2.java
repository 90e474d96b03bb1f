/*
 * Binds a LinearLayout-rooted layout with an icon view, a content view and no variables.
 * mapBindings fills a three-slot array, and the private constructor passes slots 1 and 2 to the
 * parent. mDirtyFlags then marks only whether a rebind is pending, guarded by the instance lock.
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

import com.teltatro.R;

public class ImageTextBinding2 extends StreakBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll lowers it to 1 before any
     * rebind runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot 0 belongs to the root, so two ids need an array of 3.
        viewIdMap.put(R.id.image_text_icon, 1);
        viewIdMap.put(R.id.image_text_content, 2);
    }

    public ImageTextBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, includes, viewIdMap));
    }

    private ImageTextBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Zero local fields means no observable is registered, which matches onFieldChange
        // returning false.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings used it; setRootTag then links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No views are written, so a rebind only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
