package com.teltatro.views.widgets;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The lesson and sale widgets: blanks, countdown, jumping numbers and rounded corners. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void noFocusedBlankGivesNoKpid() {
        BlankWordFlowManager blanks = new BlankWordFlowManager(app, new ArrayList<>(Arrays.asList(new Word())),
                new ArrayList<>(Arrays.asList(0)), 0, 1, false);
        assertNull(blanks.getCurrentFoucusedEditViewKpid());
    }

    @Test
    public void aFinishedCountDownShowsZero() {
        CountDownTextView view = new CountDownTextView(app);
        view.startCountDown(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:00", view.getText().toString());
    }

    @Test
    public void theSymbolKeepsItsOwnSizeWhenTheFirstNumberIsSized() {
        JumpyNumView view = new JumpyNumView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.jnv_firstTextSize, "40dp").build());
        assertEquals(ScreenUtils.dpToPx(16), ((TextView) view.findViewById(R.id.num_symbol)).getTextSize(), 0.5f);
    }

    @Test
    public void bottomCornersReadBackTheirOwnRadius() {
        RCRelativeLayout layout = new RCRelativeLayout(app);
        layout.setBottomLeftRadius(10);
        layout.setBottomRightRadius(20);
        assertEquals(10f, layout.getBottomLeftRadius(), 0f);
        assertEquals(20f, layout.getBottomRightRadius(), 0f);
    }
}
