/*
 * Serializable holder of a Word list, an int Offset and three Integer arrays named Left, Right and
 * Highlights; only Words has a non-null default.
 */
package com.teltatro.data.bean.unproguard.game.grammar;

import com.teltatro.data.bean.unproguard.common.Word;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GrammarFocusRange implements Serializable {
    public List<Word> Words = new ArrayList<>();
    public int Offset;
    public Integer[] Left;
    public Integer[] Right;
    public Integer[] Highlights;
}
