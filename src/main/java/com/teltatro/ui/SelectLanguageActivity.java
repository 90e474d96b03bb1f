/*
 * Lets the user pick the app language from a list and applies it on confirm. The list is backed by
 * the languages field, where LanguageHelper's languages sit between a placeholder header entry and
 * a placeholder footer entry; the adapter draws both placeholders as empty spacer views. Tapping a
 * row only changes selectedLanguage and redraws the highlight. Confirm passes the choice to
 * LanguageHelper.setLanguage, and cancel finishes without applying it. The activity's own context
 * is wrapped by LanguageHelper so its strings follow the current language setting.
 */
package com.teltatro.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.model.LanguageInfo;
import com.teltatro.model.prefs.SettingsManager;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.utils.LanguageHelper;

import java.util.ArrayList;

public class SelectLanguageActivity extends Activity {

    private HeaderBar headerBar;
    private ListView listView;
    /**
     * Index 0 and the last index hold placeholders; getItemViewType relies on this layout.
     */
    private ArrayList<LanguageInfo> languages = new ArrayList<>();
    private LanguageAdapter adapter;
    /**
     * Overwritten in onCreate with the stored app language, and compared with LanguageInfo.id to
     * choose the highlighted row.
     */
    private String selectedLanguage = "auto-detect";

    private View confirmButton;
    private View cancelButton;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.getInstance(newBase).wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(getResources().getString(R.string.settings_language));
        headerBar.hideRightContainer();
        adapter = new LanguageAdapter();

        // The placeholders must stay first and last, because the adapter finds the header and
        // footer by position, not by their ids.
        languages.add(new LanguageInfo("header", 0, 0));
        languages.addAll(LanguageHelper.getInstance(this.getApplicationContext()).getAllLanguage());
        languages.add(new LanguageInfo("footer", 1, 2));

        listView = (ListView) findViewById(R.id.content);
        listView.setAdapter(adapter);

        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageHelper.getInstance(SelectLanguageActivity.this.getApplicationContext()).setLanguage(selectedLanguage, SelectLanguageActivity.this);
            }
        });

        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectLanguageActivity.this.finish();
            }
        });

        // Read after the adapter is attached, but the list is first drawn after onCreate returns,
        // so the first draw already highlights the stored language.
        selectedLanguage = SettingsManager.getInstance(this.getApplicationContext()).getAppLanguage();
    }


    /**
     * Draws the list straight from the languages field; getItem and getItemId are not used for
     * lookup. With three view types, the ListView recycles spacer views only for spacer positions,
     * so an item row's convertView is always an inflated language row.
     */
    private class LanguageAdapter extends BaseAdapter {

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_ITEM = 2;

        @Override
        public int getCount() {
            return languages.size();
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
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with four languages the list has six entries, so position 0 is the header,
            // 5 is the footer and 1 to 4 are items. An empty language list leaves just the two
            // spacers.
            if (position == 0)
                return TYPE_HEADER;
            if (position == languages.size() - 1)
                return TYPE_FOOTER;
            return TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (getItemViewType(position)) {
                case TYPE_HEADER:
                    if (convertView == null) {
                        convertView = new View(getApplicationContext());
                        int height = getResources().getDimensionPixelSize(R.dimen.list_header_height);
                        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    }
                    break;
                case TYPE_FOOTER:
                    if (convertView == null) {
                        convertView = new View(getApplicationContext());
                        int height = getResources().getDimensionPixelSize(R.dimen.list_footer_height);
                        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    }
                    break;
                case TYPE_ITEM:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_select_language, parent, false);
                    }
                    final LanguageInfo languageInfo = languages.get(position);


                    // The listener is set on every bind because a recycled row may have shown
                    // another language. Tapping the selected row does nothing; otherwise the new
                    // id is stored and the whole list redraws to move the highlight.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (languageInfo.id.equals(selectedLanguage))
                                return;
                            selectedLanguage = languageInfo.id;
                            adapter.notifyDataSetChanged();
                        }
                    });

                    TextView title = convertView.findViewById(R.id.title);
                    title.setText(languageInfo.name);

                    View icon = convertView.findViewById(R.id.icon);

                    // The selected row gets a bold orange title and a visible check icon. Other
                    // rows reset both, which matters because recycled views keep their last style.
                    if (languageInfo.id.equals(selectedLanguage)) {
                        title.setTypeface(null, Typeface.BOLD);
                        title.setTextColor(Color.parseColor("#FF8C1A"));
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        title.setTypeface(null, Typeface.NORMAL);
                        title.setTextColor(getResources().getColor(R.color.config_title_color));
                        icon.setVisibility(View.GONE);
                    }

                    break;
            }
            return convertView;
        }



    }
}
