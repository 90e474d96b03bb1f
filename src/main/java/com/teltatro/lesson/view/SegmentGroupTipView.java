/*
 * Builds a titled group of lesson notes from JSON. "title" fills the heading, and each entry of
 * "segments" becomes a text, table or picture tip chosen by its "noteType". Child tips are created
 * in the same container that was passed to this group's createView, so they sit after the group's
 * own layout in that container rather than inside it. applyTextSize resizes the heading and then
 * each child.
 */
package com.teltatro.lesson.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.lesson.utils.StyledTextParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SegmentGroupTipView extends BaseTipView {
    private static final String TITLE_KEY = "title";
    private static final String SEGMENTS_KEY = "segments";
    private static final String NOTE_TYPE_KEY = "noteType";

    private View rootView;
    private TextView titleView;
    private ArrayList<BaseTipView> children = new ArrayList<>();

    public SegmentGroupTipView(Context context) {
        super(context);
    }

    @Override
    public void createView(ViewGroup parentView) {
        super.createView(parentView);

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.lesson_tip_segment_group, null, true);
        titleView = rootView.findViewById(R.id.notes_title);
        registerTextView(titleView);
        parentView.addView(rootView);
    }

    @Override
    public void applyTextSize(int type) {
        super.applyTextSize(type);
        for (BaseTipView child : children) {
            child.applyTextSize(type);
        }
    }

    @Override
    public void addChildTip(BaseTipView child, JSONObject jsonData) {
        if (child == null) {
            return;
        }
        // getParent is set only by createView, so this group must be created before bindData adds
        // children.
        child.createView(getParent());
        child.bindData(jsonData);
        // Kept only so that applyTextSize can reach each child.
        children.add(child);
    }

    @Override
    public void bindData(JSONObject jsonData) {
        try {
            // A missing title is logged, and the segments are still read.
            String title = jsonData.getString(TITLE_KEY);
            setTitle(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray segmentsData = jsonData.getJSONArray(SEGMENTS_KEY);
            for (int index = 0; index < segmentsData.length(); index++) {
                JSONObject data = (JSONObject)segmentsData.get(index);
                // A segment with no noteType throws here and ends the loop, so the segments after
                // it are skipped. A type other than 0, 1 or 2 skips only that segment.
                int type = data.getInt(NOTE_TYPE_KEY);
                // note types: 0 text, 1 table, 2 image
                switch (type) {
                    case 0:
                        addChildTip(new TextTipView(getContext()), data);
                        break;
                    case 1:
                        addChildTip(new TableTipView(getContext()), data);
                        break;
                    case 2:
                        addChildTip(new ImageTipView(getContext()), data);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        StyledTextParser.setStyledText(title, titleView,getContext());
    }
}
