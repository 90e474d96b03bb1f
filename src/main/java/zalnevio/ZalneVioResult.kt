/*
 * Serializable result of a topic with its score, stars and XP, where validate throws
 * IllegalArgumentException through require whenever a field breaks its rules.
 */
package zalnevio

import java.io.Serializable

data class ZalneVioResult(
    val topicId: String,
    val correctCount: Int,
    val totalSize: Int,
    val stars: Int,
    val xpBasic: Int?,
    val nextTopicId: String?,
    val previousProgress: Int?,
    val description: String? = null,
    val xpBonus: Int = 0,
    val xpAmp: Int = 0
) : Serializable {
    fun validate() {
        // The whole id must match a mono, di or poly prefix, a hyphen and a number with no leading
        // zero, so di-12 passes and di-0 fails.
        require(Regex("(mono|di|poly)-[1-9][0-9]*").matches(topicId)) { "Only training topics may show the Tone result page" }
        require(totalSize > 0 && correctCount in 0..totalSize && stars in 0..3)
        require(xpBasic == null || xpBasic >= 0); require(xpBonus >= 0 && xpAmp >= 0)
        previousProgress?.let { prior -> require(prior in 0..3) }
        // Because && binds tighter than ||, a result under three stars needs either a next topic
        // with prior progress below 2 (null counts as -1) or a non-blank description.
        if (stars < 3) require(nextTopicId != null && (previousProgress ?: -1) < 2 || !description.isNullOrBlank()) {
            "Final/replayed levels need product copy without a false unlock claim"
        }
    }
}
