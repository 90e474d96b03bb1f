/*
 * Concrete data-binding class that builds a TopicPageBinding2 from an existing root view.
 * mapBindings walks the hierarchy into a 24-slot array, using sIncludes for the one included
 * layout and sViewsWithIds for the view ids; the constructor then passes slots to the superclass
 * by fixed index. dirtyFlags, guarded by synchronizing on this, records pending work:
 * invalidateAll sets it, changes in the included binding mark bit 0, and executeBindings clears it
 * and forwards to the included binding.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopicDetailBinding2 extends TopicPageBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, and setIncludes places the included layout's binding in slot 1 under
        // it. 24 is the size of the array that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[]{"layout_back_top_btn"}, new int[]{1}, new int[]{com.teltatro.R.layout.layout_back_top_btn});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to a slot: id 2131361980 lands in slot 2, which the
        // constructor casts to AppBarLayout. Slots 2 to 23 are all filled this way.
        sViewsWithIds.put(2131361980, 2);
        sViewsWithIds.put(2131365524, 3);
        sViewsWithIds.put(2131365209, 4);
        sViewsWithIds.put(2131362556, 5);
        sViewsWithIds.put(2131365667, 6);
        sViewsWithIds.put(2131365694, 7);
        sViewsWithIds.put(2131362217, 8);
        sViewsWithIds.put(2131362243, 9);
        sViewsWithIds.put(2131364418, 10);
        sViewsWithIds.put(2131365547, 11);
        sViewsWithIds.put(2131365543, 12);
        sViewsWithIds.put(2131365546, 13);
        sViewsWithIds.put(2131363886, 14);
        sViewsWithIds.put(2131365511, 15);
        sViewsWithIds.put(2131365210, 16);
        sViewsWithIds.put(2131363294, 17);
        sViewsWithIds.put(2131364025, 18);
        sViewsWithIds.put(2131365341, 19);
        sViewsWithIds.put(2131364820, 20);
        sViewsWithIds.put(2131365809, 21);
        sViewsWithIds.put(2131362417, 22);
        sViewsWithIds.put(2131363947, 23);
    }

    /**
     * Starts with every bit set, so bindings read as pending until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public TopicDetailBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private TopicDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 1 is the number of locally observed fields, matching the single case in
        // onFieldChange. Each cast must agree with the view class found at its slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (BackupButtonBinding) bindings[1]
                , (com.teltatro.review.kotlin.widget.HC3CharacterNavigationView) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.teltatro.profile.view.HeaderBar) bindings[17]
                , (com.zalsalix.ui.common.CornerTextLabel) bindings[14]
                , (com.teltatro.views.widgets.HCProgressBar) bindings[23]
                , (com.teltatro.kotlin.widget.MasteryLabel) bindings[18]
                , (com.teltatro.views.widgets.PowerFlowLayout) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[16]
                , (android.widget.FrameLayout) bindings[19]
                , (androidx.appcompat.widget.Toolbar) bindings[15]
                , (android.widget.LinearLayout) bindings[3]
                , (com.zalsalix.ui.common.BasicTopicIcon) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.viewpager2.widget.ViewPager2) bindings[21]
        );
        // Registers the included binding under this one, so its rebind requests are routed through
        // this binding.
        this.setContainedBinding(this.characterBackTop);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag now that mapBindings has run; setRootTag then stores this binding
        // on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a bit 0 set by an earlier include change is replaced,
                // since a full rebind covers that change too.
                dirtyFlags = 0x2L;
        }
        characterBackTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. Even after executeBindings has set dirtyFlags to 0, this still
        // returns true if the included binding has work pending.
        if (characterBackTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value and reports true; nothing is stored and no rebind is
        // requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        characterBackTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBackTopBtnChanged((BackupButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBackTopBtnChanged(BackupButtonBinding BackTopBtnBinding, int fieldId) {
        // Only fieldId 0 marks bit 0 dirty and returns true; any other field id from the included
        // binding is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before delegating, so a change that arrives during
            // execution sets its bit again and is not lost.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(characterBackTop);
    }
    /* flag mapping
        flag 0 (0x1L): characterBackTop
        flag 1 (0x2L): null
    flag mapping end*/
}
