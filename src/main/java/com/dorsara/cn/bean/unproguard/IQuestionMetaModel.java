/*
 * Serializable question metadata contract that also supplies resources and a char id through its
 * parent interfaces, and reports knowledge-point sets.
 */
package com.dorsara.cn.bean.unproguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.review2.SubKpDimensions;

import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public interface IQuestionMetaModel extends IResourceGetter, CharIdProvider, Serializable {
    /**
     * Per-level dimension map keyed by string; it may be null, so check before reading it.
     */
    @Nullable
    Map<String, SubKpDimensions> provideDimensionLevel(int dimensionLevel);

    @NotNull
    Set<String> provideAllKp();

    @NotNull
    Set<String> provideMainKp();
}
