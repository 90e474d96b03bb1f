package com.teltatro.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.teltatro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** Bindings inflated from their real layouts, as the screens inflate them. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void viewBindingFindsEveryViewOfItsLayout() {
        // The AI chat's "analyzing" row, inflated as its adapter does.
        AnalyzingBinding binding = AnalyzingBinding.inflate(LayoutInflater.from(context), null, false);
        assertNotNull(binding.analyzingText);
        assertNotNull(binding.errorText);
        assertNotNull(binding.retryButton);
        assertNotNull(binding.lineStart);
        assertNotNull(binding.lineEnd);
        assertNotNull(binding.chatEnd);
    }

    @Test
    public void dataBindingMapsItsTaggedLayout() {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_video_question_error_view, null);
        assertEquals("layout/layout_video_question_error_view_0", root.getTag());
        ActionButtonsBinding binding = new ActionButtonsBinding(null, root);
        assertSame(root, binding.mainContainer);
        assertNotNull(binding.reloadButton);
        assertNotNull(binding.skipButton);
        assertNotNull(binding.failText);
        assertNotNull(binding.icon);
    }
}
