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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The streak widget, refreshed through the app's refresh receiver as the system delivers it. */
@RunWith(RobolectricTestRunner.class)
public class StreakWidgetTest {
    @Test
    public void refreshBroadcastRedrawsEveryPlacedWidgetWithTheStreak() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Placed but not drawn yet: only the refresh can draw it.
        int id = 7;
        widgets.setAllowedToBindAppWidgets(true);
        AppWidgetManager.getInstance(app).bindAppWidgetIdIfAllowed(id, new ComponentName(app, StreakWidget.class));
        app.sendBroadcast(new Intent(app, RefreshReceiver.class));
        TextView streak = null;
        for (int i = 0; i < 50 && streak == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(id);
            TextView text = view == null ? null : view.findViewById(R.id.streak_text);
            if (text != null && text.getText().length() > 0) streak = text;
            else Thread.sleep(100);
        }
        assertNotNull("the widget was drawn", streak);
        assertEquals("0", streak.getText().toString());
    }
}
