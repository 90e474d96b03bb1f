// Stand-in for the android-spinnerwheel library's OnWheelClickedListener (library not served).
package antistatic.spinnerwheel;

public interface OnWheelClickedListener {
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
