/*
 * Binds layout_loced_kp_grammar_item, a card pair with a first and a second set of collect button,
 * delete button, title, icon layout, mastery label and card container. mapBindings walks the root
 * and collects eighteen id-tagged views into a nineteen-slot array. The private constructor passes
 * slots 1 to 18 to WordCardBinding4 in that order and keeps slot 0 as the root. The binding
 * defines no variables, so its dirty flag only tracks whether the scheduled rebind, which sets
 * nothing, has run.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/layout_loced_kp_grammar_item (internal id 472). It maps the root and 18 child views into the fields of WordCardBinding4.
 */
public class MasteryCardBinding4 extends WordCardBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers interleave the first and second copies, for example collectButton at 2
        // and secondCollectButton at 3. The constructor's argument order follows these numbers,
        // not the layout's nesting.
        sViewsWithIds.put(R.id.collapseText, 1);
        sViewsWithIds.put(R.id.collectButton, 2);
        sViewsWithIds.put(R.id.secondCollectButton, 3);
        sViewsWithIds.put(R.id.cardContainer, 4);
        sViewsWithIds.put(R.id.secondCardContainer, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.coverDayLayout, 7);
        sViewsWithIds.put(R.id.coverNightLayout, 8);
        sViewsWithIds.put(R.id.deleteButton, 9);
        sViewsWithIds.put(R.id.secondDeleteButton, 10);
        sViewsWithIds.put(R.id.grammarTitleText, 11);
        sViewsWithIds.put(R.id.secondGrammarTitleText, 12);
        sViewsWithIds.put(R.id.iconLayout, 13);
        sViewsWithIds.put(R.id.secondIconLayout, 14);
        // mainContainer is cast to FrameLayout at slot 15 and is distinct from the root in slot 0.
        sViewsWithIds.put(R.id.mainContainer, 15);
        sViewsWithIds.put(R.id.masteryLabel, 16);
        sViewsWithIds.put(R.id.secondMasteryLabel, 17);
        sViewsWithIds.put(R.id.wordsContainer, 18);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public MasteryCardBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: 0 for the root and 1 to 18 from the table above; an id left out of the
        // table would leave its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MasteryCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.teltatro.ui.tt.GradientLayout) bindings[7]
            , (com.teltatro.ui.tt.GradientLayout) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (com.teltatro.kotlin.widget.MasteryCornerLabel) bindings[16]
            , (com.teltatro.kotlin.widget.MasteryCornerLabel) bindings[17]
            , (android.widget.LinearLayout) bindings[18]);
        this.mboundView0 = (View) bindings[0];
        // Clearing the root tag after mapping keeps the layout tag off the live view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so resetting the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
