/*
 * A concrete ProfileBinding subclass. Its public constructor has mapBindings walk the view tree
 * into an array, with the root in slot 0 and the twenty-one views listed in VIEW_IDS in slots 1 to
 * 21. The private constructor casts those slots and passes them to the superclass. There are no
 * variables or observed fields: mDirtyFlags only records that a rebind is pending, invalidateAll
 * sets it and requests a rebind, and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MeFragmentBinding extends ProfileBinding  {

    /**
     * A null value tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    // Maps view ids to their slots in the bindings array
    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131363432, 1);
        VIEW_IDS.put(2131364050, 2);
        VIEW_IDS.put(2131362321, 3);
        VIEW_IDS.put(2131362132, 4);
        VIEW_IDS.put(2131364440, 5);
        VIEW_IDS.put(2131364439, 6);
        VIEW_IDS.put(2131364438, 7);
        VIEW_IDS.put(2131365749, 8);
        VIEW_IDS.put(2131365753, 9);
        VIEW_IDS.put(2131365744, 10);
        VIEW_IDS.put(2131361984, 11);
        VIEW_IDS.put(2131364197, 12);
        VIEW_IDS.put(2131365047, 13);
        VIEW_IDS.put(2131363964, 14);
        VIEW_IDS.put(2131363670, 15);
        VIEW_IDS.put(2131364038, 16);
        VIEW_IDS.put(2131364039, 17);
        VIEW_IDS.put(2131364037, 18);
        VIEW_IDS.put(2131362041, 19);
        VIEW_IDS.put(2131362043, 20);
        VIEW_IDS.put(2131362039, 21);
    }

    /**
     * Bit 0x1 is the only flag used, and any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    public MeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 22 is slot 0 for the root plus slots 1 to 21 from VIEW_IDS. Mapping a
        // view to slot 22 would also require raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    private MeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each superclass argument is read by slot number. For example, bindings[11] is whichever
        // view VIEW_IDS maps to 11, cast to ImageView. If the layout and the cast disagree, a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[11]
                , (com.teltatro.views.AvatarView) bindings[21]
                , (android.view.View) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[4]
                , (com.teltatro.views.widgets.UserCardBackgroundView) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (com.teltatro.views.MeTabBadgeView) bindings[15]
                , (com.zalsalix.ui.common.HCButton) bindings[14]
                , (com.teltatro.views.MeTabBadgeView) bindings[18]
                , (com.teltatro.views.MeTabBadgeView) bindings[16]
                , (com.teltatro.views.MeTabBadgeView) bindings[17]
                , (com.zalsalix.ui.SkeletonView) bindings[2]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (com.teltatro.views.widgets.GoldenFlowTextView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (com.zalsalix.ui.common.HCButton) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        // invalidateAll below replaces this value straight away.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding, so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Starting in the dirty state makes exactly one rebind pass run after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this object's lock, which hasPendingBindings and
        // executeBindings share.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is zero, so no field is observed and there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Sets no view property. Clearing the flag is the whole pass, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
