/*
 * Runs the timing and scoring of a matching round in which picture questions sit on screen and are
 * offered candidate answers one at a time. initQuestions must run first. It wraps up to twelve
 * pictures into a pending queue, moves the first few into the showing list with screen positions,
 * and builds the answer pool from every picture's answer plus the model's distractors.
 * startQuestionTimer then drives a repeating question timer and chains one-shot option timers
 * through scheduleNextOption. Each step picks a random showing question, gives it a distractor
 * from pickDistractor or its correct answer, and reports it to the listener. The UI reports
 * choices through onAnswerChosen, which updates scores, lives and the three question lists that
 * getGameState reads.
 */
package com.teltatro.game.matching;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.game.control.BaseGameControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.MillisCountDownTimer;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MatchingController extends BaseGameControl {
    /**
     * Awarded for every correct match, and also given as the whole time bonus when the answer
     * comes within OPTION_DELAY_BASE_MILLIS.
     */
    private static final int BASIC_SCORE = 500;
    private static final int MAX_BONUS_SCORE = 500;
    /**
     * Multiplied by the remaining lives in addLifeBonus.
     */
    private static final int LIFE_BONUS_SCORE = 1000;
    private static final int INITIAL_LIVES = 4;
    /**
     * Caps how many pictures initQuestions wraps as questions; pictures beyond it still feed the
     * answer pool.
     */
    private static final int MAX_PRELOADED_QUESTIONS = 12;
    private static final long OPTION_DELAY_BASE_MILLIS = 2000L;

    /**
     * Per-question time limits by level tier: 0–10, 11–40, 41–80, 81–120, 121–160 and 161–200; the
     * same tiers feed the bonus formula.
     */
    private static final long TIME_LIMIT_LEVEL_1 = 6500L;
    private static final long TIME_LIMIT_LEVEL_2 = 6000L;
    private static final long TIME_LIMIT_LEVEL_3 = 5500L;
    private static final long TIME_LIMIT_LEVEL_4 = 5000L;
    private static final long TIME_LIMIT_LEVEL_5 = 5000L;
    private static final long TIME_LIMIT_LEVEL_6 = 4000L;

    /**
     * Inclusive millisecond ranges for the random delay before the next option, one row per level
     * tier in the same order as the time limits.
     */
    private static final int[][] OPTION_DELAY_RANGES = new int[][]{
            {3000, 6500},
            {2500, 6000},
            {2500, 5500},
            {2000, 5000},
            {1500, 4000},
            {1000, 3000}
    };

    /**
     * Questions wrapped but not yet on screen; showNextQuestion takes them from the front.
     */
    private List<MatchingQuestionWrapper> pendingQuestions;
    /**
     * Questions matched correctly; their answers are excluded from later distractors.
     */
    private List<MatchingQuestionWrapper> answeredQuestions;
    /**
     * Answers of every picture in the model, not only the preloaded ones, followed by the model's
     * distractors.
     */
    private List<Word> allAnswers;
    /**
     * Questions currently on screen, each tagged with a UI position; getRandomQuestionForOption
     * reshuffles this list in place.
     */
    private List<MatchingQuestionWrapper> showingQuestions;
    private com.teltatro.data.bean.unproguard.game.matching.MatchingQuestion matchingModel;

    private int maxQuestionsPerScreen;
    private int gameLevel = 0;
    private int lives;
    private com.teltatro.data.bean.unproguard.game.matching.MatchingResult gameResult;
    private OnQuestionSelectedListener questionListener;
    private MillisCountDownTimer questionTimer;
    private long nextOptionDelay;
    private MillisCountDownTimer optionTimer;

    /**
     * Bounds on how many showing questions may report isAnswered at once; the constructor sets
     * them to 1 and 3.
     */
    private int minAnimatingQuestions;
    private int maxAnimatingQuestions;
    /**
     * Tells scheduleNextOption to start an option timer, and is read on every question-timer tick.
     */
    private boolean optionShowPending = false;
    /**
     * Lets randomizeAnswerIndex(2) run once while a single question remains; each wrong answer
     * resets it.
     */
    private boolean secondChanceUsed = false;

    /**
     * Decides whether another option should be scheduled and how soon, from how many showing
     * questions report isAnswered. Below the minimum means at once, exactly the maximum means
     * none, and otherwise a random level-based delay applies. Nothing is scheduled once every
     * showing question reports isAnswered.
     */
    private void updateOptionShowState() {
        if (isAllQuestionsFinished()) {
            optionShowPending = false;
            return;
        }

        int animatingCount = getAnimatingQuestionSize();
        if (animatingCount < minAnimatingQuestions) {
            if (isAllQuestionsFinished()) {
                optionShowPending = false;
                return;
            }
            optionShowPending = true;
            nextOptionDelay = 0L;
        } else if (animatingCount == maxAnimatingQuestions) {
            optionShowPending = false;
        } else {
            optionShowPending = true;
            nextOptionDelay = getOptionShowingDelay();
        }
    }

    // Linear scale: 0 at the level's time limit, BASIC_SCORE at 2 seconds
    private float computeTimeBonus(long timeCostMillis, long baseTimeLimit) {
        // Example with the 6500 ms limit: 500 / (2000 − 6500) × (4250 − 6500) = 250; a time past
        // the limit gives a negative value.
        return ((float) BASIC_SCORE / (OPTION_DELAY_BASE_MILLIS - baseTimeLimit)) * (timeCostMillis - baseTimeLimit);
    }

    /**
     * Gives the full BASIC_SCORE at or under 2000 ms, and otherwise the linear scale against the
     * tier's time limit, truncated to int. Levels outside 0–200 throw an Error.
     */
    private int calculateBonusScore(long timeCostMillis) {
        if (gameLevel < 0 || gameLevel > 200) {
            throw new Error("The game level is invalid!");
        }

        if (timeCostMillis <= OPTION_DELAY_BASE_MILLIS) {
            return BASIC_SCORE;
        }

        // The tier thresholds match getQuestionTimeLimitMillis, so the bonus reaches zero exactly
        // at the limit the player was given.
        if (gameLevel >= 0 && gameLevel <= 10) {
            return (int) computeTimeBonus(timeCostMillis, TIME_LIMIT_LEVEL_1);
        } else if (gameLevel <= 40) {
            return (int) computeTimeBonus(timeCostMillis, TIME_LIMIT_LEVEL_2);
        } else if (gameLevel <= 80) {
            return (int) computeTimeBonus(timeCostMillis, TIME_LIMIT_LEVEL_3);
        } else if (gameLevel <= 120) {
            return (int) computeTimeBonus(timeCostMillis, TIME_LIMIT_LEVEL_4);
        } else if (gameLevel <= 160) {
            return (int) computeTimeBonus(timeCostMillis, TIME_LIMIT_LEVEL_5);
        }

        return (int) computeTimeBonus(timeCostMillis, TIME_LIMIT_LEVEL_6);
    }

    /**
     * Needs matchingModel set. pickDistractor copies this pool on every call rather than changing
     * it.
     */
    private void buildAnswerPool() {
        allAnswers = new ArrayList<>();
        for (int i = 0; i < matchingModel.pictures.size(); i++) {
            allAnswers.add(matchingModel.pictures.get(i).Answer);
        }
        allAnswers.addAll(matchingModel.distractors);
    }

    public MatchingController(Context context, com.teltatro.data.bean.unproguard.game.matching.MatchingQuestion model) {
        super(context);
        matchingModel = model;
        lives = INITIAL_LIVES;
        // Reads the level through the inherited courseId under the matching game key; this level
        // picks every tier used below.
        gameLevel = GameUtils.getGameScore(context, courseId, "r-2-matching");
        gameResult = new com.teltatro.data.bean.unproguard.game.matching.MatchingResult();
        minAnimatingQuestions = 1;
        maxAnimatingQuestions = 3;
    }

    /**
     * Creates the repeating timer only once, and later calls while it exists are ignored, listener
     * included. On each tick with an option pending and fewer than the minimum showing questions
     * reporting isAnswered, it cancels any option timer and shows an option at once. When nothing
     * is pending, it asks scheduleNextOption to plan one.
     */
    public void startQuestionTimer(OnQuestionSelectedListener listener) {
        if (questionTimer == null) {
            questionListener = listener;
            questionTimer = new MillisCountDownTimer(1000L, 50L) {
                @Override
                public void onTick(long tickMillis) {
                    if (optionShowPending) {
                        if (getAnimatingQuestionSize() < minAnimatingQuestions) {
                            if (optionTimer != null) {
                                optionTimer.cancel();
                                optionTimer = null;
                            }
                            if (isAllQuestionsFinished()) {
                                optionShowPending = false;
                                return;
                            }
                            optionShowPending = true;
                            nextOptionDelay = 0L;
                            // This selection mirrors the option timer's onFinish in
                            // scheduleNextOption, so a change to one belongs in both.
                            MatchingQuestionWrapper question = getRandomQuestionForOption();
                            if (question != null) {
                                // Fires only while a single question remains with none pending,
                                // and only once until a wrong answer resets the flag.
                                if (isLastQuestionShowing() && !secondChanceUsed) {
                                    question.randomizeAnswerIndex(2);
                                    secondChanceUsed = true;
                                }

                                // The correct answer is held back while the history option count
                                // is below the answer sequence index, and while another card
                                // already shows that answer, so it is not offered on two cards at
                                // once.
                                if (question.getHistoryOptionNum() < question.getAnswerSequenceIndex()) {
                                    question.showWrongOption(pickDistractor(question));
                                } else if (isAnswerShowing(question)) {
                                    question.showWrongOption(pickDistractor(question));
                                } else {
                                    question.showCorrectAnswer();
                                }

                                if (listener != null) {
                                    listener.onQuestionSelected(question);
                                }
                                scheduleNextOption(listener);
                            } else {
                                // No unanswered showing question is left, which includes an empty
                                // showing list after the last match, so the listener gets null and
                                // both timers stop.
                                if (listener != null) {
                                    listener.onQuestionSelected(null);
                                }
                                releaseTimers();
                            }
                        }
                    } else {
                        scheduleNextOption(listener);
                    }
                }

                // Restarts itself so the check keeps running
                @Override
                public void onFinish() {
                    questionTimer.start();
                }
            };
            questionTimer.start();
        }
    }

    /**
     * Counts every answer, right or wrong, and is called from onAnswerChosen.
     */
    public void incrementQuestionNumber() {
        if (gameResult != null) {
            gameResult.questionNumber++;
        }
    }

    /**
     * Counts showing questions whose isAnswered is true, not the unanswered ones; returns 0 before
     * initQuestions.
     */
    public int getAnimatingQuestionSize() {
        int count = 0;
        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            for (MatchingQuestionWrapper question : showingQuestions) {
                if (question.isAnswered()) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getGameLevel() {
        return gameLevel;
    }

    public com.teltatro.data.bean.unproguard.game.matching.MatchingResult getGameResult() {
        return gameResult;
    }

    /**
     * Adds 1000 per remaining life, so 3 lives give 3000. Each call adds again.
     */
    public void addLifeBonus() {
        gameResult.bonusScore += lives * LIFE_BONUS_SCORE;
    }

    /**
     * Lives are checked first, so losing the last life reports failed even when no question
     * remains. Before initQuestions the lists are null and the state is normal.
     */
    public String getGameState() {
        if (lives <= 0) {
            return "failed";
        }

        if (showingQuestions != null && pendingQuestions != null && showingQuestions.size() == 0 && pendingQuestions.size() == 0) {
            return "passed";
        }

        return "normal";
    }

    /**
     * Draws a uniform whole number of milliseconds from the tier's inclusive range. For levels
     * 0–10, nextInt(3501) + 3000 gives 3000–6500.
     */
    public long getOptionShowingDelay() {
        if (gameLevel >= 0 && gameLevel <= 10) {
            return new Random().nextInt(OPTION_DELAY_RANGES[0][1] - OPTION_DELAY_RANGES[0][0] + 1) + OPTION_DELAY_RANGES[0][0];
        } else if (gameLevel <= 40) {
            return new Random().nextInt(OPTION_DELAY_RANGES[1][1] - OPTION_DELAY_RANGES[1][0] + 1) + OPTION_DELAY_RANGES[1][0];
        } else if (gameLevel <= 80) {
            return new Random().nextInt(OPTION_DELAY_RANGES[2][1] - OPTION_DELAY_RANGES[2][0] + 1) + OPTION_DELAY_RANGES[2][0];
        } else if (gameLevel <= 120) {
            return new Random().nextInt(OPTION_DELAY_RANGES[3][1] - OPTION_DELAY_RANGES[3][0] + 1) + OPTION_DELAY_RANGES[3][0];
        } else if (gameLevel <= 160) {
            return new Random().nextInt(OPTION_DELAY_RANGES[4][1] - OPTION_DELAY_RANGES[4][0] + 1) + OPTION_DELAY_RANGES[4][0];
        } else {
            return new Random().nextInt(OPTION_DELAY_RANGES[5][1] - OPTION_DELAY_RANGES[5][0] + 1) + OPTION_DELAY_RANGES[5][0];
        }
    }

    public long getQuestionTimeLimitMillis() {
        if (gameLevel < 0 || gameLevel > 200) {
            throw new Error("The game level is invalid!");
        }

        if (gameLevel >= 0 && gameLevel <= 10) {
            return TIME_LIMIT_LEVEL_1;
        } else if (gameLevel <= 40) {
            return TIME_LIMIT_LEVEL_2;
        } else if (gameLevel <= 80) {
            return TIME_LIMIT_LEVEL_3;
        } else if (gameLevel <= 120) {
            return TIME_LIMIT_LEVEL_4;
        } else if (gameLevel <= 160) {
            return TIME_LIMIT_LEVEL_5;
        }

        return TIME_LIMIT_LEVEL_6;
    }

    /**
     * temp refers to showingQuestions itself, so the shuffle reorders the shared list; screen
     * lookups go through getQuestionAtPosition, which matches UI position rather than index.
     * Returns the first question whose isAnswered is false, or null.
     */
    public MatchingQuestionWrapper getRandomQuestionForOption() {
        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            List<MatchingQuestionWrapper> temp = showingQuestions;
            Collections.shuffle(temp, NumberUtils.getRandomSeed());

            for (MatchingQuestionWrapper question : temp) {
                if (!question.isAnswered()) {
                    return question;
                }
            }
        }
        return null;
    }

    public List<MatchingQuestionWrapper> getShowingQuestions() {
        return showingQuestions;
    }

    /**
     * Cancels and clears both timers, so a later startQuestionTimer call can build a new question
     * timer.
     */
    public void releaseTimers() {
        if (questionTimer != null) {
            questionTimer.cancel();
            questionTimer = null;
        }
        if (optionTimer != null) {
            optionTimer.cancel();
            optionTimer = null;
        }
    }

    /**
     * Returns null when no showing question holds that position, including one already matched and
     * removed.
     */
    public MatchingQuestionWrapper getQuestionAtPosition(int position) {
        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            for (MatchingQuestionWrapper question : showingQuestions) {
                if (question.getUIPosition() == position) {
                    return question;
                }
            }
        }
        return null;
    }

    /**
     * Refreshes the pending state and, if an option is due, starts a one-shot timer. After
     * nextOptionDelay it picks and shows an option the same way as the question timer's tick, then
     * calls this method again. Options keep chaining this way until no question is left or the
     * timers are released.
     */
    public void scheduleNextOption(final OnQuestionSelectedListener listener) {
        updateOptionShowState();
        if (optionShowPending) {
            optionTimer = new MillisCountDownTimer(nextOptionDelay, 50L) {
                @Override
                public void onTick(long tickMillis) {
                }

                @Override
                public void onFinish() {
                    // Every showing question reports isAnswered, so the chain stops until the
                    // question timer sees the count drop below the minimum.
                    if (isAllQuestionsFinished()) {
                        optionShowPending = false;
                        return;
                    }

                    MatchingQuestionWrapper question = getRandomQuestionForOption();
                    if (question != null) {
                        if (isLastQuestionShowing() && !secondChanceUsed) {
                            question.randomizeAnswerIndex(2);
                            secondChanceUsed = true;
                        }

                        if (question.getHistoryOptionNum() < question.getAnswerSequenceIndex()) {
                            question.showWrongOption(pickDistractor(question));
                        } else if (isAnswerShowing(question)) {
                            question.showWrongOption(pickDistractor(question));
                        } else {
                            question.showCorrectAnswer();
                        }

                        if (listener != null) {
                            listener.onQuestionSelected(question);
                        }
                        scheduleNextOption(listener);
                    } else {
                        if (listener != null) {
                            listener.onQuestionSelected(null);
                        }
                        releaseTimers();
                    }
                }
            };
            optionTimer.start();
        }
    }

    /**
     * Fills a freed screen slot with the oldest pending question and marks it state 1 as
     * initQuestions does; returns null when the queue is empty.
     */
    public MatchingQuestionWrapper showNextQuestion(int position) {
        if (CollectionUtils.isNotEmptyCollection(pendingQuestions)) {
            MatchingQuestionWrapper question = pendingQuestions.remove(0);
            question.setUIPosition(position);
            question.setQuestionState(1);
            showingQuestions.add(question);
            return question;
        }
        return null;
    }

    /**
     * Works on a fresh copy of the answer pool. It removes the question's own answer, options now
     * shown on cards, answers of matched questions, this question's earlier wrong options and
     * words whose pronunciation matches a conflict entry. A random survivor is returned, and
     * allAnswers keeps its order.
     */
    public Word pickDistractor(MatchingQuestionWrapper question) {
        List<Word> distractorsPool = new ArrayList<>();
        distractorsPool.addAll(allAnswers);

        // Each removal drops only the first match, so a word listed twice in the pool can still
        // survive.
        int matchedIndex = MatchingUtils.indexOfWord(distractorsPool, question.getQuestion().Answer);
        if (matchedIndex != -1) {
            distractorsPool.remove(matchedIndex);
        }

        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            for (MatchingQuestionWrapper item : showingQuestions) {
                if (item.isAnswered()) {
                    int idx = MatchingUtils.indexOfWord(distractorsPool, item.getShowingOption());
                    if (idx != -1) {
                        distractorsPool.remove(idx);
                    }
                }
            }
        }

        if (CollectionUtils.isNotEmptyCollection(answeredQuestions)) {
            for (MatchingQuestionWrapper item : answeredQuestions) {
                int idx = MatchingUtils.indexOfWord(distractorsPool, item.getQuestion().Answer);
                if (idx != -1) {
                    distractorsPool.remove(idx);
                }
            }
        }

        if (CollectionUtils.isNotEmptyCollection(question.getWrongHistory())) {
            for (Word wrong : question.getWrongHistory()) {
                int idx = MatchingUtils.indexOfWord(distractorsPool, wrong);
                if (idx != -1) {
                    distractorsPool.remove(idx);
                }
            }
        }

        // Conflicts are matched by pronunciation through indexOfPron, removing at most one word
        // per entry.
        if (CollectionUtils.isNotEmptyCollection(question.getQuestion().Conflicts)) {
            for (String conflict : question.getQuestion().Conflicts) {
                int idx = MatchingUtils.indexOfPron(distractorsPool, conflict);
                if (idx != -1) {
                    distractorsPool.remove(idx);
                }
            }
        }

        if (CollectionUtils.isNotEmptyCollection(distractorsPool)) {
            List<Word> temp = distractorsPool;
            Collections.shuffle(temp, NumberUtils.getRandomSeed());
            return temp.get(0);
        }

        // No fresh distractor left: reuse one of the earlier wrong options
        if (CollectionUtils.isNotEmptyCollection(question.getWrongHistory())) {
            Random rand = new Random();
            int idx = rand.nextInt(question.getWrongHistory().size());
            return question.getWrongHistory().get(idx);
        }

        // Reached only when the filtered pool is empty and this question has no wrong history.
        return null;
    }

    /**
     * Must be called before the timers or any list accessor. For example, 20 pictures at 4 per
     * screen give 12 wrapped questions, 4 shown at positions 0–3 and 8 pending, while the answer
     * pool still holds all 20 answers.
     */
    public void initQuestions(int maxQuestionNumPerScreen) {
        maxQuestionsPerScreen = maxQuestionNumPerScreen;

        pendingQuestions = new ArrayList<>();
        showingQuestions = new ArrayList<>();
        answeredQuestions = new ArrayList<>();

        int preloadCount = Math.min(matchingModel.pictures.size(), MAX_PRELOADED_QUESTIONS);
        for (int i = 0; i < preloadCount; i++) {
            pendingQuestions.add(new MatchingQuestionWrapper(matchingModel.pictures.get(i), gameLevel));
        }

        int visibleCount = Math.min(maxQuestionNumPerScreen, pendingQuestions.size());
        for (int i = 0; i < visibleCount; i++) {
            MatchingQuestionWrapper item = pendingQuestions.remove(0);
            item.setQuestionState(1);
            item.setUIPosition(i);
            showingQuestions.add(item);
        }

        buildAnswerPool();
    }

    public void setAnswerTime(int answerTime) {
        gameResult.answerTime = answerTime;
    }

    /**
     * An empty or null showing list counts as not finished, so the option step runs once more,
     * finds no question and stops the timers.
     */
    public boolean isAllQuestionsFinished() {
        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            for (MatchingQuestionWrapper question : showingQuestions) {
                if (!question.isAnswered()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True with no pending questions, null or empty, and exactly one on screen; it gates the
     * one-time randomizeAnswerIndex(2).
     */
    public boolean isLastQuestionShowing() {
        return (!CollectionUtils.isNotEmptyCollection(pendingQuestions) &&
                showingQuestions != null && showingQuestions.size() == 1);
    }

    /**
     * Compares answer Ids, so a different Word object with the same Id still counts as showing.
     */
    public boolean isAnswerShowing(MatchingQuestionWrapper question) {
        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            for (MatchingQuestionWrapper item : showingQuestions) {
                if (item.isAnswered() && item.getShowingOption().Id.equals(question.getQuestion().Answer.Id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pauses both timers in place; resumeTimers continues them, while releaseTimers discards them.
     */
    public void pauseTimers() {
        if (questionTimer != null) {
            questionTimer.pause();
        }
        if (optionTimer != null) {
            optionTimer.pause();
        }
    }

    public void resumeTimers() {
        if (questionTimer != null) {
            questionTimer.resume();
        }
        if (optionTimer != null) {
            optionTimer.resume();
        }
    }

    /**
     * Take a correct answer at level 5 in 4250 ms: basic score gains 500, bonus gains 250, and the
     * question moves from showing to answered with state 4. A wrong answer costs a life, rebuilds
     * the answer sequence and re-arms the second chance. mResults keeps only each question's first
     * outcome, so a question missed and then matched stays recorded as wrong.
     */
    public void onAnswerChosen(boolean correct, MatchingQuestionWrapper question, int answerTimeMillis) {
        incrementQuestionNumber();

        if (correct) {
            gameResult.basicScore += BASIC_SCORE;
            gameResult.bonusScore += calculateBonusScore(answerTimeMillis);

            // Removing it from showing frees its screen position, which showNextQuestion can
            // refill.
            answeredQuestions.add(question);
            showingQuestions.remove(question);
            question.setQuestionState(4);

            boolean exists = MatchingUtils.containsQuestion(gameResult.mResults, question.getQuestion());
            if (!exists) {
                gameResult.mResults.add(new com.teltatro.data.bean.unproguard.game.matching.MatchingAnswer(question.getQuestion(), true));
            }
        } else {
            lives--;
            question.initAnswerSequence(gameLevel);
            secondChanceUsed = false;

            boolean exists = MatchingUtils.containsQuestion(gameResult.mResults, question.getQuestion());
            if (!exists) {
                gameResult.mResults.add(new com.teltatro.data.bean.unproguard.game.matching.MatchingAnswer(question.getQuestion(), false));
            }
        }
    }

    /**
     * Receives the question that just got a new option, or null once no unanswered showing
     * question is left and the timers have been released.
     */
    public interface OnQuestionSelectedListener {
        void onQuestionSelected(MatchingQuestionWrapper question);
    }
}
