/*
 * Concrete binding for a FrameLayout root that holds 32 views found by id, passed into the
 * flashcard parent class. The library scans the root into a 33-slot array indexed by the static id
 * table. The private constructor then hands those slots to the parent's constructor in the
 * parent's own parameter order. There are no variables or expressions, so at run time the class
 * only keeps a dirty flag. invalidateAll, executeBindings and hasPendingBindings share that flag
 * under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class ReviewBinding2 extends FlashcardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ReviewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots: index 0 for the root and 1–32 for the ids in the static table. Every index in
        // the table must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so executing bindings only resets the flag.
            mDirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Claims every variable id while discarding the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Asks the library to schedule executeBindings, which here only clears the flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered, so field changes never trigger a rebind.
        return false;
    }

    
    private ReviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first three are slots
        // 6, 5 and 24, and the last is slot 22. Adding a view means changing both its slot in the
        // table and its position here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.teltatro.views.widgets.WordLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[11]
            , (com.teltatro.review.kotlin.widget.GrammarDetailView) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (com.teltatro.views.widgets.HeaderBar) bindings[3]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[23]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[32]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[30]
            , (com.zalsalix.ui.common.HCButton) bindings[25]
            , (android.view.View) bindings[2]
            , (com.teltatro.review.kotlin.widget.WordFlashDetailView) bindings[7]
            , (android.widget.TextView) bindings[22]
            );
        // Slot 0 is the root, found by the library rather than through the id table.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the library's lookup tag before setRootTag ties this binding to the root.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    // View ids mapped to their index in the bindings array.
    static {
        // Keys are view ids and values are slots in the bindings array; each value must be unique
        // and between 1 and 32.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty, 1);
        sViewsWithIds.put(R.id.study_empty, 2);
        sViewsWithIds.put(R.id.container_normal, 3);
        sViewsWithIds.put(R.id.card_arrow, 4);
        sViewsWithIds.put(R.id.bottom_arrow, 5);
        sViewsWithIds.put(R.id.bottom_fav, 6);
        sViewsWithIds.put(R.id.fragment_detail, 7);
        sViewsWithIds.put(R.id.card_choice, 8);
        sViewsWithIds.put(R.id.choice_cards_container, 9);
        sViewsWithIds.put(R.id.choice_image_cards_container, 10);
        sViewsWithIds.put(R.id.choice_grammar_card, 11);
        sViewsWithIds.put(R.id.choice_grammar_detail, 12);
        sViewsWithIds.put(R.id.ll_grammar_sentence, 13);
        sViewsWithIds.put(R.id.tv_grammar_components, 14);
        sViewsWithIds.put(R.id.tv_grammar_mean, 15);
        sViewsWithIds.put(R.id.tv_grammar_translation, 16);
        sViewsWithIds.put(R.id.check_cards_container, 17);
        sViewsWithIds.put(R.id.container_normal_cards, 18);
        sViewsWithIds.put(R.id.normal_card, 19);
        sViewsWithIds.put(R.id.sentence_audio, 20);
        sViewsWithIds.put(R.id.sentence_text, 21);
        sViewsWithIds.put(R.id.check_description, 22);
        // Uses a literal id instead of an R.id constant, so only a view carrying exactly that id
        // value fills slot 23. The constructor passes that slot on as a plain View.
        sViewsWithIds.put(2131364303, 23);
        sViewsWithIds.put(R.id.check_tip_card, 24);
        sViewsWithIds.put(R.id.continue_button, 25);
        sViewsWithIds.put(R.id.free_choice_detail, 26);
        sViewsWithIds.put(R.id.free_choice_cards_container, 27);
        sViewsWithIds.put(R.id.free_choice_cards_container_normal, 28);
        sViewsWithIds.put(R.id.fc_picture, 29);
        sViewsWithIds.put(R.id.fc_answer_ps, 30);
        sViewsWithIds.put(R.id.ll_bottom, 31);
        sViewsWithIds.put(R.id.free_choice_container, 32);
    }
}
