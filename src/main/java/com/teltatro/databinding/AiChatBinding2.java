/*
 * Binding class for a chat screen layout that declares no variables and no observable fields; it
 * only resolves the layout's views and hands them to AIChatLayoutBinding. The public constructor
 * calls mapBindings, which uses the static id-to-slot table to fill a 31-entry array, and the
 * private constructor casts each slot to its view type. mDirtyFlags records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, all under the same lock on this.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.aichat.views.AIChatWarningView;
import com.teltatro.aichat.views.MaxHeightNestedScrollView;
import com.teltatro.aichat.views.PetalLoadingView;
import com.teltatro.aichat.views.SymmetricBarWaveformView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;

public class AiChatBinding2 extends AIChatLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so a newly built binding reports pending work until
     * executeBindings runs for the first time.
     */
    private long mDirtyFlags = -1L;

    static {
        // The 30 entries fill slots 1 through 30; with slot 0 that gives the 31 slots requested in
        // the public constructor, so adding a view means raising that count too.
        sViewsWithIds.put(2131364705, 1);
        sViewsWithIds.put(2131364689, 2);
        sViewsWithIds.put(2131364694, 3);
        sViewsWithIds.put(2131364695, 4);
        sViewsWithIds.put(2131361995, 5);
        sViewsWithIds.put(2131361997, 6);
        sViewsWithIds.put(2131361996, 7);
        sViewsWithIds.put(2131364639, 8);
        sViewsWithIds.put(2131362431, 9);
        sViewsWithIds.put(2131365364, 10);
        sViewsWithIds.put(2131364053, 11);
        sViewsWithIds.put(2131365365, 12);
        sViewsWithIds.put(2131365140, 13);
        sViewsWithIds.put(2131364640, 14);
        sViewsWithIds.put(2131365424, 15);
        sViewsWithIds.put(2131365425, 16);
        sViewsWithIds.put(2131362724, 17);
        sViewsWithIds.put(2131364974, 18);
        sViewsWithIds.put(2131364691, 19);
        sViewsWithIds.put(2131364704, 20);
        sViewsWithIds.put(2131364989, 21);
        sViewsWithIds.put(2131364703, 22);
        sViewsWithIds.put(2131364992, 23);
        sViewsWithIds.put(2131364690, 24);
        sViewsWithIds.put(2131364697, 25);
        sViewsWithIds.put(2131364700, 26);
        sViewsWithIds.put(2131364702, 27);
        sViewsWithIds.put(2131363947, 28);
        sViewsWithIds.put(2131363944, 29);
        sViewsWithIds.put(2131364825, 30);
    }

    public AiChatBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 31 must be at least the highest slot in sViewsWithIds plus one (30 + 1).
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to write to the views, so a binding pass only clears
        // the pending flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 and the 1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind so that a hasPendingBindings call made before
            // the rebind runs already sees work pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldCount passed to the superclass is 0, so no observed field exists and no
        // change triggers a rebind.
        return false;
    }

    private AiChatBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match both the view types in the layout and the parameter order of the
        // AIChatLayoutBinding constructor; each index comes from sViewsWithIds, and bindings[0]
        // fills the last parameter.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (RCImageView) bindings[7]
                , (TextView) bindings[6]
                , (CardView) bindings[9]
                , (ImageView) bindings[17]
                , (PetalLoadingView) bindings[29]
                , (FrameLayout) bindings[28]
                , (ImageView) bindings[11]
                , (CustomButton) bindings[8]
                , (SymmetricBarWaveformView) bindings[14]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[24]
                , (FrameLayout) bindings[19]
                , (MaxHeightNestedScrollView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[25]
                , (CustomButton) bindings[26]
                , (ImageView) bindings[27]
                , (PowerFlowLayout) bindings[22]
                , (MaxHeightNestedScrollView) bindings[20]
                , (LinearLayout) bindings[1]
                , (AIChatWarningView) bindings[30]
                , (ImageView) bindings[18]
                , (LinearLayout) bindings[21]
                , (GradientLayout) bindings[23]
                , (ConstraintLayout) bindings[13]
                , (FrameLayout) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (ConstraintLayout) bindings[0]
        );
        this.wholeLayout.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll runs last so the
        // first rebind is scheduled only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

}
