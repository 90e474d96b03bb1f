package zalnevio

import com.teltatro.data.bean.unproguard.common.WordEntry
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import java.io.Serializable

/**
 * What every model of a tone-lesson question gives the lesson: the knowledge points it asks, the
 * answer it shows, the media it needs, and the state (0 unanswered, or the result) of an answer.
 */
interface BaseDao : Serializable {
    fun getAllKps(): List<String>

    fun getDisplayedAnswer(): WordEntry

    fun provideResources(): List<MediaSource>

    fun checkState(data: Any?): Int
}
