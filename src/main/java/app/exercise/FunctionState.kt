package app.exercise

/**
 * Toggle state of the function buttons under a chat or exercise line: sentence, translation,
 * hint and slow play. The view shows it and its callers change it.
 */
class FunctionState {
    var showSentence = false
    var showTrans = false
    var showHint = false
    var playSlow = false

    /** Collapsing the menu clears every toggle. */
    fun reset() {
        showSentence = false
        showTrans = false
        showHint = false
        playSlow = false
    }

    /** The learner's own lines start with their sentence shown. */
    fun enableUserActions() {
        showSentence = true
    }
}
