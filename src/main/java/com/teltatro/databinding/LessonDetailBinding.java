/*
 * Binds the lesson-detail layout to the typed view fields that WordDetailBinding2 declares, and
 * keeps a private reference to the RelativeLayout root. The constructor runs mapBindings over the
 * view tree to fill a 19-slot array. It casts each slot into the superclass constructor in the
 * order that constructor expects, then tags the root and requests the first bind. No variables are
 * declared, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags under the instance lock.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class LessonDetailBinding extends WordDetailBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.title_container, 1);
        VIEW_ID_MAP.put(R.id.word_title, 2);
        VIEW_ID_MAP.put(R.id.toolbar_progress_layout, 3);
        VIEW_ID_MAP.put(2131364025, 4);
        VIEW_ID_MAP.put(R.id.cn, 5);
        VIEW_ID_MAP.put(2131365524, 6);
        VIEW_ID_MAP.put(R.id.pron, 7);
        VIEW_ID_MAP.put(R.id.pron_label, 8);
        VIEW_ID_MAP.put(R.id.entry, 9);
        VIEW_ID_MAP.put(R.id.entry_label, 10);
        VIEW_ID_MAP.put(R.id.classifier, 11);
        VIEW_ID_MAP.put(R.id.classfier_label, 12);
        VIEW_ID_MAP.put(R.id.sentence, 13);
        VIEW_ID_MAP.put(R.id.sentence_label, 14);
        VIEW_ID_MAP.put(R.id.word_tools, 15);
        VIEW_ID_MAP.put(R.id.kp_info, 16);
        VIEW_ID_MAP.put(R.id.kp_type, 17);
        VIEW_ID_MAP.put(R.id.kp_container, 18);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public LessonDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must stay one more than the highest mapped slot, or mapBindings has no room for
        // slot 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private LessonDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 10
        // (entry_label) comes first, and slot 0 is not passed at all but kept as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (com.teltatro.views.charlesson.MutipleWordComponentExpandView) bindings[15]
            , (com.teltatro.views.widgets.DetailTitleView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ScrollView) bindings[5]
            , (com.teltatro.profile.view.HeaderBar) bindings[1]
            , (android.view.View) bindings[2]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[18]
            , (com.teltatro.kotlin.widget.MasteryLabel) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.teltatro.views.widgets.PowerFlowLayout) bindings[17]
            , (com.teltatro.views.widgets.DetailTitleView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the root itself, which the superclass has no field for.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because there are no bound expressions to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // concurrent update is never half seen.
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
            // Clearing to 0 ends the pending state that invalidateAll started.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
