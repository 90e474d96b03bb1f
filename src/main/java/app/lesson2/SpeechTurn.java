/*
 * Mutable holder for one speech turn: an int role, an optional text and an optional list of
 * TextAssistInfo attempts. Each getter returns the stored reference as is, and text and attempts
 * are marked as possibly null.
 */
package app.lesson2;

import app.annotations2.Nullable2;

import java.util.List;

public final class SpeechTurn {
    private int role;

    @Nullable2
    private String text;

    @Nullable2
    private List<TextAssistInfo> attempts;

    @Nullable2
    public final List<TextAssistInfo> getAttempts() {
        return this.attempts;
    }

    public final int getRole() {
        return this.role;
    }

    @Nullable2
    public final String getText() {
        return this.text;
    }

    public final void setAttempts(@Nullable2 List<TextAssistInfo> attempts) {
        this.attempts = attempts;
    }

    public final void setRole(int role) {
        this.role = role;
    }

    public final void setText(@Nullable2 String text) {
        this.text = text;
    }
}
