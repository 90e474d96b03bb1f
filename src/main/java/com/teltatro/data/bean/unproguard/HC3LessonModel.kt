/*
 * Reads a lesson from JSON and keeps its questions, listening replacements, an optional scene and
 * the media resources those questions need. The companion's decode turns one question object from
 * a streaming JsonReader into a Question2: the numeric MId picks a typed model decoder, and its
 * result is stored both converted (Model) and raw (metaModel). parse builds a Gson with a custom
 * adapter for the lesson type, then asks every question's metaModel for its resources against a
 * ResourceRepo set up from the current course's resource config. provideCharIds walks the same
 * metaModels to gather character ids.
 */
package com.teltatro.data.bean.unproguard

import com.google.gson.stream.JsonReader
import com.teltatro.data.bean.unproguard.common.KnowledgePoint
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.dorsara.cn.bean.unproguard.HC3LessonModelTypedAdpater
import com.dorsara.cn.bean.unproguard.IResourceGetter
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.word.CHWord
import com.dorsara.cn.bean.unproguard.question.T11Model
import com.dorsara.cn.bean.unproguard.question.T15Model
import com.dorsara.cn.bean.unproguard.question.T17Model
import com.dorsara.cn.bean.unproguard.question.T18Model
import com.dorsara.cn.bean.unproguard.question.T20Model
import com.dorsara.cn.bean.unproguard.question.T24Model
import com.dorsara.cn.bean.unproguard.question.T28Model
import com.dorsara.cn.bean.unproguard.question.T31Model
import com.dorsara.cn.bean.unproguard.question.T36Model
import com.dorsara.cn.bean.unproguard.question.T41Model
import com.dorsara.cn.bean.unproguard.question.T43Model
import com.dorsara.cn.bean.unproguard.question.T44Model
import com.dorsara.cn.bean.unproguard.question.T45Model
import com.dorsara.cn.bean.unproguard.question.T46Model
import com.dorsara.cn.bean.unproguard.question.T4Model
import com.dorsara.cn.bean.unproguard.question.T50AModel
import com.dorsara.cn.bean.unproguard.question.T52Model
import com.dorsara.cn.bean.unproguard.question.T54Model
import com.dorsara.cn.bean.unproguard.question.T55Model
import com.dorsara.cn.bean.unproguard.question.T56Model
import com.dorsara.cn.bean.unproguard.question.T57Model
import com.dorsara.cn.bean.unproguard.question.T58Model
import com.dorsara.cn.bean.unproguard.question.T60Model
import com.dorsara.cn.bean.unproguard.question.T64Model
import com.dorsara.cn.bean.unproguard.question.T65Model
import com.dorsara.cn.bean.unproguard.question.T67Model
import com.dorsara.cn.bean.unproguard.question.T68Model
import com.dorsara.cn.bean.unproguard.question.T70Model
import com.dorsara.cn.bean.unproguard.question.T71Model
import com.dorsara.cn.bean.unproguard.question.T72Model
import com.dorsara.cn.bean.unproguard.question.T73Model
import com.dorsara.cn.bean.unproguard.question.T74Model
import com.dorsara.cn.bean.unproguard.question.T75Model
import com.dorsara.cn.bean.unproguard.question.T76Model
import com.dorsara.cn.bean.unproguard.question.T77Model
import com.dorsara.cn.bean.unproguard.question.T8Model
import java.io.Serializable

/**
 * Serializable lesson container; it also implements CharIdProvider by pooling the ids of every
 * question model it holds.
 */
