/*
 * Event carrying an integer type, set at construction and only read afterwards.
 */
package com.teltatro.event;

public class TypeEvent {
    private int type;

    public TypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
