package tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.teltatro.lesson.adapter.TabAdapter;

/**
 * A tab title for TabAdapter: the selected tab shows its title bold in the selected colour with
 * the indicator (if any) below it; the others show it plain in the normal colour.
 */
public class TabTitleView extends AppCompatTextView implements TabAdapter.TabItem {
    private int selectedColor;
    private int normalColor;
    @Nullable
    private Drawable indicator;

    public TabTitleView(@NonNull Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        normalColor = getCurrentTextColor();
    }

    /**
     * normalColor null keeps the view's default text colour; indicator null shows no underline.
     */
    public void setTitle(String title, int selectedColor, @Nullable Integer normalColor, @Nullable Drawable indicator) {
        setText(title);
        this.selectedColor = selectedColor;
        if (normalColor != null) {
            this.normalColor = normalColor;
        }
        this.indicator = indicator;
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? selectedColor : normalColor);
        setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, selected ? indicator : null);
    }

    @Override
    public void onShow() {
        setSelected(true);
    }

    @Override
    public void onHide() {
        setSelected(false);
    }
}
