/*
 * Holds one round of tone questions and turns each question into a fragment spec. provideResources
 * gathers media from every question whose Model is a BaseDao and keeps one entry per path.
 * getFragmentSpec picks a fragment class only when the question's MId and the runtime type of its
 * Model agree, copies identity fields from the question, and packs the question and button
 * configuration ints into a Bundle.
 */
package zalnevio

import android.os.Bundle
import com.teltatro.data.bean.unproguard.common.QuestionFragmentSpec
import com.teltatro.data.bean.unproguard.common.Question2
import com.teltatro.data.bean.unproguard.interfaces.CategoryKps
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.interfaces.ResourceGetter
import com.teltatro.lesson.fragment.Tone1Fragment
import com.teltatro.lesson.fragment.Tone2Fragment
import com.teltatro.lesson.fragment.Tone3Fragment
import com.teltatro.lesson.fragment.Tone4Fragment
import com.teltatro.lesson.fragment.Tone5Fragment
import com.teltatro.lesson.fragment.Tone6Fragment
import com.teltatro.lesson.fragment.Tone7Fragment
import com.teltatro.lesson.fragment.Tone8Fragment
import com.teltatro.lesson.fragment.Tone9Fragment
import java.io.Serializable
import java.util.UUID

class ZalneVioModel: Serializable, ResourceGetter {
    var question: MutableList<Question2> = ArrayList()
    var lid: String = ""
    /**
     * Readable anywhere but set only inside this class; starts at PACKAGE_VERSION.
     */
    var pv: Int = PACKAGE_VERSION
        private set
    /**
     * Each new instance gets a fresh random UUID string as its round id.
     */
    var roundId: String = UUID.randomUUID().toString()

    var resourcesReady = false

    /**
     * Models that aren't BaseDao are skipped, and the first resource seen for each path is kept,
     * so two questions sharing one audio path yield one entry.
     */
    override fun provideResources(): List<MediaSource> {
        val result = question
            .mapNotNull { it.Model as? BaseDao }
            .flatMap { it.provideResources() }
        return result.distinctBy { it.path }
    }

    /**
     * Always null for this model.
     */
    override fun provideDistinguishedResources(courseId: String, lessonId: String): CategoryKps? {
        return null
    }

    companion object {
        const val PACKAGE_VERSION = 0
        const val MID_TONE1 = 1
        const val MID_TONE2 = 2
        const val MID_TONE3 = 3
        const val MID_TONE4 = 4
        const val MID_TONE5 = 5
        const val MID_TONE6 = 6
        const val MID_TONE7 = 7
        const val MID_TONE8 = 8
        const val MID_TONE9 = 9

        @JvmStatic
        fun getFragmentSpec(question: Question2): QuestionFragmentSpec {
            val model = question.Model
            // Both MId and model type must match: MId 7 with a Tone8Model falls to the else branch
            // and throws.
            val fragmentClass = when {
                question.MId == MID_TONE1 && model is ImageQuestion -> Tone1Fragment::class.java
                question.MId == MID_TONE2 && model is WordGridQuestion -> Tone2Fragment::class.java
                question.MId == MID_TONE3 && model is HighlightRange -> Tone3Fragment::class.java
                question.MId == MID_TONE4 && model is PlaceholderQuestion -> Tone4Fragment::class.java
                question.MId == MID_TONE5 && model is ToneChoice -> Tone5Fragment::class.java
                question.MId == MID_TONE6 && model is WordChoice -> Tone6Fragment::class.java
                question.MId == MID_TONE7 && model is Tone7Model -> Tone7Fragment::class.java
                question.MId == MID_TONE8 && model is Tone8Model -> Tone8Fragment::class.java
                question.MId == MID_TONE9 && model is EmptyQuestion -> Tone9Fragment::class.java
                else -> throw IllegalArgumentException("Unsupported Tone question: ${question.MId}")
            }
            val spec = QuestionFragmentSpec()
            spec.questionUid = question.Uid
            spec.uuid = question.uuid
            spec.modelId = question.MId.toString()
            spec.order = question.Order.toString()
            spec.lessonId = question.LessonId
            spec.packageVersion = question.PackageVersion
            spec.clazz = fragmentClass.name
            spec.type = question.Type

            val bundle = Bundle()
            // putSerializable stores the Question2 itself as a Serializable, Model included.
            bundle.putSerializable("question_model", question)
            // Only Tone7 questions get ct_bottom_config, set to 1.
            if (model is Tone7Model) {
                bundle.putInt("ct_bottom_config", 1)
            }
            val isWordChoice = model is WordChoice
            val isTextQuestion = model is ImageQuestion ||
                model is WordGridQuestion ||
                model is HighlightRange ||
                model is PlaceholderQuestion ||
                model is Tone8Model ||
                model is EmptyQuestion
            // ck_btn_config is 0 for WordChoice and the text models, and 1 for the remaining
            // accepted models, ToneChoice and Tone7Model.
            bundle.putInt("ck_btn_config", if (isWordChoice || isTextQuestion) 0 else 1)
            // ct_btn_config is 3 for text models, 1 for WordChoice and 0 for ToneChoice and
            // Tone7Model.
            bundle.putInt(
                "ct_btn_config",
                when {
                    isTextQuestion -> 3
                    isWordChoice -> 1
                    else -> 0
                },
            )

            spec.data = bundle
            return spec
        }
    }
}
