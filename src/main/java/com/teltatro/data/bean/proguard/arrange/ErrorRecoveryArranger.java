/*
 * Runs a quiz over groups of questions that share an Order value, showing one question from the
 * head group at a time. loadQuestions builds the group queue, and each round the caller is
 * expected to call peekNextQuestion, then setCheckResult, then moveToNextQuestion. A right answer
 * drops the head group. A wrong one drops it after repeated misses (MId 38), puts newly built word
 * and pinyin questions at the head (MId 110), or moves it back to a random later slot. The current
 * group, the stored result and the per-Uid wrong counts are state shared across these calls.
 */
package com.teltatro.data.bean.proguard.arrange;

import android.content.Context;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.proguard.BaseExercise;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.bussiness.LessonUidHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.audio.QuizState;
import prefs.SettingsHolder;
import app.review.QuestionFactory;
import app.review.ReviewQuestionBuilder;

/**
 * Arranges questions grouped by their order and re-queues groups that were answered wrongly.
 */
public class ErrorRecoveryArranger extends BaseExercise implements QuizState {

    // MId of questions whose wrong answers are counted; removed once the limit is reached
    private static List<Integer> retryTypeIds = Arrays.asList(38);
    // MId of questions that are replaced by newly built questions when answered wrongly
    private static List<Integer> kpExpandIds = Arrays.asList(110);

    /**
     * Number of counted wrong answers at which a retry-type group is dropped instead of being
     * requeued.
     */
    private static final int RETRY_LIMIT = 3;

    /**
     * Highest Order seen in the loaded questions; it is incremented to give each generated group
     * an Order above every loaded one.
     */
    private int maxOrder = -1;
    /**
     * Queue of question groups; index 0 is the group being asked.
     */
    private List<List<Question2>> questionQueue = new ArrayList<>();
    /**
     * The group peekNextQuestion took from the head; moveToNextQuestion reinserts this same list
     * object.
     */
    private List<Question2> currentGroup = new ArrayList<>();
    /**
     * Wrong-answer counts keyed by question Uid, kept only for MIds in retryTypeIds.
     */
    private HashMap<String, Integer> wrongCounts = new HashMap<>();
    private QuestionFactory questionLoader;
    private Context context;

    public ErrorRecoveryArranger(Context context) {
        this.context = context;
        questionLoader = new QuestionFactory(context);
    }

    @Override
    public boolean loadQuestions(List<Question2> questions) {
        // Input that fails the non-empty check leaves the existing queue untouched and reports
        // false.
        if (!CollectionUtils.isNotEmptyCollection(questions)) {
            return false;
        }
        groupByOrder(questions);
        return true;
    }

    /**
     * Gives the slot where a requeued group is inserted before the head is removed. Sizes of 2 or
     * less append at the end. Larger sizes give a slot from 2 to size: size 5 gives nextInt(4)+2,
     * so 2..5, and after the head is removed the group sits at 1..4 with at least one other group
     * ahead of it. With size 1 the group comes straight back.
     */
    private int randomInsertPosition() {
        if (questionQueue.size() <= 2) {
            return questionQueue.size();
        }
        Random r = new Random();
        return r.nextInt(questionQueue.size() - 1) + 2;
    }

