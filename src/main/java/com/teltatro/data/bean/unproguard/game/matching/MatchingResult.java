/*
 * Matching result that extends QuestionResult with a list of MatchingAnswer entries. The whole
 * ArrayList is serialized into the Parcel after the superclass state and restored in the same
 * order.
 */
package com.teltatro.data.bean.unproguard.game.matching;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltatro.data.bean.unproguard.game.QuestionResult;

import java.util.ArrayList;

public class MatchingResult extends QuestionResult {
    public ArrayList<MatchingAnswer> mResults;

    public MatchingResult() {
        // Starts with an empty list so callers can add answers without a null check.
        mResults = new ArrayList<>();
    }

    public int getTotalScore() {
        // Adds the two inherited scores, e.g. basicScore 40 and bonusScore 20 give 60.
        return basicScore + bonusScore;
    }

    public static final Parcelable.Creator<MatchingResult> CREATOR = new Parcelable.Creator<MatchingResult>() {
        @Override
        public MatchingResult createFromParcel(Parcel source) {
            return new MatchingResult(source);
        }

        @Override
        public MatchingResult[] newArray(int size) {
            return new MatchingResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.mResults);
    }

    protected MatchingResult(Parcel in) {
        super(in);
        // Restored by Java serialization, which needs every object in the list to be Serializable;
        // MatchingAnswer and MatchingPicture both implement it.
        this.mResults = (ArrayList<MatchingAnswer>) in.readSerializable();
    }
}
