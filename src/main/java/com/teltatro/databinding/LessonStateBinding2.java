/*
 * Binds a reading-chapter row: mapBindings fills a seven-slot array with the root and six children
 * found by id. The private constructor passes slots 1 to 6 to ChapterItemRowBinding and keeps slot
 * 0 itself. A long dirty flag, guarded by the object's monitor, tracks whether a rebind is queued;
 * the layout has no variables, so executeBindings just clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

/**
 * Binding for layout/layout_item_reading_chapter (internal id 449). It maps the root and 6 child views into the fields of ChapterItemRowBinding.
 */
public class LessonStateBinding2 extends ChapterItemRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chapterItem, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.itemContainer, 3);
        sViewsWithIds.put(R.id.lessonStateIcon, 4);
        sViewsWithIds.put(R.id.stateIcon, 5);
        sViewsWithIds.put(R.id.title, 6);
    }
    @NonNull
    private final View mboundView0;
    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to bit 0, the
     * single flag this binding uses.
     */
    private long mDirtyFlags = -1L;

    public LessonStateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LessonStateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zalsalix.ui.common.LessonStateIcon) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]);
        this.mboundView0 = (View) bindings[0];
        // Clears the root's tag so the layout tag read by mapBindings is not left on the view;
        // setRootTag then stores this binding on the root.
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

    /**
     * Accepts any variable id and value but stores nothing, so calls made through the generic
     * ViewDataBinding API change no view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
}
