// Stand-in for the android-spinnerwheel library's OnWheelScrollListener (library not served).
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
