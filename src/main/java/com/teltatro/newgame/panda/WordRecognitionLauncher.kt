/*
 * Starts WordRecognitionGameActivity through ActivityUtil, passing the node id and payload as
 * "game_node_id" and "intent_payload"; the context argument is not used.
 */
package com.teltatro.newgame.panda

import android.content.Context
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.newgame.NewGameLauncher

class WordRecognitionLauncher : NewGameLauncher {
    override fun launch(context: Context, node: String, payload: Int) {
        ActivityUtil.startActivityWithParams(
            WordRecognitionGameActivity::class.java,
            mapOf(
                "intent_payload" to payload,
                "game_node_id" to node,
            )
        )
    }
}
