/*
 * Holds a voice time value, starting at 0.
 */
package com.teltatro.data.bean.unproguard.game;

public class GameVoice {
    public float voice_time;

    public GameVoice(){
        voice_time = 0;
    }
}
