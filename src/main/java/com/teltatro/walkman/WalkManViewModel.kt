/*
 * Holds walkman session state. Each PlaySettings snapshots the walkman preferences from
 * AppSettings when it is constructed, storing the boolean flags as 1 or 0. process is a list of
 * PlayProcess entries, each pairing one such snapshot with a played counter that starts at 0.
 */
package com.teltatro.walkman

import com.teltatro.utils.common.NumberUtils
import app.prefs.AppSettings
import app.data.session.ExerciseSession

class WalkManViewModel : ExerciseSession() {

    class PlaySettings {
        var sf: Int = if (AppSettings.getInstance().getWalkManPlayListRandomed()) 1 else 0
        var lp: Int = if (AppSettings.getInstance().getWalkManPlayListLoop()) 1 else 0
        var pt: Int = if (AppSettings.getInstance().getWalkManPlayTrans()) 1 else 0
        var r: Float = AppSettings.getInstance().getWalkManSpeed()
        var rc: Int = AppSettings.getInstance().getWalkManPlayTimesPerSentence()

        override fun equals(other: Any?): Boolean {
            return if (other is PlaySettings) {
                // Speeds are compared within 0.01, so 1.0 and 1.005 count as equal while the
                // integer fields must match exactly.
                other.sf == this.sf && other.lp == this.lp && other.pt == this.pt && NumberUtils.isWithin(other.r, this.r, .01f) && other.rc == this.rc
            } else {
                false
            }
        }
    }

    class PlayProcess {
        var settings = PlaySettings()
        var played = 0
    }

    var process = listOf<PlayProcess>()

}
