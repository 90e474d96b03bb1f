/*
 * Binds a layout with no data variables whose root is a ConstraintLayout. The public constructor
 * has mapBindings fill a seven-slot array, with the root in slot 0 and the six mapped ids in slots
 * 1 to 6. It casts six of those views into the UserItemBinding constructor and keeps the root
 * itself. A single pending-flag field, guarded by the instance lock, records whether a rebind is
 * due: invalidateAll sets it and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.AvatarView;

public class ProfileHeaderBinding extends UserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // view id -> index in the bindings array
        viewIdMap = new SparseIntArray();
        // The slots follow this table, so an id's slot decides its constructor argument.
        viewIdMap.put(2131363824, 1);
        viewIdMap.put(2131362728, 2);
        viewIdMap.put(2131362039, 3);
        viewIdMap.put(2131365756, 4);
        viewIdMap.put(2131365755, 5);
        viewIdMap.put(2131361984, 6);
    }

    /**
     * Held here rather than passed up, because the superclass constructor takes only the six
     * mapped views.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    private long pendingFlags = -1L;

    public ProfileHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments are in superclass order, not slot order. For example, the id mapped to 3 lands
        // in bindings[3] and becomes the AvatarView, the second view argument, while slot 6 is the
        // first.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (AvatarView) bindings[3],
                (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[5],
                 (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root so only the binding's own root tag, set next, stays on the
        // view tree.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is kept; every id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so binding only resets the flag to 0.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
