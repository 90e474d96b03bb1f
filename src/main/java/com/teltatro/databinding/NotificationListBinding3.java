/*
 * Concrete ReviewListBinding4 for a list layout that binds no variables. The public constructor
 * has mapBindings collect six views into an array, and the private constructor passes all six
 * slots, cast to their widget types, to the superclass. The superclass owns the view fields, and
 * this class keeps only a dirty flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it without writing to any view, and hasPendingBindings reports it; all
 * three use this object's lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.R;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;

public class NotificationListBinding3 extends ReviewListBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending. The constructor starts it at -1, and
     * invalidateAll and executeBindings move it between 1 and 0.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Five ids are mapped to slots 1 to 5. The constructor sizes the array at 6, so slot 0
        // holds a view that is not mapped by this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notifyActionBtn, 1);
        sViewsWithIds.put(R.id.back_top, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.kv_feedback, 4);
        sViewsWithIds.put(R.id.messageList, 5);
    }

    public NotificationListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot of the six-element array is handed on, so a layout missing one of the views
        // gives the superclass a null in that position.
        super(bindingComponent, root, 0, (BackTopBtn) bindings[5], (GradientLayout) bindings[2], (FrameLayout) bindings[0], (NotificationLayout) bindings[3], (HCButton) bindings[4], (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1L;
        // listLayout is a superclass field. Its tag is cleared before setRootTag records this
        // binding on the root view.
        this.listLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id returns true without being stored, so setVariable has no visible effect.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A rebind only resets the flag, which makes hasPendingBindings false until the next
            // invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
