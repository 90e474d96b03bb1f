/*
 * Runs a grammar review lesson on the base lesson flow and turns its answers into a score. The
 * lesson and the reviewed knowledge-point ids come from the intent, and the question queue is
 * built from that lesson. Each checked answer updates two maps of first-failure results, one per
 * question and one per reviewed knowledge point. At the end the question map gives the score, and
 * the knowledge-point map goes to AnswerCache before the finish screen opens.
 */
package com.teltatro.immerse;

import com.teltatro.MainApplication;
import com.teltatro.review.cache.AnswerCache;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.common.QuestionUtils;
import com.teltatro.common.ScoreUtils;
import com.teltatro.data.business.StreakManager;
import com.teltatro.immerse.business.SaveResultsTask;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.activitys.BaseLessonActivity;
import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.model.bean.lesson.queue.QuestionQueue;
import com.teltatro.model.bean.lesson.progress.ProgressTracker;
import com.teltatro.model.bean.content.question.AnswerResult;
import com.teltatro.model.bean.content.question.LessonModel;
import com.teltatro.model.bean.content.question.Question;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImmerseGrammarReviewActivity extends BaseLessonActivity {

    /**
     * Per question uid, whether every attempt so far was right; iteration order follows the first
     * answer to each question.
     */
    private LinkedHashMap<String, Boolean> questionResults;
    /**
     * Same rule as questionResults, but keyed by knowledge-point id and limited to ids in
     * reviewKpIds.
     */
    private LinkedHashMap<String, Boolean> kpResults;

    private LessonModel reviewLesson = null;
    private List<String> reviewKpIds;
    private String userId ;

    public ImmerseGrammarReviewActivity() {
        this.questionResults = new LinkedHashMap<>();
        this.kpResults = new LinkedHashMap<>();
        this.reviewKpIds = new ArrayList<String>();
    }

    /**
     * Counts questions whose stored flag is still true. For example, {q1=true, q2=false, q3=true}
     * gives 2, and an empty map gives 0.
     */
    private int getQuestionRight() {
        int c = 0;
        if (!CollectionUtils.isNotEmptyMap(this.questionResults)) {
            return 0;
        }
        for (Map.Entry<String, Boolean> entry : this.questionResults.entrySet()) {
            if (entry.getValue()) {
                c += 1;
            }
        }
        return c;
    }

    /**
     * Dereferences reviewLesson, so readIntentExtras must already have filled it.
     */
    @Override
    protected boolean prepareQuestions() {
        questionQueue = new QuestionQueue(4);
        return questionQueue.load(reviewLesson.Questions);
    }

    @Override
    protected void initQuestionQueue() {
        // Sized from the queue built in prepareQuestions, which therefore has to run first.
        progressTracker = new ProgressTracker(this.questionQueue.getQuestionQueueSize(), 4);
    }

    @Override
    protected void onLessonStart() {
    }

    @Override
    protected boolean readIntentExtras() {
        // Both extras come from the same bundle, stored under the key "review_bundel", which the
        // caller must supply under exactly that key.
        this.reviewKpIds = getIntent().getBundleExtra("review_bundel").getStringArrayList("review_kps");
        this.reviewLesson = (LessonModel) getIntent().getBundleExtra("review_bundel").getSerializable("review_lesson_model");
        this.userId = ImmerseUtils.getUserId(MainApplication.getContext());
        return super.readIntentExtras();
    }

    @Override
    protected void onQuestionShown(Question question) {
        QuestionUtils.prepareAudio(question);
    }

    @Override
    protected void onQuestionEnd(Question question) {

    }

    @Override
    protected void onQuestionsLoaded(List<QuestionResult> questionResults) {
        submitResults(questionResults);
    }

    /**
     * Saving starts on a new thread and is not awaited, so the lesson goes on while results are
     * written. A list the check finds empty starts no thread.
     */
    private void submitResults(List<QuestionResult> questionResults) {
        if (CollectionUtils.isNotEmptyCollection(questionResults)) {
            new Thread(
                    new SaveResultsTask(this, this.userId, questionResults)
            ).start();
        }
    }

    @Override
    protected void onLessonFinished(boolean completed) {
        StreakManager manager = new StreakManager(MainApplication.getContext());
        int dailyGoal = manager.getCurrentDailyGoal().getXp();

        // Both scores use the number of distinct questions answered, not the number of attempts.
        // The bonus also uses how many of those questions were never answered wrong.
        int baseScore = ScoreUtils.getBaseScore(this.questionResults.size());
        int bonusScore = ScoreUtils.getBonusScore(this.questionResults.size(), getQuestionRight());
        int xpEarned = manager.getXpWithBonus(baseScore + bonusScore);
        int streak = manager.getStreakDays();

        // The cache is cleared before its map is replaced; afterwards it holds this activity's
        // kpResults map itself, not a copy.
        AnswerCache.getInstance().clear();
        AnswerCache.getInstance().answerMap = kpResults;
        ImmerseReviewFinishActivity.start(this, dailyGoal,
                baseScore, bonusScore, xpEarned, streak);
        finish(0);
    }

    @Override
    protected void onAnswerChecked(AnswerResult result, List<QuestionResult> questionResults) {
        // A question once marked wrong stays wrong, because its entry is overwritten only while it
        // is still true. Right then wrong gives false, and wrong then right also gives false.
        String id = currentQuestion.getQuestionUid();
        if (this.questionResults.containsKey(id)) {
            if (this.questionResults.get(id)) {
                this.questionResults.put(id, result.isRight());
            }
        } else {
            this.questionResults.put(id, result.isRight());
        }
        recordKpResults(questionResults);
    }

    private void recordKpResults(List<QuestionResult> questionResults) {
        if (!CollectionUtils.isNotEmptyCollection(questionResults)) {
            return;
        }
        for (int i=0; i<questionResults.size(); i++) {
            QuestionResult r = questionResults.get(i);
            // Results for ids outside the reviewed knowledge points are skipped.
            if (this.reviewKpIds.contains(r.id)) {
                if (this.kpResults.containsKey(r.id)) {
                    if (this.kpResults.get(r.id)) {
                        this.kpResults.put(r.id, r.correct);
                    }
                } else {
                    this.kpResults.put(r.id, r.correct);
                }
            }
        }
    }
}
