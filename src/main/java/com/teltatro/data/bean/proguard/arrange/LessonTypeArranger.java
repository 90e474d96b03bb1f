/*
 * Builds a question queue from a flat list in one of two ways chosen by the lesson type. Type 4
 * queues every question, shuffled; any other type queues one randomly chosen question from each
 * Order group. Questions are asked from the head: right answers remove them, and wrong ones are
 * requeued at a random later position, except that in type 4 a Type 1 question is dropped after
 * three misses. Wrong answers are counted per MId and feed getAllWrongTime, getWrongQuestionSize
 * and getCurrentQuestionWrongTime. load relies on items and questionsByOrder, which loadQuestions
 * sets before calling it.
 */
package com.teltatro.data.bean.proguard.arrange;

import com.teltatro.data.bean.proguard.BaseExercise;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.QuestionGrouper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.audio.QuizState;

/**
 * Arranges questions according to the lesson type: either all questions shuffled,
 * or one randomly chosen question per order. Wrongly answered questions are re-inserted.
 */
public class LessonTypeArranger extends BaseExercise implements QuizState {
    /**
     * Loaded questions grouped by Order; filled in loadQuestions and read by load for types other
     * than 4.
     */
    protected Map<Integer, List<Question2>> questionsByOrder;
    /**
     * Wrong-answer counts keyed by MId, so questions sharing an MId share one count.
     */
    protected Map<Integer, Integer> wrongTimesByMId = new HashMap<>();

    private int lessonType = 0;

    public LessonTypeArranger(int type) {
        lessonType = type;
    }

    @Override
    public boolean isAnswerChecked() {
        return lessonUnit == null ? false : true;
    }

    @Override
    public void load() {
        if(lessonType == 4){
            // Appends to whatever history already holds rather than replacing it.
            history.addAll(items);
        } else {
            for (Map.Entry<Integer, List<Question2>> entry : questionsByOrder.entrySet()) {
                int order = entry.getKey();
                List<Question2> temp = new ArrayList<>();
                temp.addAll(questionsByOrder.get(order));
                // Shuffling a copy picks a random member of each group without reordering the
                // lists in questionsByOrder; an empty group adds nothing.
                if (temp.size() > 1) {
                    Collections.shuffle(temp, NumberUtils.getRandomSeed());
                }
                if (temp.size() > 0) {
                    history.add(temp.get(0));
                }
            }
        }
        if(lessonType == 4) {
            // 第一个题目不需要特别选择，只需洗牌，并取第一个
            Collections.shuffle(history, NumberUtils.getRandomSeed());
        }
    }

    /**
     * Sizes up to 2 append at the end; otherwise the result is 2..size. After the head is removed,
     * the requeued question lands at 1..size-1, e.g. size 4 gives 2..4 and then 1..3.
     */
    public int randomInsertPosition() {
        if (history.size() <= 2) {
            return history.size();
        }
        Random r = new Random();
        return r.nextInt(history.size() - 1) + 2;
    }

    @Override
    public void setCheckResult(AnswerResult result) {
        // Records only the first result after peekNextQuestion. A wrong answer stores the current
        // MId's count plus one, which needs current to be set.
        if (lessonUnit == null) {
            int currentWrong = getCurrentQuestionWrongTime();
            if (!result.isRight()) {
                currentWrong++;
                wrongTimesByMId.put(current.MId, currentWrong);
            }
            lessonUnit = result;
        }
    }

    @Override
    public AnswerResult getCheckResult() {
        if(lessonUnit != null){
            return lessonUnit;
        } else {
            return new AnswerResult(false, 2);
        }
    }

    @Override
    public Question2 getCurrentQuestion() {
        return current;
    }

    @Override
    public int getCurrentQuestionIndex() {
        return index;
    }

    @Override
    public int getAllWrongTime() {
        // Sum of the wrong counts over all MIds, e.g. {5:2, 7:1} gives 3.
        int t = 0;
        for (Integer i : wrongTimesByMId.values()) {
            t += i;
        }
        return t;
    }

    @Override
    public int getQuestionQueueSize() {
        return history == null
                ? 0
                : history.size();
    }

    @Override
    public int getWrongQuestionSize() {
        // Number of distinct MIds with at least one wrong answer.
        return wrongTimesByMId.size();
    }

    @Override
    public int getCurrentQuestionWrongTime() {
        // Needs a non-null current.
        if (wrongTimesByMId.containsKey(current.MId)) {
            return wrongTimesByMId.get(current.MId);
        } else {
            return 0;
        }
    }

    @Override
    public int getQuestionType() {
        return current.Type;
    }

    @Override
    public Question2 peekNextQuestion() {
        if (history == null || history.size() == 0) {
            current= null;
        } else {
            current = history.get(0);
        }
        lessonUnit = null;
        return current;
    }

    @Override
    public void moveToNextQuestion() {
        if (history == null || history.size() == 0 || current == null) {
            // do nothing
        } else if(lessonUnit != null && lessonUnit.isRight()){
            // answer is right , remove from list
            history.remove(0);
        } else {
            // In type 4, a Type 1 question is removed without requeue once its MId count reaches
            // 3; setCheckResult has already counted the miss for this move.
            if(lessonType == 4 && current.Type == 1){
                int currentWrong = wrongTimesByMId.containsKey(current.MId)
                        ? wrongTimesByMId.get(current.MId)
                        : 0 ;
                if(currentWrong >= 3) {
                    // 该题目已出错三次，将其自动去除,最后一次不加入，直接删除
                    history.remove(0);
                    return ;
                }
            }
            // The same question object goes back into the queue, then the head entry is removed.
            Question2 toInsert = current;
            int pos = randomInsertPosition();
            if(toInsert != null){
                history.add(pos, toInsert);
            }
            history.remove(0);
        }
    }

    @Override
    public void setCurrentQuestionIndex(int qtype) {
        // Removes every queued question whose Type equals qtype and then decrements index once; an
        // empty queue leaves index unchanged.
        if (history == null || history.size() == 0) {
        } else {
            Iterator<Question2> iterator = history.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().Type == qtype) {
                    iterator.remove();
                }
            }
            index--;
        }
    }

    @Override
    public boolean loadQuestions(List<Question2> questions) {
        if (!CollectionUtils.isNotEmptyCollection(questions)) {
            return false;
        }
        items = questions;
        // questionsByOrder must be set before load runs.
        questionsByOrder = QuestionGrouper.groupByOrder(questions);
        load();
        return true;
    }
}
