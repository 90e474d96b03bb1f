/*
 * Binds a FrameLayout root with two ImageViews, registered under icon_flower and icon_play.
 * mapBindings fills a 3-slot array. Slots 1 and 2 go to the superclass in that order, and slot 0
 * becomes the root field. Binding state is a single dirty bit under the object lock. There are no
 * variables, so executeBindings only clears it.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teltatro.R;

public class ImagePairBinding5  extends FlowerIconBinding2  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * The initial -1 keeps hasPendingBindings true until the constructor's invalidateAll sets 0x1
     * and a later rebind clears it.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.icon_flower, 1);
        sViewsWithIds.put(R.id.icon_play, 2);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ImagePairBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: one slot for the root plus one for each of the two ID entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImagePairBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the view passed in.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

}
