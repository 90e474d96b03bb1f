/*
 * Serializable section with id, title, level, a sectionState code and its Hc3Unit list, plus a
 * lookup that cycles through four section drawables.
 */
package app.course2

import com.teltatro.R
import java.io.Serializable

class Section : Serializable {
    var id = ""
    var title = ""
    var level = ""
    var sectionState: Int = 0
    var units: List<Hc3Unit> = emptyList()

    companion object {
        // Picks the drawable by index modulo 4, so index 5 gives 5 % 4 = 1, the second image; a
        // negative index gives a negative remainder and falls outside the list.
        fun getSectionOldMan(index: Int): Int {
            return iconList[Integer.valueOf(index) % 4]
        }

        val iconList: List<Int> = listOf(
                R.drawable.img_section_grandpa_r1c1,
                R.drawable.img_section_grandpa_r1c2,
                R.drawable.img_section_grandpa_r2c1,
                R.drawable.img_section_grandpa_r2c2
        )
    }
}
