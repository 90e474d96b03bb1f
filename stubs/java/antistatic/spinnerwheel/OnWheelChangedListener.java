// Stand-in for the android-spinnerwheel library's OnWheelChangedListener (library not served).
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
