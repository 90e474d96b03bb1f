package com.dorsara.cn.bean.unproguard;

import H3.l_2;
import H3.m_2;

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

    @m_2
    String getGid();

    void setGid(@m_2 String gid);

    @m_2
    List<Integer> getPos();

    void setPos(@m_2 List<Integer> pos);

    @m_2
    String getUid();

    void setUid(@m_2 String uid);

    boolean isHidden();

    void setHidden(boolean hidden);

    boolean isHighlighted();

    void setHighlighted(boolean isHighlighted);

    @l_2
    IWord getCopy();

    @l_2
    IWord getBlankWordSpacer();

    @l_2
    Word toWord();

    @l_2
    Set<MediaSource> provideResources(@l_2 ResourceRepo resourceRepo);

    /**
     * Returns a Set, so a Kp listed more than once appears only once.
     */
    @l_2
    Set<String> provideAllKps();

    @l_2
    WordEntry toDisplayedAnswer();
}
