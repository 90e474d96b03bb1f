// Stand-in for the android-spinnerwheel library's WheelVerticalView (library not served): the
// vertical wheel, sized to show the chosen number of items.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

public class WheelVerticalView extends AbstractWheel {
    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return (int) (visibleItems * 36 * getResources().getDisplayMetrics().density);
    }
}
