/*
 * Data binding for a layout rooted at a RelativeLayout, with seventeen id-mapped child views and
 * no variables. The static id table tells mapBindings which array slot each view fills. The
 * private constructor then passes those slots to the ReadingHeaderBinding constructor in that
 * class's parameter order. After construction the binding is marked dirty, but executeBindings has
 * nothing to evaluate and only clears the flags.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ReadingDetailBinding extends ReadingHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the id table below is the only source of slot
        // positions.
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices run from 1 through 17 with none repeated. Slot 0 stays free for the tagged root,
        // which is why mapBindings is sized 18.
        sViewsWithIds.put(2131364896, 1);
        sViewsWithIds.put(2131364891, 2);
        sViewsWithIds.put(2131363843, 3);
        sViewsWithIds.put(2131363842, 4);
        sViewsWithIds.put(2131363198, 5);
        sViewsWithIds.put(2131364445, 6);
        sViewsWithIds.put(2131363854, 7);
        sViewsWithIds.put(2131365349, 8);
        sViewsWithIds.put(2131365161, 9);
        sViewsWithIds.put(2131363497, 10);
        sViewsWithIds.put(2131365209, 11);
        sViewsWithIds.put(2131365210, 12);
        sViewsWithIds.put(2131362671, 13);
        sViewsWithIds.put(2131363294, 14);
        sViewsWithIds.put(2131363025, 15);
        sViewsWithIds.put(2131363951, 16);
        sViewsWithIds.put(2131363285, 17);
    }
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public ReadingDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the seventeen mapped views plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ReadingDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order. The view mapped to index 13 comes first as the
        // HeaderCurtain, and bindings[0] is the eleventh argument. Adding or moving a view means
        // editing both the id table and this argument list.
        super(bindingComponent, root, 0
            , (com.zalsalix.ui.common.HeaderCurtain) bindings[13]
            , (android.widget.ImageButton) bindings[15]
            , (com.teltatro.ui.tt.GradientLayout) bindings[5]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[17]
            , (com.teltatro.immerse.layouts.ImmerseHeaderBar) bindings[14]
            , (com.teltatro.hskreading.views.ReadingInfoView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.teltatro.lesson.view.OfflineLoadingView) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.zalsalix.ui.common.TagView3) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.teltatro.hskreading.views.StaffBar) bindings[9]
            , (com.teltatro.reading.views.ReadingStepView) bindings[11]
            , (com.teltatro.reading.views.ReadingStepView) bindings[12]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[8]
            );
        // mainContainer is a field of the superclass. Its layout tag is cleared here, and root
        // receives the binding tag through setRootTag.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate. Resetting to 0 is what ends hasPendingBindings.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
