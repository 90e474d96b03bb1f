/*
 * Runs on the main thread after a course configuration save and hands the saver's result to the
 * owning task's listener, if one is set.
 */
package com.teltatro.utils.http.task;

class CourseConfigNotifier implements Runnable {
    final CourseConfigSaver saver;

    CourseConfigNotifier(final CourseConfigSaver saver) {
        this.saver = saver;
    }

    @Override
    public void run() {
        if (this.saver.owner.taskListener != null) {
            this.saver.owner.taskListener.onGetResult(this.saver.result);
        }
    }
}
