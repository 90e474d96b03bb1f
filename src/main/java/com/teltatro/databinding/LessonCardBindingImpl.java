/*
 * Concrete data binding for a card layout. A static table maps twenty view ids to slots, and
 * mapBindings fills a 21-slot array from the inflated root. The constructor casts those slots into
 * the superclass's view parameters and keeps the root RCRelativeLayout itself. No variables or
 * observable fields exist, so the dirty flag only records that a rebind is pending, and
 * executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonCardBindingImpl extends ChallengeWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view resource id to its index in the bindings array. Indices run from
        // 1 to 20 because slot 0 belongs to the root, and mapBindings is told to allocate 21 slots
        // to fit them. Adding a view means adding an entry here, raising that count and passing
        // the new slot to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131365883, 1);
        sViewsWithIds.put(2131362361, 2);
        sViewsWithIds.put(2131363312, 3);
        sViewsWithIds.put(2131362328, 4);
        sViewsWithIds.put(2131362330, 5);
        sViewsWithIds.put(2131362434, 6);
        sViewsWithIds.put(2131363344, 7);
        sViewsWithIds.put(2131363343, 8);
        sViewsWithIds.put(2131363342, 9);
        sViewsWithIds.put(2131363492, 10);
        sViewsWithIds.put(2131365886, 11);
        sViewsWithIds.put(2131365885, 12);
        sViewsWithIds.put(2131363038, 13);
        sViewsWithIds.put(2131365409, 14);
        sViewsWithIds.put(2131364925, 15);
        sViewsWithIds.put(2131364923, 16);
        sViewsWithIds.put(2131364622, 17);
        sViewsWithIds.put(2131364427, 18);
        sViewsWithIds.put(2131365329, 19);
        sViewsWithIds.put(2131365335, 20);
    }
    @NonNull
    private final com.teltatro.views.widgets.RCRelativeLayout mboundView0;

    public LessonCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LessonCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's parameters, not in slot
        // order. For example, the first table entry puts its view in slot 1, which is cast to
        // ConstraintLayout and passed eighteenth. A mismatch between the table and the casts
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.teltatro.ui.tt.GradientLayout) bindings[2]
            , (com.teltatro.aichat.views.AIChatTag) bindings[6]
            , (com.zalsalix.ui.common.HCButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.zalsalix.ui.SkeletonView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.zalsalix.ui.common.HCButton) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (com.teltatro.views.widgets.CustomButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // The root sits in slot 0 and is kept only here, not passed to super. Its mapping tag is
        // then cleared, and setRootTag ties this binding to root.
        this.mboundView0 = (com.teltatro.views.widgets.RCRelativeLayout) bindings[0];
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Although declared after the constructor, this field is still set to -1 before the
     * constructor body runs, because field initializers run right after super returns.
     * invalidateAll then sets it to 1.
     */
    private  long mDirtyFlags = -1L;
}
