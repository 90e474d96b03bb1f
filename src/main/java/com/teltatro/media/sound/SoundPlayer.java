package com.teltatro.media.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.teltatro.voice.tools.SoundEffectEngine;

/**
 * One sound effect of SoundEffectEngine's types on a pool of its own, for a finish screen: load
 * it, and play it from the listener once it has loaded.
 */
public class SoundPlayer {
    private final Context context;
    private final SoundPool pool;
    private int sampleId = 0;

    public SoundPlayer(Context context, SoundPool.OnLoadCompleteListener listener) {
        this.context = context.getApplicationContext();
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        this.pool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();
        this.pool.setOnLoadCompleteListener(listener);
    }

    /** Loads the effect of a SoundEffectEngine type; an unknown type loads nothing. */
    public void load(int type) {
        Integer resId = SoundEffectEngine.typeToResId.get(type);
        if (resId != null && resId != 0) {
            sampleId = pool.load(context, resId, 1);
        }
    }

    public void play() {
        if (sampleId != 0) {
            pool.play(sampleId, 1f, 1f, 1, 0, 1f);
        }
    }

    public void release() {
        pool.release();
    }
}
