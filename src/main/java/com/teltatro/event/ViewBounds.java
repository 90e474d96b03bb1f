/*
 * Holds a bottom margin and a height as public integer fields.
 */
package com.teltatro.event;

public class ViewBounds {
    public int bottomMargin;
    public int height;
    public ViewBounds(int margin , int height){
        this.bottomMargin = margin;
        this.height = height;
    }
}
