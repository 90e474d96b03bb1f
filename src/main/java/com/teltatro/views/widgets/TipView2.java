/*
 * A layout with a single tip line that switches between a default tip, a submit tip and a per-word
 * translation. setTips loads word entries for the given words' ids, using the current course
 * prefix and app language, into a map keyed by Uid, and showKpTip looks an id up in that map.
 * setDefaultTip also fixes the text view's height after its next layout, so later tips do not
 * resize it. Every constructor inflates the layout and reads the course prefix through initViews.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.review2.WordEntry;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TipView2 extends RelativeLayout {
    private Context context;
    private String defaultTip;
    private String submitTip;
    private String courseId;
    /**
     * Keyed by WordEntry.Uid. It is cleared and refilled by every setTips call.
     */
    private HashMap<String, WordEntry> wordMap = new HashMap<>();
    private KpResourceManager wordDataSource;
    private View container;
    private TextView tipTextView;

    /**
     * Stays 0 until the first layout after setDefaultTip.
     */
    private int tipHeight = 0;

    public TipView2(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public TipView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    public TipView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initViews();
    }

    private String getTipText(WordEntry item) {
        // Null or empty Trans yields "", so showKpTip then blanks the line instead of keeping the
        // previous text.
        if (TextUtils.isEmpty(item.Trans)) {
            return "";
        }

        return item.Trans;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because it is attached to this view, the returned root is this layout itself.
        View root = inflater.inflate(2131559510,this,true);
        container = root.findViewById(2131363997);
        tipTextView = root.findViewById(2131365385);
        wordDataSource = new KpResourceManager(context);
        // Holds the course's type prefix, not its id. It is read once at construction and is not
        // refreshed if the current course changes later.
        courseId = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).courseTypePrefix;
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(tipTextView);
    }

    public void showDefaultTip() {
        // Does nothing until a non-empty default tip has been set.
        if (!TextUtils.isEmpty(defaultTip)) {
            tipTextView.setText(defaultTip);
            tipTextView.setTextColor(ThemeResources.getThemeAttrColor(context, 2130969029));
        }
    }

    public void showKpTip(String kpId) {
        // An empty id, an empty map or an id that was not loaded leaves the current text
        // unchanged.
        if (!TextUtils.isEmpty(kpId) && CollectionUtils.isNotEmptyMap(wordMap)) {
            WordEntry item = this.wordMap.get(kpId);
            if (item != null) {
                tipTextView.setText(this.getTipText(item));
                // Uses a different theme colour attribute from the default and submit tips.
                tipTextView.setTextColor(ThemeResources.getThemeAttrColor(context, 2130969007));
            }
        }
    }

    public void showSubmitTip() {
        if (!TextUtils.isEmpty(submitTip)) {
            tipTextView.setText(submitTip);
            tipTextView.setTextColor(ThemeResources.getThemeAttrColor(context, 2130969029));
        }
    }

    public void setDefaultTip(String tip) {
        // An empty tip leaves the text alone, but the height listener below is still registered.
        if (!TextUtils.isEmpty(tip)) {
            this.defaultTip = tip;
            tipTextView.setText(tip);
            tipTextView.setTextColor(ThemeResources.getThemeAttrColor(context, 2130969029));
        }

        // Pin the tip's height to its first measured height
        tipTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the listener run once per setDefaultTip call.
                // Otherwise it would re-pin the height on every layout pass.
                tipTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                tipHeight = tipTextView.getMeasuredHeight();
                ViewGroup.LayoutParams params = tipTextView.getLayoutParams();
                // Fixing both the height and the minimum height keeps the line the same size when
                // later tips are longer or shorter.
                params.height = tipHeight;
                tipTextView.setLayoutParams(params);
                tipTextView.setMinHeight(tipHeight);
            }
        });
    }

    public void setSubmitTip(String tip) {
        // Empty text is ignored, so the previous submit tip stays.
        if (!TextUtils.isEmpty(tip)) {
            this.submitTip = tip;
        }
    }

    public void setTips(List<Word> words) {
        // The map is cleared even when words is null or empty, so every later showKpTip call does
        // nothing.
        this.wordMap.clear();
        if (CollectionUtils.isNotEmptyCollection(words)) {
            List<String> kpIds = new ArrayList<>();

            for (Word word : words) {
                // Only type-0 words with an id are looked up. Words of types 0, 1 and 0 produce
                // two ids.
                if ((word.Type == 0) && (word.Id != null)) {
                    kpIds.add(word.Id);
                }
            }

            // The details are loaded on the calling thread, before this method returns.
            List<WordEntry> result = this.wordDataSource.loadSentenceDetails(this.courseId, LanguageUtils.getAppCurrentLanguage(), kpIds);
            for (WordEntry item : result) {
                // If two entries share a Uid, the later one overwrites the earlier.
                this.wordMap.put(item.Uid, item);
            }
        }
    }
}
