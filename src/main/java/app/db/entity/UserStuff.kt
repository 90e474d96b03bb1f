/*
 * Room key-value table of per-user settings that stores every value as text under a category key.
 * Typed setters write the toString form and the matching getters parse it back, so a category has
 * to be read with the same type it was written with. The companion holds the category keys. The
 * string value, not the constant name, is what lands in the table, so renaming a constant keeps
 * existing rows while changing its string does not.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_stuff")
class UserStuff(@PrimaryKey var stuffCategory: String, var stuffValue: String) {

    /**
     * Returns -1 for any text that does not parse, including text written by setBoolean or
     * setString; for example, "true" gives -1.
     */
    fun asLong(): Long {
        stuffValue.toLongOrNull()?.let {
            return it
        } ?: run {
            return -1
        }
    }

    /**
     * Writes the plain decimal form, which asLong reads back exactly.
     */
    fun setLong(value: Long) {
        stuffValue = value.toString()
    }

    /**
     * Same rule as asLong, so a value written with setLong that is outside Int range, such as
     * 3000000000, also gives -1.
     */
    fun asInt(): Int {
        stuffValue.toIntOrNull()?.let {
            return it
        } ?: run {
            return -1
        }
    }

    fun setInt(value: Int) {
        stuffValue = value.toString()
    }

    /**
     * Matches true in any letter case, so "TRUE" gives true, while "yes", "1" or an empty value
     * give false.
     */
    fun asBoolean(): Boolean {
        return stuffValue.equals("true", true)
    }

    fun setBoolean(value: Boolean) {
        stuffValue = value.toString()
    }

    /**
     * Only the exact lowercase text null maps to null, so "NULL" is still returned as a string.
     */
    fun asNullableString(): String? {
        return if (stuffValue == "null") {
            null
        } else stuffValue
    }

    /**
     * Null is stored as the text null because the stuffValue column holds a non-null String.
     */
    fun setString(value: String?) {
        if (value != null) {
            stuffValue = value
        } else {
            stuffValue = "null"
        }
    }

    companion object {
        const val CL_LISTEN_INTERVAL  = "_cl_listen_interval"
        const val CL_LISTEN_TIMES_PER_WORD = "_cl_listen_times_per_word"
        const val CL_GAME_EVER_PLAYED = "cl_game_ever_played"
        const val CL_GAME_MODE = "_cl_game_mode"


        // key-value
        const val CHARLESSON_BOOK_WORD_LIST = "CHARLESSON_BOOK_WORD_LIST"
        //今日推广banner
        const val TODAY_BANNER_INDEX = "today_show_which_banner"
        const val FIRST_TIMESTAMP_DORSARA = "FIRST_TIMESTAMP_SHOW_DORSARA"
        const val CLICK_NEW_CHARLESSON_INTRO = "CLICK_NEW_CHARLESSON_INTRO"
        const val SHOW_CHAR_LESSON_INTRO = "SHOW_CHAR_LESSON_INTRO"
        const val BLOCK_CHAR_LESSON_INTRO_NEXT_TOPIC = "BLOCK_CHAR_LESSON_INTRO_NEXT_TOPIC"
        const val CHARLESSON_SELECT_PAGE_INDEX = "CHARLESSON_SELECT_PAGE_INDEX"
        const val CHARLESSON_STRUCT_UPDATE_TIME = "CHARLESSON_STRUCT_UPDATE_TIME"
        const val CHARLESSON_BOOKLIST_UPDATE_TIME = "CHARLESSON_BOOKLIST_UPDATE_TIME"
        const val CHARLESSON_WORD_UPDATE_TIME = "CHARLESSON_WORD_UPDATE_TIME"
        const val CHARLESSON_NOT_LEARN_WORD_HIDE = "CHARLESSON_NOT_LEARN_WORD_HIDE"
        const val CHARLESSON_NOT_LEARN_WORD_HIDE_ALT = "CHARLESSON_NOT_LEARN_WORD_HIDE"
        const val CHARLESSON_LEARN_WORD_HIDE = "CHARLESSON_LEARN_WORD_HIDE"
        const val CHARLESSON_STAR_WORD_HIDE = "CHARLESSON_STAR_WORD_HIDE"

        const val CHARLESSON_PRACTICE_MODE = "charlesson_practice_mode"
        const val HSK_UNDERLINE_FILTER = "hsk_underline_filter"
        const val READING_HINT_SHOWED = "is_reading_hint_showed"
        const val HSK_READING_CATEGORY_FILTER = "hsk_reading_category_filter"
        /**
         * The trailing _2 is part of the stored key, so rows saved under the same text without
         * that suffix are not read through this constant.
         */
        const val HSK_READING_LV_FILTER = "hsk_reading_lv_filter_2"
        const val AI_CHAT_GOOGLE_FORM_PREFIX = "AI_CHAT_GOOGLE_FORM_PREFIX_"

        //----------------------------------------------------------
        const val RECENT_UPDATE_SKILL_PIE_TIME = "RECENT_UPDATE_SKILL_PIE_TIME"
        const val MODE_FLASH_CARD = "flash_card"
        const val MODE_TYPING = "typing"
        const val MODE_MATCHING = "matching"
        const val WORD_REVIEW_MODE = "user_word_review_mode"
        const val GRAMMAR_CARD_ANIMATION_SEEN = "user_ever_see_fully_grammar_card_animation"
        const val PAST_LEARNING_TIME = "USER_PAST_LEARNING_TIME"
        const val NEW_STREAK_INTRO_DISPLAYED="new_streak_intro_displayed"
        const val RECENT_SKILL_PIE_ID_CHANGE_ORDER  = "RECENT_SKILL_PIE_ID_CHANGE_ORDER"
        const val RECENT_UPDATE_SKILL_PIE_ID  = "recent_update_skill_pie_id"
        const val RECENT_UPDATE_BADGES_TYPE = "recent_update_badges_type"
        const val ASSISTANT_ALERT_WIDGET_OR_STREAK_TIME = "LASTTIME_ASSISTANT_ALERT_WIDGET_OR_STREAK"
        const val FIRST_TIME_LEARN_NORMAL_LESSON = "first_time_learn_normal_lesson"
        const val AUTO_LOGIN_DATE = "auto_login_date"
        const val DAILY_QUEST_PLAN_DATE = "daily_quest_plan_generated_date"
        const val LAST_SHEID_CHECK_DATE = "last_sheid_check_date"
        const val REVIVE_COUNTDOWN_DISPLAYED_DATE = "current_revive_countdown_date_ever_displayed"
        const val REVIVE_COUNTDOWN_SAVE_DATE = "current_revive_countdown_to_save_date"

        const val CL_LISTEN_LOOP = "_cl_listen_loop"
        const val CL_TYPING_AMOUNT = "_cl_typing_amount"
    }
}
