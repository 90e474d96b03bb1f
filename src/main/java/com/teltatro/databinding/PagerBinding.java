package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltatro.R;

/**
 * Concrete data binding that finds eight views by id plus the root ConstraintLayout and hands all
 * nine to GameLayoutBinding2. It holds no variables: setVariable returns true for any id and
 * onFieldChange reports no change. Its only state is the dirty flag, which invalidateAll raises
 * and executeBindings clears. Construction ends with invalidateAll, so a rebind is scheduled at
 * once.
 */
public class PagerBinding extends GameLayoutBinding2 {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        PagerBinding.viewIdMap.put(R.id.game_menu, 1);
        PagerBinding.viewIdMap.put(R.id.check_btn, 2);
        PagerBinding.viewIdMap.put(R.id.change_pos_btn, 3);
        PagerBinding.viewIdMap.put(R.id.guide_line, 4);
        PagerBinding.viewIdMap.put(R.id.continue_btn, 5);
        PagerBinding.viewIdMap.put(R.id.game_layout_top_container, 6);
        PagerBinding.viewIdMap.put(R.id.title_text, 7);
        PagerBinding.viewIdMap.put(R.id.question_head, 8);
    }

    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public PagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow GameLayoutBinding2's parameter order: slot 0 is the root, slots 3 and 2 are
        // plain Views, slot 6 is a Button and slot 5 a TextView. Slot 4 (guide_line) is a
        // Guideline, slot 1 an ImageView, and slots 7 and 8 a RecyclerView and a ViewPager. Any
        // cast that does not match the inflated view throws ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (View) bindings[2]
            , (Button) bindings[6]
            , (TextView) bindings[5]
            , (Guideline) bindings[4]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[7]
            , (ViewPager) bindings[8]
        );
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
