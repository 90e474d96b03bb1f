/*
 * Supplies image bytes to a Rive file's referenced assets for one skill pie, choosing each source
 * by the asset's name. loadContents maps each name to either a per-pie file path from
 * PendingAnimationStore or a bundled app asset. alternativeLoad uses an existing file first, falls
 * back to a bundled asset when one is given, and otherwise reports failure.
 */
package com.zalsalix

import android.content.Context
import app.rive.runtime.kotlin.core.ContextAssetLoader
import app.rive.runtime.kotlin.core.FileAsset
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.PendingAnimationStore
import com.zalsalix.ui.skillpie.SkillPieView
import java.io.File

class SkillPieLoader(context: Context, val pie: SkillPieView.SkillPieParams) : ContextAssetLoader(context) {

    private fun alternativeLoad(context: Context, path: String, assetPath: String?, asset: FileAsset): Boolean {
        if (FileUtils2.fileExists(path)) {
            fromFile(path, asset)
            return true
        }
        if (assetPath != null) {
            fromAssset(context, assetPath, asset)
            return true
        }
        return false
    }

    private fun fromAssset(context: Context, path: String, asset: FileAsset) {
        asset.decode(context.assets.open(path).use { it.readBytes() })
    }

    private fun fromFile(path: String, asset: FileAsset) {
        asset.decode(File(path).readBytes())
    }

    /**
     * Returning true means the asset was decoded here; unknown names, or an img1 name whose file
     * is missing, return false.
     */
    override fun loadContents(asset: FileAsset, inBandBytes: ByteArray): Boolean {
        when (asset.name) {
            "img1-gold" -> {
                val path = PendingAnimationStore.getImagePath(pie.id, pie.rsv.image, true)
                return alternativeLoad(context, path, null, asset)
            }
            "img1-silver" -> {
                val path = PendingAnimationStore.getImagePath(pie.id, pie.rsv.image, false)
                return alternativeLoad(context, path, null, asset)
            }
            "Form-gold" -> {
                fromAssset(context, "pie/skillpie_base_gold.png", asset)
                return true
            }
            "Form-type" -> {
                // Unlike the img1 cases, a missing badge file falls back to the bundled general
                // type image, so this branch returns true.
                val path = PendingAnimationStore.getBadgePath(pie.id, pie.rsv.badge)
                return alternativeLoad(context, path, "pie/pie_type_general.png", asset)
            }
            "Form-silver" -> {
                fromAssset(context, "pie/skillpie_base.png", asset)
                return true
            }
        }
        return false
    }
}
