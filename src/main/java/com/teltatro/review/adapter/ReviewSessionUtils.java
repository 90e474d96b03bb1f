/*
 * Copies a question group's questions into a new mutable list, returning an empty list when
 * CollectionUtils reports none, so callers can edit the result without touching the group.
 */
package com.teltatro.review.adapter;

import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.proguard.QuestionGroup;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ReviewSessionUtils {

    public static List<KnowledgePointState> getSessionItems(QuestionGroup session) {
        List<KnowledgePointState> items = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(session.questions)) {
            items.addAll(session.questions);
        }
        return items;
    }
}
