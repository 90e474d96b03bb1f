/*
 * Event carrying a course id plus loaded and checked flags, both starting false.
 */
package com.teltatro.event;

public class CourseEvent {
    public String courseId;

    public boolean isLoaded = false;
    public boolean isChecked = false;

    public CourseEvent(String id){
        courseId =id;
    }
}
