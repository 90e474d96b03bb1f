package com.teltatro.data.bean.unproguard

import java.io.Serializable

/**
 * Serializable holder whose list of video path strings can be replaced.
 */
class VideoBundle(var videoPaths: List<String>): Serializable {
}
