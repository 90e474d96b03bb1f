/*
 * Runs a quiz that starts with the first question of each Order group. It reacts to a wrong answer
 * by queuing a question of the same Order, placed ahead of a later queued question that shares a
 * word or grammar knowledge point. Right answers, and any answer to a Type 1 or Type 2 question,
 * remove the head. Misses are counted per Order. Once an Order has 5 or more misses and the queue
 * holds 2 or fewer, a random question from an already passed Order group that is not queued goes
 * in instead. peekNextQuestion also skips Type 2 questions under some display settings.
 */
package com.teltatro.data.bean.proguard.arrange;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.proguard.BaseExercise;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.QuestionGrouper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.audio.QuizState;
import prefs.SettingsHolder;

public class WrongAnswerArranger extends BaseExercise implements QuizState {

    /**
     * Loaded questions grouped by Order; the source of same-Order replacements.
     */
    protected Map<Integer, List<Question2>> questionsByOrder;
    /**
     * Miss counts keyed by Order.
     */
    protected Map<Integer, Integer> wrongTimes = new HashMap<>();
    /**
     * Groups of the Orders answered right at least once by a question that is not Type 1 or 2 and
     * whose MId is not in skipMIds; this is the pool for pickReinsertQuestion.
     */
    protected Map<Integer, List<Question2>> passedByOrder = new HashMap<>();

    private final static int WRONG_THRESHOLD = 5;
    private final static int MIN_QUEUE_SIZE = 2;
    private final static int[] skipMIds = {6};

    public WrongAnswerArranger() {
        // The binarySearch in setCheckResult needs skipMIds sorted.
        Arrays.sort(skipMIds);
    }

    private Question2 pickReinsertQuestion() {
        // Works on a copy, so passedByOrder keeps every passed group; Orders still in the queue
        // are dropped from the copy so the pick is not already pending.
        Map<Integer, List<Question2>> availableQuestions = new HashMap<>(passedByOrder);
        for (Question2 q : history) {
            if (availableQuestions.containsKey(q.Order)) {
                availableQuestions.remove(q.Order);
            }
        }
        List<Question2> availableQuestionList = new ArrayList<>();
        for (Map.Entry<Integer, List<Question2>> entry : availableQuestions.entrySet()) {
            availableQuestionList.addAll(entry.getValue());
        }
        Question2 picked = null;
        if (availableQuestionList.size() > 0) {
            Random r = new Random();
            picked = availableQuestionList.get(r.nextInt(availableQuestionList.size()));
        } else {
            // When every passed group is still queued, or none exists, another question of the
            // current Order is used.
            picked = pickSameOrderQuestion();
        }
        // The picked Order's miss count restarts at 0; when the fallback picked from the current
        // Order, this resets the current count too.
        wrongTimes.put(picked.Order, 0);
        return picked;
    }

    private Question2 pickSameOrderQuestion() {
        // Copies the group so removing current leaves questionsByOrder intact; a single-question
        // group keeps current, so the same question is requeued.
        List<Question2> sameOrderQueue = new ArrayList<>(questionsByOrder.get(current.Order));
        if (sameOrderQueue.size() > 1) {
            sameOrderQueue.remove(current);
        }
        Random r = new Random();
        return sameOrderQueue.get(r.nextInt(sameOrderQueue.size()));
    }

    @Override
    public boolean isAnswerChecked() {
        return lessonUnit == null ? false : true;
    }

    @Override
    public void load() {
        // No shuffling: the first question of each group is taken.
        for (Map.Entry<Integer, List<Question2>> entry : questionsByOrder.entrySet()) {
            int order = entry.getKey();
            List<Question2> temp = new ArrayList<>();
            temp.addAll(questionsByOrder.get(order));
            if (temp.size() > 0) {
                history.add(temp.get(0));
            }
        }
    }

