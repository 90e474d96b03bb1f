/*
 * Binds a view tree to the view fields declared in QuizGameBinding. A static table gives each view
 * id a slot, mapBindings fills a 27-entry array with the views it finds under root, and the
 * private constructor passes those slots to the superclass in that constructor's parameter order.
 * No variables or observable fields are bound, so the rebind cycle only tracks one dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ExerciseLayoutBinding extends QuizGameBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 to 26 and slot 0 is left for the root, which is why mapBindings is asked for
        // 27 entries. Each number must match the index the constructor reads; for example,
        // R.id.correct_answer is slot 9, and bindings[9] is cast to TextView and passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_in_container, 1);
        sViewsWithIds.put(R.id.attendance_day, 2);
        sViewsWithIds.put(R.id.hint, 3);
        sViewsWithIds.put(R.id.hint_description, 4);
        sViewsWithIds.put(R.id.next, 5);
        sViewsWithIds.put(R.id.pass_text, 6);
        sViewsWithIds.put(R.id.pass, 7);
        sViewsWithIds.put(R.id.submit, 8);
        sViewsWithIds.put(R.id.correct_answer, 9);
        sViewsWithIds.put(R.id.report_container, 10);
        sViewsWithIds.put(R.id.get_strength_container, 11);
        sViewsWithIds.put(R.id.get_strength, 12);
        sViewsWithIds.put(R.id.strength, 13);
        sViewsWithIds.put(R.id.streak, 14);
        sViewsWithIds.put(R.id.report, 15);
        sViewsWithIds.put(R.id.chest_icon, 16);
        sViewsWithIds.put(R.id.countdown_container, 17);
        sViewsWithIds.put(R.id.countdown, 18);
        sViewsWithIds.put(R.id.check_success_countdown, 19);
        sViewsWithIds.put(R.id.report_notification, 20);
        sViewsWithIds.put(R.id.enter_hint, 21);
        sViewsWithIds.put(R.id.chest_animation, 22);
        sViewsWithIds.put(R.id.share_strength_text, 23);
        sViewsWithIds.put(R.id.reward_info, 24);
        sViewsWithIds.put(R.id.reward_animation, 25);
        sViewsWithIds.put(R.id.growth_text, 26);
    }

    public ExerciseLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built in this call's arguments because Java allows no statement ahead of
        // this(...) or super(...), so mapping has to happen before the superclass constructor
        // receives the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ExerciseLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The QuizGameBinding constructor fixes the argument order, not the slot order, so each
        // cast must name the type of the view at that slot. Two entries swapped across types throw
        // ClassCastException on construction. The 0 is the local field count, matching
        // onFieldChange having nothing to observe.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[19]
            );
        // Removes the tag from main after mapping, and setRootTag then ties this binding to root
        // so it can be looked up again from that view.
        this.main.setTag(null);
        setRootTag(root);
        // The field initializer has already run by this point, after super returned, so this
        // replaces the all-ones value with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is shared with hasPendingBindings and executeBindings, so the flag is never
        // read half-updated against a concurrent reset.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings has run; there are no included
            // bindings whose state would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores variable; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to evaluate, so a pass only resets the flag, which
            // turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
