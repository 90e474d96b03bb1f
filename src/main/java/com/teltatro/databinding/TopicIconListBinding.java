/*
 * Connects the views of a layout whose root is a LinearLayout to its TopicItemBinding4 base, with
 * no variables and no observed fields. mapBindings fills ten slots from the static table, slot 0
 * being the root, and the private constructor casts each slot to the type the superclass expects.
 * dirtyFlags is the only state and is read and written under the instance lock: invalidateAll sets
 * it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.BasicTopicIcon;

public class TopicIconListBinding extends TopicItemBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        // The nine ids take slots 1 to 9, with slot 0 kept for the root, which is why 10 is passed
        // to mapBindings.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.expandOrShrinkBtn, 1);
        viewIdToIndex.put(R.id.topic_content, 2);
        viewIdToIndex.put(R.id.topic_pointer, 3);
        viewIdToIndex.put(R.id.fb_content, 4);
        viewIdToIndex.put(R.id.ivImage, 5);
        viewIdToIndex.put(R.id.fb_line, 6);
        viewIdToIndex.put(R.id.btIconBg, 7);
        viewIdToIndex.put(R.id.ic_reload, 8);
        viewIdToIndex.put(R.id.iv_flag, 9);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public TopicIconListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdToIndex));
    }
    private TopicIconListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views out of slot order. For example, its first argument is ivImage
        // (slot 5) and its sixth is expandOrShrinkBtn (slot 1). A view of another type at any of
        // these ids fails its cast.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (BasicTopicIcon) bindings[2]
            , (LinearLayout) bindings[3]
            , (View) bindings[9]
            , (RCRelativeLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (ImageButton) bindings[6]
            , (TextView) bindings[8]
            , (AppCompatImageView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
            // Applies nothing to the views; clearing the flags only makes hasPendingBindings false
            // until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
