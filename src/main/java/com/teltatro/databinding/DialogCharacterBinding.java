/*
 * Connects an inflated fragment_q3022 view tree to the typed fields of QuestionResultBinding. The
 * public constructor collects the views by id into a 21-slot array, and the private one casts each
 * slot to the type its field needs. The layout binds no variables or observed fields, so the
 * dirty-flag methods only track whether a pass was requested. Construction and invalidateAll set
 * the flag, requestRebind schedules executeBindings, and executeBindings just clears it.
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
 * Binding for layout/fragment_q3022 (internal id 181). It maps the root and 20 child views into the fields of QuestionResultBinding.
 */
public class DialogCharacterBinding extends QuestionResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
        // start at 1, and the slot count passed to mapBindings (21) is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseContainer, 1);
        sViewsWithIds.put(R.id.bottomBtnContainer, 2);
        sViewsWithIds.put(R.id.btnBlur, 3);
        sViewsWithIds.put(R.id.char2Point, 4);
        sViewsWithIds.put(R.id.char3Point, 5);
        sViewsWithIds.put(R.id.char4Point, 6);
        sViewsWithIds.put(R.id.charView2, 7);
        sViewsWithIds.put(R.id.charView3, 8);
        sViewsWithIds.put(R.id.charView4, 9);
        sViewsWithIds.put(R.id.charViewInit, 10);
        sViewsWithIds.put(R.id.checkAndContinueLayout, 11);
        sViewsWithIds.put(R.id.headerText, 12);
        sViewsWithIds.put(R.id.footerText, 13);
        sViewsWithIds.put(R.id.contentContainer, 14);
        sViewsWithIds.put(R.id.diagonalTop, 15);
        sViewsWithIds.put(R.id.diagonalBottom, 16);
        sViewsWithIds.put(R.id.introText, 17);
        sViewsWithIds.put(R.id.scrollContainer, 18);
        sViewsWithIds.put(R.id.showAnswerText, 19);
        sViewsWithIds.put(R.id.subtitleText, 20);
    }
    @NonNull
    private final View mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogCharacterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills slot n with the view whose id
        // sViewsWithIds maps to n; a view the layout lacks leaves its slot null, and that null is
        // passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DialogCharacterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (com.teltatro.views.widgets.CharacterView) bindings[7]
            , (com.teltatro.views.widgets.CharacterView) bindings[8]
            , (com.teltatro.views.widgets.CharacterView) bindings[9]
            , (com.teltatro.views.widgets.CharacterView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.teltatro.views.DianlognView) bindings[15]
            , (com.teltatro.views.DianlognView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]);
        // Slot 0 is the root itself; its tag is cleared and setRootTag stores this binding on root
        // so the library can find it from the view, then invalidateAll schedules the first, empty
        // pass.
        this.mboundView0 = (View) bindings[0];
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
            mDirtyFlags = 0;
        }
    }
}
