/*
 * Binds the AI chat lesson layout, including a nested over-limit layout, into the view fields
 * declared by ChatHeaderBinding through the data binding library. The static block describes the
 * layout once: one include and a map from view IDs to positions in a 16-slot bindings array. The
 * public constructor has ViewDataBinding.mapBindings fill that array from the root view, and the
 * private constructor hands the slots to the superclass by fixed index. Invalidation, pending
 * checks, the lifecycle owner and binding passes each handle this binding's dirty flags and then
 * pass on to the nested overLimit binding.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.aichat.views.AILessonButton;
import com.teltatro.aichat.views.ChatButton;
import com.teltatro.aichat.views.IntroView;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public class AiChatLessonBinding extends ChatHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootContainer;

    static {
        // The 16 matches the slot count given to mapBindings, so every index in the include and
        // view maps must stay below 16.
        ViewDataBinding.IncludedLayouts tempIncludedLayouts = new ViewDataBinding.IncludedLayouts(16);
        String[] includeNames = {"layout_ai_chat_over_limit"};
        int[] includeIndexes = {2};
        int[] includeLayoutIds = {2131559093};
        // Declares one include inside the view at slot 1, which is rootContainer; its binding
        // lands in slot 2, which the constructor casts to AichatOverLimitBinding.
        tempIncludedLayouts.setIncludes(1, includeNames, includeIndexes, includeLayoutIds);
        includedLayouts = tempIncludedLayouts;
        // Each entry sends the view with that ID to a slot; for example, the view with the first
        // ID goes to slot 3 and becomes the first GradientLayout argument below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362427, 3);
        viewIdMap.put(2131363319, 4);
        viewIdMap.put(2131365208, 5);
        viewIdMap.put(2131363294, 6);
        viewIdMap.put(2131363308, 7);
        viewIdMap.put(2131363293, 8);
        viewIdMap.put(2131363321, 9);
        viewIdMap.put(2131363303, 10);
        viewIdMap.put(2131362433, 11);
        viewIdMap.put(2131362429, 12);
        viewIdMap.put(2131362430, 13);
        viewIdMap.put(2131362591, 14);
        viewIdMap.put(2131363542, 15);
    }

    public AiChatLessonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
    private AiChatLessonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local observable field count, which covers the nested binding; slot 0 is
        // the root ToolTipRelativeLayout, and arguments follow the superclass parameter order
        // rather than slot order.
        super(bindingComponent, root, 1
            , (GradientLayout) bindings[3]
            , (GradientLayout) bindings[12]
            , (ChatButton) bindings[13]
            , (RecyclerView) bindings[11]
            , (AILessonButton) bindings[14]
            , (RCImageView) bindings[8]
            , (HeaderBar) bindings[6]
            , (View) bindings[10]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[9]
            , (IntroView) bindings[15]
            , (ToolTipRelativeLayout) bindings[0]
            , (AichatOverLimitBinding) bindings[2]
            , (View) bindings[5]
            );
        this.mainContainer.setTag(null);
        this.rootContainer = (ConstraintLayout) bindings[1];
        this.rootContainer.setTag(null);
        // Registers overLimit as a child of this binding; it must be set before invalidateAll,
        // which calls overLimit.invalidateAll.
        setContainedBinding(this.overLimit);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; bit 0x1 is kept for changes to overLimit.
                dirtyFlags = 0x2L;
        }
        // The nested binding keeps its own dirty state, so it has to be invalidated separately for
        // its views to be rebound.
        overLimit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so callers see the state of both
        // bindings.
        if (overLimit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
    return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding holds its own lifecycle owner, so the owner is passed down as well.
        overLimit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested overLimit binding, is handled; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onOverLimitChanged((AichatOverLimitBinding) object, fieldId);
        }
        return false;
    }
    private boolean onOverLimitChanged(AichatOverLimitBinding OverLimit, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting bit 0x1 keeps hasPendingBindings true until the next executeBindings
                    // clears it.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change flagged during
            // the pass sets them again.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(overLimit);
    }
}
