/*
 * Event recording a game id, a file name and an integer position, all set once in the constructor
 * and exposed only through getters.
 */
package com.teltatro.event;

public class GameSaveEvent {
    int currentPos;
    String gid;
    String filename;
    public GameSaveEvent(String gid, String fileName, int pos){
        this.gid = gid;
        this.filename = fileName;
        this.currentPos = pos;
    }
    public int getCurrentPos() {
        return currentPos;
    }

    public String getFilename() {
        return filename;
    }

    public String getGid() {
        return gid;
    }
}
