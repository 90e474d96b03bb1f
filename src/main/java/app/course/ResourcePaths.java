/*
 * Builds the remote base URLs and local cache directories for a course's media: sentence audio,
 * images, video, word audio, pod audio, pod images and animations. forCourse first fills in
 * defaults from ResourceUrls and CacheDirs, then a switch on the course id overrides some of them.
 * Only the URL settings and the word directory are ever overridden. Getters and setters give plain
 * access, and pod images have a URL but no directory field.
 */
package app.course;

import android.text.TextUtils;

import app.prefs.ResourceUrls;

import com.teltatro.data.business.CacheDirs;

public class ResourcePaths {
    private String audioUrl;
    private String audioDir;
    private String picUrl;
    private String picDir;
    private String videoUrl;
    private String videoDir;
    private String wordUrl;
    private String wordDir;
    private String podUrl;
    private String podDir;
    private String animationUrl;
    private String animationDir;
    private String podImageUrl;

    /**
     * Returns null for a null or empty id. Any other id gets a new object, even an id that the
     * switch does not list.
     */
    public static ResourcePaths forCourse(String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }
        ResourcePaths paths = new ResourcePaths();
        // Each URL is the base string from ResourceUrls concatenated with a fixed path. The base
        // is read again on every call, so a changed base affects only objects built afterwards.
        paths.setAudioURL(ResourceUrls.getBaseUrl() + "/audio/sent/");
        paths.setPicURL(ResourceUrls.getBaseUrl() + "/image/");
        paths.setVideoURL(ResourceUrls.getBaseUrl() + "/video/");
        paths.setWordURL(ResourceUrls.getBaseUrl() + "/audio/word/");
        // The pod, animation and pod image defaults use the static base, while the four defaults
        // above use the main base.
        paths.setPodURL(ResourceUrls.getStaticBaseUrl() + "/teachertalk/pod/");
        paths.setAniamtionURL(ResourceUrls.getStaticBaseUrl() + "/animation/");
        paths.setPodImageURL(ResourceUrls.getStaticBaseUrl() + "/teachertalk/img/");
        // These defaults apply to every course, and the switch below changes only the word
        // directory.
        paths.setAudioDir(CacheDirs.AUDIO_DIR);
        paths.setPicDir(CacheDirs.PICTURE_DIR);
        paths.setVideoDir(CacheDirs.VIDEO_DIR);
        paths.setWordDir(CacheDirs.DEFAULT_AUDIO_DIR);
        paths.setPodDir(CacheDirs.POD_DIR);
        paths.setAniamtionDir(CacheDirs.ANIMATION_DIR);
        // Ids not listed keep all the defaults. Example: for "cat2_main", audio becomes static
        // base + "/cat2sent/", while pod and animation keep their static defaults.
        switch (courseId) {
            case "cat2_main":

                paths.setAudioURL(ResourceUrls.getStaticBaseUrl() + "/cat2sent/");
                paths.setPicURL(ResourceUrls.getStaticBaseUrl() + "/image/");
                paths.setVideoURL(ResourceUrls.getStaticBaseUrl() + "/video/");
                paths.setWordURL(ResourceUrls.getStaticBaseUrl() + "/cat2word/");
                paths.setWordDir(CacheDirs.WORD_COURSE_MAIN_DIR);
                break;
            // Moves every URL to the media base, with pod and pod image sharing one path. Only the
            // word directory changes; the audio, picture, video, pod and animation directories
            // keep the defaults.
            case "newhsk":
                paths.setAudioURL(ResourceUrls.getMediaBaseUrl() + "/newhsk/audio/sent/");
                paths.setPicURL(ResourceUrls.getMediaBaseUrl() + "/newhsk/image/");
                paths.setVideoURL(ResourceUrls.getMediaBaseUrl() + "/newhsk/video/");
                paths.setWordURL(ResourceUrls.getMediaBaseUrl() + "/newhsk/pron/");
                paths.setPodURL(ResourceUrls.getMediaBaseUrl() + "/newhsk/teachertalk/");
                paths.setPodImageURL(ResourceUrls.getMediaBaseUrl() + "/newhsk/teachertalk/");
                paths.setWordDir(CacheDirs.WORD_HSK3_DIR);
                paths.setAniamtionURL(ResourceUrls.getMediaBaseUrl() + "/newhsk/animation/");
                break;
            // Changes only the picture URL, from the main base to the static base.
            case "char_lesson":
                paths.setPicURL(ResourceUrls.getStaticBaseUrl() + "/image/");
                break;
        }
        return paths;
    }

    public String getAnimationDir() {
        return this.animationDir;
    }

    public String getAnimationURL() {
        return this.animationUrl;
    }

    public String getAudioDir() {
        return this.audioDir;
    }

    public String getAudioURL() {
        return this.audioUrl;
    }

    public String getPicDir() {
        return this.picDir;
    }

    public String getPicURL() {
        return this.picUrl;
    }

    public String getPodDir() {
        return this.podDir;
    }

    public String getPodImageURL() {
        return this.podImageUrl;
    }

    public String getPodURL() {
        return this.podUrl;
    }

    public String getVideoDir() {
        return this.videoDir;
    }

    public String getVideoURL() {
        return this.videoUrl;
    }

    public String getWordDir() {
        return this.wordDir;
    }

    public String getWordURL() {
        return this.wordUrl;
    }

    public void setAniamtionDir(String aniamtionDir) {
        this.animationDir = aniamtionDir;
    }

    public void setAniamtionURL(String aniamtionURL) {
        this.animationUrl = aniamtionURL;
    }

    public void setAudioDir(String audioDir) {
        this.audioDir = audioDir;
    }

    public void setAudioURL(String audioURL) {
        this.audioUrl = audioURL;
    }

    public void setPicDir(String picDir) {
        this.picDir = picDir;
    }

    public void setPicURL(String picURL) {
        this.picUrl = picURL;
    }

    public void setPodDir(String podDir) {
        this.podDir = podDir;
    }

    public void setPodImageURL(String podURL) {
        this.podImageUrl = podURL;
    }

    public void setPodURL(String podURL) {
        this.podUrl = podURL;
    }

    public void setVideoDir(String videoDir) {
        this.videoDir = videoDir;
    }

    public void setVideoURL(String videoURL) {
        this.videoUrl = videoURL;
    }

    public void setWordDir(String wordDir) {
        this.wordDir = wordDir;
    }

    public void setWordURL(String wordURL) {
        this.wordUrl = wordURL;
    }
}
