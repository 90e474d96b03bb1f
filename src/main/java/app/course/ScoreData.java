/*
 * Holds a score result: an overall score, an array of scores, the related text and a detail
 * object.
 */
package app.course;

import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.common.Sentence2;

import java.io.Serializable;

public class ScoreData implements Serializable {
    public Sentence2 detail;
    public float score;
    public float[] scores;
    public String text;

    /**
     * Requires both detail and non-empty text. The score fields are not checked, so a result with
     * a zero score can still count as complete.
     */
    public boolean isComplete() {
        return this.detail != null && !TextUtils.isEmpty(this.text);
    }
}
