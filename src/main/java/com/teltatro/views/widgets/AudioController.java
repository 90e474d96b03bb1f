package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltatro.R;

import butterknife.ButterKnife;

/**
 * The record bar of the speaking questions: a microphone button in the middle, a speaker button
 * (plays the model audio) and an ear-pod button (plays back the learner's recording). The show*
 * methods switch the buttons' animations to match what is recording or playing.
 */
public class AudioController extends RelativeLayout {
    public CustomButton mMicBtn;
    public CustomButton mSpeakerBtn;
    public CustomButton mEarpodBtn;

    public AudioController(Context context) {
        this(context, null);
    }

    public AudioController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_audio_controller, this);
        ButterKnife.bind(this);
    }

    public void setMicClickListener(View.OnClickListener listener) {
        mMicBtn.setOnCustomButtonClickListener(listener);
    }

    public void setMicLongClickListener(View.OnLongClickListener listener) {
        mMicBtn.setOnCustomButtonLongClickListener(listener);
    }

    public void setMicTouchEventListener(View.OnTouchListener listener) {
        mMicBtn.setOnCustomButtonTouchListener(listener);
    }

    public void setSpeakerClickListener(View.OnClickListener listener) {
        mSpeakerBtn.setOnCustomButtonClickListener(listener);
    }

    public void setSpeakerLongListener(View.OnLongClickListener listener) {
        mSpeakerBtn.setOnCustomButtonLongClickListener(listener);
    }

    public void setEarPodClickListener(View.OnClickListener listener) {
        mEarpodBtn.setOnCustomButtonClickListener(listener);
    }

    public void setEarPodVisible(boolean visible) {
        mEarpodBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSpeakerVisible(boolean visible) {
        mSpeakerBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Recording: the microphone animates, nothing else can be pressed. */
    public void showRecording() {
        mSpeakerBtn.resetImage();
        mEarpodBtn.resetImage();
        mSpeakerBtn.disable();
        mEarpodBtn.disable();
        mMicBtn.playAnimation();
    }

    public void showRecordingState() {
        showRecording();
    }

    public void onRecordStart() {
        showRecording();
    }

    public void onRecordStarted() {
        showRecording();
    }

    /** Nothing records or plays: every button is back to its still image and can be pressed. */
    public void showIdle() {
        mMicBtn.resetImage();
        mSpeakerBtn.enable();
        mEarpodBtn.enable();
        mSpeakerBtn.resetImage();
        mEarpodBtn.resetImage();
    }

    public void showIdleState() {
        showIdle();
    }

    public void showReadyState() {
        showIdle();
    }

    /** The learner's recording plays back through the ear-pod button. */
    public void showPlaying() {
        mMicBtn.resetImage();
        mSpeakerBtn.resetImage();
        mEarpodBtn.playAnimation();
    }

    public void showPlaybackState() {
        showPlaying();
    }

    public void onEarPodClicked() {
        showPlaying();
    }

    public void showEarPodPlaying() {
        mEarpodBtn.playAnimation();
    }

    public void showEarPodStopped() {
        mEarpodBtn.resetImage();
    }

    public void showPlaybackPaused() {
        mEarpodBtn.resetImage();
    }

    public void resetEarPod() {
        mEarpodBtn.resetImage();
    }

    public void onPlayRecordStopped() {
        mEarpodBtn.resetImage();
    }

    /** The model audio plays through the speaker button; a playback of the recording stops. */
    public void showSpeakerPlaying() {
        mEarpodBtn.resetImage();
        mSpeakerBtn.playAnimation();
    }

    public void showSpeakerStopped() {
        mSpeakerBtn.resetImage();
    }

    public void onPinyinClicked() {
        mEarpodBtn.resetImage();
        mSpeakerBtn.resetImage();
    }

    /** Drops every listener so the screen that owned them can be collected. */
    public void release() {
        mMicBtn.clearListeners();
        mSpeakerBtn.clearListeners();
        mEarpodBtn.clearListeners();
        mMicBtn.resetImage();
        mSpeakerBtn.resetImage();
        mEarpodBtn.resetImage();
    }
}
