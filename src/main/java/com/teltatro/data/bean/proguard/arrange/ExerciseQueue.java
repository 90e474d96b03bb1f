/*
 * Runs a review session as a queue of question groups. loadQuestions buckets the questions by
 * Order and shuffles the buckets. peekNextQuestion takes the head bucket and prepares its blanks
 * or word options, setCheckResult records the first answer, and moveToNextQuestion either drops
 * the head bucket or pushes it further back. The calls belong in that cycle, because
 * peekNextQuestion clears the stored result and moveToNextQuestion acts on the group that the last
 * peek chose. Questions answered wrong are remembered for the session and are rebuilt differently
 * when they come back.
 */
package com.teltatro.data.bean.proguard.arrange;

import android.content.Context;

import com.teltatro.data.bean.proguard.BaseExercise;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceShuffleQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.VideoInputQuestion;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.CollectionUtils;
import app.prefs.AppSettings;
import app.audio.QuizState;
import app.review.KpidWordSelector;
import app.review.ReviewQuestionBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ExerciseQueue extends BaseExercise implements QuizState {

    /**
     * Queue of groups with the head at index 0, which is the group being shown;
     * getQuestionQueueSize counts groups, not questions.
     */
    private List<List<Question2>> questionGroups = new ArrayList<>();
    /**
     * The group that peekNextQuestion last took from the head; moveToNextQuestion re-inserts this
     * same list, and peek sets it to null when the queue is empty.
     */
    private List<Question2> currentGroup = new ArrayList<>();
    /**
     * Questions answered wrong at least once; nothing here clears it, so a question stays marked
     * even after a later right answer.
     */
    private HashSet<Question2> wrongQuestionSet = new HashSet<>();

    private Context appContext;
    private AppSettings prefs;
    /**
     * Chooses fillBlanksForVideo when true and fillBlanksFirst when false.
     */
    private boolean premium = false;

    public ExerciseQueue(Context context, boolean isPremium) {
        appContext = context;
        premium = isPremium;
        prefs = AppSettings.getInstance2(context.getApplicationContext());
    }

    /**
     * Gives the insert position for a group that must come back. With five or fewer groups it
     * returns the size, which appends the group. Otherwise it returns a random value from 5 to
     * size inclusive: with 8 groups, nextInt(4)+5 gives 5 to 8. Because the head is removed after
     * the insert, the group ends up 4 to 7 places behind the new head.
     */
    private int pickBatchSize() {
        if(questionGroups.size() <= 5) {
            return questionGroups.size();
        }
        Random random = new Random();
        return random.nextInt(questionGroups.size() - 4) + 5;
    }

    /**
     * Prepares the head group in premium mode and sets current. Under review type 1 it handles
     * only MId 107 video-input questions: one answered wrong before is shown at once and ends the
     * loop, and any other one gets new blanks, so current ends on the last of them. Under types 0
     * and 2 it handles only MId 44 sentence-shuffle questions, and current again ends on the last
     * match. If nothing in the group matches, current keeps its earlier value.
     */
    private void fillBlanksForVideo() {
        if(CollectionUtils.isNotEmptyCollection(currentGroup)) {
            int reviewType = prefs.getVideoReviewExerciseType();
            int displayRatioIndex = prefs.getExerciseDisplayRatioIndex();
            for(int i=0;i<currentGroup.size();i++) {
                Question2 question = currentGroup.get(i);
                // Key for word picking is the question's first kpId, or an empty string when the
                // question has none.
                String kpid = "";
                if(CollectionUtils.isNotEmptyCollection(question.getKpIds())) {
                    kpid = question.getKpIds().get(0);
                }
                if(reviewType == 1 && question.MId == 107) {
                    if(wrongQuestionSet.contains(question)) {
                        // wrong question
                        if(displayRatioIndex != ((VideoInputQuestion)question.Model).DisplayRatioIndex) {
                            // ratiodisplay changed , pick again
                            float blankRatio = 1.0f - AppSettings.SENTENCE_DISPLAY_RATIOS[displayRatioIndex];
                            ((VideoInputQuestion)question.Model).BlankIndexList = KpidWordSelector.pickWordIndexes(blankRatio, kpid,
                                    ((VideoInputQuestion)question.Model).getSentence());
                            ((VideoInputQuestion)question.Model).DisplayRatioIndex = displayRatioIndex;
                        }
                        // A question answered wrong keeps its old blanks unless the ratio setting
                        // changed, so the retry shows the same gaps; returning here skips the rest
                        // of the group.
                        this.current = question;
                        return;
                    } else {
                        // The blank share is the complement of the display share, so a display
                        // ratio of 0.75 blanks 0.25 of the words. The stored index lets a later
                        // wrong-answer pass tell whether the setting changed.
                        float blankRatio = 1.0f - AppSettings.SENTENCE_DISPLAY_RATIOS[displayRatioIndex];
                        ((VideoInputQuestion)question.Model).BlankIndexList = KpidWordSelector.pickWordIndexes(blankRatio, kpid,
                                ((VideoInputQuestion)question.Model).getSentence());
                        ((VideoInputQuestion)question.Model).DisplayRatioIndex = displayRatioIndex;
                        this.current = question;
                    }
                } else if( (reviewType == 0 || reviewType  == 2)
                         && question.MId == 44) {
                    if(wrongQuestionSet.contains(question)) {
                        // rebuild the word options for a question answered wrong before
                        ((SentenceShuffleQuestion)question.Model).Options = ReviewQuestionBuilder.getSentenceWordList(appContext, ((SentenceShuffleQuestion)question.Model).Sentence);
                    }
                    // Each matching question overwrites current, so the last MId 44 question in
                    // the group is the one shown.
                    this.current = question;
                }
            }
        }
    }

    /**
     * Uses only the first question of the head group, treated as a VideoInputQuestion. Its blanks
     * are re-picked on every call, keyed by the question's Uid rather than a kpId.
     */
    private void fillBlanksFirst() {
        if(CollectionUtils.isNotEmptyCollection(currentGroup)) {
            int displayRatioIndex = prefs.getExerciseDisplayRatioIndex();
            Question2 question = currentGroup.get(0);
            float blankRatio = 1.0f - AppSettings.SENTENCE_DISPLAY_RATIOS[displayRatioIndex];
            ((VideoInputQuestion)question.Model).BlankIndexList = KpidWordSelector.pickWordIndexes(blankRatio, question.Uid, ((VideoInputQuestion)question.Model).getSentence());
            this.current = question;
        }
    }

    /**
     * Rebuilds questionGroups from scratch. Questions that share an Order value form one group and
     * keep their input order inside it, and the groups are then shuffled with the seed from
     * NumberUtils. For example, Orders [2,1,2] give the groups {q0,q2} and {q1} in a random order.
     */
    private void groupByOrder(List<Question2> items) {
        this.questionGroups.clear();
        HashMap<Integer, List<Question2>> groups = new HashMap<>();
        for(int i=0;i<items.size();i++) {
            Question2 question = items.get(i);
            if(groups.containsKey(question.Order)) {
                groups.get(question.Order).add(question);
            } else {
                List<Question2> queue = new ArrayList<>();
                queue.add(question);
                groups.put(question.Order, queue);
            }
        }

        for(Map.Entry<Integer, List<Question2>> entry : groups.entrySet()) {
            questionGroups.add(entry.getValue());
        }

        Collections.shuffle(questionGroups, NumberUtils.getRandomSeed());

    }

    @Override
    public int getAllWrongTime() {
        return 0;
    }

    @Override
    public int getCurrentQuestionWrongTime() {
        return 0;
    }

    @Override
    public int getWrongQuestionSize() {
        return 0;
    }

    @Override
    public void load() {}

    @Override
    public boolean isAnswerChecked() {
        // lessonUnit, from BaseExercise, is non-null only after an answer was recorded since the
        // last peek.
        return lessonUnit != null;
    }

    @Override
    public void setCheckResult(AnswerResult result) {
        // Only the first result for a question counts. Later calls are ignored until
        // peekNextQuestion clears lessonUnit, so a second try cannot undo a wrong mark.
        if(lessonUnit == null) {
            if(!result.isRight()) {
                wrongQuestionSet.add(current);
            }
            lessonUnit = result;
        }
    }

    @Override
    public AnswerResult getCheckResult() {
        if(lessonUnit != null) {
            return lessonUnit;
        }
        // Default when nothing has been recorded: not right, with code 2.
        return new AnswerResult(false, 2);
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
    public int getQuestionQueueSize() {
        return questionGroups == null ? 0 :questionGroups.size();
    }

    @Override
    public int getQuestionType() {
        // Reads current directly, so it needs an earlier peekNextQuestion that returned a
        // question.
        return current.Type;
    }

    @Override
    public Question2 peekNextQuestion() {
        // Peeking does not remove the head group; a second call prepares the same group again and
        // may re-pick its blanks.
        if(questionGroups == null || questionGroups.size() == 0) {
            this.current = null;
            this.currentGroup = null;
        } else {
            this.currentGroup = questionGroups.get(0);

            if (premium) {
                fillBlanksForVideo();
            } else {
                fillBlanksFirst();
            }
        }

        // Clears the previous answer so that setCheckResult accepts one for the question just
        // prepared.
        lessonUnit = null;

        return current;
    }

    @Override
    public void moveToNextQuestion() {
        int insertIdx;
        if(questionGroups != null && questionGroups.size() != 0 && current != null) {
            // A right answer retires the whole head group, not only current.
            if(lessonUnit != null && lessonUnit.isRight()) {
                // remove current group
                questionGroups.remove(0);
                return;
            }
            // choice random position (5-n)
            insertIdx = pickBatchSize();
            questionGroups.add(insertIdx, currentGroup);
            questionGroups.remove(0);
        }
    }

    @Override
    public void setCurrentQuestionIndex(int idx) {}

    @Override
    public boolean loadQuestions(List<Question2> questions) {
        // Null or empty input returns false and leaves the queue untouched. Otherwise earlier
        // groups are replaced, while wrongQuestionSet and current carry over.
        if(!CollectionUtils.isNotEmptyCollection(questions)) {
            return false;
        } else {
            items = questions;
            groupByOrder(questions);
            return true;
        }
    }
}
