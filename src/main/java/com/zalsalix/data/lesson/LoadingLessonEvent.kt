/*
 * Carries a loading type string, such as the game or writing constant.
 */
package com.zalsalix.data.lesson

class LoadingLessonEvent(val type: String) {

    companion object {

        const val TYPE_GAME = "game"
        const val TYPE_WRITING = "writing"
    }
}
