/*
 * Connects ten id-mapped views under a FrameLayout root to the fields PlayControlPopupBinding
 * declares. The public constructor collects the views into an eleven-slot array through one
 * mapBindings pass. The private constructor casts each slot into the superclass and keeps slot 0
 * as frameRoot. No data is bound: invalidateAll marks a rebind as pending and executeBindings only
 * clears that mark.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class TtPlayControlBinding extends PlayControlPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 10 follow the order of these puts, and slot 0 holds the root.
        viewIdMap.put(R.id.scrollContainer, 1);
        viewIdMap.put(R.id.ic_play_to_center, 2);
        viewIdMap.put(R.id.ic_play_full_screen, 3);
        viewIdMap.put(R.id.ic_play_speed, 4);
        viewIdMap.put(R.id.guide_line_play_control, 5);
        viewIdMap.put(R.id.ic_play_download, 6);
        viewIdMap.put(R.id.ic_play_voice, 7);
        viewIdMap.put(R.id.ic_play_subtitle, 8);
        viewIdMap.put(R.id.ic_play_loop, 9);
        viewIdMap.put(R.id.ic_play_share, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;

    public TtPlayControlBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root plus the ten mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    private TtPlayControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit the view in the layout, or construction fails with
        // ClassCastException. For example, R.id.guide_line_play_control in slot 5 is taken as a
        // plain View, and R.id.ic_play_speed in slot 4 as a TTPlayControlView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.teltatro.ui.tt.TTPlayControlView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag records this binding on root.
        this.frameRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write is made under the instance lock, the same lock executeBindings uses to
                // clear the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 field count given to super means there is nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending mark without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
