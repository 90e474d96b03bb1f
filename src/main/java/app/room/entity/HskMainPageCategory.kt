/*
 * Room row holding JSON per key and level; parseCategory decodes it into a MainPage.
 */
package app.room.entity

import androidx.room.Entity
import app.lesson.MainPage
import com.teltatro.utils.JsonUtils

@Entity(tableName = "hsk_main_page_table", primaryKeys = ["key", "level"])
class HskMainPageCategory(val key:String, val level:Int, val info:String, val updateTimeStamp:Long) {
    fun parseCategory():MainPage {
        // Any parse exception is printed and this default MainPage is returned instead.
        var result = MainPage()
        try {
            result = JsonUtils.fromJson(info, MainPage::class.java)
        } catch (e:Exception) {
            e.printStackTrace()
        }

        return result
    }
}
