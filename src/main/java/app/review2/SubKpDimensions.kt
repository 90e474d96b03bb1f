/*
 * Holds optional integer levels per dimension. wm, gm and l are passed in, s starts at 1, and zn,
 * zi and zx are set from the app's display setting at construction.
 */
package app.review2

import app.prefs.AppSettings
import kotlin.math.min

class SubKpDimensions(
    var wm:Int? = null,
    var gm: Int? = null,
    var l:Int? = null
) {
    var s:Int? = 1
    var zn:Int? = null
    var zi:Int? = null
    var zx:Int? = null
    /**
     * Setting 2 sets zn and zi to 1. Settings 1 or 3 copy l to zn and wm to zi and set zx to 1.
     * Any other value leaves all three null. The setting is read again on every construction.
     */
    init {
        val displaySetting = AppSettings.getInstance().getDisplaySetting()
        if (displaySetting == 2) {
            zn = 1
            zi = 1
        } else if ((displaySetting == 1 || displaySetting == 3)) {
            zn = l
            zi = wm
            zx = 1
        }
    }
    companion object {
        /**
         * Caps a present value at 1 and keeps null: 5 gives 1 and -2 stays -2.
         */
        private fun getMinWhenExist(v:Int?) = if (v != null) {min(1, v)} else {null}
        /**
         * Only wm, gm and l are carried over, so s, zn, zi and zx come from the new instance's
         * init rather than from d.
         */
        fun provideSubKpDimensionsLevel(d: SubKpDimensions?): SubKpDimensions? {
            return if (d != null){
                SubKpDimensions(
                    wm = getMinWhenExist(d.wm),
                    gm = getMinWhenExist(d.gm),
                    l = getMinWhenExist(d.l)
                )
            } else {
                null
            }
        }

    }

    override fun toString(): String {
        return """
            wm:${wm},
            gm:${gm},
            l:${l},
            s:${s},
            zn:${zn},
            zi:${zi},
            zx:${zx},
        """.trimIndent()
    }
}
