package com.teltatro.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.teltatro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    @Test
    public void everyLayoutOfTheAppNamesViewClassesThatLoad() throws Exception {
        // Each layout under src/main/res/layout inflated; a tag whose class is not built (or has no
        // inflating constructor) is listed with its layout.
        List<String> failed = new ArrayList<>();
        File[] files = new File("src/main/res/layout").listFiles();
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            boolean merge = new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<merge");
            try {
                LayoutInflater.from(context).inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), merge);
            } catch (RuntimeException | LinkageError e) {
                for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                    if (cause instanceof ClassNotFoundException || cause instanceof NoSuchMethodException) {
                        failed.add(name + ": " + cause);
                        break;
                    }
                }
            }
        }
        assertEquals("", String.join("\n", failed));
    }
}
