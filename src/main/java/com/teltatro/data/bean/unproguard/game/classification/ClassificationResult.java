/*
 * Result of a classification game. It adds a list of per-answer maps of string keys to booleans.
 * The total score is basic plus bonus. Parcel support appends the list after the base fields, so
 * writing and reading must keep that order.
 */
package com.teltatro.data.bean.unproguard.game.classification;

import android.os.Parcel;

import com.teltatro.data.bean.unproguard.game.QuestionResult;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassificationResult extends QuestionResult{
    public ArrayList<HashMap<String,Boolean>> ansResults;

    /**
     * Android uses this to rebuild instances from a Parcel.
     */
    public static final Creator<ClassificationResult> CREATOR = new Creator<ClassificationResult>() {
        @Override
        public ClassificationResult createFromParcel(Parcel source) {
            return new ClassificationResult(source);
        }

        @Override
        public ClassificationResult[] newArray(int size) {
            return new ClassificationResult[size];
        }
    };

    public ClassificationResult(){
        ansResults = new ArrayList<>();
    }

    @Override
    public int getTotalScore() {
        // For example, basicScore 80 and bonusScore 15 give 95.
        return this.basicScore + this.bonusScore;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, matching the read order in the Parcel constructor below.
        dest.writeSerializable(this.ansResults);
    }

    protected ClassificationResult(Parcel in) {
        super(in);
        // Unchecked cast: the serialized object is assumed to be the list type written above.
        this.ansResults = (ArrayList<HashMap<String, Boolean>>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
