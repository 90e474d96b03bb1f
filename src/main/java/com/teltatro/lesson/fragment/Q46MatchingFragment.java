/*
 * Shows a two-column word-matching question and reports each pairing the learner taps.
 * onCreateView binds the views and then calls getCheckButtonMode, which runs setupViews as a side
 * effect. setupViews reads the DivideOptionsQuestion, configures a MatchingController and
 * registers layout listeners. When the title is first laid out, item sizes are computed and
 * buildColumns fills both columns from one option list, with the right column shuffled separately.
 * Each tap goes to the controller, whose action factory turns the two tapped Words into an
 * AnswerResult. When the controller reports that every item is selected, the fragment enables
 * checking and finishes the items.
 */
package com.teltatro.lesson.fragment;

import app.data.session.AnswerResult;
import app.data.session.Fragment2;
import kotlin.jvm.functions.Function0;
import app.prefs.AppSettings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.questionmodels.DivideOptionsQuestion;
import com.teltatro.lesson.utils.MatchingController;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.MatchingItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class Q46MatchingFragment extends BaseFragment {

    /**
     * Starts at a 60dp floor; the title layout callback can only raise it, and the first left
     * item's measured height later replaces it.
     */
    private int itemHeight = ScreenUtils.dpToPx(60.0f);
    private int itemWidth;

    private DivideOptionsQuestion model;
    private List<Word> options;
    private MatchingController session;
    /**
     * Read once at construction and refreshed in stopRecording2; buildSessionAction uses it to
     * choose between pinyin and hanzi for left-column answers.
     */
    private int displaySetting = AppSettings.getInstance(MainApplication.getContext()).getDisplaySetting();
    Unbinder unbinder;
    private boolean clickable = true;

    @BindView(R.id.left_container)
    LinearLayout mLeftContainer;
    @BindView(R.id.right_container)
    LinearLayout mRightContainer;
    @BindView(R.id.item_container)
    RelativeLayout mItemContainer;
    @BindView(R.id.step)
    View mStep;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.global_tool_tip)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.main)
    ToolTipRelativeLayout mMain;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    protected int getCheckButtonMode() {
        try {
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    private void setupViews() {
        try {
            model = (DivideOptionsQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            // The rethrown exception still reaches getCheckButtonMode's catch block.
            throw new ClassCastException("Wrong model intalled!");
        }
        clearPlayUnits();

        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());

        session = new MatchingController(getContext());
        session.setUnselecWhenReclick(true);
        // Homophone support is enabled only for subtype 2.
        session.setSupportHomophoneFeature(model.subtype == 2);
        // The controller calls back into buildSessionAction to turn a pair of tapped item tags
        // into a recorded AnswerResult.
        session.setSessionActionFactory((a, b, isLeft) -> Q46MatchingFragment.this.buildSessionAction(a, b, isLeft));
        // Sizing waits for the title's first layout because the available height subtracts the
        // title's measured height; the listener removes itself, so the columns are built only
        // once.
        mTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isAdded()) {
                    return;
                }
                mTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height;
                // On API 35 and later the bottom system-bar inset is also subtracted from the
                // window height, along with the status bar and lesson action bar. Earlier versions
                // use screen height minus the action bar only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    WindowManager windowManager = (WindowManager)requireContext().getSystemService(Context.WINDOW_SERVICE);
                    WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
                    // 获取窗口边缘到界面元素的边距，包括导航栏，手势区域等
                    WindowInsetsCompat windowInsets = WindowInsetsCompat.toWindowInsetsCompat(windowMetrics.getWindowInsets());
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    int virtualNavigationBarHeight = insets.bottom;
                    int topBarHeight = ScreenUtils.getStatusBarHeight() + ScreenUtils.getLessonActionBarHeight();
                    height = ScreenUtils.getWindowHeight(requireContext(), true) - topBarHeight - ScreenUtils.dpToPx(74.0f) - mTitle.getMeasuredHeight() - virtualNavigationBarHeight;
                } else {
                    height = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.dpToPx(74.0f) - mTitle.getMeasuredHeight();
                }
                mItemContainer.setMinimumHeight(height);

                int partCount;
                if (model.divideBaseCount > 0) {
                    // Rows per column come from the model when divideBaseCount is positive;
                    // otherwise four rows are assumed.
                    partCount = model.getDivideSize();
                } else {
                    partCount = 4;
                }
                // Each row gets an equal share of the height after an 85dp reserve, but never less
                // than the current itemHeight. For example, 1000px with 85dp = 255px and 4 parts
                // gives (1000 - 255) / 4 = 186px, which beats a 180px floor.
                itemHeight = Math.max(itemHeight, (int) ((height - ScreenUtils.dpToPx(85.f) * 1.0f) / partCount));
                // Two columns share the screen width minus 55dp, so 1080px minus 165px gives 457px
                // each.
                itemWidth = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(55.0f)) / 2.0f);

                options = model.getOptions();

                buildColumns();
            }
        });

        // Registered after the title listener; on the left column's first layout, both columns get
        // that measured height as their minimum so they stay level.
        syncContainerHeights();

        session.setOnAllAnswerSelected(new Function0<Unit>() {
            // Notifies the listener and enables checking right away, then finishes the items 600ms
            // later.
            @Override
            public Unit invoke() {
                fragmentListener.onQuestionFinished();
                changeCheckState(true);
                mLeftContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        session.finishAllItems();
                    }
                }, 600);
                return null;
            }
        });
    }

    private void syncContainerHeights() {
        final LinearLayout leftBox = mLeftContainer;
        ViewTreeObserver vto = leftBox.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isAdded()) {
                    return;
                }
                mLeftContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int globalHeight = mLeftContainer.getMeasuredHeight();
                mLeftContainer.setMinimumHeight(globalHeight);
                mRightContainer.setMinimumHeight(globalHeight);
            }
        });
    }

    private void buildColumns() {
        Context c = getContext();
        // Shuffles the list returned by getOptions in place, so buildKpList later walks the
        // options in this display order.
        Collections.shuffle(options, NumberUtils.getRandomSeed());

        for (int i = 0 ; i < options.size(); i++) {
            final int index = i;
            final Word w = options.get(i);
            final MatchingItem leftItem = createItem(true, c);
            leftItem.setSubType(model.subtype, true, w);
            leftItem.setTag(w);

            leftItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // The left tap plays the word's audio slowly before passing the row index to
                    // the controller.
                    if (isClickable(Q46MatchingFragment.this)) {
                        playWithSlow(((Word)leftItem.getTag()).getWordResource(),true);
                        session.select(true, index);
                    }
                }
            });

            mLeftContainer.addView(leftItem);
            // Controller indices match the order of addLeftItems, which is the same index the
            // click listener passes to select.
            session.addLeftItems(leftItem);
            if (i == 0) {
                // The first left item's real measured size is stored and used by createItem calls
                // made after that layout. Items already created keep their size.
                leftItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!isAdded()) {
                            return;
                        }
                        leftItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setItemWidth(leftItem.getMeasuredWidth());
                        setItemHeight(leftItem.getMeasuredHeight());
                    }
                });
            }
        }
        // The right column is a separately shuffled copy, so reordering it does not disturb the
        // left order or options.
        List<Word> rightList = new ArrayList<>(options);
        Collections.shuffle(rightList, NumberUtils.getRandomSeed());
        // If every position matches the left column on Txt, Trans, Pinyin and Pron, the first two
        // entries are swapped so the columns never line up exactly. For example, left [A, B]
        // shuffled to right [A, B] becomes [B, A]. With a single option no swap is possible.
        if (rightList.size() > 1) {
            boolean allequal = true;
            for (int i = 0; i < options.size(); i++) {
                if (allequal) {
                    Word w1 = options.get(i);
                    Word w2 = rightList.get(i);
                    if (w1.Txt.equals(w2.Txt) && w1.Trans.equals(w2.Trans) && w1.Pinyin.equals(w2.Pinyin) && w1.Pron.equals(w2.Pron)) {
                        allequal = true;
                    } else {
                        allequal = false;
                    }
                }
            }
            if (allequal) {
                Collections.swap(rightList, 0, 1);
            }
        }
        for (int i = 0; i < rightList.size(); i++) {
            final int index = i;
            final Word word = rightList.get(i);
            final MatchingItem rightItem = createItem(false, c);
            rightItem.setSubType(model.subtype, false, word);
            rightItem.setTag(word);
            rightItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the left side, selection happens before audio, and audio plays only
                    // when the item allows it.
                    if (isClickable(Q46MatchingFragment.this)) {
                        session.select(false, index);
                        if (rightItem.allowAudio()) {
                            playWithSlow(word.getWordResource(), true);
                        }
                    }
                }
            });

            mRightContainer.addView(rightItem);
            session.addRightItems(rightItem);
        }
    }

    /**
     * Returns null unless both tags are Words. The type code is 1 for a left selection and 2 for a
     * right one. For a left selection v2 stays null.
     */
    private AnswerResult buildSessionAction(Object a, Object b, boolean isLeft) {
        if (!(a instanceof Word) || !(b instanceof Word)) {
            return null;
        }

        Word w1 = (Word) a;
        Word w2 = (Word) b;

        // For subtype 3 the left text is always hanzi; otherwise display setting 0 selects
        // separated pinyin and any other value selects hanzi.
        String v1 = model.subtype == 3 ? WordTextUtils.getHanziText(w1) : displaySetting == 0 ? w1.getSepPinyin() : WordTextUtils.getHanziText(w1);
        String v2 = null;

        if (!isLeft) {
            // The right value is the raw Txt for subtype 3 and the translation otherwise.
            v2 = model.subtype == 3 ? w2.Txt : WordTextUtils.getTranslation(w2);
        }

        return new AnswerResult(isLeft ? 1 : 2, v1, v2);
    }

    /**
     * Sizes each item from the current itemWidth and itemHeight with 7.5dp margins on every side.
     * Left items align END and right items align START, so both columns hug the centre gap.
     */
    private MatchingItem createItem(boolean isLeft, Context c) {
        MatchingItem item = new MatchingItem(c);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        params.topMargin = ScreenUtils.dpToPx(7.5f);
        params.bottomMargin = ScreenUtils.dpToPx(7.5f);
        params.leftMargin = ScreenUtils.dpToPx(7.5f);
        params.rightMargin = ScreenUtils.dpToPx(7.5f);

        if (isLeft) {
            params.gravity = Gravity.END;
        } else {
            params.gravity = Gravity.START;
        }

        item.setLayoutParams(params);
        return item;
    }

    private void setItemHeight(int height) {
        this.itemHeight = height;
    }
    private void setItemWidth(int width) {
        this.itemWidth = width;
    }

    @Override
    public void stopRecording2() {
        super.stopRecording2();
        // Refreshes the display setting so that answers recorded afterwards use the current pinyin
        // or hanzi choice.
        this.displaySetting = AppSettings.getInstance(MainApplication.getContext()).getDisplaySetting();
    }

    @Override
    protected List<KnowledgePointState> buildKpList(com.teltatro.data.bean.unproguard.common.AnswerResult result) {
        // Enables checking and marks the knowledge point of each option as known, whatever the
        // result holds.
        fragmentListener.canCheck(true);
        
        List<KnowledgePointState> sessionKp = new ArrayList<>();
        for (int i =0; i < options.size(); i++) {
            Word w = options.get(i);
            sessionKp.add(new KnowledgePointState(w.Id, true));
        }

        return sessionKp;
    }

    @Override
    protected int getAnswerStatus() {
        // Locks the fragment and always reports status 0.
        lockFragment();
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createContentView(inflater, R.layout.lesson_q46_matching, container);
        this.unbinder = ButterKnife.bind(this, root);

        int buttonMode = getCheckButtonMode();
        // -1 means setup failed, so no content view is returned.
        if (buttonMode == -1) {
            return null;
        }

        return root;
    }

    @Override
    public void onQuestionReady() {

    }

    @Override
    public List<Fragment2> getCurrentQuestionActions() {
        // Null until setupViews has created the controller.
        if (session == null) {
            return null;
        }
        return session.getSessionActions();
    }

    @Override
    public void onNextStep() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind throws, because the binding clears its
        // target.
        this.unbinder.unbind();
    }

    /**
     * Static helpers give outside code access to private state.
     */
    private static boolean isClickable(Q46MatchingFragment q) {
        return q.clickable;
    }

    private static DivideOptionsQuestion getModel(Q46MatchingFragment q) {
        return q.model;
    }

    private static int getItemHeight(Q46MatchingFragment q) {
        return q.itemHeight;
    }

    private static MatchingController getSession(Q46MatchingFragment q) {
        return q.session;
    }

    private static void setOptions(Q46MatchingFragment q, List<Word> options) {
        q.options = options;
    }

    private static void populateItems(Q46MatchingFragment q) {
        // buildColumns appends to both columns without clearing them.
        q.buildColumns();
    }
}
