/*
 * Wires the video question layout into the eight view fields of VideoQuestionBinding3: container,
 * control and error views, progress bar, transform frame, thumbnail, gradient and video view. The
 * public constructor calls mapBindings once for a nine-slot array. The private one casts slots 1
 * to 8 into the parent's constructor in that order. There are no variables, so the overrides keep
 * only a dirty flag that invalidateAll sets, hasPendingBindings reads and executeBindings clears.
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
 * Binding for layout/layout_video_question_view (internal id 602). It maps the root and 8 child views into the fields of VideoQuestionBinding3.
 */
public class VideoQuestionBinding6 extends VideoQuestionBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of the parent's constructor parameters. For example,
        // R.id.videoView goes to slot 8 and becomes the last argument, the VideoView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.controlView, 2);
        sViewsWithIds.put(R.id.errorView, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.questionTransformContainer, 5);
        sViewsWithIds.put(R.id.thumbNail, 6);
        sViewsWithIds.put(R.id.videoBottomGradient, 7);
        sViewsWithIds.put(R.id.videoView, 8);
    }
    @NonNull
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public VideoQuestionBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = root slot 0 plus the eight child slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VideoQuestionBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.teltatro.lesson.view.VideoQuestionControlView) bindings[2]
            , (com.teltatro.lesson.view.VideoQuestionErrorView) bindings[3]
            , (com.teltatro.views.widgets.HCProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.teltatro.ui.tt.GradientLayout) bindings[7]
            , (com.teltatro.views.widgets.VideoView) bindings[8]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts a rebind right away; with nothing to bind, it only clears the flag when
        // executeBindings runs.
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
            // Any nonzero value, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work of a rebind here.
            mDirtyFlags = 0;
        }
    }
}
