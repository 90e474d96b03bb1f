/*
 * Records the current game voice, a timestamp that stays -1 until set, and a two-level map of
 * float values keyed by strings.
 */
package com.teltatro.data.bean.unproguard.common;

import com.teltatro.data.bean.unproguard.game.GameVoice;

import java.util.HashMap;
import java.util.Map;

public class PlayHistory {
    public long ts = -1;
    public GameVoice current;
    public Map<String, Map<String, Float>> history = new HashMap<>();
}
