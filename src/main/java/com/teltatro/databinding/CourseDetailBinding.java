/*
 * Attaches this layout's views to the fields of StreakBinding; the layout declares no variables,
 * so binding work comes down to dirty-flag bookkeeping. The constructor maps nine slots by view id
 * and passes them in the superclass's parameter order, which differs from slot order. It then tags
 * the root and calls invalidateAll. invalidateAll and executeBindings set and clear the single
 * mDirtyFlags field under the instance lock, and hasPendingBindings reads it.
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

import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public class CourseDetailBinding extends StreakBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Slot indexes 1 to 8 here must match the bindings[] indexes read in the private
        // constructor; renumbering one side alone hands a view to the wrong field or makes its
        // cast throw ClassCastException.
        sViewsWithIds.put(2131363194, 1);
        sViewsWithIds.put(2131363421, 2);
        sViewsWithIds.put(2131365230, 3);
        sViewsWithIds.put(2131363053, 4);
        sViewsWithIds.put(2131365233, 5);
        sViewsWithIds.put(2131365234, 6);
        sViewsWithIds.put(2131365223, 7);
        sViewsWithIds.put(2131363963, 8);
    }

    public CourseDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CourseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 holds the root, so the RCRelativeLayout argument is the root view itself; the
        // other arguments follow the superclass parameter order, e.g. slot 4 comes first and slot
        // 1 second.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (GradientLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[8]
            , (RCRelativeLayout) bindings[0]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // mainBg is a superclass field and must already be assigned by the super call above, or
        // this dereference throws NullPointerException.
        this.mainBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write with the reset in executeBindings and the read in
        // hasPendingBindings when they run on different threads.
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
        return true;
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
