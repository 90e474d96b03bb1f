/*
 * Contract for lesson tip views: build into a container, fill from JSON, resize text to
 * TYPE_NORMAL or TYPE_LARGE, and take child tips.
 */
package com.teltatro.lesson.view;

import android.view.ViewGroup;

import org.json.JSONObject;

public interface TipView2 {
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_LARGE = 1;

    public void createView(ViewGroup container);

    public void bindData(JSONObject jsonData);

    public void applyTextSize(int type);

    public void addChildTip(BaseTipView tipChild, JSONObject jsonData);
}
