/*
 * Concrete binding for a LinearLayout with four ImageViews, feeding
 * LayoutChatFunctionButtonsBinding. mapBindings fills five slots: slot 0 is the root and slots 1
 * to 4 are the images listed in the static map. The private constructor hands the images to the
 * parent. There are no variables, so one long dirty flag drives the rebind cycle.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ImageGridBinding extends LayoutChatFunctionButtonsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 marks every bit dirty until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    public ImageGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the root plus the four ids mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    @Override
    protected void executeBindings() {
        synchronized(this){
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if (this.dirtyFlags == 0L){
                return false;
            }else{
                return true;
            }
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this){
            // Sets one bit rather than -1; hasPendingBindings only tests for non-zero, so either
            // value counts as pending.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private ImageGridBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // The parent receives slot 4 (imgGrid4) first, then slots 1, 2 and 3; changing this order
        // changes which field each image lands in.
        super(bindingComponent, root, 0, (ImageView)bindings[4], (ImageView)bindings[1],(ImageView)bindings[2], (ImageView)bindings[3]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        // Marks the binding dirty and requests its first rebind once the root tag is in place.
        this.invalidateAll();
    }
 
    static {
        (viewsWithIds = new SparseIntArray()).put(R.id.imgGrid1, 1);
        viewsWithIds.put(R.id.imgGrid2, 2);
        viewsWithIds.put(R.id.imgGrid3, 3);
        viewsWithIds.put(R.id.imgGrid4, 4);
    }
}
