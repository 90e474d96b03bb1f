/*
 * Binds a flash-card detail layout whose RCRelativeLayout root holds 25 child views, among them a
 * NestedScrollView, several section title views, a character detail view, a flow layout and a
 * Barrier. All 25 are handed to the FlashCardWordBinding superclass. The public constructor maps
 * the tagged views into a 26-slot array. The private constructor casts every slot to its declared
 * type, keeps the root, clears its tag and requests a rebind. No variables are bound, so
 * executeBindings only clears the dirty flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.RCRelativeLayout;

public class ReviewDetailBinding extends FlashCardWordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Assigns the 25 view IDs to slots 1 to 25 in the order listed; slot 0 is the root, so the
     * length passed to mapBindings must reach slot 25.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(2131362584, 1);
        viewIdMap.put(2131364002, 2);
        viewIdMap.put(2131365524, 3);
        viewIdMap.put(2131365667, 4);
        viewIdMap.put(2131365694, 5);
        viewIdMap.put(2131362243, 6);
        viewIdMap.put(2131362217, 7);
        viewIdMap.put(2131365898, 8);
        viewIdMap.put(2131364418, 9);
        viewIdMap.put(2131364044, 10);
        viewIdMap.put(2131365690, 11);
        viewIdMap.put(2131365689, 12);
        viewIdMap.put(2131363920, 13);
        viewIdMap.put(2131365657, 14);
        viewIdMap.put(2131365658, 15);
        viewIdMap.put(2131363257, 16);
        viewIdMap.put(2131365648, 17);
        viewIdMap.put(2131363256, 18);
        viewIdMap.put(2131364986, 19);
        viewIdMap.put(2131364999, 20);
        viewIdMap.put(2131364989, 21);
        viewIdMap.put(2131364984, 22);
        viewIdMap.put(2131362409, 23);
        viewIdMap.put(2131362421, 24);
        viewIdMap.put(2131362412, 25);
    }

    /**
     * Starting at -1 leaves every bit set, so a new binding reports pending bindings;
     * invalidateAll sets 1 and executeBindings sets 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RCRelativeLayout rootRelative;

    public ReviewDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root plus the 25 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewIdMap));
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ReviewDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // argument is slot 7 (an ImageButton) and the second is slot 6 (an ImageView). A view's
        // slot comes from viewIdMap, so a change to either side must be matched in the other, or a
        // cast throws ClassCastException at construction.
        super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[7], (android.widget.ImageView) bindings[6], (android.widget.LinearLayout) bindings[23], (com.teltatro.review.kotlin.widget.HC3WordCharacterDetailView) bindings[25], (com.teltatro.review.kotlin.widget.FlashCardSectionTitleView) bindings[24], (androidx.core.widget.NestedScrollView) bindings[1], (android.widget.TextView) bindings[18], (android.widget.LinearLayout) bindings[16], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[10], (com.teltatro.views.widgets.PowerFlowLayout) bindings[9], (android.widget.Space) bindings[22], (android.widget.LinearLayout) bindings[19], (android.widget.LinearLayout) bindings[21], (com.teltatro.review.kotlin.widget.FlashCardSectionTitleView) bindings[20], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (com.teltatro.review.kotlin.widget.FlashCardSectionTitleView) bindings[17], (com.teltatro.review.kotlin.widget.FlashCardSectionTitleView) bindings[14], (android.widget.TextView) bindings[15], (com.zalsalix.ui.WgrTextView) bindings[4], (android.widget.TextView) bindings[12], (com.teltatro.review.kotlin.widget.FlashCardSectionTitleView) bindings[11], (android.widget.TextView) bindings[5], (androidx.constraintlayout.widget.Barrier) bindings[8]);
        this.rootRelative = (RCRelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root view.
        this.rootRelative.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before requestRebind schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
