/*
 * Builds pairs of a local file path and a download URL for course media: audio, images, word
 * pronunciations, video and translation audio. Each getter returns an empty set if its file name,
 * base URL or base dir is null. Otherwise it picks the sub segments, taking the call argument
 * before the stored field, and passes them to requireMediaResource. All fields start null, so
 * initWith or direct assignment must run before any lookup returns a result.
 */
package com.dorsara.cn.bean.unproguard

import app.course.ResourcePaths
import app.prefs.ResourceUrls
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.VideoResource
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ResourceUrlHelper
import com.teltatro.utils.WordTextUtils

/**
 * A null sub field only drops that segment, but a null base URL or base dir makes that kind's
 * getter return an empty set.
 */
class ResourceRepo(
        var audioBaseDir : String? = null,
        var imageBaseDir : String? = null,
        var wordBaseDir : String? = null,
        var videoBaseDir : String? = null,
        var transBaseDir : String? = null,
        var audioSubDir : String? = null,
        var imageSubDir : String? = null,
        var wordSubDir : String? = null,
        var videoSubDir : String? = null,
        var transSubDir : String? = null,
        var audioBaseURL : String? = null,
        var imageBaseURL : String? = null,
        var wordBaseURL : String? = null,
        var videoBaseURL : String? = null,
        var transBaseURL : String? = null,
        var audioSubURL : String? = null,
        var imageSubURL : String? = null,
        var wordSubURL : String? = null,
        var videoSubURL : String? = null,
        var transSubURL : String? = null,
)  {

    /**
     * Parts are joined by plain concatenation with no separator added, so base and sub values must
     * end in a slash. For example, baseDir "/res/", subDir "en/" and fileName "a.mp3" give
     * "/res/en/a.mp3". Only the URL is passed through ResourceUrlHelper.toHttpsUrl.
     */
    private fun requireMediaResource(baseUrl: String, subUrl: String?,
                          baseDir: String, subDir: String?, fileName: String) : PathUrlPair {
        val resultDir = subDir?.let { baseDir + it + fileName } ?: (baseDir + fileName)
        val resultUrl = subUrl?.let { ResourceUrlHelper.toHttpsUrl(baseUrl + it + fileName)
        } ?: ResourceUrlHelper.toHttpsUrl(baseUrl + fileName)

        return PathUrlPair(resultDir, resultUrl)
    }

    /**
     * Returns at most one pair. A subUrl or subDir argument overrides the stored sub field for
     * this call only.
     */
    fun getAudio(fileName: String?, subUrl : String? = null, subDir: String? = null) : Set<PathUrlPair>{
        if(fileName == null) return emptySet()
        val baseUrl = audioBaseURL
        val baseDir = audioBaseDir
        if(baseUrl == null || baseDir == null) return emptySet()
        return setOf(requireMediaResource(baseUrl, subUrl ?: audioSubURL, baseDir, subDir ?: audioSubDir, fileName))

    }

    fun getImage(fileName: String?, subUrl : String? = null, subDir: String? = null) : Set<PathUrlPair>{
        if(fileName == null) return emptySet()
        val baseUrl = imageBaseURL
        val baseDir = imageBaseDir
        if(baseUrl == null || baseDir == null) return emptySet()
        return setOf(requireMediaResource(baseUrl, subUrl ?: imageSubURL, baseDir, subDir ?: imageSubDir, fileName))

    }

    /**
     * After initWith, both trans sub segments are the current app language followed by a slash.
     */
    fun getTrans(fileName: String?, subUrl : String? = null, subDir: String? = null) : Set<PathUrlPair>{
        if(fileName == null) return emptySet()
        val baseUrl = transBaseURL
        val baseDir = transBaseDir
        if(baseUrl == null || baseDir == null) return emptySet()
        return setOf(requireMediaResource(baseUrl, subUrl ?: transSubURL, baseDir, subDir ?: transSubDir, fileName))

    }


    fun getVideo(fileName: String?, subUrl : String? = null, subDir: String? = null) : Set<PathUrlPair>  {
        val baseUrl = videoBaseURL
        val baseDir = videoBaseDir

        if(fileName == null || baseUrl == null || baseDir == null) return emptySet()

        return VideoResource().apply {
            FileName = fileName
        }.run {
            setOf(this)
            setOf(requireMediaResource(baseUrl, subUrl ?: videoSubURL, baseDir, subDir ?: videoSubDir, fileName))
        }
    }

    /**
     * The file name is derived by WordTextUtils.getPronAudioName, so an empty result returns an
     * empty set, the same as a null one.
     */
    fun getWord(word: String?, subUrl : String? = null, subDir: String? = null) : Set<PathUrlPair> {
        val fileName = WordTextUtils.getPronAudioName(word)
        if(fileName.isNullOrEmpty()) return emptySet()
        val baseUrl = wordBaseURL
        val baseDir = wordBaseDir
        if(baseUrl == null || baseDir == null) return emptySet()
        return setOf(requireMediaResource(baseUrl, subUrl ?: wordSubURL, baseDir, subDir ?: wordSubDir, fileName))
    }



    /**
     * Translation files reuse the course audio directory but take their URL root from the media
     * base URL. The language is read once here, so a later language change has no effect until
     * initWith runs again.
     */
    fun initWith(courseConfig: ResourcePaths) {
        audioBaseDir = courseConfig.audioDir
        imageBaseDir = courseConfig.picDir
        wordBaseDir = courseConfig.wordDir
        videoBaseDir = courseConfig.videoDir
        transBaseDir = courseConfig.audioDir
        transSubDir = "${LanguageUtils.getAppCurrentLanguage()}/"

        audioBaseURL = courseConfig.audioURL
        imageBaseURL = courseConfig.picURL
        wordBaseURL = courseConfig.wordURL
        videoBaseURL = courseConfig.videoURL
        transBaseURL = "${ResourceUrls.getMediaBaseUrl()}/newhsk/audio/trans/"
        transSubURL = "${LanguageUtils.getAppCurrentLanguage()}/"
    }
}
