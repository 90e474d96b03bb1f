/*
 * Event carrying an image file path and, when the two-argument constructor is used, an ImageView;
 * otherwise the view stays null.
 */
package com.teltatro.event;

import android.widget.ImageView;

public class ImageEvent {
    public String filePath;
    public ImageView view;
    public ImageEvent(String filePath){
        this.filePath = filePath;
    }

    public ImageEvent(String filePath , ImageView view){
        this.filePath = filePath;
        this.view = view;
    }
}
