package com.teltatro.data.bean.unproguard.game.grammar;

import java.io.Serializable;

/**
 * Serializable class with no fields or methods.
 */
public class GrammarPlaceholder implements Serializable {
}
