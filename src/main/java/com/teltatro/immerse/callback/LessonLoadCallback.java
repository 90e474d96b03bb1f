package com.teltatro.immerse.callback;

/**
 * Result of an immerse lesson or lesson-list load. The loaders (ImmerseLessonLoader,
 * ImmerseCatalogManager) call onStart, then onLoaded with the data or onError with a failure type
 * (1 no network, 2 a failed request or unreadable data, 4 and 5 the server's refusals). Screens
 * override whichever form they use: onSuccess/onFailure/onCancel, or
 * onLoadSuccess/onLoadFailed/onLoadCancelled; onFinish follows either outcome.
 */
public abstract class LessonLoadCallback {

    public void onStart() {
    }

    public void onLoaded(Object data) {
        onSuccess(data);
        onFinish();
    }

    public void onError(int type) {
        onFailure(type);
        onFinish();
    }

    public void onSuccess(Object data) {
        onLoadSuccess(data);
    }

    public void onFailure(int type) {
        onLoadFailed(type);
    }

    public void onCancel() {
        onLoadCancelled();
    }

    public void onLoadSuccess(Object data) {
    }

    public void onLoadFailed(int type) {
    }

    public void onLoadCancelled() {
    }

    public void onFinish() {
    }

    /** A callback that overrides only what it needs. */
    public static class Listener extends LessonLoadCallback {
    }
}
