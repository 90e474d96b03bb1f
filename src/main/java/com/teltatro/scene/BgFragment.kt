/*
 * Shows one background image in a fragment: newInstance stores the image name under the "bg"
 * argument key, and onCreateView reads it back, sets it as the FileName of a new MediaResource and
 * passes that resource's path and url to ImageUtils.loadImage.
 */
package com.teltatro.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.MediaResource
import com.teltatro.databinding.ImageBackgroundBinding
import com.teltatro.utils.common.ImageUtils

class BgFragment : Fragment() {

    lateinit var binding: ImageBackgroundBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_fragment_scene_bg,
            container, false,
        )

        // When the fragment is built without newInstance there are no arguments, so bg is null and
        // the MediaResource gets a null FileName.
        val bg = arguments?.getString("bg")
        val item = MediaResource().apply {
            FileName = bg
        }
        ImageUtils.loadImage(requireContext(), binding.bgImage, item.path, item.url)

        return binding.root
    }

    companion object {
        fun newInstance(bg: String) =
            BgFragment().apply {
                arguments = Bundle().apply {
                    putString("bg", bg)
                }
            }
    }
}
