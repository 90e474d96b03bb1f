/*
 * Event carrying a height difference as a public integer field.
 */
package com.teltatro.event;

public class HeightChangeEvent {
    public int heightDiff;
    public HeightChangeEvent(int heightDiff){
        this.heightDiff = heightDiff;
    }
}
