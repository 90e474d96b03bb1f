/*
 * Names the side a bubble's arrow comes from, each with a stored int code; fromValue maps a code
 * back and returns LEFT for any unknown code.
 */
package com.teltatro.game.view;

public enum ArrowDirection {
    LEFT(0),
    RIGHT(1),
    TOP(2),
    BOTTOM(3);

    private int value;

    ArrowDirection(int value) {
        this.value = value;
    }

    public static ArrowDirection fromValue(int value) {
        for (ArrowDirection direction : values()) {
            if (value == direction.getValue()) {
                return direction;
            }
        }

        return LEFT;
    }

    public int getValue() {
        return this.value;
    }
}
