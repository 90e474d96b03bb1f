/*
 * Binds a layout whose root is a LinearLayout and hands seven child views, found by id, to its
 * MasteryCardBinding6 parent in a fixed order. The public constructor maps the views from the
 * root, and the private one casts them and finishes setup. No variables or observable fields are
 * bound, so the only state is a dirty flag. invalidateAll sets that flag and executeBindings
 * clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.kotlin.widget.MasteryCornerLabel;

public class ActionButtonsLayoutBinding extends MasteryCardBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array. Slot 0 is left for the root, which is
        // why the array size passed below is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.action_container, 2);
        sViewsWithIds.put(R.id.btn_collect, 3);
        sViewsWithIds.put(R.id.btn_error, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
        sViewsWithIds.put(R.id.collect_container, 6);
        sViewsWithIds.put(R.id.collect_view, 7);
    }

    public ActionButtonsLayoutBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActionButtonsLayoutBinding(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The order here follows the parent constructor's parameters, not the slot numbers: slots
        // 3, 4, 5, 2, 1, 6, 7. Each cast must match the view type in the layout, or construction
        // throws ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (ImageButton) bindings[3],
                (ImageButton) bindings[4],
                (TextView) bindings[5],
                (LinearLayout) bindings[2],
                (CardView) bindings[1],
                (MasteryCornerLabel) bindings[6],
                (View) bindings[7]
        );
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it. invalidateAll
        // then marks the binding dirty for its first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
