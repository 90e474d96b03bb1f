/*
 * Front end for playback. Each user or player event becomes a Request carrying a code, which is
 * passed to the controller's onItemPause, while state, index and total are read straight from the
 * controller. Item handlers such as JASentenceWalkManUnit turn CODE_PLAY and CODE_AUTO into audio
 * requests and count CODE_SENTENCE_FINISHED. The callback properties forward listeners to the
 * controller. Most entry points set userRequestPause false before sending; pause sets it true, and
 * skipTrans, replay, resume and stop leave it alone.
 */
package com.teltatro.walkman

import app.prefs.AppSettings as SettingsHolder

class WalkMan(val controller: WalkManController) {

    companion object {
        const val CODE_AUTO = -1
        /**
         * JASentenceWalkManUnit emits a literal 0 for plays, so it relies on CODE_PLAY being 0.
         */
        const val CODE_PLAY = 0

        const val CODE_PAUSE = 1
        const val CODE_NEXT_SENTENCE = 2
        const val CODE_PREVIOUS_SENTENCE = 3
        /**
         * Sent by finishSentence; JASentenceWalkManUnit uses it to count sentence repeats or to
         * mark the translation as played.
         */
        const val CODE_SENTENCE_FINISHED = 4

        /**
         * 某一句播放完毕，上层来决定是播放下一句还是暂停。
         */
        const val CODE_STATE_5 = 5

        /**
         * 上一句事件
         */
        const val CODE_STATE_6 = 6

        /**
         * 跳过翻译
         */
        const val CODE_STATE_7 = 7

        const val CODE_20 = 20
        const val CODE_21 = 21
        const val CODE_22 = 22
        const val CODE_23 = 23
        const val CODE_24 = 24

        const val CODE_25 = 25

        const val CODE_30 = 30
        const val CODE_31 = 31
        const val CODE_32 = 32
        const val CODE_33 = 33
        const val CODE_34 = 34
        const val CODE_35 = 35
        const val CODE_36 = 36
        const val CODE_37 = 37
        const val CODE_38 = 38
    }

    class Request(val code: Int, var payload: Any? = null) {
        /**
         * Speed is read from walkManSpeed each time a Request is built; translation requests
         * override it to 1.
         */
        var playParam: PlayParam? = PlayParam().apply {
            playSpeed = SettingsHolder.getInstance().walkManSpeed
        }
        var isFromUser = false

        /**
         * 当前句子播放完毕后，是否需要执行播放下一句的延迟设定。
         */
        var followDelaySettings: Boolean = false
            set(value) {
                field = value
            }
    }

    class PlayParam {
        var playSpeed: Float = 1f
    }

    /**
     * Only non-null listeners are passed on. Assigning null clears the field here, while the
     * controller keeps its earlier listener; the same holds for the other three callbacks.
     */
    var onPrimaryPlayGroupStateCallback: ((Int) -> Unit)? = null
        set(value) {
            field = value
            value?.also {
                controller.setPrimaryStateCallback(value)
            }
        }

    var onCompleteCallback: (() -> Unit)? = null
        set(value) {
            field = value
            value?.also {
                controller.setCompeleteCallback(value)
            }
        }

    var onIndexChangeCallback: ((Int, Int) -> Unit)? = null
        set(value) {
            field = value
            value?.also {
                controller.setIndexChangeCallback(value)
            }
        }

    var onStateChangeCallback: ((Int) -> Unit)? = null
        set(value) {
            field = value
            value?.also {
                controller.setStateChangeCallback(value)
            }
        }

    fun getCurrentState(): Int {
        return controller.currentState
    }

    fun getIndex(): Int {
        return controller.index
    }

    fun getTotal(): Int {
        return controller.total
    }

    fun finishSentence() {
        controller.userRequestPause = false
        controller.onItemPause(Request(CODE_SENTENCE_FINISHED))
    }

    fun resume() {
        // Calls the controller's skipNext directly, without building a Request.
        controller.skipNext()
    }

    fun pause() {
        controller.userRequestPause = true
        controller.onItemPause(Request(CODE_PAUSE))
    }

    fun playAt(isFromUser: Boolean, index: Int?) {
        controller.userRequestPause = false
        controller.onItemPause(Request(CODE_STATE_5).apply {
            // A null index leaves payload null.
            index?.also {
                this.payload = index
            }
            this.isFromUser = isFromUser
        })
    }

    fun play(isFromUser: Boolean) {
        controller.userRequestPause = false
        // In state CODE_25 the controller's pausePlayback is called before the play request is
        // sent.
        if(controller.currentState == CODE_25){
            controller.pausePlayback()
        }
        controller.onItemPause(Request(CODE_PLAY).apply {
            this.isFromUser = isFromUser
        })
    }

    fun playPrevious(isFromUser: Boolean) {
        controller.userRequestPause = false
        controller.onItemPause(Request(CODE_STATE_6).apply {
            this.isFromUser = isFromUser
        })
    }

    fun stop() {
        controller.reset()
    }

    fun skipTrans() {
        // Sent without changing userRequestPause; replay does the same.
        controller.onItemPause(Request(CODE_STATE_7))
    }

    fun playNextSentence(isFromUser: Boolean) {
        controller.userRequestPause = false
        controller.onItemPause(Request(CODE_NEXT_SENTENCE).apply {
            this.isFromUser = isFromUser
        })
    }

    fun replay() {
        controller.onItemPause(Request(CODE_PREVIOUS_SENTENCE))
    }
}
