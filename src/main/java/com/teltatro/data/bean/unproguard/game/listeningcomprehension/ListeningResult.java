/*
 * Listening result that extends QuestionResult with an Integer-keyed map of answer correctness.
 * The map is parcelled after the superclass state, and the Parcel constructor reads it back in the
 * same order.
 */
package com.teltatro.data.bean.unproguard.game.listeningcomprehension;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltatro.data.bean.unproguard.game.QuestionResult;

import java.util.HashMap;

public class ListeningResult extends QuestionResult {
    /**
     * Keyed by Integer, unlike the String-keyed answer maps in the fluency and grammar results.
     */
    public HashMap<Integer, Boolean> ansResults = new HashMap<>();

    public ListeningResult() {
    }

    public int getTotalScore() {
        // Adds basicScore and bonusScore, e.g. 50 and 5 give 55.
        int totalScore = this.basicScore + this.bonusScore;
        return totalScore;

    }

    public static final Parcelable.Creator<ListeningResult> CREATOR = new Parcelable.Creator<ListeningResult>() {
        @Override
        public ListeningResult createFromParcel(Parcel source) {
            return new ListeningResult(source);
        }

        @Override
        public ListeningResult[] newArray(int size) {
            return new ListeningResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass state, matching the order in which the Parcel constructor
        // reads.
        dest.writeSerializable(this.ansResults);
    }

    protected ListeningResult(Parcel in) {
        super(in);
        // Unchecked cast of the deserialized object back to the Integer-keyed map written in
        // writeToParcel.
        this.ansResults = (HashMap<Integer, Boolean>) in.readSerializable();
    }

}
