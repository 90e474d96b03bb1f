package com.zalsalix.utils.interfaces;

import org.jetbrains.annotations.Nullable;

import com.teltatro.data.bean.unproguard.common.Word;

/**
 * 用于将对应的 word 关联 View 的参考
 */
public interface WordSiblingRegister {
    /**
     * Called to get the word used as the key for linking views.
     */
    @Nullable
    Word provideWordRegister();
}
