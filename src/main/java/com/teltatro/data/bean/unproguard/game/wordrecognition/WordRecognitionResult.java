/*
 * Result of a word recognition question: a per-key map of correct or incorrect flags and a per-key
 * map of integer states, added to the fields inherited from QuestionResult. It is written to and
 * rebuilt from an Android Parcel as the parent's fields, then ansResults, then ansStateResults.
 */
package com.teltatro.data.bean.unproguard.game.wordrecognition;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltatro.data.bean.unproguard.game.QuestionResult;

import java.util.HashMap;

public class WordRecognitionResult extends QuestionResult {

    public HashMap<String, Boolean> ansResults = new HashMap<String, Boolean>();
    /**
     * Holds an Integer per key next to the Boolean flags in ansResults, and the two maps are
     * filled independently.
     */
    public HashMap<String, Integer> ansStateResults = new HashMap<String, Integer>();

    @Override
    public int getTotalScore() {
        // Total is basicScore plus bonusScore, so 12 and 3 give 15.
        return this.basicScore + this.bonusScore;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.ansResults);
        // Written second, so the constructor must read ansResults before this map or the two would
        // be swapped.
        dest.writeSerializable(this.ansStateResults);
    }

    public WordRecognitionResult() {
    }

    protected WordRecognitionResult(Parcel in) {
        super(in);
        this.ansResults = (HashMap) in.readSerializable();
        // A raw cast from readSerializable, where a map written as null comes back as null.
        this.ansStateResults = (HashMap) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WordRecognitionResult> CREATOR = new Parcelable.Creator<WordRecognitionResult>() {
        @Override
        public WordRecognitionResult createFromParcel(Parcel source) {
            return new WordRecognitionResult(source);
        }

        @Override
        public WordRecognitionResult[] newArray(int size) {
            return new WordRecognitionResult[size];
        }
    };
}
