/*
 * Base for a game's result that can travel in a Parcel. It writes answerTime, basicScore,
 * bonusScore and questionNumber in that order, and the Parcel constructor reads them back in the
 * same order. Subclasses must call super first and then append their own fields. Each subclass
 * defines how getTotalScore combines the fields.
 */
package com.teltatro.data.bean.unproguard.game;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class QuestionResult implements Parcelable {
    public int basicScore;
    public int bonusScore;
    public int questionNumber;

    public int answerTime;

    public static final String EXTRA_DATA = "question_result_extra_data";

    public QuestionResult() {
    }

    public abstract int getTotalScore();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing the constructor below would swap field values on
        // read.
        dest.writeInt(this.answerTime);
        dest.writeInt(this.basicScore);
        dest.writeInt(this.bonusScore);
        dest.writeInt(this.questionNumber);
    }

    protected QuestionResult(Parcel in) {
        this.answerTime = in.readInt();
        this.basicScore = in.readInt();
        this.bonusScore = in.readInt();
        this.questionNumber = in.readInt();
    }

}
