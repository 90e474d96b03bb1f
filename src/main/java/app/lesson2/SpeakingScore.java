/*
 * Immutable speaking score made of a total rounded to one decimal and a list of per-character
 * scores rounded to two. Instances come only from from or totalOnly. Jackson writes each one as a
 * two-element array.
 */
package app.lesson2;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SpeakingScore implements Serializable {
    private final float mTotalScore;

    private final List<Float> mCharacterScores;

    private SpeakingScore(float totalScore, List<Float> characterScores) {
        // Rounding is half-up on the scaled float, for example 87.46 becomes 874.6, then 875, then
        // 87.5. The result is a float, so it may not be exact in binary.
        mTotalScore = roundToOneDecimal(totalScore);
        mCharacterScores = characterScores;
    }

    public static SpeakingScore from(float totalScore, float[] characterScores) {
        List<Float> list = new ArrayList<>();
        if (characterScores != null) {
            for (float score : characterScores) {
                // For example, 0.456 becomes 45.6, then 46, then 0.46. A null array gives an
                // empty, not null, character list.
                list.add(roundToTwoDecimals(score));
            }
        }
        return new SpeakingScore(totalScore, list);
    }

    private static float roundToOneDecimal(float value) {
        return (float) Math.round(value * 10.0f) / 10.0f;
    }

    private static float roundToTwoDecimals(float value) {
        return (float) Math.round(value * 100.0f) / 100.0f;
    }

    public static SpeakingScore totalOnly(float totalScore) {
        return new SpeakingScore(totalScore, Collections.emptyList());
    }

    public List<Float> getCharacterScores() {
        return mCharacterScores;
    }

    public float getTotalScore() {
        return mTotalScore;
    }

    /**
     * Serializes as [total, characterScores]; a totalOnly score gives [total, []].
     */
    @JsonValue
    public List<Object> toSessionValue() {
        return Arrays.asList(mTotalScore, mCharacterScores);
    }
}
