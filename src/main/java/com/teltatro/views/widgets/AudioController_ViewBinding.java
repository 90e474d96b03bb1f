/*
 * Binds the three audio routing buttons of an AudioController to its fields by view id and clears
 * them again on unbind. The one-argument constructor searches the controller itself, and unbind
 * throws if called a second time.
 */
package com.teltatro.views.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltatro.R;

public class AudioController_ViewBinding implements Unbinder {
    private AudioController target;

    @UiThread
    public AudioController_ViewBinding(AudioController target) {
        this(target, target);
    }

    @UiThread
    public AudioController_ViewBinding(AudioController target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found or the view is not a CustomButton.
        target.mMicBtn = Utils.findRequiredViewAsType(source, R.id.mMicBtn, "field 'mMicBtn'", CustomButton.class);
        target.mSpeakerBtn = Utils.findRequiredViewAsType(source, R.id.mSpeakerBtn, "field 'mSpeakerBtn'", CustomButton.class);
        target.mEarpodBtn = Utils.findRequiredViewAsType(source, R.id.mEarpodBtn, "field 'mEarpodBtn'", CustomButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMicBtn = null;
        target.mSpeakerBtn = null;
        target.mEarpodBtn = null;
    }
}
