package com.dorsara.cn.bean.unproguard;

import H3.l_2;
import H3.m_2;

import app.review2.SubKpDimensions;

import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Extends Serializable, so implementations and their fields must stay serializable to be passed or
 * stored.
 */
public interface IQuestionMetaModel extends IResourceGetter, CharIdProvider, Serializable {
    @m_2
    Map<String, SubKpDimensions> provideDimensionLevel(int dimensionLevel);

    @l_2
    Set<String> provideAllKp();

    @l_2
    Set<String> provideMainKp();
}
