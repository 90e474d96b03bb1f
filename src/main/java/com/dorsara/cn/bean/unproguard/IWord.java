package com.dorsara.cn.bean.unproguard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;

import java.util.List;
import java.util.Set;

/**
 * Has the same requireResources-style method as IResourceGetter, yet does not extend that
 * interface.
 */
public interface IWord extends CharIdProvider {
    int getType();

    void setType(int type);

    @Nullable
    String getGid();

    void setGid(@Nullable String gid);

    @Nullable
    List<Integer> getPos();

    void setPos(@Nullable List<Integer> pos);

    @Nullable
    String getUid();

    void setUid(@Nullable String uid);

    boolean isHidden();

    void setHidden(boolean hidden);

    boolean isHighlighted();

    void setHighlighted(boolean isHighlighted);

    @NotNull
    IWord getCopy();

    @NotNull
    IWord getBlankWordSpacer();

    @NotNull
    Word toWord();

    @NotNull
    Set<MediaSource> provideResources(@NotNull ResourceRepo resourceRepo);

    /**
     * Returns a Set, so a Kp listed more than once appears only once.
     */
    @NotNull
    Set<String> provideAllKps();

    @NotNull
    WordEntry toDisplayedAnswer();
}
