/*
 * Pairs a role string with a Sentence2; usingIcon starts at -1 and isHighlighted at false.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;

public class RoledSentence2 implements Serializable {
    public String role;
    public Sentence2 sentence;

    public int     usingIcon = -1;
    public boolean isHighlighted = false;
}
