/*
 * Holds one immutable course id string and has no other state.
 */
package com.teltatro.event

class CourseIdEvent(val courseId: String) {
}
