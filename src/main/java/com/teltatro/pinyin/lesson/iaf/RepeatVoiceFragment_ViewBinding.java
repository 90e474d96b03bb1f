/*
 * Binds the views of a RepeatVoiceFragment's layout into the fragment's fields, and clears those
 * fields again when unbinding. The constructor must run after the layout exists: each view is
 * looked up by id in source, and Butter Knife's findRequiredViewAsType throws if a view is missing
 * or has the wrong type. unbind() clears the fields and may be called only once per binding.
 */
package com.teltatro.pinyin.lesson.iaf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;
import com.teltatro.views.widgets.AudioController;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WaveformView;

public class RepeatVoiceFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind(); null here marks the bindings as already cleared.
     */
    private RepeatVoiceFragment target;

    @UiThread
    public RepeatVoiceFragment_ViewBinding(RepeatVoiceFragment target, View source) {
        this.target = target;

        // Each lookup passes a field description that Butter Knife puts in its error message, so a
        // missing or mistyped view in the layout names the field at fault.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mTitle'", TextView.class);
        target.mPyContainer = Utils.findRequiredViewAsType(source, R.id.pinyin_container, "field 'mPyContainer'", LinearLayout.class);
        target.mRecordRemainder = Utils.findRequiredViewAsType(source, R.id.record_period, "field 'mRecordRemainder'", TextView.class);
        target.mRecordRemainderContainer = Utils.findRequiredViewAsType(source, R.id.time_container, "field 'mRecordRemainderContainer'", FrameLayout.class);
        target.mAudionController = Utils.findRequiredViewAsType(source, R.id.audio_controller, "field 'mAudionController'", AudioController.class);
        target.mWave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'mWave'", WaveformView.class);
        target.mControlContainer = Utils.findRequiredViewAsType(source, R.id.control_container, "field 'mControlContainer'", FrameLayout.class);
        target.mTipImage = Utils.findRequiredViewAsType(source, R.id.main_tip_icon, "field 'mTipImage'", ImageView.class);
        target.mTipText = Utils.findRequiredViewAsType(source, R.id.main_tip_text, "field 'mTipText'", TextView.class);
        target.mTipImageView = Utils.findRequiredViewAsType(source, R.id.main_tip_view, "field 'mTipImageView'", RelativeLayout.class);
        target.mMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mMainView'", ToolTipRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepeatVoiceFragment target = this.target;
        // A second unbind() on the same binding throws here instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the fragment outlive its layout without holding on to
        // the old views.
        target.mTitle = null;
        target.mPyContainer = null;
        target.mRecordRemainder = null;
        target.mRecordRemainderContainer = null;
        target.mAudionController = null;
        target.mWave = null;
        target.mControlContainer = null;
        target.mTipImage = null;
        target.mTipText = null;
        target.mTipImageView = null;
        target.mMainView = null;

    }
}
