/*
 * Binds a large lesson page layout to the twenty-four view fields declared by LessonPageBinding.
 * The public constructor walks the root once with mapBindings, which places each child found
 * through viewIdMap in its numbered slot. The private constructor then hands all twenty-four slots
 * to the superclass in the superclass's parameter order, not in slot order, with slot 0 cast to
 * ConstraintLayout. After clearing the tag on mainContainer, it stores itself on the root and
 * marks everything dirty, but executeBindings only resets the flag.
 */
package com.teltatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LessonPageBinding3 extends LessonPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slot numbers here must match the index read for each constructor argument. For example,
        // the entry mapped to 19 is cast to ImmerseAudioPlayBar as the first argument, and the one
        // mapped to 1 is cast to a plain View as the seventh.
        viewIdMap.put(2131363426, 1);
        viewIdMap.put(2131365539, 2);
        viewIdMap.put(2131365550, 3);
        viewIdMap.put(2131364896, 4);
        viewIdMap.put(2131363846, 5);
        viewIdMap.put(2131362108, 6);
        viewIdMap.put(2131363854, 7);
        viewIdMap.put(2131365269, 8);
        viewIdMap.put(2131363855, 9);
        viewIdMap.put(2131363851, 10);
        viewIdMap.put(2131363839, 11);
        viewIdMap.put(2131364820, 12);
        viewIdMap.put(2131362671, 13);
        viewIdMap.put(2131363294, 14);
        viewIdMap.put(2131364716, 15);
        viewIdMap.put(2131364720, 16);
        viewIdMap.put(2131365605, 17);
        viewIdMap.put(2131365606, 18);
        viewIdMap.put(2131362015, 19);
        viewIdMap.put(2131365611, 20);
        viewIdMap.put(2131362812, 21);
        viewIdMap.put(2131364245, 22);
        viewIdMap.put(2131362384, 23);
    }

    public LessonPageBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 24 is the highest slot, 23, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap));
    }
    private LessonPageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Some types repeat, so a swapped index still compiles but binds the wrong view: slots 2
        // and 6 are both BasicTopicIcon, 15 and 17 are both RCRelativeLayout, 8 and 18 are both
        // LinearLayout, and 7, 9, 10 and 11 are all TextView.
        super(bindingComponent, root, 0
            , (com.teltatro.immerse.layouts.ImmerseAudioPlayBar) bindings[19]
            , (com.zalsalix.ui.common.BasicTopicIcon) bindings[6]
            , (com.teltatro.charlesson.view.CharCoreLessonFinishPage) bindings[23]
            , (com.zalsalix.ui.common.HeaderCurtain) bindings[13]
            , (com.teltatro.views.widgets.LessonLoadingView) bindings[21]
            , (com.teltatro.immerse.layouts.ImmerseHeaderBar) bindings[14]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.teltatro.lesson.view.OfflineLoadingView) bindings[22]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.zalsalix.ui.common.BasicTopicIcon) bindings[2]
            , (com.teltatro.ui.tt.GradientLayout) bindings[3]
            , (com.teltatro.views.widgets.RCRelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (com.teltatro.ui.tt.TTAudioPlayBar) bindings[20]
            );
        this.mainContainer.setTag(null);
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
        // Accepts any variable id without storing the value, so setting a variable changes nothing
        // on screen.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
