/*
 * Mutable holder for one exercise entry's playback state, role, button state, sentence structure,
 * audio path, duration and source text.
 */
package app.exercise

import com.teltatro.data.bean.unproguard.common.Sentence2

class ExerciseItem {

    /**
     * Plain Int compared against the STATE_ constants; the default 0 is STATE_INIT, just as role's
     * default 0 is ROLE_MAIN.
     */
    var state: Int = 0
    var role: Int = 0
    var buttonState: FunctionState = FunctionState()
    var structure: Sentence2? = null
    var audioFilePath: String? = null
    var duration: Int = 0
    var originText: String? = null

    companion object {
        const val STATE_INIT = 0
        const val STATE_PLAYING = 1

        const val ROLE_MAIN = 0
        const val ROLE_PROMPT = 1
        const val ROLE_ANSWER = 2
        const val ROLE_HINT = 3
        const val ROLE_EXTRA = 4
    }
}
