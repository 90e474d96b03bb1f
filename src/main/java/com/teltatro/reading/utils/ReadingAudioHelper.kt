/*
 * Maps an audio's time anchors to segment ids and publishes the current segment through the
 * currentId LiveData. init sorts the anchors by time into two parallel lists, anchorTimes and
 * segmentIds; anchors without a time are logged and skipped. Every navigation method indexes these
 * two lists together. updateByPosition follows the playback position, moveToAdjacent steps forward
 * or back, selectSegment jumps to a chosen segment, and getSegmentRange gives a segment's start
 * and the next segment's start. buildAudioEntry decodes the audio file into a playable path, and
 * release clears the decode temp directory.
 */
package com.teltatro.reading.utils

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.utils.CryptoFileUtils
import com.teltatro.utils.ErrorLogUtils
import com.teltatro.utils.FileUtils2

class ReadingAudioHelper(private val audioId: String?, private val audio: ReadingLessonModel.AudioInfo) {
    /**
     * Starts with an empty path; buildAudioEntry replaces it when decoding succeeds.
     */
    var audioEntry = AudioEntry(audioId, "", "", 0)
    /**
     * Parallel to segmentIds: anchorTimes[i] is the start of segmentIds[i], in ascending order.
     */
    private val anchorTimes =  mutableListOf<Long>()
    private val segmentIds = mutableListOf<String>()
    var anchorSegId:String? = null
    val currentId = MutableLiveData<AudioState>()
    /**
     * ts is the segment's anchor time, or -1 when the state is not tied to one. payload is set
     * only by selectSegment, from its isMoveView argument.
     */
    class AudioState(val state: Int = STATE_STOPPED, val id: String, val ts: Long) {
        companion object {
            const val STATE_STOPPED = 0
            const val STATE_PLAYING = 1
            const val STATE_START_BOUND = 2
            const val STATE_END_BOUND = 3
        }
        var payload:Boolean = false
    }

    val playableSegmentIds: List<String>
        get(){
            return segmentIds
        }
    init {
        this.audioEntry.fileName = audio.filename
        this.audioEntry.productId = 4
        // Entries are flipped to (time, id) pairs and sorted by time. Pairs with a null time are
        // logged and kept out of both lists, so the two lists stay aligned.
        audio.timeAnchors.entries.map {
            it.value to it.key
        }.sortedBy { it.first }.forEach {
            if(it.first == null){
                try {
                    ErrorLogUtils.logError("reading_time_line",
                        "20251216",
                        Pair("id",audioId),
                        Pair("sentenceid",it.second),
                        Pair("audio_filename",audio.filename))
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }else{
                anchorTimes.add(it.first!!)
                segmentIds.add(it.second)
            }

        }
    }
    fun publishSegments(){
        // Publishes a stopped state on the last segment, or on the literal id "null" when there
        // are no segments.
        currentId.value = AudioState(AudioState.STATE_STOPPED, segmentIds.lastOrNull() ?: "null", -1)
    }
    fun moveToAdjacent(isNext: Boolean){
        val operator = if (isNext) 1 else -1
        // The current id is mapped to its time, and that time to an index with indexOf. An id with
        // no anchor, such as "null" or "", changes nothing. Example with times [0, 1500, 3200]:
        // next from index 2 reaches 3, which equals the size, so END_BOUND wraps to segment 0.
        // Previous from index 0 gives START_BOUND on the same segment.
        currentId.value?.id?.let { segmentId->
            audio.timeAnchors[segmentId]?.let {_timestamp ->
                val idx = anchorTimes.indexOf(_timestamp)
                val targetIndex = idx + operator
                if (isNext) {
                    if (targetIndex < anchorTimes.size) {
                        currentId.value = AudioState(AudioState.STATE_PLAYING, segmentIds[targetIndex], anchorTimes[targetIndex])
                    } else {
                        currentId.value = AudioState(AudioState.STATE_END_BOUND, segmentIds[0], anchorTimes[0])
                    }
                } else {
                    if (targetIndex >= 0) {
                        currentId.value = AudioState(AudioState.STATE_PLAYING, segmentIds[targetIndex], anchorTimes[targetIndex])
                    } else {
                        currentId.value = AudioState(AudioState.STATE_START_BOUND, segmentId, _timestamp)
                    }
                }
            }
        }
    }
    fun getSegmentRange(segId: String): kotlin.Pair<Long, Long>{
        val idx = this.segmentIds.indexOf(segId)
        if (idx == -1) return kotlin.Pair(-1L, -1L)
        // Example with times [0, 1500, 3200]: the middle segment gives (1500, 3200), the last
        // gives (3200, -1), and an unknown id gives (-1, -1).
        return kotlin.Pair(anchorTimes[idx], if (idx == segmentIds.lastIndex) -1L else anchorTimes[idx + 1])
    }

    fun buildAudioEntry(title: String?, pinyin: String?): AudioEntry?{
        val audioPath = ReadingDataManager.decodeAudio(audio.path)

        // If decoding fails, the encoded file at audio.path is deleted and null is returned.
        return if (audioPath != null) {
            AudioEntry(audioId, audioPath, title ?: "", 0).also {
                it.fileName = audio.filename
                it.productId = 4
                it.pinyin = pinyin
                // The new entry also becomes audioEntry.
                audioEntry = it 
            }
        } else {
            FileUtils2.deleteFile(audio.path)
            null
        }
    }

    fun release(){
        CryptoFileUtils.clearDecodeTempDir()
    }
    fun updateByPosition (position:Long){
        // Scans every anchor and keeps the last index whose time is ≤ position. It stays 0 if
        // position is before the first anchor. Example: with [0, 1500, 3200], position 2000 gives
        // index 1.
        var currentSegmentIndex = 0
        anchorTimes.forEachIndexed { index, timestamp ->
            if ( position >= timestamp) {
                currentSegmentIndex = index
            }
        }
        // A negative position publishes a stopped state with an empty id.
        if(position < 0) {
            currentId.value = AudioState(AudioState.STATE_STOPPED, "", -1)
            return
        }
        segmentIds.getOrNull(currentSegmentIndex)?.let {
            // Position 0 counts as stopped, and any later position as playing; ts is -1 in both
            // cases.
            if(position == 0L) {
                currentId.value = AudioState(AudioState.STATE_STOPPED, it, -1)
            } else {
                currentId.value = AudioState(AudioState.STATE_PLAYING, it, -1)
            }
        }?:return
    }

    fun selectSegment(segmentId:String,isMoveView:Boolean){
        // lastIndexOf picks the last matching id; an unknown id is ignored and nothing is
        // published.
        val idx = segmentIds.lastIndexOf(segmentId)
        if (idx == -1) return
        val result = AudioState(AudioState.STATE_PLAYING, segmentIds[idx], anchorTimes[idx])
        result.payload = isMoveView
        currentId.value = result
        anchorSegId = segmentId
    }

    val decodeAudioPath: String?
        get() = ReadingDataManager.decodeAudio(this.audio.path)
}
