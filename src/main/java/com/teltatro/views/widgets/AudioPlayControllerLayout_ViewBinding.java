/*
 * Binds the fourteen child views of an AudioPlayControllerLayout to its fields by id and clears
 * them on unbind. The one-argument constructor uses the layout as both target and search root,
 * which is how ButterKnife.bind(this) in the layout reaches it, so the layout must be inflated
 * first. Typed lookups throw if a view is not found or has the wrong class. unbind throws once the
 * bindings have been cleared, and otherwise nulls every field it set.
 */
package com.teltatro.views.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class AudioPlayControllerLayout_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    private AudioPlayControllerLayout target;

    @UiThread
    public AudioPlayControllerLayout_ViewBinding(AudioPlayControllerLayout target) {
        this(target, target);
    }

    @UiThread
    public AudioPlayControllerLayout_ViewBinding(AudioPlayControllerLayout target, View source) {
        this.target = target;

        // The field descriptions appear in the exception text when an id cannot be found.
        target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'mTvCurrentTime'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'mTvTotalTime'", TextView.class);
        target.mLlProgressContainer = Utils.findRequiredViewAsType(source, R.id.llProgressContainer, "field 'mLlProgressContainer'", LinearLayout.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'mIvPlay'", CustomButton.class);
        target.mIvForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'mIvForward'", CustomButton.class);
        target.mIvBackward = Utils.findRequiredViewAsType(source, R.id.ivBackward, "field 'mIvBackward'", CustomButton.class);
        target.mRlControlContainer = Utils.findRequiredViewAsType(source, R.id.rlControlContainer, "field 'mRlControlContainer'", RelativeLayout.class);
        target.mRlPlayControl = Utils.findRequiredViewAsType(source, R.id.rlPlayControlContainer, "field 'mRlPlayControl'", LinearLayout.class);
        target.mSpeedBtn = Utils.findRequiredViewAsType(source, R.id.speedBtn, "field 'mSpeedBtn'", TextView.class);
        target.mCloseBtn = Utils.findRequiredViewAsType(source,
                R.id.ivClose, "field 'mCloseBtn'", ImageButton.class);
        target.mReplay = Utils.findRequiredViewAsType(source,  R.id.ivReplay, "field 'mReplay'", ImageView.class);
        // These two are used only as plain views, so the lookup checks that they exist without a
        // type cast.
        target.mStep = Utils.findRequiredView(source,  R.id.step, "field 'mStep'");
        target.slashIcon = Utils.findRequiredView(source,  R.id.progressSlash, "field 'slashIcon'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioPlayControllerLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind hits the exception rather than repeating
        // the work.
        this.target = null;

        target.mTvCurrentTime = null;
        target.mSeekBar = null;
        target.mTvTotalTime = null;
        target.mLlProgressContainer = null;
        target.mIvPlay = null;
        target.mIvForward = null;
        target.mIvBackward = null;
        target.mRlControlContainer = null;
        target.mRlPlayControl = null;
        target.mSpeedBtn = null;
        target.mCloseBtn = null;
        target.mReplay = null;
        target.mStep = null;
        target.slashIcon = null;

    }
}
