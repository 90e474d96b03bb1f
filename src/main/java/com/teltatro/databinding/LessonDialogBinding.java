/*
 * A concrete data binding for a dialog-style lesson layout. The constructor finds the root plus
 * seven views by id in one pass, then passes them, cast to their widget types, to the
 * VideoQuestionBinding9 constructor. No variables or observed fields are handled, so binding work
 * comes down to one pending flag. invalidateAll sets the flag and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports it; every read and write of the flag
 * locks on the instance.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.lesson.view.VideoQuestionErrorView;
import com.teltatro.lesson.view.t45.LeftDialogView;
import com.teltatro.lesson.view.t45.RightDialogView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class LessonDialogBinding extends VideoQuestionBinding9 {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending, so the starting value also counts as pending.
     */
    private long pendingFlags = -1L;

    // view ids mapped to their index in the bindings array
    static {
        // Each index must match the cast used for that slot in the private constructor. Slot 0 is
        // left for the root view.
        viewIds.put(2131365780, 1);
        viewIds.put(2131365455,2);
        viewIds.put(2131363835, 3);
        viewIds.put(2131364765,4);
        viewIds.put(2131364820,5);
        viewIds.put(2131362887, 6);
        viewIds.put(2131364475,7);
    }

    public LessonDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root){
        // The array size 8 is the root at index 0 plus the seven mapped ids. No included layouts
        // are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this){
            // Clearing under the lock keeps hasPendingBindings from seeing a half-finished state.
            pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if(pendingFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and discards the value; nothing in this class reads it.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this){
            pendingFlags = 1;
        }
        // Called after the lock is released, so the rebind request does not run while holding this
        // instance's monitor.
        requestRebind();
    }

    private LessonDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // A local field count of 0 means no observable fields are tracked, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0,
                (VideoQuestionErrorView) bindings[6],
                (LeftDialogView) bindings[3],
                (HCProgressBar) bindings[7],
                (RightDialogView) bindings[4],
                (RecyclerView) bindings[5],
                (TextView) bindings[2],
                (ToolTipRelativeLayout) bindings[0],
                (NestedScrollView) bindings[1]
        );
        // Clears the root's tag after the views have been mapped. setRootTag then stores this
        // binding on the root so it can be found from the view later.
        this.toolMain.setTag(null);
        setRootTag(root);

        // Marks the binding pending and requests the first rebind as soon as every view is in
        // place.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
