/*
 * Concrete data binding for a lesson header layout that declares no variables. Its constructor
 * maps the inflated views into slots and passes them to the parent binding, and the rebinding
 * methods only track whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;
import com.teltatro.aichat.views.AILessonButton;
import com.teltatro.profile.view.HeaderBar;
import com.zalsalix.ui.common.HCButton;

public class LessonHeaderBinding extends LessonIntroBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps view ids to their slot in the bindings array.
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Nonzero means a rebind is pending; it starts at -1 so the binding counts as pending before
     * the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slot 0 is left for the root, so these ids take slots 1 to 6 and mapBindings is asked for
        // 7 slots.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.labelText, 2);
        sViewsWithIds.put(R.id.lottie, 3);
        sViewsWithIds.put(R.id.offTextContainer, 4);
        sViewsWithIds.put(R.id.offText, 5);
        sViewsWithIds.put(R.id.pinyinText, 6);
    }

    private LessonHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HCButton) bindings[6], (HeaderBar) bindings[1], (TextView) bindings[2], (LottieAnimationView) bindings[4], (AILessonButton) bindings[5], (TextView) bindings[3]);
        // Clearing the root's tag and then calling setRootTag ties this binding to the root view;
        // invalidateAll then schedules the first rebind.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LessonHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to push to the views, so a rebind only clears the
            // pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
