/*
 * Abstract serializable base that holds a question list, a history list, the current question and
 * its position; subclasses fill it by implementing load.
 */
package com.teltatro.data.bean.proguard;

import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Question2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseExercise implements Serializable {

    protected List<Question2> history = new ArrayList<>();
    protected AnswerResult  lessonUnit;
    public    List<Question2>   items;
    /**
     * Starts at -1, before the first item position.
     */
    protected int             index = -1;
    protected Question2       current;

    public abstract void load();
}
