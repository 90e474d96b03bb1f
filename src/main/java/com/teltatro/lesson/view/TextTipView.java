/*
 * Shows one block of styled text from a JSON object's "text" field. The text view is inflated into
 * the container passed to createView and registered for text resizing. createView must run before
 * bindData or setContent, because both write into the inflated view.
 */
package com.teltatro.lesson.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.lesson.utils.StyledTextParser;

import org.json.JSONException;
import org.json.JSONObject;

public class TextTipView extends BaseTipView {
    private static final String TEXT_KEY = "text";
    private View rootView;
    private TextView contentView;
    public TextTipView(Context context) {
        super(context);
    }

    @Override
    public void createView(ViewGroup parentView) {
        super.createView(parentView);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.lesson_exp_textview, null, true);
        contentView = rootView.findViewById(R.id.exp_content);
        registerTextView(contentView);
        parentView.addView(rootView);
    }

    @Override
    public void bindData(JSONObject jsonData) {
        try {
            // A missing "text" key is logged, and the view keeps whatever content it already had.
            String content = jsonData.getString(TEXT_KEY);
            setContent(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setContent(String content) {
        StyledTextParser.setStyledText(content, contentView,getContext());
    }
}
