/*
 * Concrete data binding that supplies the UnlockScreenBinding view fields from a single
 * mapBindings pass and binds no variables. Seven view ids map to slots 1 to 7 of the bindings
 * array, slot 0 holds the root ConstraintLayout, and the private constructor casts each slot into
 * the parent constructor. invalidateAll marks the binding dirty and requests a rebind,
 * executeBindings clears the mark, and hasPendingBindings reads it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.common.HCButton;

public class ResultCardBinding extends UnlockScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362591, 1);
        sViewsWithIds.put(2131365724, 2);
        sViewsWithIds.put(2131364858, 3);
        sViewsWithIds.put(2131363961, 4);
        sViewsWithIds.put(2131362582, 5);
        sViewsWithIds.put(2131365455, 6);
        sViewsWithIds.put(2131365274, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ResultCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids in sViewsWithIds; sIncludes is null because no
        // included layouts need mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ResultCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order does not follow slot order; for example, the LinearLayout comes from slot
        // 5 and the HCButton from slot 1.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (HCButton) bindings[1], (LottieAnimationView) bindings[4], (ImageView) bindings[3], (TextView) bindings[7], (AppCompatTextView) bindings[6], (RelativeLayout) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object viewModel) {
        // Returns true for every variableId and keeps nothing, so values set on this binding have
        // no effect on its views.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
