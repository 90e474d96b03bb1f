/*
 * Lets an object report, as a non-null set, the media sources it needs from a resource repository.
 */
package com.dorsara.cn.bean.unproguard;

import org.jetbrains.annotations.NotNull;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;

import java.util.Set;

public interface IResourceGetter {
    @NotNull
    Set<MediaSource> requireResources(@NotNull ResourceRepo resourceRepo);
}
