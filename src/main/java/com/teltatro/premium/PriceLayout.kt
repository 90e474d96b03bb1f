/*
 * One subscription plan tile. It shows a price from a Play Billing pricing phase, an optional
 * per-month price, an optional struck-through original price, a best-value badge, a banner and a
 * selected or unselected stroke. Callers configure it before pricing. setMonths turns on the
 * per-month line and supplies its divisor, and setPremiumPlus swaps the badge style, banner art
 * and selected stroke. Then setPrice, setOriginalPrice or showStrikethroughPrice fill in the
 * texts. The rtl flag decides whether prices are formatted from micros with the default locale or
 * taken as the billing library's preformatted string.
 */
package com.teltatro.premium

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.ProductDetails
import com.teltatro.R
import com.teltatro.databinding.SubscriptionPlanBinding
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ScreenUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class PriceLayout : FrameLayout {

    private var premiumPlus = false
    private var showPerMonth = false
    private var banner = false
    /**
     * This is the divisor for the per-month price and defaults to 1. It is only used once
     * setMonths has also set showPerMonth.
     */
    private var months = 1
    private var rtl = false
    private val binding: SubscriptionPlanBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.item_pricelayout,
        this,
        true
    )

    /**
     * setPremiumPlus(true) replaces this value. Call it before setSelectedState or setBanner,
     * otherwise those draw the regular stroke.
     */
    var selectBg = R.drawable.premium_stroke_corner_14_bg
    /**
     * Holds the main price text last shown by setPrice, whether locally formatted or preformatted.
     * It stays empty until setPrice runs.
     */
    var currentPrice: String = ""
    var productTag: String = ""
    var details: ProductDetails? = null
    var token: String? = null

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs){
        // The flag is read once here, and in RTL both price texts are forced to right-to-left
        // direction.
        rtl = LanguageUtils.isRTL()
        if(rtl){
            binding.priceText.textDirection = View.TEXT_DIRECTION_RTL
            binding.priceOriginText.textDirection = View.TEXT_DIRECTION_RTL
        }
    }

    fun setMonths(months: Int){
        this.months = months
        showPerMonth = true
    }

    fun setPaymentMethod(paymentMethod: String?){
        binding.periodText.text = paymentMethod
    }

    fun setOriginalPriceVisible(visible: Boolean){
        binding.priceOriginText.changVisible(visible)
    }

    fun setBestValueVisible(visible: Boolean){
        binding.bestValueText.changVisible(visible)
    }

    /**
     * Shrinks the tile: it hides the badge, makes the main info block 112dp tall and gives the
     * per-month and original price texts 15dp top margins. Each edited layoutParams is assigned
     * back so the view requests a new layout.
     */
    fun applyCompactLayout(){
        setBestValueVisible(false)
        binding.mainInfoLayout.apply {
            val params = layoutParams
            params.height = ScreenUtils.dpToPx(112f)
            layoutParams = params
        }
        binding.perMonthText.apply {
            val oldParams = layoutParams as MarginLayoutParams
            oldParams.topMargin = getDp(15)
            layoutParams = oldParams
        }
        binding.priceOriginText.apply {
            val oldParams = layoutParams as MarginLayoutParams
            oldParams.topMargin = getDp(15)
            layoutParams = oldParams
        }
    }

    /**
     * Sets only the flag. Colors, banner art and selectBg are left as they are.
     */
    fun setPP(pp: Boolean){
        premiumPlus = pp
    }

    /**
     * Passing false only clears the flag and keeps whatever styling an earlier true call applied.
     */
    fun setPremiumPlus(plus:Boolean){
        premiumPlus = plus
        if(plus){
            binding.bestValueText.setTextColor(requireColor(context, R.color.colorPremiumLightP))
            binding.bestValueText.setBackgroundResource(R.drawable.light_pp_bk_corner_bk)
            selectBg = R.drawable.premium_stroke_corner_14_pp_bg
            binding.bannerImage.setImageResource(R.drawable.bg_pp_banner)
        }
    }

    /**
     * Draws the plan as chosen (the selectBg stroke) or not (the default stroke); the banner is
     * left as it is.
     */
    fun setSelectedState(selected: Boolean) {
        if (selected) {
            binding.selectStrokeLayout.setBackgroundResource(selectBg)
            binding.defaultStrokeLayout.background = null
        } else {
            binding.selectStrokeLayout.background = null
            binding.defaultStrokeLayout.setBackgroundResource(R.drawable.normal_stroke_coner_14_bg)
        }
    }

    /**
     * Shows or hides the banner, then draws the selected stroke when it is shown and the default
     * stroke when it is hidden, following the same two paths as setSelectedState. It returns this
     * so calls can be chained.
     */
    fun setBanner(show: Boolean) : PriceLayout{
        banner = show

        binding.bannerImage.changVisible(show)

        if(banner){
            binding.selectStrokeLayout.setBackgroundResource(selectBg)
            binding.defaultStrokeLayout.background = null
        }else{
            binding.selectStrokeLayout.background = null
            binding.defaultStrokeLayout.setBackgroundResource(R.drawable.normal_stroke_coner_14_bg)
        }

        return this
    }

    /**
     * The two branches differ only in the main price. In RTL it is formatted from micros with the
     * default locale's currency format; otherwise the billing library's formattedPrice is used.
     * The per-month line is the same in both.
     */
    fun setPrice(price: ProductDetails.PricingPhase){
        if(rtl){
            val cf = Currency.getInstance(price.priceCurrencyCode)
            val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
            format.currency = cf
            // amounts are given in micros
            val p = price.priceAmountMicros / 1000000.0
            val fp = format.format(p)
            binding.priceText.text = fp
            currentPrice = fp
            if(showPerMonth){
                binding.perMonthText.visible()

                // Example: 59990000 micros with months 12 gives 59.99 / 12 = 4.999…, which a
                // two-decimal currency format rounds to 5.00 before it is put into the per_month
                // string.
                val pm = format.format(price.priceAmountMicros / 1000000.0 / months)
                binding.perMonthText.text = String.format(context.getString(R.string.per_month), pm)
            }else {
                binding.perMonthText.gone()
            }
        }else{
            // formattedPrice is already localized by the billing library, so it is shown and
            // recorded in currentPrice unchanged.
            binding.priceText.text = price.formattedPrice
            currentPrice = price.formattedPrice
            if(showPerMonth){
                binding.perMonthText.visible()

                val cf = Currency.getInstance(price.priceCurrencyCode)
                val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
                format.currency = cf
                val pm = format.format(price.priceAmountMicros / 1000000.0 / months)
                binding.perMonthText.text = String.format(context.getString(R.string.per_month), pm)
            }else {
                binding.perMonthText.gone()
            }
        }

    }

    /**
     * Makes the same RTL choice as setPrice, then shows the text and strikes it through with the
     * paint flag.
     */
    fun setOriginalPrice(price: ProductDetails.PricingPhase){
        if(rtl){
            val cf = Currency.getInstance(price.priceCurrencyCode)
            val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
            format.currency = cf
            val p = price.priceAmountMicros / 1000000.0
            val fp = format.format(p)
            binding.priceOriginText.text = fp
        }else{
            binding.priceOriginText.text = price.formattedPrice
        }
        binding.priceOriginText.visible()
        binding.priceOriginText.paint.isStrikeThruText = true
    }

    /**
     * Builds a crossed-out reference price as the phase amount times months, always formatted
     * locally whatever the rtl flag says. Example: 4990000 micros with months 12 gives 4.99 × 12 =
     * 59.88, shown struck through.
     */
    fun showStrikethroughPrice(price: ProductDetails.PricingPhase, months: Int){
        val cf = Currency.getInstance(price.priceCurrencyCode)
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = cf
        val p = price.priceAmountMicros / 1000000.0 * months
        val fp = format.format(p)
        binding.priceOriginText.visible()
        binding.priceOriginText.text = fp
        binding.priceOriginText.paint.isStrikeThruText = true
    }

    fun isBanner(): Boolean {
        return banner
    }

    fun isPremiumPlus(): Boolean{
        return premiumPlus
    }

    fun isRtl(): Boolean{
        return rtl
    }

    /**
     * Changes only the flag read by setPrice and setOriginalPrice. The text direction set in the
     * constructor stays as it was.
     */
    fun setRTL(r: Boolean){
        rtl = r
    }
}
