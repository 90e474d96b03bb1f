/*
 * Serves as the concrete binding behind LessonStartBinding. The public constructor has mapBindings
 * fill a nine-slot array, with the root in slot 0 and eight id-tagged views in slots 1 to 8. The
 * private constructor casts the slots into the parent's constructor and keeps the root
 * ConstraintLayout in rootLayout. mDirtyFlags holds one pending bit that invalidateAll sets and
 * executeBindings clears, and no variables or observed fields take part.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.ModeAndCountSelectLayout;
import com.teltatro.views.widgets.LessonLoadingView;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.TagView3;

public class LessonHeaderBindingImpl extends LessonStartBinding {
    
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.custom, 2);
        sViewsWithIds.put(R.id.expert_tag, 3);
        sViewsWithIds.put(R.id.footer_fab, 4);
        sViewsWithIds.put(R.id.footer_stroke, 5);
        sViewsWithIds.put(R.id.footer_title, 6);
        sViewsWithIds.put(R.id.mode_row, 7);
        sViewsWithIds.put(R.id.motive, 8);
    }

    public LessonHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LessonHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, R.id.custom
        // maps to slot 2 and becomes the first argument as a HeaderBar, while R.id.motive in slot
        // 8 becomes the second as a LessonLoadingView. A cast that does not match the view in the
        // layout fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (HeaderBar) bindings[2]
            , (LessonLoadingView) bindings[8]
            , (ModeAndCountSelectLayout) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (HCButton) bindings[7]
            , (View) bindings[1]
            , (TagView3) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the view, so a later lookup on it returns this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
