package com.zalsalix.utils.interfaces;

import H3.l_2;

import android.view.View;

import com.teltatro.data.bean.unproguard.common.Word;

import java.util.List;

public interface WordSiblingCatcher {
    /**
     * Returns a list because one word can be linked to several views.
     */
    @l_2
    List<View> findSibling(@l_2 Word word);
}
