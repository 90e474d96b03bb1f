/*
 * Binds a fixed view hierarchy to the typed fields of NinjaGameBinding, with no bindable variables
 * and no observed fields. mapBindings fills 16 slots from the root view. The private constructor
 * casts each slot and hands it to the superclass in that class's parameter order. One long flag
 * records whether a rebind is pending; invalidateAll sets it and queues a rebind, and
 * executeBindings only clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GameQuestionBinding extends NinjaGameBinding {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        // The root takes slot 0, leaving slots 1 to 15 for these fifteen ids; hence the size of 16
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364786, 1);
        sViewsWithIds.put(2131363128, 2);
        sViewsWithIds.put(2131363331, 3);
        sViewsWithIds.put(2131362625, 4);
        sViewsWithIds.put(2131364534, 5);
        sViewsWithIds.put(2131362093, 6);
        sViewsWithIds.put(2131365684, 7);
        sViewsWithIds.put(2131364281, 8);
        sViewsWithIds.put(2131364184, 9);
        sViewsWithIds.put(2131363509, 10);
        sViewsWithIds.put(2131362012, 11);
        sViewsWithIds.put(2131362092, 12);
        sViewsWithIds.put(2131362158, 13);
        sViewsWithIds.put(2131362152, 14);
        sViewsWithIds.put(2131364308, 15);
    }

    public GameQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before super(...), and an argument to this(...) is the only place
        // Java allows that. The array is therefore passed to the private constructor and read
        // there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GameQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes to the superclass as its tenth view rather than into a field of
        // this class. Each cast throws ClassCastException if the view has another type.
        super(bindingComponent, root, 0
            , (com.teltatro.views.widgets.HCProgressBar) bindings[11]
            , (com.teltatro.game.view.CustomByWidthLayout) bindings[12]
            , (com.teltatro.game.view.CustomByWidthLayout) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[13]
            , (com.teltatro.newgame.view.CountdownBannar) bindings[4]
            , (com.teltatro.newgame.view.GameHeaderBar) bindings[2]
            , (com.teltatro.views.widgets.HeartView) bindings[3]
            , (android.view.View) bindings[10]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0]
            , (com.teltatro.game.view.NinjaBladeSurfaceView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.teltatro.game.view.CustomByWidthLayout) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // layoutWindow is a superclass field. Its tag is cleared after mapping, before setRootTag
        // records this binding on the root.
        this.layoutWindow.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; this narrows the flag to 1 and requests
        // a rebind.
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
                // True from construction or invalidateAll until executeBindings runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id is accepted and reported as set, though no value is kept.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending flag only; the views are left as they are.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
