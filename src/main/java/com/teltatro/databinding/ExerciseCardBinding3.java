/*
 * Binds a thirteen-view layout that has no bound variables. The public constructor lets
 * mapBindings walk the root view and fill a 13-slot array: slot 0 is cast to ConstraintLayout, and
 * slots 1 to 12 are placed by the ids in viewIndexes. The typed slots then go to the parent class.
 * pendingFlags only records whether a rebind is outstanding: invalidateAll sets it, and
 * executeBindings clears it without writing anything to the views.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ExerciseCardBinding3 extends TypingPageBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps a view id to its slot in the array that mapBindings fills, and that slot decides which
     * constructor argument the view becomes.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

    static {
        viewIndexes.put(2131363340, 1);
        viewIndexes.put(R.id.header, 2);
        viewIndexes.put(2131365711, 3);
        viewIndexes.put(2131363359, 4);
        viewIndexes.put(2131363353, 5);
        viewIndexes.put(2131361886, 6);
        viewIndexes.put(2131361881, 7);
        viewIndexes.put(2131363361, 8);
        viewIndexes.put(2131363828, 9);
        viewIndexes.put(2131365218, 10);
        viewIndexes.put(2131362807, 11);
        viewIndexes.put(2131362803, 12);
    }

    /**
     * Starts at -1 so that every bit is set and hasPendingBindings reports true from the start.
     * The value 1 marks a full rebind, and 0 means none is pending.
     */
    private long pendingFlags = -1L;

    public ExerciseCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root slot plus the twelve indexed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIndexes));
    }
    private ExerciseCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reacting. Each cast must match the view type in the layout, or a ClassCastException is
        // thrown here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.teltatro.profile.view.HeaderBar) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Clears the binding tag left on main after mapping. setRootTag then ties this binding to
        // the root view.
        this.main.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that hasPendingBindings and executeBindings use to read and
        // clear the flags.
        synchronized(this) {
                pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and value without storing either, and reports it as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no variables to copy into the views.
            pendingFlags = 0;
        }
    }
}
