/*
 * Binds a ConstraintLayout-rooted layout with eight identified views, four of them
 * LottieAnimationView, and no variables. mapBindings walks the tree into a nine-slot array. The
 * private constructor passes slots 1 to 8 to the parent in a reordered sequence and keeps slot 0
 * as the root. mDirtyFlags then records only whether a rebind is pending, read and written under
 * the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class SkillPieBinding5 extends SkillCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 is reserved for the root, so eight ids need nine slots.
        viewIdMap.put(R.id.close_iv, 1);
        viewIdMap.put(R.id.line_view, 2);
        viewIdMap.put(R.id.share_btn, 3);
        viewIdMap.put(R.id.out_circle_bg, 4);
        viewIdMap.put(R.id.skill_pie_indicator, 5);
        viewIdMap.put(R.id.skill_pie_view, 6);
        viewIdMap.put(R.id.out_circle, 7);
        viewIdMap.put(R.id.skill_pie_continue, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    // setters
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    public SkillPieBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private SkillPieBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is slots 1, 2, 4, 8, 7, 5, 6, 3. For example, share_btn, mapped to slot
        // 3, arrives last as a LottieAnimationView, and skill_pie_continue, slot 8, arrives fourth
        // as an HCButton.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.teltatro.ui.tt.GradientLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.zalsalix.ui.common.HCButton) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.zalsalix.ui.skillpie.StaticSkillPieView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it; setRootTag then ties this binding
        // to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flags into 1 and schedules the first rebind.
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
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated here; the reset alone makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
