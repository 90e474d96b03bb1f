/*
 * Concrete binding for a large lesson page with no binding variables. mapBindings gathers the root
 * and 43 views found by ID into one array. The constructor passes the 43 views to
 * AiReviewHomeBinding and keeps the root RelativeLayout itself. After construction the only state
 * is a dirty flag. invalidateAll sets it and requests a rebind, executeBindings has no expressions
 * to apply and just clears it, and hasPendingBindings reports whether that pass is still due.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonPageBinding5 extends AiReviewHomeBinding {

    @Nullable

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable

    private static final SparseIntArray viewsWithIds;

    static {

        includedLayouts = null;

        // Maps each view ID to a fixed slot in the bindings array; the slots run from 1 to 43 with
        // no gaps, and slot 0 is kept for the root view.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(2131365208, 1);

        viewsWithIds.put(2131361920, 2);

        viewsWithIds.put(2131364002, 3);

        viewsWithIds.put(2131364826, 4);

        viewsWithIds.put(2131361938, 5);

        viewsWithIds.put(2131364837, 6);

        viewsWithIds.put(2131363172, 7);

        viewsWithIds.put(2131363291, 8);

        viewsWithIds.put(2131365455, 9);

        viewsWithIds.put(2131365274, 10);

        viewsWithIds.put(2131365901, 11);

        viewsWithIds.put(2131365904, 12);

        viewsWithIds.put(2131363200, 13);

        viewsWithIds.put(2131363211, 14);

        viewsWithIds.put(2131362383, 15);

        viewsWithIds.put(2131363274, 16);

        viewsWithIds.put(2131363273, 17);

        viewsWithIds.put(2131362374, 18);

        viewsWithIds.put(2131362375, 19);

        viewsWithIds.put(2131364167, 20);

        viewsWithIds.put(2131364171, 21);

        viewsWithIds.put(2131362095, 22);

        viewsWithIds.put(2131361921, 23);

        viewsWithIds.put(2131362869, 24);

        viewsWithIds.put(2131362870, 25);

        viewsWithIds.put(2131362867, 26);

        viewsWithIds.put(2131362871, 27);

        viewsWithIds.put(2131362868, 28);

        viewsWithIds.put(2131363290, 29);

        viewsWithIds.put(2131362873, 30);

        viewsWithIds.put(2131362872, 31);

        viewsWithIds.put(2131363427, 32);

        viewsWithIds.put(2131363415, 33);

        viewsWithIds.put(2131363412, 34);

        viewsWithIds.put(2131363399, 35);

        viewsWithIds.put(2131364110, 36);

        viewsWithIds.put(2131365609, 37);

        viewsWithIds.put(2131362096, 38);

        viewsWithIds.put(2131363289, 39);

        viewsWithIds.put(2131365012, 40);

        viewsWithIds.put(2131364109, 41);

        viewsWithIds.put(2131365189, 42);

        viewsWithIds.put(2131364475, 43);

    }

    /**
     * The root RelativeLayout from slot 0. It is the only slot not handed to the superclass, so
     * this class holds its own reference to it.
     */
    @NonNull

    private final RelativeLayout mboundView0;

    /**
     * Non-zero while a bindings pass is due. It starts at -1, invalidateAll sets it to 1, and
     * executeBindings alone sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    public LessonPageBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View

                                      root) {

        // 44 is the array size: the root in slot 0 plus the 43 entries of viewsWithIds. Adding an
        // ID entry means raising this count to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, includedLayouts, viewsWithIds));

    }

    private LessonPageBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Each of slots 1 to 43 is passed exactly once, in the order of the superclass
        // constructor's parameters rather than slot order; for example, the first argument is slot
        // 2 and the second is slot 23. When a slot number changes it must change here too, and
        // each cast must match the class of the view in that slot or construction fails.
        super(bindingComponent, root, 0, (androidx.core.widget.NestedScrollView) bindings[2], (androidx.core.widget.NestedScrollView) bindings[23], (android.view.View) bindings[5], (com.teltatro.views.widgets.NewAppBanner) bindings[22], (com.teltatro.views.widgets.NewAppBanner) bindings[38], (androidx.cardview.widget.CardView) bindings[18], (android.widget.TextView) bindings[19], (android.widget.LinearLayout) bindings[15], (android.view.View) bindings[26], (com.teltatro.views.widgets.RCRelativeLayout) bindings[28], (androidx.constraintlayout.widget.ConstraintLayout) bindings[24], (androidx.cardview.widget.CardView) bindings[25], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[31], (android.widget.TextView) bindings[30], (com.teltatro.views.widgets.RCRelativeLayout) bindings[7], (androidx.cardview.widget.CardView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.ImageButton) bindings[17], (android.widget.LinearLayout) bindings[16], (com.teltatro.profile.view.HeaderBar) bindings[39], (com.airbnb.lottie.LottieAnimationView) bindings[29], (com.airbnb.lottie.LottieAnimationView) bindings[8], (android.widget.ImageView) bindings[35], (androidx.cardview.widget.CardView) bindings[34], (androidx.cardview.widget.CardView) bindings[33], (androidx.cardview.widget.CardView) bindings[32], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.TextView) bindings[41], (android.widget.TextView) bindings[36], (android.widget.FrameLayout) bindings[20], (android.widget.TextView) bindings[21], (com.teltatro.views.widgets.LessonLoadingView) bindings[43], (androidx.cardview.widget.CardView) bindings[4], (android.widget.TextView) bindings[6], (com.zalsalix.ui.common.TagView3) bindings[40], (com.zalsalix.ui.common.HCButton) bindings[42], (android.view.View) bindings[1], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[9], (android.widget.LinearLayout) bindings[37], (androidx.cardview.widget.CardView) bindings[11], (android.widget.TextView) bindings[12]);

        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];

        // Clears the plain tag that mapBindings read while filling the array; setRootTag then
        // stores this binding under the library's separate key.
        this.mboundView0.setTag(null);

        setRootTag(root);

        // Marks the binding dirty and requests the first pass at once, so hasPendingBindings is
        // true until that pass runs.
        invalidateAll();

    }

    @Override

    public void invalidateAll() {

        // Every read and write of mDirtyFlags happens under the lock on this, so invalidateAll,
        // hasPendingBindings and executeBindings see one another's updates.
        synchronized (this) {

            mDirtyFlags = 0x1L;

        }

        // Called outside the lock; requestRebind schedules executeBindings instead of running it
        // here.
        requestRebind();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        return variableSet;

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override

    protected void executeBindings() {

        synchronized (this) {

            // With nothing to bind, the pass only marks the binding clean, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;

        }

    }

}
