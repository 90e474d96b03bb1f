/*
 * Result of a translation question: a per-key map of correct or incorrect flags on top of the
 * fields inherited from QuestionResult. It is written to and rebuilt from an Android Parcel with
 * the parent's fields first and the map last.
 */
package com.teltatro.data.bean.unproguard.game.translation;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltatro.data.bean.unproguard.game.QuestionResult;

import java.util.HashMap;

public class TranslationResult extends QuestionResult {
    /**
     * Starts as an empty map so a result made with the no-argument constructor can be filled
     * without a null check.
     */
    public HashMap<String, Boolean> ansResults = new HashMap<>();

    @Override
    public int getTotalScore() {
        // Total is the plain sum of the two parent scores, for example basicScore 10 and
        // bonusScore 5 give 15.
        return this.basicScore + this.bonusScore;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The parent's fields must be written before the map, because the Parcel constructor reads
        // them back in that same order.
        dest.writeSerializable(this.ansResults);
    }

    public TranslationResult() {
    }

    protected TranslationResult(Parcel in) {
        super(in);
        // readSerializable returns a plain Serializable, so a raw cast is needed, and a null that
        // was written comes back as a null field.
        this.ansResults = (HashMap) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TranslationResult> CREATOR = new Parcelable.Creator<TranslationResult>() {
        @Override
        public TranslationResult createFromParcel(Parcel source) {
            return new TranslationResult(source);
        }

        @Override
        public TranslationResult[] newArray(int size) {
            return new TranslationResult[size];
        }
    };
}
