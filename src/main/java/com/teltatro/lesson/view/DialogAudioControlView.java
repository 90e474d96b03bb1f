package com.teltatro.lesson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

/**
 * The control row of a dialogue lesson: record (mic), play back the recording (earpod), next line
 * and end. The earpod and next buttons stay disabled until the screen enables them; the earpod
 * shows its playing animation while the recording plays.
 */
public class DialogAudioControlView extends RelativeLayout {
    CustomButton mMicBtn;
    CustomButton mPodBtn;
    CustomButton mNextBtn;
    CustomButton mEndBtn;

    private boolean earpodEnabled = false;
    private boolean earpodPlaying = false;
    private boolean nextEnabled = false;

    public DialogAudioControlView(Context context) {
        this(context, null);
    }

    public DialogAudioControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dialog_audio_control, this, true);
        ButterKnife.bind(this);
    }

    public void setMicClickListener(View.OnClickListener listener) {
        mMicBtn.setOnClickListener(listener);
    }

    public void setMicLongClickListener(View.OnLongClickListener listener) {
        mMicBtn.setOnLongClickListener(listener);
    }

    public void setMicTouchEventListener(View.OnTouchListener listener) {
        mMicBtn.setOnTouchListener(listener);
    }

    public void setEarPodClickListener(View.OnClickListener listener) {
        mPodBtn.setOnClickListener(listener);
    }

    public void setNextBtnClickListener(View.OnClickListener listener) {
        mNextBtn.setOnClickListener(listener);
    }

    public void setEndBtnClickListener(View.OnClickListener listener) {
        mEndBtn.setOnClickListener(listener);
    }

    public boolean isEarpodEnabled() {
        return earpodEnabled;
    }

    public void setEarpodEnable(boolean enabled) {
        earpodEnabled = enabled;
        if (enabled) {
            mPodBtn.enable();
        } else {
            earpodPlaying = false;
            mPodBtn.disable();
        }
    }

    /** Switches the earpod between playing (animated) and idle. */
    public void toggleEarpod() {
        earpodPlaying = !earpodPlaying;
        if (earpodPlaying) {
            mPodBtn.playAnimation();
        } else {
            mPodBtn.resetImage();
        }
    }

    /** Back to idle when the playback ends or a new recording starts. */
    public void resetEarpod() {
        earpodPlaying = false;
        mPodBtn.resetImage();
    }

    public boolean isNextEnabled() {
        return nextEnabled;
    }

    public void setNextEnable(boolean enabled) {
        nextEnabled = enabled;
        if (enabled) {
            mNextBtn.enable();
        } else {
            mNextBtn.disable();
        }
    }

    public void setNextBtnVisibile(boolean visible) {
        mNextBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEndBtnVisibile(boolean visible) {
        mEndBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
