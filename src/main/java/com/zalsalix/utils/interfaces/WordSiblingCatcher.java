/*
 * Looks up the views linked to a given word and returns them as a list annotated non-null.
 */
package com.zalsalix.utils.interfaces;

import org.jetbrains.annotations.NotNull;

import android.view.View;

import com.teltatro.data.bean.unproguard.common.Word;

import java.util.List;

public interface WordSiblingCatcher {
    @NotNull
    List<View> findSibling(@NotNull Word word);
}
