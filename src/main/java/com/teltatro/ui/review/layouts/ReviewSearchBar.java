/*
 * A search bar that inflates its own layout and wires only the delete button internally; the
 * delete button empties the input. The caller supplies the cancel behaviour and icon tints.
 */
package com.teltatro.ui.review.layouts;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.ImageUtils;

public class ReviewSearchBar extends RelativeLayout {
    private EditText searchInput;
    private TextView cancelButton;
    private ImageView deleteButton;
    private ImageView searchIcon;

    public ReviewSearchBar(Context context) {
        this(context, null);
    }

    public ReviewSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_review_search_bar, this, true);
        searchInput = view.findViewById(R.id.search_content);
        cancelButton = view.findViewById(R.id.cancel);
        deleteButton = view.findViewById(R.id.search_delete);
        searchIcon = view.findViewById(R.id.search_icon);

        // Clears the text only when it is not already empty, so tapping delete on an empty field
        // changes nothing.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String sb = searchInput.getText().toString();
                if (!TextUtils.isEmpty(sb)) {
                    searchInput.setText("");
                }
            }
        });
    }

    public void setIconColors(int searchIconColor, int deleteIconColor) {
        // Both colours are handed to ImageUtils.tintImage along with searchIcon; deleteButton
        // itself is not passed.
        ImageUtils.tintImage(searchIcon, searchIconColor, deleteIconColor);
    }

    public void setCancelAction(OnClickListener action) {
        // The cancel button has no listener until this is called, and each call replaces the
        // previous one.
        this.cancelButton.setOnClickListener(action);
    }
}
