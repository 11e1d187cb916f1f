/*
 * Shows a paged picker of anime effect categories and keeps a category chip list and a ViewPager2
 * in step with the view model's UI state. onCreate builds the views and seeds isPhotoPicked from
 * the intent. It then collects uiState so that each emitted model runs updateUi, which re-syncs
 * the list, creates the pager adapter once and acts on one-shot flags (image picker, premium
 * screen, quality sheet) by launching them and clearing the flag in state. Category taps and page
 * swipes both go back to the view model as OnSelectCategory events, so the selection flows through
 * state rather than being set directly on the views. When remote config allows, it also preloads
 * ads and binds a native ad into the layout.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsEvent
import app.remove.base.BaseActivity
import databinding.ActivityAnimeStylePickerBinding as EditorPagerBinding
import binding.TutorialOverlayBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.measurement.d6_2
import app.background.removal.RemoteConfig
import app.quality.QualitySelectorSheet
import events.AnimeResultEvent
import extensions.orFalse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import analytics.logEvent
import kotlinx.coroutines.launch
import utils.PagerTouchInterceptor

class EffectSelectionActivity : BaseActivity() {
    override val viewModel: EffectSelectionViewModel by viewModel()

    /**
     * Lazy, so the controller is created on first use in onCreate, after the activity exists.
     */
    private val categoryController by lazy { CategoryEpoxyController() }

    lateinit var binding: EditorPagerBinding

    /**
     * Null until the guide stub is inflated; once it is set, later guideline states only toggle
     * its visibility instead of inflating again.
     */
    @JvmField var tutorialBinding: TutorialOverlayBinding? = null

    /**
     * Any AnimeResultEvent marks the tutorial as shown, whatever the event holds.
     */
    override fun onEvent(event: AnimeResultEvent) {
        viewModel.markTutorialShown()
    }

    /**
     * Registers the four binding views as the ad's asset views, fills them from the ad, and calls
     * setNativeAd last, after the views are assigned. The casts require h and g to be TextViews, c
     * a Button and e an ImageView, or a ClassCastException is thrown.
     */
    fun bindNativeAd(nativeAd: NativeAd) {
        val adView = binding.adView.root
        adView.headlineView = binding.adView.h
        adView.bodyView = binding.adView.g
        adView.callToActionView = binding.adView.c
        adView.iconView = binding.adView.e
        val adContainer = binding.adView.groupContent
        adContainer.visibility = View.VISIBLE

        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction

        // An ad without an icon leaves the image view with a null drawable.
        val icon = nativeAd.icon
        (adView.iconView as ImageView).setImageDrawable(icon?.drawable)

        adView.setNativeAd(nativeAd)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        logEvent("ANIME_STYLE_PICKER_CLICK_BACK")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditorPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The back button routes through onBackPressed, so a click is also logged as a back event.
        binding.imgBack.setOnClickListener { onBackPressed() }
        binding.categoryList.layoutManager = ScrollCenterLayoutManager(this)
        // Null values from the controller are ignored; only a non-null value reaches the view
        // model.
        categoryController.setCallback(
            CategoryEpoxyController.Callback { position ->
                if (position != null) {
                    // Update ViewModel selected index.
                    viewModel.setUiEvent(AnimeEditorUiEvent.OnSelectCategory(position))
                }
            },
        )
        binding.categoryList.setController(categoryController)
        // Set initial image from intent if provided
        intent.getBooleanExtra("extra_is_photo_selected", false).also { isPagerHide ->
            viewModel.uiState.update {
                // The flag is written into state before collection starts, so the first updateUi
                // already sees it; a missing extra yields false.
                it.copy(isPhotoPicked = isPagerHide)
            }
        }
        // Every state emission, including the current value, is rendered through updateUi while
        // the lifecycle scope lives.
        lifecycleScope.launch {
            viewModel.uiState.collectLatest(::updateUi)
        }
        if (RemoteConfig.isAdmobEnabled()) {
            run {
                AdsService.loadRewardAdFor(AdsService.INSTANCE, AdsService.AdsPosition.ANIME)
                // Interstitials are requested only when none is cached, while the ANIME reward ad
                // is requested every time.
                if (AdsService.animeInterstitial == null) {
                    AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ANIME)
                }
                if (AdsService.saveInterstitial == null) {
                    AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ON_SAVE)
                }

                val rewardCommands = RemoteConfig.getAnimeTransformConfig().adType

                // Case-insensitive substring match, so an adType such as "Reward_Video" loads the
                // ON_SAVE reward ad; a null config value counts as false through orFalse.
                if (rewardCommands?.contains("reward", ignoreCase = true).orFalse()) {
                    AdsService.loadRewardAd(AdsService.AdsPosition.ON_SAVE, null)
                }
            }
        }

        // A cached native ad is bound at once and a new load is started; otherwise the load
        // callback binds the ad when it arrives. In both cases the ad root is made visible before
        // any ad is bound.
        if (RemoteConfig.getNativeAdsConfig()?.animeStylePickerEnabled.orFalse()) {
            val nativeAd = AdsService.nativeAdPlaceholder
            if (nativeAd != null) {
                bindNativeAd(nativeAd as NativeAd)
                AdsService.loadNativeAd(AdsService.AdsPosition.ANIME_STYLE, null)
            } else {
                AdsService.loadNativeAd(
                    AdsService.AdsPosition.ANIME_STYLE,
                    {
                        bindNativeAd(it as NativeAd)
                    },
                )
            }
            val adView = binding.adView.root
            adView.visibility = View.VISIBLE
        } else {
            val adView = binding.adView.root
            adView.visibility = View.GONE
        }

        logEvent("ANIME_STYLE_PICKER_LAUNCH")
    }

    private fun updateUi(uiModel: EffectSelectionUiModel) {
        categoryController.setCategories(
            uiModel.selectedCategory,
            uiModel.categories,
        )
        // Setup ViewPager2
        val names = uiModel.categories.map { it.categoryName }
        // The adapter is built only for the first non-empty category list; later lists do not
        // rebuild it, so the page count stays as first set.
        if (names.isNotEmpty()) {
            if (binding.viewPager.adapter == null) {
                binding.viewPager.adapter = EffectPagerAdapter(this@EffectSelectionActivity, names)
                binding.viewPager.registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        // A swipe maps the page index back to a category from the current state;
                        // an index past the list end sends nothing, because getOrNull returns
                        // null.
                        override fun onPageSelected(position: Int) {
                            viewModel.uiState.value.categories.getOrNull(position)?.let { category ->
                                viewModel.setUiEvent(AnimeEditorUiEvent.OnSelectCategory(category))
                            }
                        }
                    },
                )
                // The first child of the ViewPager2 gets a PagerTouchInterceptor as both touch and
                // scroll listener, but only if that child is a RecyclerView.
                val recyclerViewOrNull = binding.viewPager[INITIAL_INDEX]
                if (recyclerViewOrNull is RecyclerView) {
                    recyclerViewOrNull.apply {
                        PagerTouchInterceptor().also {
                            addOnItemTouchListener(it)
                            addOnScrollListener(it)
                        }
                    }
                }
            }
        }
        val selectedCategory = uiModel.selectedCategory
        // With names [A, B, C], a selected B gives 1; no selection gives 0.
        val index = if (selectedCategory == null) 0 else names.indexOf(selectedCategory.categoryName)
        val targetIndex = index
        val viewPager = binding.viewPager
        // When this changes the page, onPageSelected fires and reports that same category back to
        // the view model.
        viewPager.setCurrentItem(targetIndex)

        // Each one-shot flag is cleared in state right after it is acted on, so the next emission
        // does not launch it again.
        if (uiModel.showImagePicker) {
            imagePickerLauncher.launch(ImagePickerActivity.newIntent(this, "anime"))
            viewModel.uiState.update {
                it.copy(showImagePicker = false)
            }
        }

        if (uiModel.showPremium) {
            startActivity(
                Intent(
                    this,
                    PremiumPlanActivity::class.java,
                ).apply {
                    putExtra(
                        "source",
                        "select_anime_effect",
                    )
                },
            )
            viewModel.uiState.update { it.copy(showPremium = false) }
        }

        if (uiModel.showRenderType) {
            val callback =
                object : OnResultAction {
                    override fun onResult(
                        isHd: Boolean?,
                        isSlowMode: Boolean?,
                    ) {
                        // Both isHd and isSlowMode are ignored; any choice in the sheet just runs
                        // OpenResultAction.
                        OpenResultAction(this@EffectSelectionActivity).invoke()
                    }
                }
            QualitySelectorSheet.Launcher.show(supportFragmentManager, callback)
            viewModel.uiState.update {
                it.copy(
                    showRenderType = false,
                )
            }
        }
        val isLoading = uiModel.isLoading
        // The loading value is captured now, but toggleLoading is applied only once the activity
        // is at least started.
        lifecycleScope.launchWhenStarted {
            toggleLoading(isLoading)
        }
        val targetEffect = selectedCategory?.effects?.firstOrNull()
        // The guideline needs the selected category to have at least one effect; its first effect
        // is what the tutorial is bound to.
        if (uiModel.showGuideline && targetEffect != null) {
            if (tutorialBinding != null) {
                tutorialBinding?.root?.visibility = View.VISIBLE
                d6_2.d(this, R.color.tutorial_dimmed_background, false)
            } else {
                // The listener is set before inflate() so the new binding is captured and bound;
                // finishing the tutorial sends OnTutorialComplete. The view analytics event is
                // logged only on this first inflation.
                binding.guideViewStub.setOnInflateListener { _, inflated ->
                    val tutorial = TutorialOverlayBinding.bind(inflated)
                    tutorialBinding = tutorial
                    tutorial.bindTutorial(
                        item = targetEffect,
                        tag = "anime",
                        onFinish = {
                            viewModel.setUiEvent(AnimeEditorUiEvent.OnTutorialComplete)
                        },
                    )
                }

                binding.guideViewStub.inflate()
                AnalyticsEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_LAUNCH").log()
                d6_2.d(this, R.color.tutorial_dimmed_background, false)
            }
        } else {
            // If the overlay was never inflated, nothing is hidden here.
            tutorialBinding?.root?.visibility = View.GONE
            d6_2.d(this, android.R.color.transparent, true)
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * Creates one page per category name, and each fragment receives only its position, so pages
     * line up with categories only while the list order stays the same.
     */
    class EffectPagerAdapter(
        fragmentActivity: EffectSelectionActivity,
        private val categoryNames: List<String>,
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = categoryNames.size

        override fun createFragment(position: Int): Fragment {
            return EffectSelectionFragment.newInstance(position)
        }
    }
}
