/*
 * Fills the view fields of KeyPointsBinding from a 28-slot view array and binds no variables or
 * observed data. The public constructor has the library scan the root tree into that array, with
 * viewIdMap choosing each child's slot. The private constructor casts the slots into the parent
 * constructor and keeps slot 0 as the root FrameLayout. A single dirtyFlags word tracks whether a
 * rebind is pending: invalidateAll marks it and asks for a rebind, and executeBindings only clears
 * it because there are no expressions to evaluate.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.HSKReadingWordCard;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.FlowerTitle;
import com.zalsalix.ui.common.ReviewSquare;
import com.zalsalix.ui.common.SideTextButton;

public class HskReadingBinding7 extends KeyPointsBinding {
    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    // View id -> index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each entry sends the view with that id to the given slot. For example, the view mapped
        // to 1 lands in bindings[1], which the private constructor casts to NestedScrollView.
        // Slots 1 to 27 are each used exactly once, and slot 0 is left for the root.
        viewIdMap.put(2131364896, 1);
        viewIdMap.put(2131363692, 2);
        viewIdMap.put(2131365468, 3);
        viewIdMap.put(2131365266, 4);
        viewIdMap.put(2131365918, 5);
        viewIdMap.put(2131364198, 6);
        viewIdMap.put(2131364298, 7);
        viewIdMap.put(2131364297, 8);
        viewIdMap.put(2131362298, 9);
        viewIdMap.put(2131365919, 10);
        viewIdMap.put(2131362299, 11);
        viewIdMap.put(2131363227, 12);
        viewIdMap.put(2131365914, 13);
        viewIdMap.put(2131363555, 14);
        viewIdMap.put(2131363564, 15);
        viewIdMap.put(2131363553, 16);
        viewIdMap.put(2131363220, 17);
        viewIdMap.put(2131363556, 18);
        viewIdMap.put(2131363565, 19);
        viewIdMap.put(2131363554, 20);
        viewIdMap.put(2131364626, 21);
        viewIdMap.put(2131365208, 22);
        viewIdMap.put(2131364191, 23);
        viewIdMap.put(2131364192, 24);
        viewIdMap.put(2131364627, 25);
        viewIdMap.put(2131365212, 26);
        viewIdMap.put(2131363944, 27);
    }

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public HskReadingBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: the root at index 0 plus the 27 ids in viewIdMap. Adding a view
        // needs both a new map entry and a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // Every read and write of the flags happens under this lock, because a write to a long is
        // not guaranteed to be atomic without it.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Trace: after construction, invalidateAll sets the flags to 1, so this returns true. Once
        // executeBindings runs, the flags are 0 and this returns false until the next
        // invalidateAll.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set before requestRebind, so the scheduled pass already sees pending
            // work.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so it has nothing observed to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private HskReadingBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the parent constructor's parameter order, not the
        // slot numbers. A view whose class differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[11]
            , (CardView) bindings[17]
            , (ReviewSquare) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (ImageView) bindings[14]
            , (ImageView) bindings[18]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (ConstraintLayout) bindings[2]
            , (HCProgressBar) bindings[27]
            , (NestedScrollView) bindings[23]
            , (NotificationLayout) bindings[24]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[8]
            , (FlowerTitle) bindings[7]
            , (RecyclerView) bindings[21]
            , (RecyclerView) bindings[25]
            , (NestedScrollView) bindings[1]
            , (View) bindings[22]
            , (View) bindings[26]
            , (SideTextButton) bindings[4]
            , (FrameLayout) bindings[3]
            , (CardView) bindings[13]
            , (HSKReadingWordCard) bindings[5]
            , (ReviewSquare) bindings[10]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag that the library read from the root while mapping bindings.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Called last, so the first rebind is queued only after every field is assigned.
        invalidateAll();
    }

}
