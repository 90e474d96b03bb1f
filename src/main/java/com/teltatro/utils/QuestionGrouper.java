package com.teltatro.utils;

import com.teltatro.data.bean.unproguard.common.Question2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Utilities for grouping a list of Question2 entries by their Order.
 */
public class QuestionGrouper {

    /**
     * Adds a question to the byOrder Map data which groups data by order.
     */
    private static void addByOrder(Question2 question,
                                   Map<Integer, List<Question2>> byOrder) {
        // Null questions are dropped. Questions with equal Order share one list and are appended
        // in call order.
        if (question == null) {
            return;
        }
        if (byOrder == null) {
            byOrder = new TreeMap<Integer, List<Question2>>();
        }
        if (!byOrder.containsKey(question.Order)) {
            List<Question2> questions = new ArrayList<Question2>();
            questions.add(question);
            byOrder.put(question.Order, questions);
        } else {
            List<Question2> questions = byOrder.get(question.Order);
            questions.add(question);
        }
    }

    /**
     * Groups questions via Order
     */
    public static Map<Integer, List<Question2>> groupByOrder(List<Question2> questions) {

        // A TreeMap keeps the groups sorted by ascending Order. The result is never null, even for
        // null or empty input.
        Map<Integer, List<Question2>> result = new TreeMap<>();
        if (CollectionUtils.isNotEmptyCollection(questions)) {
            for (Question2 question : questions) {
                if (question == null)
                    continue;
                addByOrder(question, result);
            }
        }

        return result;
    }
}
