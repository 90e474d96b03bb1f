/*
 * Starts the premium purchase activity, or any other activity, through
 * ActivityUtil.startActivityWithParams with its extras passed as a map. openPremium and the
 * top-level showPaywall both go through openPremiumFrom, which puts the paywall source under
 * EXTRA_PREMIUM_SOURCE along with a from-game flag. The nested PremiumSource constants are the
 * values callers pass as that source, so the purchase screen can tell which entry point opened it.
 */
package com.teltatro.kotlin.utils

import android.app.Activity
import com.teltatro.premium.PremiumPurchaseActivity2New
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object PremiumNavigator {

    /**
     * Intent extra key under which the purchase screen receives the source string.
     */
    const val EXTRA_PREMIUM_SOURCE = "extra_premium_source"

    /**
     * String values sent as the premium source; each names the paywall or entry point the user
     * came from.
     */
    object PremiumSource {
        // 首页/Tab（体验课完成后）
        const val sourceHome = "home"
        const val sourceMeTab = "me_tab"
        //课程结束
        const val sourceEndingPromotion = "ending_promotion"

        //  课程内（体验课付费墙）
        const val sourceCoursePaywall = "course_paywall"

        // 课程内（正式课付费墙：item_type=membership）
        const val sourceMembershipPaywall = "main_course_paywall_membership"

        // 课程内（正式课付费墙：item_type=tt）
        const val sourceTtPaywall = "main_course_paywall_tt"

        // 课程内（正式课付费墙：item_type=ai_chat）
        const val sourceAiChatPaywall = "main_course_paywall_ai_chat"

        // 课程内（正式课付费墙：item_type=video_review）
        const val sourceVideoReviewPaywall = "main_course_paywall_video_review"

        // 课程内（正式课付费墙：item_type=game）
        const val sourceGamePaywall = "main_course_paywall_game"

        // 课程内（正式课付费墙：item_type=kp_list）
        const val sourceKpListPaywall = "main_course_paywall_kp_list"

        const val sourceImmerse = "immerse"

        // Wiki
        const val sourceReading = "reading"

        // Char（视情况细分）
        const val sourceCharLesson = "char_lesson"

        // 针对池子里付费墙入口图片相关的分析
        const val sourceItemRelated = "item_related"

        //底部购买栏
        const val sourceEntranceBar = "entrancebar"

        //底部节省栏
        const val sourceSavings = "savings"

        //告别时购买延期优惠卡片
        const val sourceExtendGift = "extend_gift"

        //限时优惠弹窗
        const val sourceFlashSale = "flash_sale"

    }


    @JvmStatic
    @JvmOverloads// 表示内部自动创建重载方便java调用
    fun openPremium(
        source: String,
    ) = openPremiumFrom(source)

    @JvmStatic
    fun openPremiumFrom(
        source: String,
        notFromGame: Boolean = false
    ) {
        // The extra is the negation of notFromGame. For example, the default false sends
        // "extra_is_from_game" = true, and only callers that pass true send false.
        ActivityUtil.startActivityWithParams(
            PremiumPurchaseActivity2New::class.java,
            hashMapOf(
                "extra_is_from_game" to !notFromGame,
                EXTRA_PREMIUM_SOURCE to source
            )
        )
    }

    /**
     * Opens a screen behind a premium check that the caller has already passed, with the
     * transition ActivityUtil picks for it.
     */
    @JvmStatic
    fun start(clazz: Class<out Activity>, params: Map<String, Any> = mapOf()) {
        // An empty params map starts the activity with no extras.
        ActivityUtil.startActivityWithParams(clazz, params)
    }
}

/**
 * Opens the premium purchase screen from a paywall; source names the paywall.
 */
fun showPaywall(source: String, notFromGame: Boolean = false) {
    // Same as calling openPremiumFrom directly, for callers outside PremiumNavigator.
    PremiumNavigator.openPremiumFrom(source, notFromGame)
}
