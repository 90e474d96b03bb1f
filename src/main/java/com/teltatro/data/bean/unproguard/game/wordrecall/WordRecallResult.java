/*
 * Result of a word recall question: two string-to-count maps, one for right answers and one for
 * wrong ones, added to the fields inherited from QuestionResult. They are written to an Android
 * Parcel by hand as a size followed by key and value pairs. The right-answer map is written first,
 * then the wrong-answer map, and the Parcel constructor reads them back in that same order.
 */
package com.teltatro.data.bean.unproguard.game.wordrecall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.teltatro.data.bean.unproguard.game.QuestionResult;

import java.util.HashMap;
import java.util.Map;

public class WordRecallResult extends QuestionResult {
    /**
     * Both maps start as ArrayMap, but the Parcel constructor replaces them with HashMap, so other
     * code should rely only on the Map interface.
     */
    public Map<String, Integer> rightAnswerNumber = new ArrayMap<>(); // 回答正确的Map
    public Map<String, Integer> wrongAnswerNumber = new ArrayMap<>(); // 回答错误的Map

    @Override
    public int getTotalScore() {
        // Total is basicScore plus bonusScore, for example 6 and 4 give 10.
        return this.basicScore + this.bonusScore;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The format is a count followed by that many pairs, so {"a":2,"b":1} is written as 2,
        // "a", 2, "b", 1.
        dest.writeInt(this.rightAnswerNumber.size());
        for (Map.Entry<String, Integer> entry : this.rightAnswerNumber.entrySet()) {
            dest.writeString(entry.getKey());
            // writeValue tags the value with its type, so a null Integer is written too and read
            // back as null.
            dest.writeValue(entry.getValue());
        }
        // Must come after the right-answer map, because the reader expects the two blocks in this
        // order.
        dest.writeInt(this.wrongAnswerNumber.size());
        for (Map.Entry<String, Integer> entry2 : this.wrongAnswerNumber.entrySet()) {
            dest.writeString(entry2.getKey());
            dest.writeValue(entry2.getValue());
        }
    }

    public WordRecallResult() {
    }

    protected WordRecallResult(Parcel in) {
        super(in);
        int rightAnswerNumberSize = in.readInt();
        // The map is pre-sized to the count that was read, and exactly that many pairs are then
        // read so that the wrong-answer block starts in the right place.
        this.rightAnswerNumber = new HashMap(rightAnswerNumberSize);
        for (int i = 0; i < rightAnswerNumberSize; i++) {
            // Keys come from a map, so no two are equal and each put adds a new entry.
            this.rightAnswerNumber.put(in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()));
        }
        // Reading this second count only works once every right-answer pair has been read.
        int wrongAnswerNumberSize = in.readInt();
        this.wrongAnswerNumber = new HashMap(wrongAnswerNumberSize);
        for (int i2 = 0; i2 < wrongAnswerNumberSize; i2++) {
            this.wrongAnswerNumber.put(in.readString(), (Integer) in.readValue(Integer.class.getClassLoader()));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WordRecallResult> CREATOR = new Parcelable.Creator<WordRecallResult>() {
        @Override
        public WordRecallResult createFromParcel(Parcel source) {
            return new WordRecallResult(source);
        }

        @Override
        public WordRecallResult[] newArray(int size) {
            return new WordRecallResult[size];
        }
    };
}
