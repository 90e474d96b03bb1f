/*
 * Shows a full-width preview dialog of a share card with a share button. Builder.create renders
 * the card's bitmap into the preview. It wires the share button to send the file at the card's
 * local path. That file must already have been written by saveToLocal before the button is tapped.
 */
package com.zalsalix.ui.share

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.ShareContent
import com.teltatro.databinding.SharePreviewBinding
import com.zalsalix.ext.screenSize

class ShareDialog : Dialog {
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class Builder(
        private val context: Context,
        private val preview: IShareCard,
        private val saveClick: View.OnClickListener,
    ) {

        fun create(): ShareDialog? {
            val dialog: ShareDialog = ShareDialog(context, R.style.sharePreviewDialog)
            val binding: SharePreviewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_share, null, false)
            dialog.setContentView(binding.root)
            val lp: WindowManager.LayoutParams
            if (dialog.window != null) {
                dialog.window!!.setWindowAnimations(R.style.SlideOutFrom0To90)
            }
            // The dialog uses heavy dimming and closes on outside touches. Below, the width is set
            // to the screen width and the height matches the parent.
            dialog.window?.setDimAmount(0.9f)
            dialog.setCanceledOnTouchOutside(true)
            lp = dialog.window!!.getAttributes()
            lp.width = screenSize(context).x
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            if (dialog.window != null) {
                dialog.window!!.setAttributes(lp)
            }

            // Only view-backed cards are drawn into the preview. The card must already be laid
            // out, since createBitmap needs a non-zero size.
            if (preview is ViewGroup) {
                binding.previewContainer.setImageBitmap(preview.createBitmap())
            }
            // Tapping the surrounding area closes the dialog.
            binding.outerContainer.setOnClickListener { dialog.dismiss() }
            // Swallow taps on the preview so they don't dismiss the dialog
            binding.previewContainer.setOnClickListener { }
            binding.previewContainer2.setOnClickListener { }
            binding.shareBtn.setOnClickListener {
                ShareUtils.shareToOtherApp(context, ShareContent(null, null, preview.getLocalFilePath(), "Share"))
            }
            return dialog
        }
    }
}
