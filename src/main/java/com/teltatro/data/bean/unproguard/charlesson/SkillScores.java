/*
 * Serializable holder for three optional scores, one for writing and two numbered recognition
 * scores. Each is a boxed Integer, so null stays distinct from a score of 0, and the getters can
 * return null.
 */
package com.teltatro.data.bean.unproguard.charlesson;

import app.annotations2.Nullable2;

import java.io.Serializable;

public final class SkillScores implements Serializable {

    @Nullable2
    private Integer writing;
    @Nullable2
    private Integer recognition_1;
    @Nullable2
    private Integer recognition_2;

    @Nullable2
    public final Integer getRecognition_1() {
        return recognition_1;
    }

    @Nullable2
    public final Integer getRecognition_2() {
        return recognition_2;
    }

    @Nullable2
    public final Integer getWriting() {
        return writing;
    }

    public final void setRecognition_1(@Nullable2 Integer recognition_1) {
        this.recognition_1 = recognition_1;
    }

    public final void setRecognition_2(@Nullable2 Integer recognition_2) {
        this.recognition_2 = recognition_2;
    }

    public final void setWriting(@Nullable2 Integer writing) {
        this.writing = writing;
    }

    /**
     * Stores the arguments as given, nulls included, with no range check; the no-argument
     * constructor leaves all three scores null.
     */
    public SkillScores(@Nullable2 Integer writing, @Nullable2 Integer recognition_1, @Nullable2 Integer recognition_2) {
        this.writing = writing;
        this.recognition_1 = recognition_1;
        this.recognition_2 = recognition_2;
    }

    public SkillScores() {
    }
}