    /**
     * A one-question group always yields that question. A larger group sets current to its first
     * question, and when its first kp is a word uid, picks MId 109 or 108 depending on the mode if
     * present.
     */
    private void selectCurrentQuestion() {
        SettingsHolder.getInstance2(MainApplication.getContext()).getDisplaySetting();
        if (CollectionUtils.isNotEmptyCollection(currentGroup)) {
            if (currentGroup.size() == 1) {
                current = currentGroup.get(0);
            } else {
                Question2 first = currentGroup.get(0);
                current = first;
                String kp = CollectionUtils.isNotEmptyCollection(currentGroup.get(0).getKpIds())
                            ? first.getKpIds().get(0)
                            : "";
                if (LessonUidHelper.isWordUid(kp)) {
                    if (AppSettings.SyncCallbacks.isAlternativeQuestionMode()) {
                        for (int i = 0; i < currentGroup.size(); i++) {
                            Question2 q = currentGroup.get(i);
                            if (q.MId == 109) {
                                current = q;
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < currentGroup.size(); i++) {
                            Question2 q = currentGroup.get(i);
                            if (q.MId == 108) {
                                current = q;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills questionQueue with one list per Order. The LinkedHashMap keeps the groups in the order
     * each Order value first appears, and each group keeps input order, so orders 3,1,3 for a,b,c
     * give [[a,c],[b]]. maxOrder is raised along the way but is not reset here.
     */
    private void groupByOrder(List<Question2> history) {
        questionQueue.clear();
        Map<Integer, List<Question2>> temp = new LinkedHashMap<>();
        for (int i = 0; i < history.size(); i++) {
            Question2 q = history.get(i);
            int currentOrder = q.Order;
            if (currentOrder > maxOrder) {
                maxOrder = currentOrder;
            }
            if (temp.containsKey(currentOrder)) {
                temp.get(q.Order).add(q);
            } else {
                List<Question2> set = new ArrayList<>();
                set.add(q);
                temp.put(q.Order, set);
            }
        }

        for (final Map.Entry<Integer, List<Question2>> entry : temp.entrySet()) {
            questionQueue.add(entry.getValue());
        }
    }

    @Override
    public void load() {

    }

    @Override
    public boolean isAnswerChecked() {
        // True once a result has been stored for the current question; peekNextQuestion clears it.
        return lessonUnit == null ? false : true;
    }

    @Override
    public void setCheckResult(AnswerResult result) {
        // A wrong answer to a retry-type question raises that Uid's count, starting at 1. Every
        // call, right or wrong, replaces the stored result, so the last result given before
        // moveToNextQuestion decides the move.
        if (!result.isRight()) {
            if (current != null && retryTypeIds.contains(current.MId)) {
                if (wrongCounts.containsKey(current.Uid)) {
                    int currentTime = wrongCounts.get(current.Uid);
                    wrongCounts.put(current.Uid, currentTime + 1);
                } else {
                    wrongCounts.put(current.Uid, 1);
                }
            }
        }
        lessonUnit = result;
    }

    @Override
    public AnswerResult getCheckResult() {
        if (lessonUnit != null) {
            return lessonUnit;
        } else {
            // With no stored result, a new AnswerResult(false, 2) is built on each call and
            // nothing is stored.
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
        return questionQueue == null
                ? 0
                : questionQueue.size();
    }

    @Override
    public int getWrongQuestionSize() {
        return 0;
    }

    @Override
    public int getCurrentQuestionWrongTime() {
        return 0;
    }

    @Override
    public int getQuestionType() {
        // Needs current to be set; current is null once peekNextQuestion has found the queue
        // empty.
        return current.Type;
    }

    @Override
    public Question2 peekNextQuestion() {
        // An empty queue clears both current and currentGroup. Otherwise the head group is read
        // without being removed, so repeated calls work on the same head group until
        // moveToNextQuestion runs. Clearing lessonUnit starts each question unanswered.
        if (questionQueue == null || questionQueue.size() == 0) {
            current = null;
            currentGroup = null;
        } else {
            currentGroup = questionQueue.get(0);
            selectCurrentQuestion();
        }
        lessonUnit = null;
        return current;
    }

    @Override
    public void moveToNextQuestion() {
        // Nothing happens on an empty queue or when no question is current.
        if (questionQueue == null || questionQueue.size() == 0 || current == null) {
            // do nothing
        } else if (lessonUnit != null && lessonUnit.isRight()) {
            // A right answer removes the head group for good.
            questionQueue.remove(0);
        } else {
            // A retry-type group is dropped once its Uid has 3 or more counted misses: the third
            // wrong answer sets the count to 3 and this move drops the group. Below the limit it
            // falls through to the random requeue.
            if (retryTypeIds.contains(current.MId)) {
                if (wrongCounts.containsKey(current.Uid)) {
                    int wCount = wrongCounts.get(current.Uid);
                    if (wCount >= RETRY_LIMIT) {
                        questionQueue.remove(0);
                        return;
                    }
                }
            } else if (kpExpandIds.contains(current.MId)) {
                // The head group is replaced by a new two-question group of word and pinyin
                // blanks, built from the current question's first kp id (at least one is needed)
                // and both given maxOrder + 1 as their Order. The original group is then passed
                // with the queue to ReviewQuestionBuilder.appendGroups, and no random requeue
                // happens.
                if (current.MId == 110) {
                    String kp = current.getKpIds().get(0);
                    List<Question2> questionSet = questionQueue.get(0);
                    Question2 word = questionLoader.createBlankWordQuestion(context, kp);
                    word.Order = ++maxOrder;
                    Question2 pinyin = questionLoader.createBlankPinyinQuestion(context, kp);
                    pinyin.Order = maxOrder;
                    List<Question2> embedded = Arrays.asList(word, pinyin);
                    questionQueue.remove(0);
                    questionQueue.add(0, embedded);
                    ReviewQuestionBuilder.appendGroups(Arrays.asList(questionSet), questionQueue);
                    return;
                }
            }

            // The group is inserted before the head is removed, so the position counts the head;
            // see randomInsertPosition for the resulting range.
            int pos = randomInsertPosition();
            questionQueue.add(pos, currentGroup);
            questionQueue.remove(0);
        }
    }

    @Override
    public void setCurrentQuestionIndex(int qtype) {

    }
}
