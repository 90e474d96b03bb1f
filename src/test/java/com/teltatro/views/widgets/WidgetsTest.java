/*
 * Exercises several custom views under Robolectric, each built straight from the application
 * context with no activity. One test drives time through the paused main looper. One reads a size
 * given in an attribute set. One measures real text with native graphics. The last measures and
 * lays out a row of keys by hand.
 */
package com.teltatro.views.widgets;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.ui.game.layouts.CardOptionView;
import com.teltatro.ui.review.layouts.SimpleFlowLayout;
import com.teltatro.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lesson, game and sale widgets: blanks, countdown, jumping numbers, rounded corners, the word
 * game's option card and the key layout.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void noFocusedBlankGivesNoKpid() {
        BlankWordFlowManager blanks = new BlankWordFlowManager(app, new ArrayList<>(Arrays.asList(new Word())),
                new ArrayList<>(Arrays.asList(0)), 0, 1, false);
        // Right after construction, no blank's edit view has taken focus, so the kpid getter gives
        // null.
        assertNull(blanks.getCurrentFoucusedEditViewKpid());
    }

    @Test
    public void aFinishedCountDownShowsZero() {
        CountDownTextView view = new CountDownTextView(app);
        view.startCountDown(3000);
        // idleFor moves the paused main looper's clock on by 5 seconds and runs every task due in
        // that time, so the countdown started with 3000 has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:00", view.getText().toString());
    }

    @Test
    public void theSymbolKeepsItsOwnSizeWhenTheFirstNumberIsSized() {
        JumpyNumView view = new JumpyNumView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.jnv_firstTextSize, "40dp").build());
        // Only the first number is sized to 40dp, and the symbol must stay at 16dp, within half a
        // pixel of the dp conversion.
        assertEquals(ScreenUtils.dpToPx(16), ((TextView) view.findViewById(R.id.num_symbol)).getTextSize(), 0.5f);
    }

    @Test
    public void bottomCornersReadBackTheirOwnRadius() {
        RCRelativeLayout layout = new RCRelativeLayout(app);
        // The two corners get different values, so each getter is shown to read its own corner.
        layout.setBottomLeftRadius(10);
        layout.setBottomRightRadius(20);
        assertEquals(10f, layout.getBottomLeftRadius(), 0f);
        assertEquals(20f, layout.getBottomRightRadius(), 0f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the text as a device does
    public void anOptionCardsHeightFollowsItsCurrentText() {
        CardOptionView card = new CardOptionView(app);
        card.setTextString("one line");
        float oneLine = card.getOptionHeight();
        // Two long lines are too wide for one line on the screen, so the card takes two.
        String twoLines = new String(new char[200]).replace('\0', 'a') + "\n" + new String(new char[200]).replace('\0', 'b');
        // Each new char[200] holds 200 '\0' chars, which become 200 'a's or 200 'b's, giving two
        // 200-letter lines.
        card.setTextString(twoLines);
        assertTrue(card.isMultiLine());
        float twoLineHeight = card.getOptionHeight();
        // Setting the same text a second time must leave the height unchanged.
        card.setTextString(twoLines);
        assertEquals(twoLineHeight, card.getOptionHeight(), 0f);
        // Going back to short text must restore both the one-line flag and the one-line height, so
        // the height tracks the current text and not the tallest text seen.
        card.setTextString("one line");
        assertFalse(card.isMultiLine());
        assertEquals(oneLine, card.getOptionHeight(), 0f);
    }

    @Test
    public void theCancelKeyBelowASingleRowIsInsideTheMeasuredHeight() {
        SimpleFlowLayout keys = new SimpleFlowLayout(app);
        for (int i = 0; i < 4; i++) {
            View key = new View(app);
            // Four 50 px keys fit in one 1000 px row. The key tagged cancel is the one the test's
            // name puts below that row.
            if (i == 3) key.setTag("cancel");
            keys.addView(key, new ViewGroup.MarginLayoutParams(50, 40));
        }
        keys.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Child bounds exist only after layout, so getBottom would read 0 without this call.
        keys.layout(0, 0, keys.getMeasuredWidth(), keys.getMeasuredHeight());
        assertTrue(keys.getChildAt(3).getBottom() <= keys.getMeasuredHeight());
    }
}
