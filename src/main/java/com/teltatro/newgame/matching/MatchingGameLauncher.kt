/*
 * Starts MatchingGameActivity for a game node, passing the node id and the payload as intent
 * parameters.
 */
package com.teltatro.newgame.matching

import android.content.Context
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.newgame.NewGameLauncher

class MatchingGameLauncher : NewGameLauncher {
    override fun launch(context: Context, node: String, payload: Int) {
        ActivityUtil.startActivityWithParams(
            MatchingGameActivity::class.java, mapOf(
                "intent_payload" to payload,
                "game_node_id" to node
            )
        )
    }

}
