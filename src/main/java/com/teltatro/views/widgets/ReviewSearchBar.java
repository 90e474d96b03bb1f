/*
 * A search bar that inflates its own layout and focuses its text field while keeping the on-screen
 * keyboard away. It also offers a clear icon and a cancel label. The clear icon empties the field
 * and then calls the registered ClearListener. The host wires the cancel action and sets the clear
 * icon's visibility through setters.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReviewSearchBar extends RelativeLayout {
    private ClearListener deleteListener;
    private EditText searchInput;
    private TextView cancelButton;
    private ImageView clearButton;
    private ImageView extraButton;
    private Context context;

    public ReviewSearchBar(Context context) {
        this(context, null);
    }

    public ReviewSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.review_seach_bar_layout, this, true);
        searchInput = rootView.findViewById(R.id.search_input);
        this.context = context;
        // Focus comes first, then disableSoftInput stops the soft keyboard from opening for that
        // focus.
        searchInput.requestFocus();
        disableSoftInput(searchInput);
        cancelButton = rootView.findViewById(R.id.cancel_tv);
        clearButton = rootView.findViewById(R.id.clear_iv);
        extraButton = rootView.findViewById(R.id.extra_iv);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field returns early, so the listener only fires when text was actually
                // removed.
                if (TextUtils.isEmpty(searchInput.getText().toString())) return;
                searchInput.setText("");
                if(deleteListener != null){
                    deleteListener.onClear();
                }
            }
        });

    }

    public void setClearVisible(boolean clear){
        if(clear){
            clearButton.setVisibility(VISIBLE);
        }
        else{
            clearButton.setVisibility(GONE);
        }
    }

    /**
     * Calls setShowSoftInputOnFocus(false) by reflection; getMethod only finds public methods. If
     * the method does not exist, the input type is set to TYPE_NULL instead, which also keeps the
     * keyboard from opening. Other reflection failures are only printed and leave the field
     * unchanged.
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

    public void setSearchText(String text){
        searchInput.setText(text);
        // Moves the cursor after the last character of the new text.
        searchInput.setSelection(searchInput.getText().length());
    }

    public EditText getSearchInput() {
        return searchInput;
    }

    public void setCancelAction(OnClickListener mCancelAction) {
        cancelButton.setOnClickListener(mCancelAction);
    }

    public void setDeleteListener(ClearListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Called only after the clear icon has emptied a field that held text.
     */
    public interface ClearListener{
        void onClear();
    }

}
