/*
 * Pairs a game id and a date string with that day's information, created empty up front.
 */
package com.teltatro.data.bean.unproguard.game;

public class GameDailyRecord {
    public String gameId;
    public String date;
    public GameDailyInformation gameDailyInformationBean;
    /**
     * Building the information object here means gameDailyInformationBean is never null on a fresh
     * record.
     */
    public GameDailyRecord(){
        gameDailyInformationBean = new GameDailyInformation();
    }
}
