/*
 * Declares a speech recognizer: init with a Context, set a listener, start, stop or cancel
 * recording, query recording state, reset and release.
 */
package com.teltatro.aichat;

import app.annotations2.NonNull3;

import android.content.Context;

/**
 * 语音识别器接口
 */
public interface SpeechRecognizer2 {

    void init(@NonNull3 Context context);

    void setListener(@NonNull3 SpeechListener listener);

    void startRecording();

    void stopRecording();

    void cancelRecording();

    boolean isRecording();

    void reset();

    /**
     * 释放资源
     */
    void release();
}
