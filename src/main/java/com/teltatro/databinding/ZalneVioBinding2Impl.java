/*
 * Binds a tone lesson layout to ZalneVioBinding2's nine view fields: base container, paragraph
 * text layout, parts view, two text views, three word views and the card around the third. The
 * public constructor has mapBindings find all nine by id into a ten-slot array. The private
 * constructor passes slots 1 to 9 to the parent in order. The layout has no variables, so the
 * remaining overrides keep only a dirty flag that starts set and is cleared by executeBindings.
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
 * Binding for layout/tone_lesson. It maps the root and 9 child views into the fields of ZalneVioBinding2.
 */
public class ZalneVioBinding2Impl extends ZalneVioBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 9 in the order of the parent's parameters; slot 0 is kept for the root,
        // which is why 10 slots are requested.
        sViewsWithIds.put(R.id.base_container, 1);
        sViewsWithIds.put(R.id.paragraphs, 2);
        sViewsWithIds.put(R.id.parts, 3);
        sViewsWithIds.put(R.id.plus, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.word_a, 6);
        sViewsWithIds.put(R.id.word_b, 7);
        sViewsWithIds.put(R.id.word_c, 8);
        sViewsWithIds.put(R.id.word_c_card, 9);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public ZalneVioBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ZalneVioBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // word_a, word_b and word_c (slots 6 to 8) share the Tone8WordView type, so only the slot
        // numbers keep them in order; the compiler would not catch a swap.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[1]
            , (com.teltatro.zalnevio.view.ToneIntroTextLayout) bindings[2]
            , (com.teltatro.zalnevio.view.Tone8PartsView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.teltatro.zalnevio.view.Tone8WordView) bindings[6]
            , (com.teltatro.zalnevio.view.Tone8WordView) bindings[7]
            , (com.teltatro.zalnevio.view.Tone8WordView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first rebind, which only clears the flag.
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
            // Nonzero, including the initial -1L, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always true; no variable is declared or stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole effect of a rebind here.
            mDirtyFlags = 0;
        }
    }
}
