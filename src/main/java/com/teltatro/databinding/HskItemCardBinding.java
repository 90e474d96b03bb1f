/*
 * Builds a card binding by mapping thirteen view ids to array slots. It passes the views it finds,
 * each cast to its widget type, to the ChapterCardBinding constructor. The binding has no
 * variables and no observed fields, so its binding cycle tracks a single dirty bit. The
 * constructor marks that bit and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HskItemCardBinding extends ChapterCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The thirteen entries use
     * slots 1 to 13, and slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362297, 1);
        sViewsWithIds.put(2131362582, 2);
        sViewsWithIds.put(2131362677, 3);
        sViewsWithIds.put(2131365415, 4);
        sViewsWithIds.put(2131365455, 5);
        sViewsWithIds.put(2131363725, 6);
        sViewsWithIds.put(2131364491, 7);
        sViewsWithIds.put(2131364508, 8);
        sViewsWithIds.put(2131364506, 9);
        sViewsWithIds.put(2131364666, 10);
        sViewsWithIds.put(2131364174, 11);
        sViewsWithIds.put(2131363899, 12);
        sViewsWithIds.put(2131362366, 13);
    }

    public HskItemCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the thirteen mapped slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HskItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot from the id map, so the map and these casts must change together.
        // For example, the id put at slot 6 arrives here as the HSKLevelTag. Slot 0 is the root
        // and must be a FrameLayout for its cast.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[3]
            , (com.teltatro.hskreading.views.HSKLevelTag) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (com.teltatro.hskreading.views.HSKProgressIcon) bindings[7]
            , (com.zalsalix.ui.common.ProgressLabel) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (com.teltatro.hskreading.views.TopCropImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag on mainContainer after the views have been mapped.
        this.mainContainer.setTag(null);
        // Registers this binding on the root view so later lookups for that view can find it.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones dirty value is replaced by 0x1 before
        // the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing else to track, and any nonzero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a binding pass, which reaches executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings sets the flags back to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id but stores nothing, since this class has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, which matches the local field count of 0 passed to the base class,
        // so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
