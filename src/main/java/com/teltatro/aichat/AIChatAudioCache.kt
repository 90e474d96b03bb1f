/*
 * Turns base64 audio from AI chat replies into MP3 files in a temp cache directory, and falls back
 * to a bundled default clip when a reply's audio is missing or cannot be decoded.
 * resolveReplyAudioPaths sends each reply's audio through resolveAudioPath. That method tries
 * saveBase64Audio on the reply data and, if that fails, on the lazily loaded default asset.
 * computeAudioDurationSec reads the length of a saved file back, and clearTempAudio empties the
 * directory but keeps its .nomedia marker.
 */
package com.teltatro.aichat

import android.media.MediaMetadataRetriever
import android.util.Base64
import assistant.AIChatReplyContent
import assistant.AIChatReplyData
import com.teltatro.MainApplication
import com.teltatro.data.business.CacheDirs
import com.teltatro.utils.FileUtils2
import com.zalsalix.ext.log
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

object AIChatAudioCache {
    private const val TAG = "AIChatAudioCache"
    private const val DEFAULT_REPLY_AUDIO_ASSET = "aichat/default_ai_reply.mp3"

    /**
     * Loaded on first use and then kept; an empty string means the asset could not be read, so a
     * save of it returns null.
     */
    private val defaultReplyAudio: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        readDefaultReplyAudioBase64()
    }

    private fun readDefaultReplyAudioBase64(): String {
        return runCatching {
            val bytes = MainApplication.getContext().assets.open(DEFAULT_REPLY_AUDIO_ASSET).use { it.readBytes() }
            // NO_WRAP keeps line breaks out of the string; saveBase64Audio decodes it again with
            // DEFAULT.
            if (bytes.isEmpty()) "" else Base64.encodeToString(bytes, Base64.NO_WRAP)
        }.getOrElse {
            "load default reply audio failed: ${it.message}".log(TAG)
            ""
        }
    }

    // Drops a data-URI header ending in "base64," if one is present.
    private fun stripBase64Prefix(audio: String): String {
        val value = audio.trim()
        if (value.isEmpty()) {
            return ""
        }
        // Everything up to and including the first "base64," is dropped, so
        // "data:audio/mpeg;base64,AAAA" yields "AAAA".
        val markerIndex = value.indexOf("base64,")
        return if (markerIndex >= 0) value.substring(markerIndex + "base64,".length).trim() else value
    }

    private fun resolveAudioPath(audio: String): String {
        val normalizedAudio = audio.trim()
        val savedApiAudioPath = saveBase64Audio(normalizedAudio)
        if (!savedApiAudioPath.isNullOrBlank()) {
            return savedApiAudioPath
        }

        if (normalizedAudio.isNotEmpty()) {
            "persist api audio failed, fallback to default audio".log(TAG)
        }

        // Each fallback writes a fresh copy of the default audio, because every save gets a new
        // UUID file name.
        val savedDefaultAudioPath = saveBase64Audio(defaultReplyAudio)
        if (!savedDefaultAudioPath.isNullOrBlank()) {
            "fallback default reply audio is used".log(TAG)
            return savedDefaultAudioPath
        }
        // An empty path means neither the reply audio nor the default could be written.
        return ""
    }

    private fun saveBase64Audio(encodedAudio: String): String? {
        val cleaned = stripBase64Prefix(encodedAudio)
        if (cleaned.isEmpty()) {
            return null
        }
        // Malformed base64 makes decode throw; that becomes null, so resolveAudioPath moves on to
        // the default audio.
        val bytes = runCatching { Base64.decode(cleaned, Base64.DEFAULT) }.getOrNull()
        if (bytes == null || bytes.isEmpty()) {
            return null
        }

        val dir = getTempAudioDir()
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // The random UUID keeps repeated saves from overwriting one another.
        val file = File(dir, "ai_reply_${UUID.randomUUID()}.mp3")
        return runCatching {
            FileOutputStream(file).use {
                it.write(bytes)
                it.flush()
            }
            file.absolutePath
        }.getOrNull()
    }

    private fun getTempAudioDir(): File {
        return File(CacheDirs.getAIChatTempAudioDir())
    }

    fun clearTempAudio() {
        val dir = getTempAudioDir()
        if (!dir.exists()) {
            return
        }
        dir.listFiles()?.forEach {
            // The .nomedia marker stays so that the folder is still hidden from media scanners.
            if (it.name == ".nomedia") {
                return@forEach
            }
            FileUtils2.deleteRecursively(it)
        }
    }

    fun persistEncodedAudio(encodedAudio: String): String {
        // Unlike reply resolution, this does not fall back to the default audio, so a failure
        // returns an empty string.
        return saveBase64Audio(encodedAudio.trim()).orEmpty()
    }

    fun resolveReplyAudioPaths(reply: AIChatReplyData): AIChatReplyData {
        // Changes the contents in place and returns the same object; after the file is written,
        // audio is cleared so the base64 text is not kept.
        reply.replies.forEach { content ->
            content.audioPath = resolveAudioPath(content.audio)
            content.audio = ""
        }
        return reply
    }

    fun computeAudioDurationSec(reply: AIChatReplyContent): Int {
        val audioPath = reply.audioPath.trim()
        if (audioPath.isEmpty()) {
            return 0
        }
        val file = File(audioPath)
        if (!file.exists() || file.length() <= 0L) {
            return 0
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(audioPath)
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()
                ?: 0L
            // Round milliseconds up to whole seconds.
            if (durationMs <= 0L) 0 else ((durationMs + 999L) / 1000L).toInt()
        } catch (e: Exception) {
            0
        } finally {
            // A failure in release is swallowed so it cannot replace the result already computed.
            runCatching { retriever.release() }
        }
    }
}
