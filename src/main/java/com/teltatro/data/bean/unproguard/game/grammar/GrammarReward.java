/*
 * Serializable wrapper that holds one GrammarPicture in treasure.
 */
package com.teltatro.data.bean.unproguard.game.grammar;

import java.io.Serializable;

public class GrammarReward implements Serializable {
    public GrammarPicture treasure;
}
