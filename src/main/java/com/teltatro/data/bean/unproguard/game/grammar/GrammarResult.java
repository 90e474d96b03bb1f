/*
 * Grammar result that extends QuestionResult with a String-keyed map of answer correctness. The
 * map is written to the Parcel after the superclass state and read back in the same order.
 */
package com.teltatro.data.bean.unproguard.game.grammar;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltatro.data.bean.unproguard.game.QuestionResult;

import java.util.HashMap;

public class GrammarResult extends QuestionResult {
    public HashMap<String, Boolean> ansResults = new HashMap<>();

    public GrammarResult() {
    }

    public int getTotalScore() {
        // Same sum as the other result types: bonusScore plus basicScore, e.g. 10 and 70 give 80.
        int totalScore = this.bonusScore + this.basicScore;
        return totalScore;

    }

    public static final Parcelable.Creator<GrammarResult> CREATOR = new Parcelable.Creator<GrammarResult>() {
        @Override
        public GrammarResult createFromParcel(Parcel source) {
            return new GrammarResult(source);
        }

        @Override
        public GrammarResult[] newArray(int size) {
            return new GrammarResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after super.writeToParcel because the Parcel constructor calls super(in) first
        // and then expects the map at this position.
        dest.writeSerializable(this.ansResults);
    }

    protected GrammarResult(Parcel in) {
        super(in);
        // Unchecked cast of the deserialized object back to the map type written above.
        this.ansResults = (HashMap<String, Boolean>) in.readSerializable();
    }
}
