/*
 * Builds the settings screen and keeps each control in step with the values stored in
 * SettingsManager. Two segmented rows, one for display and one for Chinese script, are created in
 * code from string-resource arrays, and each option's position in its array is the index that gets
 * saved. The on/off switches each read one boolean setting, invert it and re-read it on every tap.
 * Other rows open separate activities, start a sync behind a mask view, or open the app-rating
 * flow. onCreate wires everything and assigns userSettings and reminderSwitchText, which onResume
 * then reads to refresh the reminder and language summaries that those other activities can
 * change.
 */
package com.teltatro.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatro.DataRefresher;
import com.teltatro.R;
import com.teltatro.data.LanguageInfo;
import com.teltatro.data.session.MessageManager;
import com.teltatro.data.session.SettingsManager;
import com.teltatro.ui.sync.SyncTask;
import com.teltatro.ui.layouts.AutofitTextView;
import com.teltatro.ui.layouts.HeaderBar;
import com.teltatro.utils.LanguageHelper;
import com.teltatro.utils.rate.RateAppHelper;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {

    private static final String TAG = "SettingActivity";
    private View testWritingView;
    private View testListeningView;
    private View speakingTestView;
    private SettingsManager userSettings;
    private HeaderBar headerBar;
    private View reminderContainer;
    private TextView reminderSwitchText;
    private TextView rateTitle;
    private View rateContainer;
    private View feedbackContainer;

    /**
     * Segment positions that pick which rounded-corner background an option gets. The value 1 is
     * also the literal default viewType given to options that are neither first nor last.
     */
    private static final int OPTION_LEFT_INDEX = 0;
    private static final int OPTION_MIDDLE_INDEX = 1;
    private static final int OPTION_RIGHT_INDEX = 2;

    /**
     * The display option currently drawn as selected; each click handler reads its tag to restore
     * its normal background before moving the selection to the tapped option.
     */
    private TextView selectedDisplayOption;
    private LinearLayout displayOptionsLayout;
    private TextView displayLabel;
    /**
     * Order matters: an option's position here is the value passed to setDisplaySetting, and the
     * stored getDisplaySetting value is matched against these same positions. With three entries
     * the row gets a left, a middle and a right segment.
     */
    private static int [] displayOptionNames = new int[] {
        R.string.option_d_py, R.string.option_d_ch, R.string.option_d_bo
    };

    /**
     * The highlighted Chinese-display option, swapped on each click in the same way as
     * selectedDisplayOption.
     */
    private TextView selectedChineseOption;
    private LinearLayout chineseOptionsLayout;
    private View chineseLabel;
    /**
     * Position is the value stored by setChineseDisplay. With two entries, index 0 gets the left
     * segment style and index 1 the right, so this row has no middle segment.
     */
    private static int [] chineseOptionNames = new int[] {
            R.string.display_option_simple,  R.string.diaplay_option_trad
    };

    private View languageContainer;
    private View downloadMaterialView;
    private View syncContainer;
    private View maskView;
    private View autoPlayingView;
    private View toneCheckView;
    private View chartContainer;
    private Button debugLessonButton;
    private RelativeLayout debugLessonContainer;

    /**
     * Shows a single-choice list of font names with the stored pinyin typeface index checked.
     * Picking a row saves that row's position, asks DataRefresher to refresh, and closes the
     * dialog.
     */
    private void showTypefaceDialog() {


        CharSequence fontNameList[] =
                new CharSequence[]{"Default", "Georgia","Ebrima","Segoeui","Museo","SanFranciscoRegular","HELVETICA"};
        List<Integer> selectSeletedItems = new ArrayList<>();


        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle("Select The Difficulty Level");
        int StortedValue=SettingsManager.getInstance(getApplicationContext()).getPinyinTypeface();
        // A stored -1 falls back to row 4 of the list; any other stored value is used directly as
        // the checked row position.
        builder.setSingleChoiceItems(fontNameList, StortedValue == -1 ? 4 : StortedValue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position itself is persisted, so reordering fontNameList would change what
                // every previously stored index means.
                SettingsManager.getInstance(SettingActivity.this.getApplicationContext()).setPinyinTypeface(which);
                DataRefresher.getInstance(SettingActivity.this.getApplicationContext()).refresh();
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * Chooses the pressed or default drawable for the given segment position; an optionType
     * outside 0..2 leaves the background unchanged.
     */
    private void setOptionBackground(int optionType, View option, boolean isSelected) {
        switch (optionType) {
            case OPTION_LEFT_INDEX:
                option.setBackgroundResource(isSelected ? R.drawable.config_option_left_pressed : R.drawable.config_option_left_default );
                break;
            case OPTION_MIDDLE_INDEX:
                option.setBackgroundResource(isSelected ? R.drawable.config_option_middle_pressed : R.drawable.config_option_middle_default );
                break;
            case OPTION_RIGHT_INDEX:
                option.setBackgroundResource(isSelected ? R.drawable.config_option_right_pressed : R.drawable.config_option_right_default );
                break;
            default:
                break;
        }
    }

    /**
     * Adds one equally weighted option to the cd_option layout for each chineseOptionNames entry.
     * The option whose index equals the stored Chinese display value is highlighted. Before the
     * first draw, the row is narrowed if it crowds its label.
     */
    private void setupChineseOptions() {
        final SettingsManager settings = SettingsManager.getInstance(this);
        chineseOptionsLayout = (LinearLayout) findViewById(R.id.cd_option);
        chineseLabel = findViewById(R.id.cd_label);

        int checkedIndex = settings.getChineseDisplay();
        for (int i = 0; i < chineseOptionNames.length; i++) {
            // Starts as the middle style, then is overridden for the first and last positions;
            // with a single entry the last check wins and that option gets the right style.
            int viewType = 1;
            if (i == 0) {
                viewType = OPTION_LEFT_INDEX;
            }
            if (i == chineseOptionNames.length - 1) {
                viewType = OPTION_RIGHT_INDEX;
            }

            final AutofitTextView option = new AutofitTextView(this);
            // The segment position is kept as a string tag so the click handler can parse it back
            // and know which background style to restore or apply.
            option.setTag("" + viewType);
            option.setSingleLine(true);
            // A width of 0 with weight 1 splits the row evenly among all the options.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.config_option_height));
            params.weight = 1;
            option.setLayoutParams(params);
            setOptionBackground(viewType, option, false);
            option.setText(chineseOptionNames[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.config_display_text_size));
            option.setTextColor(getResources().getColor(R.color.config_option_color));

            // Only the option at the stored index starts with white text and the pressed
            // background.
            if (i == checkedIndex) {
                selectedChineseOption = option;
                option.setTextColor(Color.WHITE);
                setOptionBackground(viewType, option, true);
            }

            option.setClickable(true);
            final int index = i;
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The old selection is unhighlighted first, using its own tag. The new index
                    // is then saved and the tapped option highlighted. Tapping the option that is
                    // already selected just re-applies the same state.
                    int oldOptionIndex = Integer.valueOf((String) selectedChineseOption.getTag());
                    selectedChineseOption.setTextColor(getResources().getColor(R.color.config_option_color));
                    setOptionBackground(oldOptionIndex, selectedChineseOption, false);

                    settings.setChineseDisplay(index);

                    selectedChineseOption = option;
                    selectedChineseOption.setTextColor(Color.WHITE);

                    int curIndex = Integer.valueOf((String) option.getTag());
                    setOptionBackground(curIndex, selectedChineseOption, true);
                }
            });
            chineseOptionsLayout.addView(option);
        }

        // The check runs once, after layout and before the first draw, when the real positions of
        // the label and the row are known.
        ViewTreeObserver chinesevto = chineseOptionsLayout.getViewTreeObserver();
        chinesevto.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        // Removing the listener first keeps it one-shot, so the width change below
                        // cannot trigger another shrink on the next pre-draw.
                        chineseOptionsLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                        // shrink the options when they come too close to the label
                        int labelRight = chineseLabel.getRight();
                        int optionsleft = chineseOptionsLayout.getLeft();
                        int minSpace = getResources().getDimensionPixelSize(R.dimen.config_min_gap);

                        // Example: label right edge at 200 px, options left edge at 190 px and a
                        // minimum gap of 24 px give a gap of -10. The shrink is then 24 - (-10) =
                        // 34, so the row's width is reduced by 34 px.
                        if (optionsleft - labelRight < minSpace) {
                            int shrinkWidth = minSpace - (optionsleft - labelRight);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chineseOptionsLayout.getLayoutParams();
                            params.width = chineseOptionsLayout.getWidth() - shrinkWidth;
                            chineseOptionsLayout.setLayoutParams(params);
                        }

                        // Returning false cancels this draw pass, so the frame is drawn again with
                        // the adjusted width instead of showing the old layout first.
                        return false;
                    }
                }
        );
    }

    /**
     * Builds the display row the same way as the Chinese row, but resolves a clash with the label
     * differently: if the label's right edge passes the row's left edge, the row is moved onto its
     * own line below the label.
     */
    private void setupDisplayOptions() {
        final SettingsManager settings = SettingsManager.getInstance(this);
        displayOptionsLayout = (LinearLayout) findViewById(R.id.d_option);
        displayLabel = (TextView) findViewById(R.id.d_label);
        // The overlap check is registered before the options are added, but it runs only at the
        // first pre-draw, by which time they have been laid out.
        ViewTreeObserver vto = displayLabel.getViewTreeObserver();
        vto.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        displayLabel.getViewTreeObserver().removeOnPreDrawListener(this);

                        // move the options below the label when they overlap it
                        int labelRight = displayLabel.getRight();
                        int optionsleft = displayOptionsLayout.getLeft();
                        int labelMargin = getResources().getDimensionPixelSize(
                                R.dimen.setting_title_left_margin);
                        // Example: a label ending at 320 px and options starting at 300 px
                        // overlap, so the relayout below happens; if the label ends at or before
                        // 300 px, nothing changes.
                        if (labelRight > optionsleft) {
                            RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) displayLabel.getLayoutParams();
                            // Dropping the bottom margin and the CENTER_VERTICAL rule lets the
                            // label sit at the top, so the options row can be placed under it.
                            lparams.bottomMargin = 0;
                            lparams.addRule(RelativeLayout.CENTER_VERTICAL, 0);

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) displayOptionsLayout.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                            // The options now span the full width beneath the label, inset on both
                            // sides by the label's left margin so the two line up.
                            params.addRule(RelativeLayout.BELOW, displayLabel.getId());
                            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            params.leftMargin = lparams.leftMargin;
                            params.rightMargin = lparams.leftMargin;
                            displayOptionsLayout.setLayoutParams(params);
                        }

                        // As in the Chinese row, returning false cancels this pass so the moved
                        // layout is what gets drawn.
                        return false;
                    }
                }
        );
        // The option at this stored index becomes selectedDisplayOption and starts highlighted.
        int checkedIndex = settings.getDisplaySetting();

        for (int i = 0; i < displayOptionNames.length; i++) {
            int viewType = 1;
            if (i == 0) {
                viewType = OPTION_LEFT_INDEX;
            }
            if (i == displayOptionNames.length - 1) {
                viewType = OPTION_RIGHT_INDEX;
            }

            final AutofitTextView option = new AutofitTextView(this);
            option.setTag("" + viewType);
            option.setSingleLine(true);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.config_option_height));
            params.weight = 1;
            option.setLayoutParams(params);
            setOptionBackground(viewType, option, false);
            option.setText(displayOptionNames[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.config_display_text_size));
            option.setTextColor(getResources().getColor(R.color.config_option_color));

            if (i == checkedIndex) {
                selectedDisplayOption = option;
                option.setTextColor(Color.WHITE);
                setOptionBackground(viewType, option, true);
            }

            option.setClickable(true);
            final int index = i;
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the same hand-off as in the Chinese row: restore the old option,
                    // save the index with setDisplaySetting, then highlight this option.
                    int oldOptionIndex = Integer.valueOf((String) selectedDisplayOption.getTag());
                    selectedDisplayOption.setTextColor(getResources().getColor(R.color.config_option_color));
                    setOptionBackground(oldOptionIndex, selectedDisplayOption, false);

                    settings.setDisplaySetting(index);

                    selectedDisplayOption = option;
                    selectedDisplayOption.setTextColor(Color.WHITE);

                    int curIndex = Integer.valueOf((String) option.getTag());
                    setOptionBackground(curIndex, selectedDisplayOption, true);
                }
            });
            displayOptionsLayout.addView(option);
        }
    }

    /**
     * Wires every row once. userSettings and reminderSwitchText must be assigned here because
     * onResume reads both of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        headerBar = (HeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitleContent(getResources().getString(R.string.title_setting));
        headerBar.hideRightContainer();

        // The two segmented rows fetch SettingsManager themselves, so they can run before
        // userSettings is assigned.
        setupDisplayOptions();
        setupChineseOptions();

        reminderSwitchText = (TextView) findViewById(R.id.reminder_siwtch);
        speakingTestView = findViewById(R.id.test_speaking);
        userSettings = SettingsManager.getInstance(this);
        // Each switch follows the same pattern. The stored state is drawn first. A tap writes the
        // inverse, then re-reads the setting to choose the on or off drawable, so the icon shows
        // what the manager returns after the write.
        if (userSettings.getSpeakSetting()) {
            speakingTestView.setBackgroundResource(R.drawable.on);
        } else {
            speakingTestView.setBackgroundResource(R.drawable.off);
        }
        speakingTestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean inverseSetting = !userSettings.getSpeakSetting();
                userSettings.setSpeakSetting(inverseSetting);
                if (userSettings.getSpeakSetting()) {
                    speakingTestView.setBackgroundResource(R.drawable.on);
                } else {
                    speakingTestView.setBackgroundResource(R.drawable.off);
                }
            }
        });

        testWritingView = findViewById(R.id.test_writing);
        // userSettings is reassigned here and before several later switches. The click handlers
        // read the field only when tapped, so they use whichever instance it last held.
        userSettings = SettingsManager.getInstance(this);
        if (userSettings.getCharacterSetting()) {
            testWritingView.setBackgroundResource(R.drawable.on);
        } else {
            testWritingView.setBackgroundResource(R.drawable.off);
        }
        testWritingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean inverseSetting = !userSettings.getCharacterSetting();
                userSettings.setCharacterSetting(inverseSetting);
                if (userSettings.getCharacterSetting()) {
                    testWritingView.setBackgroundResource(R.drawable.on);
                } else {
                    testWritingView.setBackgroundResource(R.drawable.off);
                }
            }
        });

        testListeningView = findViewById(R.id.test_listening);
        if (userSettings.getListeningSetting()) {
            testListeningView.setBackgroundResource(R.drawable.on);
        } else {
            testListeningView.setBackgroundResource(R.drawable.off);
        }
        testListeningView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean inverseSetting = !userSettings.getListeningSetting();
                userSettings.setListeningSetting(inverseSetting);
                if (userSettings.getListeningSetting()) {
                    testListeningView.setBackgroundResource(R.drawable.on);
                } else {
                    testListeningView.setBackgroundResource(R.drawable.off);
                }
            }
        });

        autoPlayingView = findViewById(R.id.auto_playing_config);
        userSettings = SettingsManager.getInstance(this);
        if (userSettings.getSoundSetting()) {
            autoPlayingView.setBackgroundResource(R.drawable.on);
        } else {
            autoPlayingView.setBackgroundResource(R.drawable.off);
        }
        autoPlayingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean inverseSetting = !userSettings.getSoundSetting();
                userSettings.setSoundSetting(inverseSetting);
                if (userSettings.getSoundSetting()) {
                    autoPlayingView.setBackgroundResource(R.drawable.on);
                } else {
                    autoPlayingView.setBackgroundResource(R.drawable.off);
                }
            }
        });

        toneCheckView = findViewById(R.id.check_tone);
        userSettings = SettingsManager.getInstance(this);
        if (userSettings.getToneCheckSetting()) {
            toneCheckView.setBackgroundResource(R.drawable.on);
        } else {
            toneCheckView.setBackgroundResource(R.drawable.off);
        }
        toneCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean inverseSetting = !userSettings.getToneCheckSetting();
                userSettings.setToneCheckSetting(inverseSetting);
                if (userSettings.getToneCheckSetting()) {
                    toneCheckView.setBackgroundResource(R.drawable.on);
                } else {
                    toneCheckView.setBackgroundResource(R.drawable.off);
                }
            }
        });

        // The navigation rows only start other activities; changes made there reach this screen
        // through onResume, such as the reminder summary.
        reminderContainer = findViewById(R.id.reminder_container);
        reminderContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent setReminder = new Intent(SettingActivity.this,
                        SetReminderActivity.class);
                startActivity(setReminder);
            }
        });
        feedbackContainer = findViewById(R.id.feedback_container);
        feedbackContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent setReminder = new Intent(SettingActivity.this,
                        FeedBackActivity.class);
                startActivity(setReminder);
            }
        });

        rateContainer = findViewById(R.id.rate_container);
        rateTitle = (TextView) findViewById(R.id.rate_title);
        // The config_rate string is used as a format pattern, with the app name as its argument.
        String rateFormatString = getResources().getString(R.string.config_rate);
        String rateTitleContent = String.format(rateFormatString,
                getResources().getString(R.string.app_name));
        rateTitle.setText(rateTitleContent);
        rateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 3 as the rate display count in MessageManager before opening the rating
                // flow.
                MessageManager.getInstance(getApplicationContext()).setRateDisplayTimes(3);
                RateAppHelper.openAppRating(SettingActivity.this);
            }
        });


        debugLessonContainer = (RelativeLayout) findViewById(R.id.rl_debugLesson);
        debugLessonButton = (Button) findViewById(R.id.btn_debugLesson);
        // INVISIBLE keeps the debug row's layout space while hiding it; its switch is still wired
        // like the others.
        debugLessonContainer.setVisibility(View.INVISIBLE);
        userSettings = SettingsManager.getInstance(this);
        if (userSettings.getDebugSetting()) {
            debugLessonButton.setBackgroundResource(R.drawable.on);
        } else {
            debugLessonButton.setBackgroundResource(R.drawable.off);
        }
        debugLessonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean inverseSetting = !userSettings.getDebugSetting();
                userSettings.setDebugSetting(inverseSetting);
                if (userSettings.getDebugSetting()) {
                    debugLessonButton.setBackgroundResource(R.drawable.on);
                } else {
                    debugLessonButton.setBackgroundResource(R.drawable.off);
                }
            }
        });

        languageContainer = findViewById(R.id.language_container);
        languageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent setLanguage = new Intent(SettingActivity.this,
                        SelectLanguageActivity.class);
                startActivity(setLanguage);
            }
        });

        downloadMaterialView = findViewById(R.id.download_material);
        downloadMaterialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, DownloadMaterialActivity.class);
                startActivity(intent);
            }
        });

        maskView = findViewById(R.id.mask);
        syncContainer = findViewById(R.id.sync_container);
        syncContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new SyncTask. The mask is shown when the listener reports a
                // start and hidden on either success or failure, and each of those outcomes shows
                // its own toast.
                SyncTask syncTask = new SyncTask(SettingActivity.this, new SyncTask.SyncListener() {
                    @Override
                    public void onSyncStart() {
                        maskView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSyncSuccess() {
                        maskView.setVisibility(View.GONE);
                        Toast.makeText(SettingActivity.this, R.string.sync_done, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSyncFailure() {
                        maskView.setVisibility(View.GONE);
                        Toast.makeText(SettingActivity.this, R.string.login_err_common, Toast.LENGTH_SHORT).show();
                    }
                });

                syncTask.start();
            }
        });

        chartContainer = findViewById(R.id.chart_container);
    }

    /**
     * Refreshes the two summaries that other activities edit: the reminder on/off text and the
     * current app language.
     */
    @Override
    public void onResume() {
        super.onResume();

        MessageManager mgr = MessageManager.getInstance(getApplicationContext());
        // The alarm week is a colon-separated list, and the reminder reads as on if any entry
        // equals "1". For example, "0:1:0:0:0:0:0" shows on and all zeros show off.
        String[] weekValues = mgr.getAlarmWeek().split(":");
        boolean alarmOn = false;
        for (String value : weekValues) {
            if (value != null && value.equals("1")) {
                alarmOn = true;
                break;
            }
        }
        reminderSwitchText.setText(alarmOn ? R.string.switch_on : R.string.switch_off);

        TextView languageText = (TextView) findViewById(R.id.language_content);
        View languageIcon = findViewById(R.id.language_icon);
        // Uses the userSettings assigned in onCreate to look up the display data for the stored
        // app language.
        LanguageInfo li = LanguageHelper.getInstance(getApplicationContext()).getLanguageInfo(userSettings.getAppLanguage());
        languageText.setText(li.name);
        // The "auto-detect" entry has no icon, so the icon view is removed from the layout; any
        // other language shows its label drawable as the icon background.
        if (li.id.equals("auto-detect")) {
            languageIcon.setVisibility(View.GONE);
        } else {
            languageIcon.setVisibility(View.VISIBLE);
            languageIcon.setBackgroundResource(
                    li.label
            );
        }
    }
}
