/*
 * GameLesson specialised to GrammarQuestion items, adding a GrammarReward in assets.
 */
package com.teltatro.data.bean.unproguard.game.grammar;

import com.teltatro.data.bean.unproguard.game.GameLesson;

public class GrammarQuestionSet extends GameLesson<GrammarQuestion> {
    public GrammarReward assets;
}