class HC3LessonModel : Serializable, CharIdProvider {
    companion object {
        /**
         * Builds one Question2 from the object at the reader's current position. The result's
         * Order is always the order argument, whatever the JSON says.
         */
        fun decode(reader: com.google.gson.stream.JsonReader, order: Int): Question2 {
            val question = Question2()
            // The reader must be positioned at the start of a JSON object; decode consumes it
            // through the matching endObject.
            reader.beginObject()
            while (reader.hasNext()) {
                // Most keys accept two spellings, for example "MId" or "mid". Keys not listed are
                // skipped so the reader stays aligned with the next name.
                when (reader.nextName()) {
                    "uid" -> question.Uid = reader.nextString()
                    "pv", "Pv" -> question.PackageVersion = reader.nextInt().toString()
                    "MId", "mid" -> question.MId = reader.nextInt()
                    "LessonId", "lid" -> question.LessonId = reader.nextString()
                    "Type", "type" -> question.Type = reader.nextInt()
                    "Order", "order" -> question.Order = reader.nextInt()
                    "model" -> {
                        // The dispatch uses whatever MId has been read so far, so "mid" must come
                        // before "model" in the object for the payload to reach its typed decoder.
                        when (question.MId) {
                            4 -> {
                                val model = T4Model.decode<CHWord>(reader)
                                question.Model = model.toModel4()
                                question.metaModel = model
                            }
                            8 -> {
                                val model = T8Model.decode<CHWord>(reader)
                                question.Model = model.toModel8()
                                question.metaModel = model
                            }
                            11 -> {
                                val model = T11Model.decode<CHWord>(reader)
                                question.Model = model.toModel11()
                                question.metaModel = model
                            }
                            15 -> {
                                val model = T15Model.decode<CHWord>(reader)
                                question.Model = model.toModel15()
                                question.metaModel = model
                            }
                            17 -> {
                                val model = T17Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ17()
                                question.metaModel = model
                            }
                            18 -> {
                                val model = T18Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ18()
                                question.metaModel = model
                            }
                            20 -> {
                                val model = T20Model.decode<CHWord>(reader)
                                question.Model = model.toModel20()
                                question.metaModel = model
                            }
                            24 -> {
                                val model = T24Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ24()
                                question.metaModel = model
                            }
                            28 -> {
                                val model = T28Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ28()
                                question.metaModel = model
                            }
                            31 -> {
                                val model = T31Model.decode<CHWord>(reader)
                                question.Model = model.toModel31()
                                question.metaModel = model
                            }
                            36 -> {
                                val model = T36Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ36()
                                question.metaModel = model
                            }
                            41 -> {
                                val model = T41Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ41()
                                question.metaModel = model
                            }
                            43 -> {
                                val model = T43Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ43()
                                // MId 43, 44, 45 and 64 force Type to 4, overriding a "type" read
                                // earlier. A "type" key placed after "model" would overwrite this
                                // again.
                                question.Type = 4
                                question.metaModel = model
                            }
                            44 -> {
                                val model = T44Model.decode<CHWord>(reader)
                                question.Model = model.toModel44()
                                question.Type = 4
                                question.metaModel = model
                            }
                            45 -> {
                                val model = T45Model.decode<CHWord>(reader)
                                question.Model = model.toModel45()
                                question.Type = 4
                                question.metaModel = model
                            }
                            46 -> {
                                val model = T46Model.decode<CHWord>(reader)
                                question.Model = model.toModel()
                                question.metaModel = model
                            }
                            // T50AModel is shared by MId 50, 61 and 69. The same decoded shape is
                            // converted with a different method for each id.
                            50 -> {
                                val model = T50AModel.decode<CHWord>(reader)
                                question.Model = model.toModelQ50()
                                question.metaModel = model
                            }
                            52 -> {
                                val model = T52Model.decode<CHWord>(reader)
                                question.Model = model.toModel52()
                                question.metaModel = model
                            }
                            54 -> {
                                val model = T54Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ54()
                                question.metaModel = model
                            }
                            55 -> {
                                val model = T55Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ55()
                                question.metaModel = model
                            }
                            56 -> {
                                val model = T56Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ56()
                                question.metaModel = model
                            }
                            57 -> {
                                val model = T57Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ57()
                                question.metaModel = model
                            }
                            58 -> {
                                val model = T58Model.decode<CHWord>(reader)
                                question.Model = model.toModel()
                                question.metaModel = model
                            }
                            60 -> {
                                val model = T60Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ60()
                                question.metaModel = model
                            }
                            61 -> {
                                val model = T50AModel.decode<CHWord>(reader)
                                question.Model = model.toModelQ61()
                                question.metaModel = model
                            }
                            64 -> {
                                val model = T64Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ64()
                                question.Type = 4
                                question.metaModel = model
                            }
                            65 -> {
                                val model = T65Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ65()
                                question.metaModel = model
                            }
                            66 -> {
                                // MId 66 decodes and converts exactly like MId 52.
                                val model = T52Model.decode<CHWord>(reader)
                                question.Model = model.toModel52()
                                question.metaModel = model
                            }
                            67 -> {
                                val model = T67Model.decode<CHWord>(reader)
                                question.Model = model.toModel67()
                                question.metaModel = model
                            }
                            68 -> {
                                val model = T68Model.decode<CHWord>(reader)
                                question.Model = model.toModel()
                                question.metaModel = model
                            }
                            69 -> {
                                val model = T50AModel.decode<CHWord>(reader)
                                question.Model = model.toModelQ69()
                                question.metaModel = model
                            }
                            70 -> {
                                val model = T70Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ70()
                                question.metaModel = model
                            }
                            71 -> {
                                val model = T71Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ71()
                                question.metaModel = model
                            }
                            72 -> {
                                val model = T72Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ72()
                                question.metaModel = model
                            }
                            73 -> {
                                val model = T73Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ73()
                                question.metaModel = model
                            }
                            74 -> {
                                val model = T74Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ74()
                                question.metaModel = model
                            }
                            75 -> {
                                val model = T75Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ75()
                                question.metaModel = model
                            }
                            76 -> {
                                val model = T76Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ76()
                                question.metaModel = model
                            }
                            77 -> {
                                val model = T77Model.decode<CHWord>(reader)
                                question.Model = model.toModelQ77()
                                question.metaModel = model
                            }
                            else -> {
                                // An MId with no case here consumes the model value unread,
                                // leaving Model and metaModel as they were.
                                reader.skipValue()
                            }
                        }

                        // Each id from the model's main knowledge points becomes a KnowledgePoint
                        // with only Id set, in the same order; two ids give a list of two. The !!
                        // requires metaModel to be set when this runs.
                        question.Kp =
                            question.metaModel!!.provideMainKp().map {
                                KnowledgePoint().apply { Id = it }
                            }
                    }

                    else -> reader.skipValue()
                }
            }
            // Closes the object opened above; every key must have been consumed or skipped by now.
            reader.endObject()
            // Overrides any "Order" from the JSON: if the object says 7 and the caller passes 2,
            // Order ends up 2.
            question.Order = order
            return question
        }

        /**
         * Deserialises a whole lesson and then fills resources; the lesson adapter does the
         * field-level reading.
         */
        fun parse(json: String): HC3LessonModel {
            val gson =
                com.google.gson.GsonBuilder()
                    .let {
                        // Registers the adapter so fromJson on HC3LessonModel goes through it
                        // instead of reflection.
                        it.registerTypeAdapter(HC3LessonModel::class.java, HC3LessonModelTypedAdpater())
                        // Pretty printing only changes Gson's serialised output; it has no effect
                        // on fromJson here.
                        it.setPrettyPrinting()
                        it.create()
                    }
            // An anonymous TypeToken subclass captures the full target type for fromJson.
            val type = object : com.google.gson.reflect.TypeToken<HC3LessonModel>() {}.type
            val model = gson.fromJson<HC3LessonModel>(json, type)
            val resourceRepo = ResourceRepo()
            // The config comes from the course that is current at call time, so parse depends on
            // that course id being set before it is called.
            val resourceConfig = CourseConfig.getResourceConfig(CourseUtils.getCurrentCourseId())
            // The repo must be initialised before the requireResources calls below read from it.
            resourceRepo.initWith(resourceConfig)
            // Resources come from questions first, then listening replacements, in list order.
            // Duplicates are kept because the result is a List, not a set. Every metaModel must
            // implement IResourceGetter, or the cast throws.
            model.resources = model.questions
                .plus(model.listeningReplacements.filterNotNull())
                .flatMap {
                    (it.metaModel as IResourceGetter).requireResources(resourceRepo)
                }
                .toList()
            return model
        }
    }

