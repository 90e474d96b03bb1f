/*
 * Shows a list of app languages and, on a tap, switches the app language and closes. onCreate
 * reads the saved language, then fills languageList with a header sentinel, every language from
 * LanguageManager and a footer sentinel. The inner adapter draws index 0 and the last index as
 * blank spacer views and the rest as selectable rows. Tapping a row other than the current one
 * updates currentLanguage. If the choice now equals the language the screen opened with, the
 * activity just finishes. Otherwise it resets course data, applies the language and calls
 * playOrStop on AdvancedTTGlobalManager before finishing.
 */
package com.teltatro.profile.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppSettings;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.LabelItem;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.utils.CourseConfigs;
import com.teltatro.utils.CourseSession;
import com.teltatro.utils.LanguageManager;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.HCProgressBar;

import java.util.ArrayList;

public class SelectLanguageActivity extends AppCompatActivity {

    /**
     * Both start as "auto-detect" and are overwritten in onCreate. currentLanguage is the row
     * shown as selected, and initialLanguage is what it is compared with to decide whether
     * anything changed.
     */
    private String currentLanguage = "auto-detect";
    private String initialLanguage = "auto-detect";
    private LanguageListAdapter adapter;
    /**
     * Holds two sentinel entries around the real languages. Its size is the language count plus
     * two, and index 0 and index size-1 are never languages.
     */
    private ArrayList<LabelItem> languageList = new ArrayList<>();
    private String courseId;

