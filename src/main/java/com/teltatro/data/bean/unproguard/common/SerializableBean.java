/*
 * Marker interface that lets a bean be passed wherever Serializable is required.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;

public interface SerializableBean extends Serializable {
}
