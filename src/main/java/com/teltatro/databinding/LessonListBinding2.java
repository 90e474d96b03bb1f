/*
 * Finds the seventeen child views of a lesson list layout in an existing tree and passes them,
 * together with the root LinearLayout, to BaseLessonListBinding. mapBindings first fills an array
 * indexed by the static id-to-slot table, and the private constructor then casts the slots into
 * the base constructor's parameter order. The only state is a dirty-flag word with no variables
 * behind it. invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsalix.ui.common.BasicTopicIcon;
import com.zalsalix.ui.common.CornerTextLabel;
import com.zalsalix.ui.common.FlowerTitle;

public class LessonListBinding2 extends BaseLessonListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    @Nullable
    private static final SparseIntArray viewIdMap;
    
    private long dirtyFlags;
    
    @NonNull
    private final LinearLayout rootLayout;
    
    // Maps view ids to their slots in the bindings array.
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131365524, 1);
        viewIdMap.put(2131365684, 2);
        viewIdMap.put(2131362217, 3);
        viewIdMap.put(2131365547, 4);
        viewIdMap.put(2131365543, 5);
        viewIdMap.put(2131365546, 6);
        viewIdMap.put(2131363886, 7);
        viewIdMap.put(2131362964, 8);
        viewIdMap.put(2131362967, 9);
        viewIdMap.put(2131362582, 10);
        viewIdMap.put(2131362963, 11);
        viewIdMap.put(2131365770, 12);
        viewIdMap.put(2131365784, 13);
        viewIdMap.put(2131365774, 14);
        viewIdMap.put(2131364986, 15);
        viewIdMap.put(2131364999, 16);
        viewIdMap.put(2131364989, 17);
    }
    
    public LessonListBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eighteen slots, made up of the root at index 0 and the seventeen mapped ids at 1 to 17.
        // Adding an id to viewIdMap without enlarging this count would put its slot outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }
    
    private LessonListBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slot order differs from the argument order. For example, the base constructor's
        // first view is slot 3 (an ImageButton) and its second is slot 10. Changing a slot number
        // here without changing its viewIdMap entry could hand the base class the wrong view or
        // throw ClassCastException.
        super(bindingComponent, root, 0, (ImageButton)bindings[3], (LinearLayout)bindings[10], (TextView)bindings[11], (LinearLayout)bindings[8], (FlowerTitle)bindings[9], (CornerTextLabel)bindings[7], (LinearLayout)bindings[15], (LinearLayout)bindings[17], (FlowerTitle)bindings[16], (RelativeLayout)bindings[1], (BasicTopicIcon)bindings[5], (TextView)bindings[6], (RelativeLayout)bindings[4], (TextView)bindings[2], (LinearLayout)bindings[12], (RecyclerView)bindings[14], (FlowerTitle)bindings[13]);
        // Starts fully dirty. The invalidateAll call below narrows this to bit 1 and requests the
        // first rebind.
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
            // rebind requested on another thread is seen.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag in use. requestRebind runs after the lock is released, so
            // executeBindings can take the same lock without conflict.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, because the local field count is 0.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts every variable id and discards the value. Nothing in this class reads a
        // variable.
        return true;
    }
}
