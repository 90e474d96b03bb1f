/*
 * Fluency result that extends QuestionResult with a String-keyed map of answer correctness, a
 * String-keyed map of Float voice scores and a path to cached audio. It crosses Android components
 * as a Parcelable. writeToParcel lets the superclass write its state first and then appends the
 * two maps and the path. The Parcel constructor calls super(in) and reads the same fields back in
 * the same order.
 */
package com.teltatro.data.bean.unproguard.game.fluency;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltatro.data.bean.unproguard.game.QuestionResult;
import com.teltatro.utils.FileUtils2;

import java.io.File;
import java.util.HashMap;

public class FluencyResult extends QuestionResult {
    public HashMap<String, Boolean> ansResults = new HashMap<>();
    public HashMap<String, Float> voiceScoreResults = new HashMap<>();
    public String audioCachePath;
    public FluencyResult() {
    }

    public void clearAudioCachePath() {
        // Wraps audioCachePath in a File and passes it to FileUtils2.deleteRecursively; call this
        // only after the path is set, since new File(null) throws NullPointerException.
        File f = new File(audioCachePath);
        FileUtils2.deleteRecursively(f);
    }

    public int getTotalScore() {
        // Adds the two inherited scores, e.g. basicScore 80 and bonusScore 15 give 95.
        return basicScore + bonusScore;
    }

    public static final Parcelable.Creator<FluencyResult> CREATOR = new Parcelable.Creator<FluencyResult>() {
        @Override
        public FluencyResult createFromParcel(Parcel source) {
            return new FluencyResult(source);
        }

        @Override
        public FluencyResult[] newArray(int size) {
            return new FluencyResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.ansResults);
        dest.writeSerializable(this.voiceScoreResults);
        dest.writeString(this.audioCachePath);
    }

    protected FluencyResult(Parcel in) {
        super(in);
        // The read order must match writeToParcel: superclass state, ansResults,
        // voiceScoreResults, then audioCachePath. Reading in any other order misreads the parcel.
        this.ansResults = (HashMap<String, Boolean>) in.readSerializable();
        this.voiceScoreResults = (HashMap<String, Float>) in.readSerializable();
        this.audioCachePath = in.readString();
    }
}
