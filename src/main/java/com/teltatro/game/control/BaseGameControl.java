/*
 * Base for game controllers; it keeps the Android context and the course id that is current when
 * the object is built.
 */
package com.teltatro.game.control;

import android.content.Context;

import com.teltatro.utils.CourseSession;

public abstract class BaseGameControl {

    protected Context context;
    protected String courseId;

    protected BaseGameControl(Context mContext) {
        this.context = mContext;
        courseId = CourseSession.getCurrentCourseId();
    }

}