    @BindView(R.id.headerbar)
    HeaderBar mHeaderBar;
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.loadingLayout)
    HCProgressBar mLoadingLayout;

    /* --------------------- Activity methods ------------------------ */

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LanguageManager before the activity attaches it, so every
        // resource lookup in this activity goes through the returned context.
        LanguageManager languageManager = LanguageManager.getInstance(newBase);
        newBase = languageManager.wrapContext(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so it is in effect before any view is inflated.
        setTheme(ThemeResources.getThemeStyle());
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(2131558578);
        // Sets the decor view's layout direction from LanguageSettings.isRtl, so the header and
        // list mirror for right-to-left languages.
        getWindow().getDecorView().setLayoutDirection(LanguageSettings.isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        ButterKnife.bind(this);

        mHeaderBar.setRightImgBtnVisible(false);
        mHeaderBar.setRightBtnVisible(false);
        mHeaderBar.setTitle(2131887754);

        // Saved once at creation. A later choice equal to this value closes the screen without
        // applying anything.
        initialLanguage = AppSettings.getInstance(getApplicationContext()).getAppLanguage();
        currentLanguage = initialLanguage;

        adapter = new LanguageListAdapter();

        // Header sentinel. The adapter never reads its fields, because it picks the spacer type by
        // position alone.
        languageList.add(new LabelItem("header", 0, 0));

        languageList.addAll(LanguageManager.getInstance(this).getAllLanguage());

        languageList.add(new LabelItem("footer", 1, 2));

        mList.setAdapter(adapter);
        // Captured once here. The tap handler uses it to reset that course's data source when the
        // language changes.
        courseId = CourseSession.getCurrentCourseId();
    }

    @OnClick({R.id.loadingLayout})
    public void onViewClicked() {

    }

    /**
     * Passes the selected code to LanguageManager together with this activity.
     */
    private void applyLanguage() {
        LanguageManager languageManager = LanguageManager.getInstance(getApplicationContext());
        languageManager.switchLanguage(currentLanguage, this);
    }

    private void setLoadingVisible(boolean visible) {
        int v = visible ? View.VISIBLE : View.GONE;
        mLoadingLayout.setVisibility(v);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Inset handling is installed only on API 35 and above. Older devices keep the default
        // layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }

        Window window = getWindow();
        // The first child of android.R.id.content is the inflated layout root, and the listener
        // pads that view.
        ViewGroup decorView = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content));
        View contentView = decorView.getChildAt(0);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemWindow = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets statusWindow = insets.getInsets(WindowInsetsCompat.Type.statusBars());

                // Top padding for the status bar only when the content view fits system windows
                int statusHeight = 0;
                // Example: with fitsSystemWindows true, a 24px status bar and a 48px bottom
                // navigation bar, the padding becomes top 24 and bottom 48. With it false, the top
                // stays 0, so content runs under the status bar.
                boolean shouldFitsWindow = contentView.getFitsSystemWindows();
                if (shouldFitsWindow) {
                    statusHeight = statusWindow.top;
                }

                // Side and bottom padding for the system bars
                v.setPadding(systemWindow.left, statusHeight, systemWindow.right, systemWindow.bottom);
                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    /* --------------------- Local class ------------------------ */

    private class LanguageListAdapter extends BaseAdapter {

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_ITEM = 2;

        @Override
        public int getCount() {
            return languageList.size();
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Type is chosen by position, not by item. For [header, English, French, footer] of
            // size 4, position 0 is the header, 3 is the footer, and 1 and 2 are items. The header
            // test runs first, so position 0 is always a header.
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == languageList.size() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == TYPE_HEADER) {
                // ListView hands back only a recycled view of the same type, so an existing spacer
                // is returned unchanged. Height comes from a dimension resource and the background
                // from a theme attribute.
                if (convertView == null) {
                    Context context = getApplicationContext();
                    convertView = new View(context);
                    int headerHeight = getResources().getDimensionPixelSize(2131165596);
                    AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight);
                    convertView.setBackgroundColor(ThemeResources.getThemeAttrColor(SelectLanguageActivity.this, 2130969062));
                    convertView.setLayoutParams(p);
                }
                return convertView;
            }

            if (getItemViewType(position) == TYPE_FOOTER) {
                if (convertView == null) {
                    Context context = getApplicationContext();
                    convertView = new View(context);
                    int footerHeight = getResources().getDimensionPixelSize(2131165595);
                    AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight);
                    convertView.setBackgroundColor(ThemeResources.getThemeAttrColor(SelectLanguageActivity.this, 2130969062));
                    convertView.setLayoutParams(p);
                }
                return convertView;
            }

            // Item rows are inflated without attaching to the parent. A recycled row is fully
            // rebound below.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectLanguageActivity.this).inflate(2131559055, parent, false);
            }

            final LabelItem item = languageList.get(position);

            // The listener is replaced on every bind because recycled rows move between positions.
            // It captures the item for this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the language that is already selected does nothing.
                    if (item.id.equals(currentLanguage)) {
                        return;
                    }

                    currentLanguage = item.id;
                    // Refreshes the selection indicators before the activity closes.
                    adapter.notifyDataSetChanged();

                    // Choosing the starting language again needs no reset, so the screen just
                    // closes.
                    if (currentLanguage.equals(initialLanguage)) {
                        finish();
                    } else {
                        // Resets the current course's data source and the course list before the
                        // new language is applied, then calls playOrStop on the global manager.
                        CourseConfigs.getCourseInfoById(courseId).dataSource.reset();
                        CourseConfigs.resetCourses();
                        applyLanguage();
                        AdvancedTTGlobalManager.INSTANCE.playOrStop();
                        finish();
                    }
                }
            });

            TextView lb = convertView.findViewById(2131363569);
            lb.setText(item.name);
            PinyinTypefaceHelper.getInstance(SelectLanguageActivity.this).setNormalTypeface(lb);

            Button selectIndicator = convertView.findViewById(R.id.selectIndicator);
            // Marks the row whose id equals currentLanguage. Both branches are needed because a
            // recycled row keeps its old selected state.
            if (item.id.equals(currentLanguage)) {
                selectIndicator.setSelected(true);
            } else {
                selectIndicator.setSelected(false);
            }

            return convertView;
        }
    }
}
