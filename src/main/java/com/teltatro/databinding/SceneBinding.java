/*
 * Binds a scene layout with thirty-six id-mapped views and no binding expressions. The public
 * constructor has mapBindings fill a 37-slot array, with slot 0 as the root. The private
 * constructor casts every slot, including the root as a ToolTipRelativeLayout, into the
 * ScenePlayBinding constructor in that constructor's parameter order, which differs from slot
 * order. The dirty-flag methods share one long under the same lock: the constructor's
 * invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports whether it is
 * nonzero, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SceneBinding extends ScenePlayBinding {

    /**
     * Null means the layout has no included layouts, so every view comes from viewsWithIds or the
     * root.
     */
    @Nullable
    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private final static SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 36 with no gaps. Adding a view means taking slot 37, raising the
        // array size in the public constructor, and casting the new slot in the super call.
        viewsWithIds.put(2131363332, 1);
        viewsWithIds.put(2131362137, 2);
        viewsWithIds.put(2131364896, 3);
        viewsWithIds.put(2131364891, 4);
        viewsWithIds.put(2131363572, 5);
        viewsWithIds.put(2131362582, 6);
        viewsWithIds.put(2131363829, 7);
        viewsWithIds.put(2131362185, 8);
        viewsWithIds.put(2131362189, 9);
        viewsWithIds.put(2131364563, 10);
        viewsWithIds.put(2131364564, 11);
        viewsWithIds.put(2131365038, 12);
        viewsWithIds.put(2131364575, 13);
        viewsWithIds.put(2131364756, 14);
        viewsWithIds.put(2131362591, 15);
        viewsWithIds.put(2131363359, 16);
        viewsWithIds.put(2131363360, 17);
        viewsWithIds.put(2131363362, 18);
        viewsWithIds.put(2131363357, 19);
        viewsWithIds.put(2131363352, 20);
        viewsWithIds.put(2131363358, 21);
        viewsWithIds.put(2131364731, 22);
        viewsWithIds.put(2131364733, 23);
        viewsWithIds.put(2131363026, 24);
        viewsWithIds.put(2131362058, 25);
        viewsWithIds.put(2131362880, 26);
        viewsWithIds.put(2131365596, 27);
        viewsWithIds.put(2131364269, 28);
        viewsWithIds.put(2131362866, 29);
        viewsWithIds.put(2131364485, 30);
        viewsWithIds.put(2131364476, 31);
        viewsWithIds.put(2131363001, 32);
        viewsWithIds.put(2131365208, 33);
        viewsWithIds.put(2131363294, 34);
        viewsWithIds.put(2131363997, 35);
        viewsWithIds.put(2131364021, 36);
    }

    public SceneBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots: index 0 for the root and 1 to 36 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, includedLayouts, viewsWithIds));
    }
    private SceneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting happens here, so a view whose class does not match its cast throws
        // ClassCastException during construction. For example, slot 25 must be a GradientLayout
        // and slot 0, the root, a ToolTipRelativeLayout.
        super(bindingComponent, root, 0
            , (com.teltatro.ui.tt.GradientLayout) bindings[25]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.zalsalix.ui.common.HCButton) bindings[15]
            , (com.teltatro.scene.views.EndingView) bindings[29]
            , (com.teltatro.ui.tt.GradientLayout) bindings[26]
            , (android.widget.ImageView) bindings[32]
            , (com.zalsalix.ui.common.HCButton) bindings[24]
            , (com.teltatro.views.widgets.HeaderBar) bindings[34]
            , (com.teltatro.views.widgets.LabelButton) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.zalsalix.ui.common.HCButton) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (com.teltatro.views.widgets.RCImageView) bindings[5]
            , (com.teltatro.scene.views.RoleLineLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[35]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[36]
            , (com.teltatro.scene.views.OpeningView) bindings[28]
            , (com.teltatro.views.widgets.CustomProgressBar) bindings[31]
            , (android.widget.FrameLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (com.zalsalix.ui.common.HCButton) bindings[13]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.teltatro.scene.views.RoleLineLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.teltatro.views.widgets.CustomButton) bindings[12]
            , (android.view.View) bindings[33]
            , (com.teltatro.scene.views.TransitionView) bindings[27]
            );
        // mainContainer is an inherited field that the super call has already set. Its tag is
        // cleared before setRootTag stores this binding on the root.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means a rebind is pending.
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
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the locked read in hasPendingBindings, so a check
            // from another thread sees either the pending value or the cleared one.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change to an observed field triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
