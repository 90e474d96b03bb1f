/*
 * One audio choice: local media path, remote URL, and whether it is the correct answer.
 */
package com.teltatro.game.voicerecall;

public class AudioItem {

    public String path;
    public String audioUrl;
    public boolean isAnswer;

    public AudioItem(String path, String audioUrl, boolean isAnswer) {
        this.path = path;
        this.audioUrl = audioUrl;
        this.isAnswer = isAnswer;
    }
}