    /**
     * Nullable lesson-level value; nothing in this class sets or reads it.
     */
    var pv: Int? = null

    /**
     * Optional scene shown with the lesson; null when none was assigned.
     */
    var scene: Scene? = null

    /**
     * Intro text and image reference for a lesson's scene. Both default to empty strings, so a
     * missing key leaves "" rather than null.
     */
    class Scene : Serializable {
        var intro = ""
        var image = ""
        companion object {
            /**
             * Reads only "intro" and "image" from the object at the reader's position and skips
             * every other key. Each present value must be a JSON string, or nextString throws.
             */
            fun decode(reader: JsonReader): Scene {
                val scene = Scene()
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "intro" -> {
                            scene.intro = reader.nextString()
                        }
                        "image" -> {
                            scene.image = reader.nextString()
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return scene
            }
        }

        /**
         * Returns the image field as stored, which may be empty.
         */
        fun requireImg(): String {
            return image
        }
        /**
         * Returns the intro as the title; it is empty when the JSON had no "intro".
         */
        fun requireTitle(): String {
            return intro
        }
    }

    /**
     * Main question list, empty until something assigns it. parse and provideCharIds both read it
     * before listeningReplacements.
     */
    var questions: List<Question2> = listOf()
    /**
     * Alternate questions, empty by default. parse and provideCharIds include them after the main
     * questions.
     */
    var listeningReplacements: List<Question2> = listOf()

    /**
     * Media the lesson's questions require. It stays empty unless parse (or another caller)
     * assigns it.
     */
    var resources: List<MediaSource> = listOf()

    /**
     * Questions without a metaModel are dropped here, unlike in parse. The LinkedHashSet removes
     * duplicates and keeps first-seen order: models yielding x, y and then y, z give x, y, z.
     */
    override fun provideCharIds(): Set<String> {
        return questions.plus(listeningReplacements.filterNotNull())
            .mapNotNull { it.metaModel }
            .flatMap { it.provideCharIds() }
            .toCollection(LinkedHashSet())
    }
}
