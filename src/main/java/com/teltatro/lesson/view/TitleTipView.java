/*
 * Shows a lesson heading with a description under it. Both are filled through setTitle and
 * setDescription rather than bindData, which does nothing. createView inflates straight into the
 * container, keeps the description's layout padding so setTitle can restore it, and reads separate
 * normal and large sizes for the heading. The description is registered with the base class, so
 * applyTextSize gives it the tip sizes and gives the heading the lesson sizes.
 */
package com.teltatro.lesson.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.lesson.utils.StyledTextParser;

import org.json.JSONObject;

public class TitleTipView extends BaseTipView {
    private View rootView;
    private TextView titleView;
    private TextView descriptionView;

    private int normalTextSize2;
    private int largeTextSize2;

    private int descriptionPaddingLeft;
    private int descriptionPaddingTop;
    private int descriptionPaddingRight;
    private int descriptionPaddingBottom;

    public TitleTipView(Context context) {
        super(context);
    }



    @Override
    public void createView(ViewGroup container)  {
        super.createView(container);
        // With a container and attach set to true, inflate returns the container itself, so the
        // lookups below search the whole container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.lesson_tip_titles, container, true);

        titleView = rootView.findViewById(R.id.notes_title);
        descriptionView = rootView.findViewById(R.id.notes_subtitle);
        // Saved before any setTitle call can set the padding to 0.
        descriptionPaddingLeft = descriptionView.getPaddingLeft();
        descriptionPaddingTop = descriptionView.getPaddingTop();
        descriptionPaddingRight = descriptionView.getPaddingRight();
        descriptionPaddingBottom = descriptionView.getPaddingBottom();


        Resources res = this.getContext().getResources();
        normalTextSize2 = res.getDimensionPixelSize(R.dimen.lession_text_normal_size);
        largeTextSize2 = res.getDimensionPixelSize(R.dimen.lession_text_max_size);

        registerTextView(descriptionView);

        StyledTextParser.setStyledText("##fdsajk##fjd**sa**kl;##fjdskal;##f**jd**s##kla;f##",descriptionView,getContext());
    }

    @Override
    public void applyTextSize(int type) {
        // The base call resizes the description; the heading is resized here with its own pair of
        // sizes.
        super.applyTextSize(type);
        switch(type) {
            case TYPE_NORMAL:
                StyledTextParser.setTextSizePixels(titleView, normalTextSize2);
                break;
            case TYPE_LARGE:
                StyledTextParser.setTextSizePixels(titleView, largeTextSize2);
                break;
        }
    }

    @Override
    public void bindData(JSONObject jsonData) {
    }

    public void hideDescription() {
        descriptionView.setVisibility(View.GONE);
    }

    public void setDescription(String description) {
        if (description == null) {
            descriptionView.setVisibility(View.GONE);
            return;
        }
        // A null or whitespace-only value hides the description. A non-blank value is styled into
        // it, and its visibility is not changed on that path.
        if (TextUtils.isEmpty(description.trim())) {
            descriptionView.setVisibility(View.GONE);
            return;
        } else {
            StyledTextParser.setStyledText(description,descriptionView,getContext());
        }

    }


    /**
     * A null or blank title hides the heading and sets the description's padding to 0. A non-blank
     * title shows the heading again, restores the saved padding and sets the trimmed text.
     */
    public void setTitle(String title) {
        if (title == null) {
            titleView.setVisibility(View.GONE);
            descriptionView.setPadding(0,0,0,0);
            return;
        }
        if (TextUtils.isEmpty(title.trim())) {
            titleView.setVisibility(View.GONE);
            descriptionView.setPadding(0,0,0,0);
            return;
        } else {
            titleView.setVisibility(View.VISIBLE);
            descriptionView.setPadding(descriptionPaddingLeft, descriptionPaddingTop, descriptionPaddingRight, descriptionPaddingBottom);
            StyledTextParser.setStyledText(title.trim(),titleView,getContext());
        }

    }
}
