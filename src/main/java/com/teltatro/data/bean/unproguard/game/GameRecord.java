/*
 * Plain holder for a game id, a language and a date.
 */
package com.teltatro.data.bean.unproguard.game;

public class GameRecord {
    public int id;
    public String language;
    public String gameId;
    public String date;
}
