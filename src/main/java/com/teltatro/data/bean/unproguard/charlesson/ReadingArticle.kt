/*
 * Describes a reading article and derives from its fields whether it can be opened and where its
 * cover lives.
 */
package com.teltatro.data.bean.unproguard.charlesson

import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.business.CacheDirs
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.http.ApiConfig

class ReadingArticle(
	val id: String = "",
	val wc: Int = 0,
	val title: String = "",
	val cover: String = "",
	val intro: String = "",
	val ts: Long = 0,
	var pro: Int = 0,
	var sorted: Int = 0,
	var type: Int =0
) {
	/**
	 * Zero or negative pro means free; any higher value requires lifetime membership, checked with
	 * the application context.
	 */
	fun requireAccess(): Boolean {
		if (pro <= 0) {
			return true
		}
		val context = MainApplication.getContext()
		return AuthHelper.isLifetimeMember(context)
	}

	/**
	 * The same cover name feeds both the local thumbnail cache path and the HTTPS asset-host URL
	 * under /reading/thumb/.
	 */
	fun requireCover(): PathUrlPair {
		val asset = cover
		val path = CacheDirs.getReadingThumbDir() + asset
		val url = "https://" + ApiConfig.getAssetHost() + "/reading/thumb/" + asset
		return PathUrlPair(path, url)
	}
}
