/*
 * Assigns each word of a round a column from 1 to 3 and a delay before it appears. prepare must
 * run first: it sets the static bounds longDelta, minDelta and shortDelta from the game level, the
 * round, and the ratio of card height to screen height. buildOptions then walks the words in
 * order. createOption picks each delay by comparing against the previous card's column, delay and
 * answer flag, which are kept in static fields. All state is static, so rounds share it and calls
 * must not overlap.
 */
package com.teltatro.game.classification;

import com.teltatro.data.bean.unproguard.game.classification.ClassificationQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Calculate column and display delay for each card in a round.
 */

public class QuestionTiming {
    /**
     * Values for the level bands 0-10, 11-40, 41-80, 81-120, 121-160 and 161-200. prepare doubles
     * the chosen value into longDelta.
     */
    private static final long DELTA_TIER1 = 5000;
    private static final long DELTA_TIER2 = 5000;
    private static final long DELTA_TIER3 = 4000;
    private static final long DELTA_TIER4 = 4000;
    private static final long DELTA_TIER5 = 3500;
    private static final long DELTA_TIER6 = 3000;

    /**
     * Rows are the same six level bands, and columns are rounds 1 to 3.
     */
    private final static long[][] TIMING_TABLE = {
            // ROUND1  ROUND2  ROUND3
            {8000, 7500, 7000},
            {7000, 6500, 6000},
            {7000, 6500, 6000},
            {6000, 5500, 5000},
            {6000, 5500, 5000},
            {5000, 4500, 4000},
    };

    public static long lastDeltaThreshold;  // last delay up to which the next delay is at least shortDelta, unit: ms
    public static long shortDelta;          // delay for 3 card heights, unit: ms
    public static long longDelta;           // upper delay bound, unit: ms
    public static long minDelta;            // delay for 1.5 card heights, unit: ms

    private static int lastColumn = 0;
    private static long lastDeltaT = 0;
    private static boolean lastIsAnswer = false;
    private static ClassificationQuestion currentQuestion;

    // base delay for the game level
    private static long getMinDelta(int gameLevel) {
        // Levels outside 0..200 throw Error. ClassificationGameController clamps its level to this
        // range.
        if (gameLevel < 0 || gameLevel > 200) {
            throw new Error("The game level is invalid!");
        }
        long delta;
        if (gameLevel >= 0 && gameLevel <= 10) {
            delta = DELTA_TIER1;
        } else if (gameLevel <= 40) {
            delta = DELTA_TIER2;
        } else if (gameLevel <= 80) {
            delta = DELTA_TIER3;
        } else if (gameLevel <= 120) {
            delta = DELTA_TIER4;
        } else if (gameLevel <= 160) {
            delta = DELTA_TIER5;
        } else {
            delta = DELTA_TIER6;
        }
        return delta;
    }

    private static long randomDelta(int newColumn, int lastColumn, boolean newIsAnswer,
            boolean lastIsAnswer) {
        long delta = 0;
        // Same column: the delay is at least minDelta. The +1 keeps nextInt's bound positive and
        // makes the top value reachable. For example, longDelta 10000 and minDelta 1200 give
        // nextInt(7601), so the delay is 1200..8800.
        if (newColumn == lastColumn) {
            long maxDelta = longDelta - minDelta;
            Random random = new Random();
            delta = minDelta + random.nextInt((int) Math.abs(maxDelta - minDelta) + 1);
        } else if (newIsAnswer && lastIsAnswer) {
            // Two answer words in a row get the same spacing even when they are in different
            // columns.
            long maxDelta = longDelta - minDelta;
            Random random = new Random();
            delta = minDelta + random.nextInt((int) Math.abs(maxDelta - minDelta) + 1);
        } else {
            // Otherwise the delay is anything from 0 to longDelta, for example 0..10000.
            delta = new Random().nextInt((int) longDelta + 1);
        }
        return delta;
    }

    private static long randomDeltaWithLast(int newColumn, int lastColumn, boolean newIsAnswer,
            boolean lastIsAnswer, long lastDeltaT) {
        long delta;
        // If the previous delay was at most lastDeltaThreshold (which prepare sets to minDelta),
        // the next delay is at least shortDelta. For example, shortDelta 2400 and longDelta 10000
        // give nextInt(5201), so the delay is 2400..7600.
        if (lastDeltaT <= lastDeltaThreshold) {
            long maxDelta = longDelta - shortDelta;
            Random random = new Random();
            delta = shortDelta + random.nextInt((int) Math.abs(maxDelta - shortDelta) + 1);

        } else {
            delta = randomDelta(newColumn, lastColumn, newIsAnswer, lastIsAnswer);
        }
        return delta;
    }