    public int getInsertIndex(int wrongTime) {
        // Appends at the end when current has no knowledge points, the queue holds 2 or fewer, or
        // the miss count has reached 5.
        if (current.getKp().size() == 0 || history.size() <= MIN_QUEUE_SIZE || wrongTime >= WRONG_THRESHOLD) {
            return history.size();
        }
        int queueIndex = -1;
        if (current.getWordKPs().size() != 0) {
            // Scans from index 1 for the first queued question sharing a word knowledge point with
            // current; grammar points are checked only when current has no word points.
            for (int i = 1; i < history.size(); i++) {
                List<KnowledgePoint> wordKps = history.get(i).getWordKPs();
                for (KnowledgePoint kp : wordKps) {
                    if (current.getWordKPs().contains(kp)) {
                        queueIndex = i;
                        break;
                    }
                }
                if (queueIndex != -1) {
                    break;
                }
            }
        } else if (current.getGrammarKPs().size() != 0) {
            for (int i = 1; i < history.size(); i++) {
                List<KnowledgePoint> grammarKps = history.get(i).getGrammarKPs();
                for (KnowledgePoint kp : grammarKps) {
                    if (current.getGrammarKPs().contains(kp)) {
                        queueIndex = i;
                        break;
                    }
                }
                if (queueIndex != -1) {
                    break;
                }
            }
        }
        // With no match, the question is appended at the end. A match at 1 gives 2, so after the
        // head is removed the matching question is asked next and the retry right after it. A
        // match at i>1 gives a random slot from 2 to i. For example, i=4 gives 2..4, which after
        // the head removal puts the retry at 1..3, ahead of the matching question, which is then
        // at 4.
        if (queueIndex == -1) {
            queueIndex = history.size();
        } else if (queueIndex == 1) {
            queueIndex = 2;
        } else {
            Random r = new Random();
            queueIndex = r.nextInt(queueIndex - 1) + 2;
        }
        return queueIndex;
    }

    @Override
    public void setCheckResult(AnswerResult result) {
        if(lessonUnit == null) {
            int currentWrong = getCurrentQuestionWrongTime();
            if (result.isRight()) {
                // binarySearch returns a negative value when the MId is absent, so validMId is
                // true for MIds not in skipMIds.
                final boolean validMId = Arrays.binarySearch(skipMIds, current.MId) < 0;
                // Each Order is recorded once, with its whole group from questionsByOrder.
                if(current.Type != 1
                        && current.Type != 2
                        && validMId
                        && !passedByOrder.containsKey(current.Order)){
                    passedByOrder.put(current.Order, questionsByOrder.get(current.Order));
                }
            } else {
                // currentWrong already holds this Order's count, so a miss adds one to it.
                wrongTimes.put(current.Order, currentWrong + 1);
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
        return 0;
    }

    @Override
    public int getQuestionQueueSize() {
        return history == null
                ? 0
                : history.size();
    }

    @Override
    public int getWrongQuestionSize() {
        return 0;
    }

    @Override
    public int getCurrentQuestionWrongTime() {
        if (current == null) {
            return 0;
        } else if (wrongTimes.containsKey(current.Order)) {
            return wrongTimes.get(current.Order);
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
            current = null;
        } else {
            current = history.get(0);
        }
        index++;
        // A Type 2 head is removed and the method recurses when the display setting is 0, or when
        // the MId is 48 in alternative question mode. Each recursion increments index again, and
        // it stops at an empty queue or at a question that is kept.
        if(current != null && current.Type == 2){
            int displaySetting = SettingsHolder.getInstance2(MainApplication.getContext()).getDisplaySetting();
            if (displaySetting == 0 || (current.MId == 48 && AppSettings.SyncCallbacks.isAlternativeQuestionMode())) {
                // skip this question under the current display settings
                history.remove(0);
                current = peekNextQuestion();
            }
        }
        lessonUnit = null;
        return current;
    }

    @Override
    public void moveToNextQuestion() {
        if (history == null || history.size() == 0 || current == null) {
            // do nothing
            return;
        }
        if(lessonUnit != null && lessonUnit.isRight()){
            // answer is right , remove from list
            history.remove(0);
            return;
        }
        // Type 1 and Type 2 questions are removed even after a wrong answer and are never
        // requeued.
        boolean skippedQuestion = current.Type == 1
                               || current.Type == 2;
        if(skippedQuestion) {
            history.remove(0);
            return;
        }
        // Includes the miss that setCheckResult just recorded.
        int currentWrong = getCurrentQuestionWrongTime();

        // Random reinsertion happens only once the Order has 5 or more misses and the queue holds
        // 2 or fewer; in that case getInsertIndex also appends at the end, because the count is
        // past its threshold.
        final boolean replaceRandomly =  currentWrong >= WRONG_THRESHOLD && history.size() <= MIN_QUEUE_SIZE;
        Question2 toInsert = replaceRandomly ? pickReinsertQuestion() : pickSameOrderQuestion();
        int insertIndex = getInsertIndex(currentWrong);
        if (toInsert != null) {
            history.add(insertIndex, toInsert);
        }
        // The head is removed after the insert, so insert indexes count it.
        history.remove(0);
        return;
    }

    @Override
    public void setCurrentQuestionIndex(int qtype) {
        // Removes all queued questions whose Type equals qtype, then decrements index once.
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
        // questionsByOrder must exist before load and the picking helpers use it.
        questionsByOrder = QuestionGrouper.groupByOrder(questions);
        load();
        return true;
    }
}
