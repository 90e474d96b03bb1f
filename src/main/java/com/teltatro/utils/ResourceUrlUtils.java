package com.teltatro.utils;

import android.text.TextUtils;

import app.prefs.ResourceUrls;

import com.teltatro.data.bean.unproguard.common.CategoryMedia;
import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.PathUrlPair;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;

import app.course.SyncAccount;

import java.io.File;
import java.security.InvalidParameterException;

/**
 * Methods without a course id read CourseUtils.getCurrentCourseId() on every call, so their URLs
 * follow the current course.
 */
public class ResourceUrlUtils {

    /**
     * Get the {@link MediaSource} of a sentence for the given scene
     * @param s Sentence
     * @param resourceScene 1 for the immerse version, otherwise the sentence's own audio
     * @return MediaSource for the scene
     */
    public static MediaSource getSentenceAudio(Sentence2 s, int resourceScene) {
        // In scene 1 the subtitle path and lesson directory come from the sentence itself. The
        // local path is the lesson directory plus the remote file name, paired with the remote
        // path.
        if (resourceScene != 1) {
            return s.getAudio();
        } else {
            String subtitlePath = ImmerseResourcePaths.getSubtitlePath(s.AudioFileName);
            String seQtFileName = ImmerseUtils.getLessonResourceDir(s.ParentLesson.Id) + FileUtils2.getFileNameFromUrl(subtitlePath);
            return new PathUrlPair(seQtFileName, subtitlePath);
        }
    }

    /**
     * Get the {@link MediaSource} of a word for the given scene
     * @param w Word
     * @param resourceScene 1 for the immerse version, otherwise the word's own resource
     * @return MediaSource for the scene
     */
    public static MediaSource getWordAudio(Word w, int resourceScene) {
        // Scene 1 returns a CategoryMedia that sets only FileName, derived from w.Pron.
        if (resourceScene != 1) {
            return w.getWordResource();
        } else {
            CategoryMedia cm = new CategoryMedia();
            String wordQtFileName = WordTextUtils.getPronAudioName(w.Pron);
            cm.FileName = wordQtFileName;
            return cm;
        }
    }

    /**
     * Get the {@link MediaSource} of a lesson resource for the given type
     * @param resourceScene 0 for the immerse version, otherwise r is returned
     * @param lessonId ID of the related Lesson
     * @param r Original resource
     * @return MediaSource for the type
     */
    public static MediaSource getLessonResource(int resourceScene, String lessonId, MediaSource r) {
        // Here scene 0 means the immerse version, unlike the methods above, which use 1. r must be
        // an AudioResource or the cast throws.
        if (resourceScene == 0) {
            String localPath = ImmerseUtils.getLessonResourceDir(lessonId);
            String subtitlePath = ImmerseResourcePaths.getSubtitlePath(((AudioResource) r).FileName);
            // The directory is created before the pair is returned, so a later download into
            // localFilename has somewhere to go.
            FileUtils2.ensureDirectory(localPath);
            String localFilename = localPath + FileUtils2.getFileNameFromUrl(subtitlePath);
            return new PathUrlPair(localFilename, subtitlePath);
        } else {
            return r;
        }
    }

    /**
     * Build the local picture path for a given file name
     * @param origName Original file name
     * @return Local path
     * @throws InvalidParameterException if origName is empty
     */
    public static String getPicturePath(String origName) throws InvalidParameterException {
        if (TextUtils.isEmpty(origName)) {
            throw new InvalidParameterException("require valid params to get pic path");
        }
        // The directory and name are joined directly, with no separator added.
        return CacheDirs.getMediaPictureDir() + origName;
    }

    /**
     * Build the picture URL for a given file name
     * @param origName Original file name
     * @return Online address
     */
    public static String getPicUrlPath(String origName) {
        // The name is not checked, so an empty name yields just the base URL.
        return ResourceUrls.getAvatarUrl() + origName;
    }

    public static final String getCoursePodImageURL(String courseId) {
        return CourseConfig.toCourseType(courseId).getPodImageURL();
    }

    public static final String getCoursePodURL(String courseId) {
        return CourseConfig.toCourseType(courseId).getPodURL();
    }

    public static String getAnimationURL() {
        return CourseConfig.toCourseType(CourseUtils.getCurrentCourseId()).getAnimationURL();
    }

    public static final String getAudioURL() {
        return CourseConfig.toCourseType(CourseUtils.getCurrentCourseId()).getAudioURL();
    }

    public static final String getPictureURL() {
        return CourseConfig.toCourseType(CourseUtils.getCurrentCourseId()).getPicURL();
    }

    public static final String getPodImageURL() {
        return getCoursePodImageURL(CourseUtils.getCurrentCourseId());
    }

    public static final String getPodURL() {
        return getCoursePodURL(CourseUtils.getCurrentCourseId());
    }

    public static final String getVideoURL() {
        return CourseConfig.toCourseType(CourseUtils.getCurrentCourseId()).getVideoURL();
    }

    public static final String getWordAudioURL() {
        return getCourseWordURL(CourseUtils.getCurrentCourseId());
    }

    /**
     * Builds the topic image relative path from the courseId and topicId.
     *
     * @param courseId The course id
     * @param topicId The topic id
     * @return The relative path for the topic image, empty when topicId is empty
     */
    public static String buildTopicPicPath(String courseId, String topicId) {


        StringBuilder topicPicPath = new StringBuilder();
        if (TextUtils.isEmpty(topicId)) {
            return topicPicPath.toString();
        }

        // For example, ("c1", "t5") gives "c1/topic/t5.png".
        topicPicPath.append(courseId + "/")
                .append("topic/")
                .append(topicId)
                .append(".png");
        return topicPicPath.toString();
    }

    /**
     * Get the word audio url of the course
     *
     * @param courseId The course id
     */
    public static final String getCourseWordURL(String courseId) {
        return CourseConfig.toCourseType(courseId).getWordURL();
    }

    /**
     * Checks whether the file named by the {@link SyncAccount} exists and is not a directory.
     *
     * @return true if such a file exists, false otherwise .
     */
    public static boolean isExistingFile(SyncAccount response) {
        if (response != null && !TextUtils.isEmpty(response.getName())) {
            // The account's name is used directly as a local file path.
            String localPath = response.getName();
            File file = new File(localPath);
            return file.exists() && !file.isDirectory();
        }
        return false;
    }
}
