/*
 * Binds the inflated keyboard-answer layout to the typed view fields that KeyboardAnswerBinding
 * declares. The constructor first collects the views with mapBindings into an array indexed by
 * VIEW_ID_MAP. It then passes each slot, cast to its widget type, to the superclass constructor,
 * tags the root and schedules a first bind. No variables are declared, so a bind pass only clears
 * mDirtyFlags. That flag is the one piece of state that invalidateAll, hasPendingBindings and
 * executeBindings share, each touching it under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class KeyboardInputBinding extends KeyboardAnswerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(2131365208, 1);
        VIEW_ID_MAP.put(R.id.sound, 2);
        VIEW_ID_MAP.put(R.id.answer, 3);
        VIEW_ID_MAP.put(R.id.compareIcon, 4);
        VIEW_ID_MAP.put(2131365455, 5);
        VIEW_ID_MAP.put(R.id.quiz, 6);
        VIEW_ID_MAP.put(R.id.tts, 7);
        VIEW_ID_MAP.put(2131363168, 8);
        VIEW_ID_MAP.put(R.id.check, 9);
    }

    public KeyboardInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is root slot 0 plus the nine mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private KeyboardInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found at that slot; for example slot 3, R.id.answer, must
        // be a KeyboardlessEditText or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.KeyboardlessEditText) bindings[3]
            , (com.teltatro.views.widgets.ToolTipRelativeLayout) bindings[0]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.teltatro.views.widgets.CustomKeyboardView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the whole layout dirty so that the next rebind pass runs.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, which is what makes hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
