/*
 * Result of a voice recall question: a per-key map of correct or incorrect flags added to the
 * fields inherited from QuestionResult. It is written to and rebuilt from an Android Parcel with
 * the parent's fields first and the map last.
 */
package com.teltatro.data.bean.unproguard.game.voicerecall;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltatro.data.bean.unproguard.game.QuestionResult;

import java.util.HashMap;

public class VoiceRecallResult extends QuestionResult {
    /**
     * Starts empty so a newly constructed result can be filled without a null check.
     */
    public HashMap<String, Boolean> ansResults = new HashMap<>();

    @Override
    public int getTotalScore() {
        // Total is basicScore plus bonusScore, so 8 plus 2 gives 10.
        return this.basicScore + this.bonusScore;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields, because the Parcel constructor below reads them back
        // in that same order.
        dest.writeSerializable(this.ansResults);
    }

    public VoiceRecallResult() {
    }

    protected VoiceRecallResult(Parcel in) {
        super(in);
        // The raw cast is needed because readSerializable returns Serializable, and a map written
        // as null is read back as null.
        this.ansResults = (HashMap) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VoiceRecallResult> CREATOR = new Parcelable.Creator<VoiceRecallResult>() {
        @Override
        public VoiceRecallResult createFromParcel(Parcel source) {
            return new VoiceRecallResult(source);
        }

        @Override
        public VoiceRecallResult[] newArray(int size) {
            return new VoiceRecallResult[size];
        }
    };
}
