/*
 * Screen for rating, sharing and following the app on social sites, built from AboutUsBinding in
 * onCreate. Its buttons call three methods. rateApp records that the app was rated and opens its
 * store page. shareApp starts building a share image, then shares a title, the image path and
 * shareUrl. openSocialProfile tries the site's own app first, then any other handler. The
 * Instagram link depends on the current app language, and the rate button is hidden for Russian.
 */
package com.teltatro.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.prefs.AppPreferences
import app.store.PlayStoreLauncher
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.NotificationMessage
import com.teltatro.databinding.AboutUsBinding
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.StatusBarStyler
import com.teltatro.utils.bussiness.ShareHelper

class LoveHCActivity : MainActivity() {

    private lateinit var binding: AboutUsBinding
    private var shareUrl: String? = null
    private fun openFacebookPage() {
        // If no activity handles the link, the exception is swallowed and nothing opens.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse("https://www.facebook.com/ExampleStudioPage")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {

        }

    }

    private fun rateApp() {
        val preference = AppPreferences.getInstanceWithContext(applicationContext)
        // The flag is set before the store page opens, whatever happens there.
        preference.isAppRated = true

        PlayStoreLauncher.openCurrentAppPage(this@LoveHCActivity)
    }

    private fun shareApp() {
        val taskHandler = ShareHelper.getSingleThreadExecutorInstance()
        val shareTask = ShareHelper.createShareImageTask(applicationContext)
        // execute hands the task to the executor and returns, and sharing starts right after with
        // the path from getShareImagePath.
        taskHandler.execute(shareTask)

        val title = this.getString(R.string.love_share_title)
        val imagePath = ShareHelper.getShareImagePath(applicationContext)
        ShareHelper.shareContent(this@LoveHCActivity, NotificationMessage("", title, imagePath, shareUrl))
    }

    fun openSocialProfile(context: Context, profileURL: String, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(profileURL))
        // Targeting a package makes the launch fail if that app is missing, which triggers the
        // retry below.
        intent.setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var error = false
        try {
            context.startActivity(intent)
            error = false
        } catch (e: Exception) {
            // Any exception, not only ActivityNotFoundException, leads to the retry.
            error = true
        }

        if (error) {
            try {
                // The retry has no package set, so the system can choose any handler, such as a
                // browser. If this also fails, the error is only printed.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(profileURL))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarStyler.of(this).applyTheme()
        binding = AboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (LanguageUtils.getAppCurrentLanguage() == "ru") {
            binding.rateButton.visibility = android.view.View.GONE
        }

        var title = resources.getString(R.string.setting_menu_love_teltatro)
        // The string resource holds a format placeholder that is filled with the app name string;
        // the rate text below works the same way.
        title = String.format(title, resources.getString(R.string.app_hello_chinese))
        binding.headerBar.setTitle(title)

        var text = resources.getString(R.string.about_rate)
        text = String.format(text, resources.getString(R.string.app_hello_chinese))
        binding.rateText.text = text

        binding.shareText.setText(R.string.about_share)

        binding.rateButton.setOnClickListener { rateApp() }

        binding.shareButton.setOnClickListener { shareApp() }

        val lang = LanguageUtils.getAppCurrentLanguage()
        binding.likeButtonOne.setOnClickListener {
            openSocialProfile(this, "https://www.facebook.com/ExampleStudioPage", "com.facebook.katana")
        }

        binding.likeButtonThree.setOnClickListener {
            var url = "https://www.tiktok.com/@example.studio"
            openSocialProfile(this, url, "com.zhiliaoapp.musically")
        }
        binding.likeButtonTwo.setOnClickListener {
            var url = "https://www.instagram.com/examplestudio"
            if (lang == "ja") {
                url = "https://www.instagram.com/example.studio.jp/"
            }
            openSocialProfile(this, url, "com.instagram.android")
        }

    }
}
