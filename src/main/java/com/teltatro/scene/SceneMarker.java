/*
 * Empty interface that declares no methods, constants or nested types.
 */
package com.teltatro.scene;

public interface SceneMarker {
}
