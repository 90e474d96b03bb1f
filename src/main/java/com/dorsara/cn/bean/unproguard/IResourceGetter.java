package com.dorsara.cn.bean.unproguard;

import H3.l_2;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;

import java.util.Set;

public interface IResourceGetter {
    /**
     * Results are gathered into a Set, so a repeated media source appears only once.
     */
    @l_2
    Set<MediaSource> requireResources(@l_2 ResourceRepo resourceRepo);
}
