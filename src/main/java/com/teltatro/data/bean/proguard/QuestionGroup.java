/*
 * Groups knowledge point states under an id and a question type; the list is stored by reference.
 */
package com.teltatro.data.bean.proguard;

import java.util.List;

public class QuestionGroup {
    public int id;

    public int questionType;
    public List<KnowledgePointState> questions;

    public QuestionGroup(int id, int questionType, List<KnowledgePointState> questions) {
        this.id = id;
        this.questionType = questionType;
        this.questions = questions;
    }

}
