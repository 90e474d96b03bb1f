/*
 * Turns one JSON scene entry into a typed item, where the integer type picks which class the info
 * payload becomes. Types 0, 1, 2 and 4 read info as a JSON string and hand it to JsonUtils, while
 * type 3 reads info as an object and builds the question field by field.
 */
package app.sentence

import com.teltatro.utils.JsonUtils
import java.io.Serializable
import org.json.JSONObject

class SceneItem : Serializable {
    var type: Int = TYPE_OPENING

    /**
     * Stays an empty Ending when the type matches none of the constants, because parse leaves it
     * untouched.
     */
    var info: SentenceSource = Ending()

    companion object {
        val TYPE_OPENING = 0
        val TYPE_TRANSITION = 1
        val TYPE_ROLE_LINE = 2
        val TYPE_QUESTION = 3
        val TYPE_ENDING = 4

        // A missing key or a wrong value type makes the org.json getters throw;
        // SceneLessonModel.parse catches this for each scene.
        fun parse(date: JSONObject): SceneItem {
            val item = SceneItem()
            item.type = date.getInt("type")
            when (item.type) {
                TYPE_OPENING -> {
                    val info = date.getString("info")
                    item.info = JsonUtils.fromJson<Opening>(info, Opening::class.java)
                }

                TYPE_ENDING -> {
                    val info = date.getString("info")
                    item.info = JsonUtils.fromJson<Ending>(info, Ending::class.java)

                }

                TYPE_TRANSITION -> {
                    val info = date.getString("info")
                    item.info = JsonUtils.fromJson<Transition>(info, Transition::class.java)

                }

                TYPE_ROLE_LINE -> {
                    val info = date.getString("info")
                    item.info = JsonUtils.fromJson<RoleLine>(info, RoleLine::class.java)

                }

                TYPE_QUESTION -> {
                    val info = date.getJSONObject("info")
                    val question = Question2()
                    question.mid = info.getInt("mid")
                    // pic and hint are optional: an absent key or a JSON null leaves the Question2
                    // defaults in place.
                    if (!info.isNull("pic")) {
                        question.pic = info.getString("pic")
                    }
                    if (!info.isNull("hint")) {
                        question.hint = info.getString("hint")
                    }
                    // model, like the other payloads, arrives as a JSON string and is parsed only
                    // once mid is known.
                    val model = info.getString("model")
                    // mid selects the model type: 1 is a sentence model, 2 a choice model
                    when (question.mid) {
                        // Any mid other than 1 or 2 leaves model unset, but the question is still
                        // stored.
                        2 -> {
                            question.model = JsonUtils.fromJson(
                                model,
                                ChoiceQuestion::class.java
                            )
                        }

                        1 -> {
                            question.model = JsonUtils.fromJson(
                                model,
                                SentenceQuestion::class.java
                            )
                        }
                    }
                    item.info = question

                }
            }
            return item
        }
    }
}
