/*
 * Holds one render-context event: its type, EGL error code and name, and operation.
 */
package app.rive.runtime.kotlin.renderers

data class RenderContextEvent(
    val type: RenderContextEventType,
    val eglErrorCode: Int,
    val eglErrorName: String,
    val operation: String,
)
