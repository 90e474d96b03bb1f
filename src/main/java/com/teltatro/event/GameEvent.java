/*
 * Event carrying a game id that is read back through its getter.
 */
package com.teltatro.event;

public class GameEvent {
    String gid;
    public GameEvent(String gid){
        this.gid = gid;
    }

    public String getGid() {
        return gid;
    }
}
