/*
 * Event pairing a code with a MediaSource and, when built with the three-argument constructor, a
 * target ImageView. Without that constructor the view is null, and progress starts at -1 until a
 * caller assigns it.
 */
package com.teltatro.event;

import android.widget.ImageView;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;

public class ResourceEvent {
    public MediaSource resource;
    public String code;
    public float progress = -1;
    public ImageView view;

    public ResourceEvent(String code, MediaSource coverPic) {
        this.code = code;
        this.resource = coverPic;
    }

    public ResourceEvent(String code, MediaSource coverPic, ImageView view) {
        this.code = code;
        this.resource = coverPic;
        this.view = view;
    }

}
