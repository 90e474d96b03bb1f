/*
 * Immutable pair of word and grammar counts with value equality, a copy helper and a
 * default-argument copy entry point. getWordCount and getWords both return the words field, and
 * getGrammarCount and getGrammar both return grammar.
 */
package com.teltatro.utils.bussiness;

import app.annotations2.NonNull3;
import app.annotations2.Nullable2;

public final class CourseKpTotal {

    private final int words;
    private final int grammar;

    public CourseKpTotal(int words, int grammar) {
        this.words = words;
        this.grammar = grammar;
    }

    /**
     * Each set bit in mask replaces the passed argument with this object's field: bit 1 keeps
     * words and bit 2 keeps grammar. With an original of (5, 8), mask 2 and words 9, the result is
     * (9, 8). The marker argument is never read.
     */
    public static CourseKpTotal copy$default(CourseKpTotal courseKpTotal, int words, int grammar, int mask, Object marker) {
        if ((mask & 1) != 0) {
            words = courseKpTotal.words;
        }
        if ((mask & 2) != 0) {
            grammar = courseKpTotal.grammar;
        }
        return courseKpTotal.copy(words, grammar);
    }

    public final int getWordCount() {
        return this.words;
    }

    public final int getGrammarCount() {
        return this.grammar;
    }

    @NonNull3
    public final CourseKpTotal copy(int words, int grammar) {
        return new CourseKpTotal(words, grammar);
    }

    public final int getGrammar() {
        return this.grammar;
    }

    public final int getWords() {
        return this.words;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this != obj) {
            if (obj instanceof CourseKpTotal) {
                CourseKpTotal courseKpTotal = (CourseKpTotal) obj;
                if (this.words != courseKpTotal.words || this.grammar != courseKpTotal.grammar) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields so equal objects hash alike; for example, (2, 3) hashes to 2*31+3 =
        // 65.
        return (this.words * 31) + this.grammar;
    }

    @Override
    @NonNull3
    public String toString() {
        return "CourseKpTotal(words=" + this.words + ", grammar=" + this.grammar + ")";
    }
}
