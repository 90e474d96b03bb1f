/*
 * Connects the fragment layout's thirty-nine views to the fields of FragmentMeBinding. The public
 * constructor asks mapBindings for a 39-slot array, which places the root in slot 0 and every id
 * in sViewsWithIds in its listed slot from 1 to 38. The private constructor then casts each slot
 * to the widget type the superclass constructor expects, in that constructor's parameter order
 * rather than slot order. The layout defines no variables, so the single dirty bit only tracks
 * whether a rebind is pending between invalidateAll and executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MeFragmentBinding2 extends FragmentMeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below the 39 passed to mapBindings. The constructor
        // reads slots by these numbers, so renumbering one means changing its cast as well.
        sViewsWithIds.put(2131365754, 1);
        sViewsWithIds.put(2131364891, 2);
        sViewsWithIds.put(2131362154, 3);
        sViewsWithIds.put(2131363288, 4);
        sViewsWithIds.put(2131365748, 5);
        sViewsWithIds.put(2131365746, 6);
        sViewsWithIds.put(2131362708, 7);
        sViewsWithIds.put(2131364830, 8);
        sViewsWithIds.put(2131364829, 9);
        sViewsWithIds.put(2131365811, 10);
        sViewsWithIds.put(2131362572, 11);
        sViewsWithIds.put(2131364828, 12);
        sViewsWithIds.put(2131364827, 13);
        sViewsWithIds.put(2131365812, 14);
        sViewsWithIds.put(2131362573, 15);
        sViewsWithIds.put(2131364831, 16);
        sViewsWithIds.put(2131363163, 17);
        sViewsWithIds.put(2131365950, 18);
        sViewsWithIds.put(2131365427, 19);
        sViewsWithIds.put(2131364835, 20);
        sViewsWithIds.put(2131361969, 21);
        sViewsWithIds.put(2131365066, 22);
        sViewsWithIds.put(2131365797, 23);
        sViewsWithIds.put(2131365070, 24);
        sViewsWithIds.put(2131365069, 25);
        sViewsWithIds.put(2131365068, 26);
        sViewsWithIds.put(2131362068, 27);
        sViewsWithIds.put(2131362078, 28);
        sViewsWithIds.put(2131365796, 29);
        sViewsWithIds.put(2131362163, 30);
        sViewsWithIds.put(2131365210, 31);
        sViewsWithIds.put(2131363312, 32);
        sViewsWithIds.put(2131363300, 33);
        sViewsWithIds.put(2131362113, 34);
        sViewsWithIds.put(2131362112, 35);
        sViewsWithIds.put(2131362114, 36);
        sViewsWithIds.put(2131365009, 37);
        sViewsWithIds.put(2131365008, 38);
    }

    public MeFragmentBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the root's slot 0 plus the 38 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private MeFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the 39 slots is passed exactly once. Slot 0, the root RelativeLayout, goes in
        // sixteenth position and becomes meTabLayout in the superclass. If a slot's real view type
        // does not match its cast, a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.NewAppBanner) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.zalsalix.ui.common.FlowerTitle) bindings[28]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.view.View) bindings[36]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.zalsalix.ui.common.FlowerTitle) bindings[25]
            , (android.widget.FrameLayout) bindings[24]
            , (android.view.View) bindings[31]
            , (com.teltatro.views.MeTabStatisticView) bindings[19]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[6]
            , (com.teltatro.views.UserIDCard) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.zalsalix.ui.common.SideTextButton) bindings[29]
            , (com.zalsalix.ui.common.SideTextButton) bindings[23]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (com.teltatro.views.MeTabStatisticView) bindings[18]
            );
        // meTabLayout is the root view, so this clears the root's tag before setRootTag attaches
        // this binding to it.
        this.meTabLayout.setTag(null);
        setRootTag(root);
        // Starts the binding out as pending, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough when there is nothing to observe; any nonzero value makes
                // hasPendingBindings true.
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
        // No variables exist, yet every id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means that no observed-field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only resets the flags. The field starts with
            // all bits set, which already reads as pending before invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
