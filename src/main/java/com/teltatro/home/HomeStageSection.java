/*
 * Holds a nullable section id and a nullable Stage with plain getters and setters; nothing is
 * validated or derived, so either value may be null when read.
 */
package com.teltatro.home;

import app.annotations2.Nullable2;

import app.course2.Stage;

public final class HomeStageSection {

    @Nullable2
    private String secId;

    @Nullable2
    private Stage stage;

    @Nullable2
    public final String getSecId() {
        return secId;
    }

    @Nullable2
    public final Stage getStage() {
        return stage;
    }


    public final void setSecId(@Nullable2 String s) {
        secId = s;
    }

    public final void setStage(@Nullable2 Stage ss) {
        stage = ss;
    }
}
