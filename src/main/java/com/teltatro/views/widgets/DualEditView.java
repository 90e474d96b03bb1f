/*
 * Compound text field inflated from a layout: a header, an EditText that shows only the hint, an
 * EditText that takes the input, and an underline view. Neither EditText opens the soft keyboard,
 * so text reaches the input through calls such as setInputIntoTxtTail rather than typing. Margins,
 * gravity, text size and clickability go to both EditTexts together so the hint lines up with the
 * input. The hint string is stored by setHint and only reaches the screen through restoreHint;
 * clearHint removes it again.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ScreenUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class DualEditView extends RelativeLayout {
    public View header;
    public EditText inputEdit;
    private View underlineView;
    String label;

    // Separate edit view used only to display the hint.
    private EditText hintEdit;
    /**
     * Last value given to setHint; a new hint stays invisible until restoreHint copies it into
     * hintEdit.
     */
    private String hint;

    private Context context;

    public DualEditView(Context context) {
        this(context, null);
    }

    public DualEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DualEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        this.initViews();
    }

    /**
     * Runs from the constructor; most other methods use the views found here without a null check.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(2131558990, this, true);
        header = v.findViewById(R.id.header);
        this.hintEdit = v.findViewById(R.id.hint_e_t);
        this.inputEdit = v.findViewById(R.id.input_e_t);
        inputEdit.setTextLocale(Locale.CHINESE);
        this.underlineView = v.findViewById(R.id.e_bottom_line);
        // Keeps the input on one line that scrolls sideways instead of wrapping.
        this.inputEdit.setHorizontallyScrolling(true);
        this.disableSoftInput(hintEdit);
        this.disableSoftInput(this.inputEdit);
    }

    public void clearHint() {
        if (this.hintEdit != null) {
            this.hintEdit.setHint(null);
        }
    }

    /**
     * Calls EditText.setShowSoftInputOnFocus(false) through reflection so the field can take focus
     * without raising the keyboard; if that method is not found the input type is set to TYPE_NULL
     * instead, and other reflection failures are only logged.
     */
    public void disableSoftInput(EditText ed) {
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(ed, false);
        } catch (NoSuchMethodException e) {
            ed.setInputType(InputType.TYPE_NULL);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left and right margins go to both EditTexts; a 5dp bottom margin is added unless the app
     * setting disables it, in which case the existing bottom margin stays. The params are set
     * again so the new margins take effect in layout.
     */
    public void setMargins(int left, int right) {
        if (this.inputEdit != null && this.hintEdit != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) inputEdit.getLayoutParams();
            lp.leftMargin = left;
            lp.rightMargin = right;

            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) hintEdit.getLayoutParams();
            lp1.leftMargin = left;
            lp1.rightMargin = right;

            if (!AppSettings.syncCallbacks.isBottomMarginDisabled()) {
                lp.bottomMargin = ScreenUtils.dpToPx(5.0F);
                lp1.bottomMargin = ScreenUtils.dpToPx(5.0F);
            }
            this.inputEdit.setLayoutParams(lp);
            this.hintEdit.setLayoutParams(lp1);
        }
    }

    public void restoreHint() {
        if (this.hintEdit != null) {
            this.hintEdit.setHint(hint);
        }
    }

    public String getInput() {
        return inputEdit.getText().toString();
    }

    public void setEditClickable(boolean b) {
        if (this.hintEdit == null || this.inputEdit== null)
            return;

        this.hintEdit.setLongClickable(b);
        this.inputEdit.setLongClickable(b);
        this.hintEdit.setClickable(b);
        this.inputEdit.setClickable(b);
    }

    public void setEditViewGravity(int grivity) {
        this.inputEdit.setGravity(grivity);
        this.hintEdit.setGravity(grivity);
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInputEditViewTextColor(int color) {
        this.inputEdit.setTextColor(color);
    }

    /**
     * Inserts at the current text length, so the new text lands at the end whatever the cursor
     * position.
     */
    public void setInputIntoTxtTail(String input) {
        if (this.inputEdit != null) {
            int pos = this.inputEdit.getText().length();
            if (pos >= 0) {
                this.inputEdit.getText().insert(pos, input);
            }
        }
    }

    /**
     * Sizes are in dip and set on both fields so the hint matches the input text.
     */
    public void setInputTextSize(float size) {
        this.inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        this.hintEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setUnderlineColor(int color) {
        this.underlineView.setBackgroundColor(color);
    }


}