    private static ClassificationOption createOption(int no, int lastColumn, long lastDeltaT,
            boolean lastIsAnswer) {
        ClassificationOption opt;
        int column;
        long delta;
        // First card: a random column and no delay. The previous-card arguments are ignored here,
        // so values left over from an earlier round have no effect.
        if (no == 0) {
            column = 1 + new Random().nextInt(3);
            delta = 0;
            opt = new ClassificationOption(no, column, delta, currentQuestion.Words.get(no));
        } else if (no == 1) {
            column = 1 + new Random().nextInt(3);
            delta = randomDelta(column, lastColumn, currentQuestion.Words.get(no).IsAnswer,
                    lastIsAnswer);
            opt = new ClassificationOption(no, column, delta, currentQuestion.Words.get(no));
        } else {
            column = 1 + new Random().nextInt(3);
            delta = randomDeltaWithLast(column, lastColumn, currentQuestion.Words.get(no).IsAnswer,
                    lastIsAnswer, lastDeltaT);
            opt = new ClassificationOption(no, column, delta, currentQuestion.Words.get(no));
        }
        // Saved for the next card, which buildOptions passes back in.
        QuestionTiming.lastColumn = column;
        QuestionTiming.lastDeltaT = delta;
        QuestionTiming.lastIsAnswer = opt.word.IsAnswer;
        return opt;
    }

    public static List<ClassificationOption> buildOptions(ClassificationQuestion questionModel) {
        // A null question, such as from an empty queue, yields null rather than an empty list.
        if (questionModel == null) {
            return null;
        }
        // createOption reads words from this static field, so it must be set before the loop.
        currentQuestion = questionModel;
        List<ClassificationOption> optionList = new ArrayList<>();
        for (int no = 0; no < questionModel.Words.size(); no++) {
            optionList.add(createOption(no, lastColumn, lastDeltaT, lastIsAnswer));
        }
        return optionList;
    }

    private static long getTableValue(int levelState, int round) {
        switch (round) {
            // Rounds 1 to 3 select columns 0 to 2. Any other round gives 0.
            case 1:
                return TIMING_TABLE[levelState][0];
            case 2:
                return TIMING_TABLE[levelState][1];
            case 3:
                return TIMING_TABLE[levelState][2];
            default:
                return 0;
        }
    }

    /**
     * For example, level 50 falls in the 41-80 band (row 2), so round 3 gives 6000.
     */
    public static long getRoundDelta(int gameLevel, int round) {
        long delta;
        if (gameLevel < 0 || gameLevel > 200) {
            throw new Error("The game level is invalid!");
        } else if (gameLevel >= 0 && gameLevel <= 10) {
            delta = getTableValue(0, round);
        } else if (gameLevel <= 40) {
            delta = getTableValue(1, round);
        } else if (gameLevel <= 80) {
            delta = getTableValue(2, round);
        } else if (gameLevel <= 120) {
            delta = getTableValue(3, round);
        } else if (gameLevel <= 160) {
            delta = getTableValue(4, round);
        } else {
            delta = getTableValue(5, round);
        }
        return delta;
    }

    public static void prepare(int screenHeight, int optionHeight, int gameLevel, int round) {
        longDelta = 2 * getMinDelta(gameLevel);
        // Turns card heights into time by scaling the round's table value by card height over
        // screen height. Each product becomes a double before dividing, so the ratio is not
        // truncated. For example, level 0, round 1 (8000), with a card 200 high on a screen 2000
        // high: minDelta = 1.5*200/2000*8000 = 1200, shortDelta = 3.0*200/2000*8000 = 2400, and
        // longDelta = 2*5000 = 10000.
        minDelta = (long) (1.5 * optionHeight / screenHeight * getRoundDelta(gameLevel, round));
        shortDelta = (long) (optionHeight * 3.0 / screenHeight * getRoundDelta(gameLevel, round));
        lastDeltaThreshold = minDelta;
    }
}
