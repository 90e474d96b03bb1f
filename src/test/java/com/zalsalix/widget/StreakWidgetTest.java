/*
 * Checks that broadcasts sent to the refresh, update and package-replaced receivers each make the
 * streak widget draw its text. Each case first binds a fresh widget id through Robolectric's
 * AppWidgetManager shadow and then sends the broadcast. It then polls until that widget's streak
 * text is non-empty.
 */
package com.zalsalix.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.views.StreakWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The streak widget, refreshed through the app's refresh receiver as the system delivers it. */
@RunWith(RobolectricTestRunner.class)
public class StreakWidgetTest {
    @Test
    public void refreshBroadcastRedrawsEveryPlacedWidgetWithTheStreak() throws Exception {
        assertEquals("0", drawnStreakAfter(new Intent(app, RefreshReceiver.class), 7));
    }

    @Test
    public void updateAndPackageReplacedBroadcastsRedrawThePlacedWidget() throws Exception {
        // Ids 8 and 9 differ, so the second check cannot read the view that the first broadcast
        // drew.
        assertEquals("0", drawnStreakAfter(new Intent(app, UpdateReceive.class), 8));
        assertEquals("0", drawnStreakAfter(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setClass(app, WidgetPackageReplacedReceiver.class), 9));
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Places a widget not drawn yet (only the broadcast can draw it) and gives the streak it shows. */
    private String drawnStreakAfter(Intent broadcast, int id) throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Binding succeeds only once the shadow allows it. Otherwise bindAppWidgetIdIfAllowed
        // returns false and no view exists for the id.
        widgets.setAllowedToBindAppWidgets(true);
        AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(id, new ComponentName(app, StreakWidget.class));
        app.sendBroadcast(broadcast);
        // Up to 50 rounds of idling the main looper and then sleeping 100 ms give the broadcast's
        // work about 5 seconds. A null result means the text never appeared.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(id);
            TextView text = view == null ? null : view.findViewById(R.id.streak_text);
            // Empty text means the widget is not drawn yet, so only non-empty text ends the wait.
            if (text != null && text.getText().length() > 0) return text.getText().toString();
            Thread.sleep(100);
        }
        return null;
    }
}
