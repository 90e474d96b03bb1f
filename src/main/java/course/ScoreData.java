package course;

import com.teltatro.data.bean.unproguard.common.Sentence2;

import java.io.Serializable;

/**
 * One scored line of a role play: the overall score (0 to 5, one decimal), the per-character
 * scores (null when scoring failed), the sentence that was read and the path of its recording.
 */
public class ScoreData implements Serializable {
    public float score;
    public float[] scores;
    public Sentence2 detail;
    /** Path of the recorded pcm audio of this line. */
    public String text;
}
