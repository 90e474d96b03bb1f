/*
 * Holds the state of one classification play: a queue of questions (one per round), the current
 * round's word cards, the remaining lives and the running result. Callers drive it in order.
 * startRound takes the head question and asks QuestionTiming for card columns and delays. answer
 * is called for each card until isRoundFinished. recordAnswers then saves the round's
 * id-to-correctness map, and nextRound drops the question. getGameState reports failure when lives
 * run out and a pass once the answer count reaches the total word count.
 */
package com.teltatro.game.classification;

import android.content.Context;

import com.teltatro.data.bean.unproguard.game.classification.ClassificationQuestion;
import com.teltatro.data.bean.unproguard.game.classification.ClassificationResult;
import com.teltatro.game.control.BaseGameControl;
import com.teltatro.game.utils.GameUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Store game data for game classification play.
 */
public class ClassificationGameController extends BaseGameControl {

    public static final int LEVEL_TYPE_1 = 1;
    public static final int LEVEL_TYPE_2 = 2;
    public static final int LEVEL_TYPE_3 = 3;
    public static final int ROUND_TYPE_1 = 1;
    public static final int ROUND_TYPE_2 = 2;
    public static final int ROUND_TYPE_3 = 3;
    /**
     * Values returned by getRoundSpeed for each round. Later rounds use smaller values.
     */
    private static final long ROUND1_SPEED = 5000;
    private static final long ROUND2_SPEED = 4000;
    private static final long ROUND3_SPEED = 3000;
    private static final long CHANGED_SPEED = 8000;

    /**
     * Each wrong answer costs one life, so five wrong answers fail the game.
     */
    private static final int MAX_LIVES = 5;
    private static final int BONUS_PER_LIFE = 1000;
    private static final int ROUND1_SCORE = 400;
    private static final int ROUND2_SCORE = 500;
    private static final int ROUND3_SCORE = 600;

    private QuestionQueue questionQueue;
    private ClassificationResult gameResult;
    private ClassificationQuestion currentQuestion;
    private List<ClassificationOption> options;
    private HashMap<String, Boolean> answerMap;

    private int round;
    private int gameLevel;
    private int totalWords;
    private int lives;
    private int totalAnswered;
    private int roundAnswered;
    private int roundOptionCount;

    protected ClassificationGameController(Context mContext, List<ClassificationQuestion> mModels) {
        super(mContext);
        this.questionQueue = new QuestionQueue(mModels);
        gameResult = new ClassificationResult();
        lives = MAX_LIVES;
        totalAnswered = 0;
        // Word total across all questions. The game passes once this many answers have been given.
        totalWords = countWords(mModels);
        // Clamped to 0..200, the range QuestionTiming accepts without throwing. For example, a
        // stored score of 250 becomes 200 and -5 becomes 0.
        gameLevel = Math.min(Math.max(GameUtils.getGameScore(mContext, courseId, "r-1-classification"), 0), 200);
    }

    // Counts the total number of words.
    private int countWords(List<ClassificationQuestion> mModels) {
        int wordCount = 0;
        for (ClassificationQuestion question : mModels) {
            wordCount += question.Words.size();
        }
        return wordCount;
    }

    /**
     * Stores the answers of the current round in the game result.
     */
    public void recordAnswers() {
        // Stores the map itself. startRound creates a fresh map each round, so later rounds do not
        // change the one stored here.
        gameResult.ansResults.add(answerMap);
    }

    /**
     * Moves on to the question of the next round.
     */
    public void nextRound() {
        // Call after recordAnswers. The next startRound then takes the following question and its
        // round number.
        questionQueue.removeFirst();
    }

    /**
     * Calculate speed and positions and select a new round of word cards.
     * @param screenHeight screen height
     * @param optionHeight word card height
     */
    public void startRound(int screenHeight, int optionHeight) {
        currentQuestion = questionQueue.getNextQuestion();
        round = questionQueue.getRound();
        // The timing bounds are static in QuestionTiming and must be set before buildOptions,
        // which reads them.
        QuestionTiming.prepare(screenHeight, optionHeight, gameLevel, round);
        options = QuestionTiming.buildOptions(currentQuestion);
        roundAnswered = 0;
        // One card per word of the question. The round is finished once this many answers have
        // been given.
        roundOptionCount = options.size();
        answerMap = new HashMap<>();
    }

    public boolean isRoundFinished() {
        return roundAnswered >= roundOptionCount;
    }

    /**
     * Records one card: its id maps to the outcome and all counters advance. A right answer adds
     * the round's score (400, 500 or 600, and nothing for any other round value); a wrong one
     * costs a life. An id answered twice overwrites its map entry but is still counted twice.
     */
    public void answer(boolean isRightAnswer, int round, String id) {
        answerMap.put(id, isRightAnswer);
        ++gameResult.questionNumber;
        ++totalAnswered;
        ++roundAnswered;
        if (isRightAnswer) {
            switch (round) {
                case ROUND_TYPE_1:
                    gameResult.basicScore += ROUND1_SCORE;
                    break;
                case ROUND_TYPE_2:
                    gameResult.basicScore += ROUND2_SCORE;
                    break;
                case ROUND_TYPE_3:
                    gameResult.basicScore += ROUND3_SCORE;
                    break;
            }
            gameResult.bonusScore = gameResult.bonusScore;
        } else {
            --lives;
        }
    }

    public void applyBonusScore() {
        // Adds 1000 for each remaining life on every call. For example, finishing with 3 lives
        // adds 3000.
        gameResult.bonusScore += lives * BONUS_PER_LIFE;
    }

    public ClassificationQuestion getCurrentQuestion() {
        return currentQuestion;
    }

    public int getGameLevel() {
        return gameLevel;
    }

    public ClassificationResult getGameResult() {
        return gameResult;
    }

    /**
     * Returns current game state.
     * Returns normal if lives are available and words have not been answered completely.
     * Returns failed if lives are used up.
     * Returns passed if all words have been answered.
     * @return game state
     */
    public String getGameState() {
        // Lives are checked first, so losing the last life reports failed even if that answer was
        // the final word.
        if (lives <= 0) {
            return "failed";
        } else if (totalAnswered >= totalWords) {
            return "passed";
        } else {
            return "normal";
        }
    }

    public List<ClassificationOption> getOptions() {
        return options;
    }

    public int getRound() {
        return round;
    }

    /**
     * Rounds 1 to 3 give 5000, 4000 and 3000. Any other round, such as 0 from an empty queue,
     * gives 0.
     */
    public long getRoundSpeed() {
        long speed;
        switch (round) {
            case ROUND_TYPE_1:
                speed = ROUND1_SPEED;
                break;
            case ROUND_TYPE_2:
                speed = ROUND2_SPEED;
                break;
            case ROUND_TYPE_3:
                speed = ROUND3_SPEED;
                break;
            default:
                speed = 0;
                break;
        }
        return speed;
    }

    public long getChangedSpeed() {
        return CHANGED_SPEED;
    }

    public int getWrongAnswerNumber() {
        // Only wrong answers reduce lives, so this equals the number of wrong answers so far. For
        // example, 2 lives left means 3 wrong answers.
        return MAX_LIVES - lives;
    }

    public void setAnswerTime(int answerTime) {
        gameResult.answerTime = answerTime;
    }
}
