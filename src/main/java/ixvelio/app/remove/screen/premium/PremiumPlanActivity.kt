/*
 * Shows the premium purchase screen: a rotating backdrop, a list of plans with price wording that
 * matches the selected plan, and either a subscribe button or the current subscription details.
 * onCreate builds the views by hand, wires the listeners and starts lifecycle-bound collectors of
 * the view model's plan list and purchase state. The screen's premium or free mode comes from
 * uiState, which onCreate first fills from stored preferences and then leaves to the view model.
 * fetchPlans is called last, so the plan collector and the uiState observer are already attached
 * when results arrive. Whichever way the screen closes, finish() reports the result to the caller.
 */
package ixvelio.app.remove.screen.premium

import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.remove.base.BaseActivity
import binding.EnhanceImageViewModel
import com.google.android.gms.internal.ads.uk0
import androidx.core.os.bundleOf
import app.background.removal.RemoteConfig
import ixvelio.app.remove.screen.premium.PremiumPrefs as PrefsUtil
import events.logEvent
import extensions.orFalse
import helpers.isPremium
import helpers.launchWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.PremiumViewModel
import app.premium.PurchaseState
import app.premium.ScrollNudgeRunnable
import app.premium.SubscriptionAdapter
import premium.observePurchases
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PremiumPlanActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or collector uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EnhanceImageViewModel

    /**
     * Created in onCreate; the plan collector and the failed-purchase branch read its selected
     * product.
     */
    lateinit var adapter: SubscriptionAdapter

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun createIntent(context: Context, screenSource: String?) = IntentFactory.createIntent(context, screenSource)
    }

    /**
     * Resolved lazily through Koin the first time the activity touches it.
     */
    override val viewModel by viewModel<PremiumViewModel>()

    /**
     * Feeds the full-screen backdrop pager; its item count also drives the auto-advance loop in
     * onCreate.
     */
    class PlanBackdropAdapter : RecyclerView.Adapter<PlanBackdropAdapter.BackdropViewHolder>() {

        // Two images, so the pager has pages 0 and 1 and the indicator needs one dot per page.
        val backdropResIds = listOf(
            R.drawable.bg_premium_image_1,
            R.drawable.bg_premium_image_2,
        )

        class BackdropViewHolder(val image: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(image)

        override fun onBindViewHolder(holder: BackdropViewHolder, position: Int) {
            // The position comes from the pager and is always below getItemCount, so the lookup
            // stays in range.
            val id = backdropResIds[position]
            (holder.image as ImageView).setImageResource(id)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackdropViewHolder {
            return BackdropViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.view_premium_backdrop, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return backdropResIds.size
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after the superclass has handled back, whose default path leads to finish()
        // below.
        logEvent("PREMIUM_PLAN_CLICK_BACK")
    }

    /**
     * Close, back and a finished purchase all end here: the caller gets the "source" it opened the
     * screen with, and RESULT_OK only when the user is premium now.
     */
    override fun finish() {
        // getStringExtra gives null when the screen was launched without a source, so the caller
        // then gets a null extra.
        val result = Intent().putExtra("source", intent?.getStringExtra("source"))
        setResult(if (premium.PremiumState.isPremium.value) RESULT_OK else RESULT_CANCELED, result)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to an empty string so the launch event always carries a non-null source
        // parameter.
        val source = intent.getStringExtra("source") ?: ""
        AnalyticsEvent("PREMIUM_PLAN_LAUNCH").apply {
            withParams(bundleOf("source" to source))
        }.send()

        // Inflated with no parent; the views are looked up from this root and the root is attached
        // later with setContentView.
        val root = layoutInflater.inflate(R.layout.activity_premium_purchase, null, false)
        // Fails fast with the resource name of any missing ID, so a layout edit that drops a view
        // crashes here instead of later in a listener.
        fun <T : View> requireView(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        // Views without a binding field are only checked for presence.
        val backdropPager = requireView<ViewPager2>(R.id.backdropPager)
        val backdropSliderIndicator = requireView<LinearLayout>(R.id.backdropSliderIndicator)
        val btnSubscribe = requireView<AppCompatButton>(R.id.btnSubscribe)
        val groupPlan = requireView<Group>(R.id.groupPlan)
        val groupPurchased = requireView<Group>(R.id.groupPurchased)
        val ibClose = requireView<AppCompatImageButton>(R.id.ibClose)
        requireView<AppCompatImageView>(R.id.ivCheck1Icon)
        requireView<ImageView>(R.id.ivDiamondLogo)
        requireView<ImageView>(R.id.ivProLogo)
        requireView<LinearLayout>(R.id.layoutPremiumContent)
        requireView<LinearLayout>(R.id.layoutPremiumContent2)
        requireView<LinearLayout>(R.id.layoutPremiumContent3)
        val rvSubscription = requireView<RecyclerView>(R.id.rvSubscription)
        val scrollView = requireView<NestedScrollView>(R.id.scrollView)
        val tvCurrentSubscription = requireView<TextView>(R.id.tvCurrentSubscription)
        val tvDivider = requireView<TextView>(R.id.tvDivider)
        val tvNextBillingDate = requireView<TextView>(R.id.tvNextBillingDate)
        requireView<TextView>(R.id.tvPremiumTitle)
        val tvPurchaseGuideline = requireView<TextView>(R.id.tvPurchaseGuideline)
        val tvSubscriptionAction = requireView<TextView>(R.id.tvSubscriptionAction)
        val tvTermAndPolicy = requireView<TextView>(R.id.tvTermAndPolicy)
        requireView<TextView>(R.id.tvUnlockedProMessage)

        // The constructor takes the views in this fixed order, so adding or removing a view means
        // changing both this call and the lookups above.
        binding = EnhanceImageViewModel(
            root as CoordinatorLayout,
            backdropPager,
            backdropSliderIndicator,
            btnSubscribe,
            groupPlan,
            groupPurchased,
            ibClose,
            rvSubscription,
            scrollView,
            tvCurrentSubscription,
            tvDivider,
            tvNextBillingDate,
            tvPurchaseGuideline,
            tvSubscriptionAction,
            tvTermAndPolicy
        )

        // Lets the layout draw under a transparent status bar instead of below a tinted one.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }

        binding.backdropPager.adapter = PlanBackdropAdapter()

        // Resets every dot to inactive, then marks the selected one; for example, position 1 with
        // two dots leaves dot 0 inactive and dot 1 active.
        fun updateSliderIndicator(position: Int) {
            val sliderIndicator = binding.backdropSliderIndicator
            for (i in 0 until sliderIndicator.childCount) {
                sliderIndicator.getChildAt(i).setBackgroundResource(R.drawable.inactive_dot)
            }
            sliderIndicator.getChildAt(position).setBackgroundResource(R.drawable.active_dot)
        }


        binding.backdropPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateSliderIndicator(position)
            }
        })

        binding.btnSubscribe.setOnClickListener {
            // The activity is passed in because the view model needs it to start the purchase
            // flow.
            viewModel.purchasePlan(this)
        }



        setContentView(binding.root)
        binding.ibClose.setOnClickListener {
            finish()
        }

        // The callback runs for every plan selection; shouldLog is false when the code preselects
        // a plan, so only user taps reach analytics, while the button and guideline text are
        // updated either way.
        adapter = SubscriptionAdapter { plan, shouldLog ->
            if (shouldLog) {
                AnalyticsEvent("PREMIUM_PLAN_SELECT_PRODUCT").apply {
                    withParams(bundleOf("product_id" to plan.productId))
                }.send()
            }
            if (plan.hasFreeTrial) {
                val trialPeriod = uk0.e(plan.freeTrialPeriod, resources)
                val priceAfterTrial =
                    "${plan.formattedPrice} ${plan.periodLabel.replaceFirstChar { it.lowercase(Locale.getDefault()) }}"
                val trialGuidelineText = getString(
                    R.string.premium_plan_prompt_free_trial,
                    trialPeriod,
                    priceAfterTrial
                )

                binding.tvPurchaseGuideline.text = trialGuidelineText
                binding.btnSubscribe.text = getString(R.string.premium_plan_subscribe_button_with_trial)
            } else {
                binding.btnSubscribe.setText(
                    if (plan.isLifetime) {
                        R.string.premium_plan_purchase_button
                    } else {
                        R.string.premium_plan_subscribe_button
                    }
                )

                // Lifetime and non-subscription products get fixed wording; only recurring
                // subscriptions reach the detailed price breakdown below.
                if (!plan.isSubscription || plan.isLifetime) {
                    binding.tvPurchaseGuideline.text = if (plan.isLifetime) {
                        getString(R.string.premium_plan_prompt_lifetime, plan.totalPrice)
                    } else {
                        getString(R.string.premium_plan_prompt_cancel_anytime)
                    }
                } else {
                    val period = plan.formattedPrice
                    // Takes the pricing phase's billing period first, then the product's
                    // subscription period, and an empty string when both are absent.
                    val occurrence = plan.pricingPhase?.billingPeriod ?: plan.productDetails?.subscriptionPeriod ?: ""
                    val unit = uk0.e(occurrence, resources)
                    // More than one billing cycle selects the pay-as-you-go wording with a
                    // cycle-count phrase; one cycle or fewer selects pay-upfront.
                    val price = if (plan.billingCycleCount > 1) {
                        uk0.b(resources, plan.billingCyclePeriod, plan.billingCycleCount)
                    } else {
                        uk0.e(plan.billingCyclePeriod, resources)
                    }
                    val type = if (plan.billingCycleCount > 1) {
                        R.string.premium_plan_prompt_pay_as_you_go
                    } else {
                        R.string.premium_plan_prompt_pay_upfront
                    }
                    // Arguments fill the chosen string in this order: total price, cycle text,
                    // then "price/unit", for example "$4.99/month".
                    val promptText = getString(type, plan.totalPrice, price, "$period/$unit")
                    binding.tvPurchaseGuideline.text = promptText
                }
            }

        }
        binding.tvTermAndPolicy.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    TermsAndPolicyActivity::class.java
                )
            )
        }
        binding.rvSubscription.adapter = adapter
        binding.rvSubscription.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )

        lifecycleScope.launch {
            // Each child coroutine runs only while the activity is at least STARTED; it is
            // cancelled on stop and started again on the next start, which also pauses the
            // backdrop loop in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.planList.collect {
                        adapter.apply {
                            // Product IDs of remote-config plans marked as best; a plan with no ID
                            // adds an empty string, and a null plan list leaves this null.
                            selectedIds = RemoteConfig.getPremiumPlans()
                                ?.filter { it.isBest.orFalse() }
                                ?.map { it.productId ?: "" }
                            products = it
                            // Preselects the first loaded product whose ID is in that list; with
                            // no match the selection is null and no guideline text is set.
                            selectedProduct = it.firstOrNull {
                                selectedIds?.contains(it.productId).orFalse()
                            }
                            notifyDataSetChanged()
                            // Passes false so this automatic choice fills the button and guideline
                            // text without logging a product selection.
                            selectedProduct?.let { plan ->
                                onSelected(plan, false)
                            }
                            notifyDataSetChanged()
                            // Posted 200 ms later so the runnable runs after the list has been
                            // laid out with the new products.
                            binding.scrollView.postDelayed(ScrollNudgeRunnable(this@PremiumPlanActivity), 200)
                        }
                    }
                }

                launch {
                    viewModel.purchaseState.collect { state ->
                        when (state) {
                            PurchaseState.IDLE -> {
                                // IDLE also calls showLoading, with an empty message.
                                showLoading("")
                            }

                            PurchaseState.LOADING -> {
                                showLoading(getString(R.string.label_purchase_processing))
                            }

                            PurchaseState.HIDE_LOADING -> {
                                hideLoading()
                            }

                            PurchaseState.SECONDARY -> {
                                showSecondaryPopup()
                            }

                            PurchaseState.FAILED -> {
                                // The failure event is sent only when a product is selected,
                                // because it needs that product's ID.
                                adapter.selectedProduct?.let {
                                    AnalyticsEvent("POPUP_PURCHASED_FAILED").apply {
                                        withParams(bundleOf("product_id" to it.productId))
                                    }.send()
                                }
                                // The failure dialog gets null and an empty action, so confirming
                                // it only closes it.
                                showConfirmDialog(
                                    getString(R.string.popup_purchase_failed_title),
                                    getString(R.string.popup_purchase_failed_body),
                                    null,
                                    {}
                                )
                            }
                        }
                    }
                }
                launch {
                    // Every 3 seconds: if the pager is on the last page it jumps to 0, otherwise
                    // to 1; with two backdrops it alternates 0, 1, 0. Without an adapter the count
                    // is taken as 2.
                    while (true) {
                        delay(3000)
                        val nextIndex = if (binding.backdropPager.currentItem == ((binding.backdropPager.adapter?.itemCount ?: 2) - 1)) 0 else 1
                        binding.backdropPager.currentItem = nextIndex
                    }
                }
            }
        }

        // Bound to this activity's lifecycle; each new state switches the screen between the
        // subscribed and the purchase layout.
        viewModel.uiState.observe(this) { state ->
            when (state.state) {
                PremiumViewModel.Status.PREMIUM -> {
                    // Hides plan selection, guideline and subscribe button, and shows the
                    // purchased group instead.
                    binding.groupPlan.visibility = View.GONE
                    binding.tvPurchaseGuideline.visibility = View.GONE
                    binding.btnSubscribe.visibility = View.GONE
                    binding.groupPurchased.visibility = View.VISIBLE

                    // Lifetime owners get a fixed title; others see their subscription type from
                    // the state.
                    binding.tvCurrentSubscription.text = if (state.isLifetime) getString(R.string.premium_plan_lifetime_title) else getString(R.string.premium_plan_current_subscription, state.type)
                    binding.tvSubscriptionAction.visibility = View.VISIBLE
                    binding.tvSubscriptionAction.setText(R.string.premium_plan_manage_subscription)
                    // Expiry time in epoch milliseconds, read from the "snap_edit" preferences,
                    // with 0 as the default.
                    val expiredAt = IxveLioApplication.getApplication()
                        .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                        .getLong("SUBSCRIPTION_EXPIRED_AT", 0L)
                    // Formats as abbreviated month, two-digit day and four-digit year in the
                    // device's default locale.
                    val date = SimpleDateFormat("MMM dd, yyyy").format(Date(expiredAt))
                    binding.tvNextBillingDate.text = getString(R.string.premium_plan_next_billing_date, date)
                    binding.tvDivider.visibility = View.GONE
                    binding.tvSubscriptionAction.setOnClickListener {
                        viewModel.openSubscriptionSettings(this)
                    }
                }

                // Each FREE state starts a restore at once, relabels the action as restore, and
                // starts observing purchases in a lifecycle-bound block.
                PremiumViewModel.Status.FREE -> {
                    viewModel.restorePurchases()
                    binding.tvSubscriptionAction.setText(R.string.premium_plan_restore_purchase)
                    binding.tvSubscriptionAction.setOnClickListener {
                        logEvent("PREMIUM_PLAN_CLICK_RESTORE")
                        viewModel.restorePurchases()
                    }
                    launchWithLifecycle(this) {
                        observePurchases(this@PremiumPlanActivity)
                    }
                }

                else -> Unit
            }
        }

        // Seed the screen with the stored subscription status before plans are fetched.
        viewModel.uiState.value = if (runBlocking { isPremium() }) {
            // The subscription type and lifetime flag come from the stored preferences; a missing
            // lifetime value counts as false.
            PremiumViewModel.UiState(
                PremiumViewModel.Status.PREMIUM,
                PrefsUtil.getString(PrefsUtil.getPreferences(), "SUBSCRIPTION_TYPE") ?: "",
                PrefsUtil.getBoolean(PrefsUtil.getPreferences(), "IS_LIFETIME", false).orFalse()
            )
        } else {
            // The lifetime argument is omitted here, so UiState's own default applies for a free
            // user.
            PremiumViewModel.UiState(
                PremiumViewModel.Status.FREE,
                PrefsUtil.getString(PrefsUtil.getPreferences(), "SUBSCRIPTION_TYPE") ?: ""
            )
        }

        // Runs after the initial state and all collectors are set up, so the loaded plans go
        // through the planList collector above.
        viewModel.fetchPlans()

    }

    /**
     * Builds the launch intent with the "source" extra that onCreate logs and finish() returns to
     * the caller.
     */
    class IntentFactory {
        companion object {
            @JvmStatic
            fun createIntent(context: Context, screenSource: String?) = Intent(context, PremiumPlanActivity::class.java).apply {
                putExtra("source", screenSource)
            }
        }
    }

}
