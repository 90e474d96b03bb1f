/*
 * Data binding for a character card layout that has no bindable variables or observed fields. The
 * constructor maps the six views under the root once through mapBindings, using the id-to-slot
 * table built in the static block, and passes the slots up to CharacterCardBinding. Its dirty-flag
 * word only records whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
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

import com.teltatro.views.widgets.CharacterView;

public class CharacterBinding extends CharacterCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Each entry maps a child view id to its slot in the bindings array; slot 0 is left for
        // the root, which is why six slots are requested.
        VIEWS_WITH_IDS.put(2131362398, 1);
        VIEWS_WITH_IDS.put(2131362399, 2);
        VIEWS_WITH_IDS.put(2131363444, 3);
        VIEWS_WITH_IDS.put(2131365455, 4);
        VIEWS_WITH_IDS.put(2131365274, 5);
    }
    /**
     * Starting at -1 sets every bit, so a new binding reports pending bindings until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public CharacterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending; the read takes the same lock as the writes, so
            // a concurrent invalidateAll is seen.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    private CharacterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which never reports a change. Slot 5 goes to
        // the first TextView parameter and slot 4 to the second.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CharacterView) bindings[1]
            , (CharacterView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // The root layout's tag is cleared, setRootTag records this binding on the root view, and
        // invalidateAll then schedules the first binding pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
