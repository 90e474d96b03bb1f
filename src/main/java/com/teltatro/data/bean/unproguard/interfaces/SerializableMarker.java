package com.teltatro.data.bean.unproguard.interfaces;

import java.io.Serializable;

/**
 * 标记接口:只要求可序列化,没有其他约束
 */
public interface SerializableMarker extends Serializable {
}
