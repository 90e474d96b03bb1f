/*
 * Lets a type expose a list of audio resources for loading or playing.
 */
package com.teltatro.data.bean.unproguard.interfaces;

import com.teltatro.data.bean.unproguard.common.AudioResource;

import java.util.List;

/**
 * @Description: 资源接口
 */
public interface AudioProvider {
    List<AudioResource> getAudios();
}
