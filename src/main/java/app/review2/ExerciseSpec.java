/*
 * Plain data holder pairing one Sentence with its Videos, a KpId and an Exclusions array; it has
 * no behavior.
 */
package app.review2;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.VideoResource;

import java.util.List;

public class ExerciseSpec {
    public List<VideoResource> Videos;
    public Sentence2 Sentence;
    public String KpId;
    public String[] Exclusions;
}
