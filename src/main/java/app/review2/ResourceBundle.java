/*
 * Builds one flat list of media sources from a JSON object by reading a fixed set of keys.
 * Resources are appended in a fixed order: audios, pods, pictures, videos, then word audio.
 * Missing keys are skipped, because optString yields an empty string for them and optJSONArray
 * yields null.
 */
package app.review2;

import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.PodMedia;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.WordTextUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceBundle implements Serializable {
    private final static String RESOURCE_FIELD_AUDIO = "Audios";
    private final static String RESOURCE_FIELD_VIDEO = "Videos";
    private final static String RESOURCE_FIELD_VIDEO2 = "Videos2";
    private final static String RESOURCE_FIELD_WORD = "Words";
    private final static String RESOURCE_FIELD_PICTURE = "Pictures";

    private final static String RESOURCE_FIELD_POD = "Pods";
    /**
     * Initialized to an empty list in the constructor, so parse can append without null checks.
     */
    public List<MediaSource> Resource;

    public ResourceBundle() {
        Resource = new ArrayList<>();
    }

    /**
     * Any exception thrown while reading a key propagates out, so no partially filled bundle is
     * returned.
     */
    public static ResourceBundle parse(JSONObject node) throws IOException, JSONException {
        ResourceBundle ret = new ResourceBundle();
        String audios = node.optString(RESOURCE_FIELD_AUDIO);

        if (!TextUtils.isEmpty(audios)) {
            List<AudioResource> as = JsonUtils.fromJsonList(audios, AudioResource.class);
            ret.Resource.addAll(as);
        }

        String pods = node.optString(RESOURCE_FIELD_POD);
        if (!TextUtils.isEmpty(pods)) {
            // Pods is a JSON list of plain file names; each name becomes a PodMedia that carries
            // only that name.
            List<String> fs = JsonUtils.fromJsonList(pods, String.class);
            List<PodMedia> pms = new ArrayList<>();
            for(String f : fs) {
                PodMedia pm = new PodMedia();
                pm.FileName = f;
                pms.add(pm);
            }
            ret.Resource.addAll(pms);
        }

        String pics = node.optString(RESOURCE_FIELD_PICTURE);
        if (!TextUtils.isEmpty(pics)) {
            List<MediaResource> fs = JsonUtils.fromJsonList(pics, MediaResource.class);
            ret.Resource.addAll(fs);
        }

        String videos = node.optString(RESOURCE_FIELD_VIDEO);
        String videos2 = node.optString(RESOURCE_FIELD_VIDEO2);
        // Videos2 takes precedence: when it is non-empty, Videos is ignored even if present, so
        // the two lists are never merged.
        if (!TextUtils.isEmpty(videos2)) {
            List<VideoResource> vs = JsonUtils.fromJsonList(videos2, VideoResource.class);
            ret.Resource.addAll(vs);
        } else if (!TextUtils.isEmpty(videos)) {
            List<VideoResource> vs = JsonUtils.fromJsonList(videos, VideoResource.class);
            ret.Resource.addAll(vs);
        }

        // Unlike the other keys, this one must be a real JSON array. A string value or an absent
        // key gives null and adds nothing.
        JSONArray words = node.optJSONArray(RESOURCE_FIELD_WORD);
        if (words != null) {
            List<String> ws = JsonUtils.fromJsonList(words.toString(), String.class);
            for (int i = 0; i < ws.size(); i++) {
                WordAudioResource res = new WordAudioResource();
                // WordTextUtils maps each word string to a pronunciation audio file name.
                res.FileName = WordTextUtils.getPronAudioName(ws.get(i));
                ret.Resource.add(res);
            }
        }
        return ret;
    }
}
