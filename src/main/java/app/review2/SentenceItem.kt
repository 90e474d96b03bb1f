/*
 * Groups a sentence with its id and video resources, and gathers its playable media into one list.
 */
package app.review2

import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.VideoResource
import com.teltatro.data.bean.unproguard.interfaces.MediaSource

import java.io.Serializable

class SentenceItem: Serializable {

    lateinit var Id:String
    lateinit var Videos:List<VideoResource>
    lateinit var Sentence: Sentence2

    /**
     * Fills every lateinit field with an empty value, so reading one never throws.
     */
    constructor() {
        this.Id = ""
        this.Videos = listOf()
        this.Sentence = Sentence2()
    }

    constructor(id:String, video:List<VideoResource>, sentence:Sentence2) {
        this.Id = id
        this.Videos = video
        this.Sentence = sentence
    }

    /**
     * Videos come first, then the sentence's audio. A new list is built on each call.
     */
    fun requireResource(): List<MediaSource> {
        val res = ArrayList<MediaSource>()
        res += this.Videos
        res += this.Sentence.audio
        return res
    }
}
