/*
 * Callback contract for preparation. It has step constants 0 to 6 and result constants 0 to 3,
 * which are implicitly public static final. Callbacks report start, step changes, per-unit
 * warnings, finish, cancellation and errors.
 */
package app.preparation;

public interface PreparationListener {

    int STEP_NONE = 0;
    int STEP_LOADING = 1;
    int STEP_PARSING = 2;
    int STEP_DOWNLOADING = 3;
    int STEP_DECODING = 4;
    int STEP_READY = 5;
    int STEP_DONE = 6;

    int RESULT_OK = 0;
    int RESULT_PARTIAL = 1;
    int RESULT_SKIPPED = 2;
    int RESULT_FAILED = 3;

    void onStarted();

    void onStateChanged(int step);

    void onFinished();

    void onWarning(int unitIndex, String message);

    void onCancelled();

    void onError(int result);
}
