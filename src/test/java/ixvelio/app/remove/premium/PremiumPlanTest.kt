/*
 * Drives the premium plans screen as a free user reaches it from the home screen's pro badge, with
 * PremiumTestBase resetting billing to unpaid before and after each test. openFromProBadge clicks
 * the badge, checks the intent it started, builds PremiumPlanActivity from that same intent and
 * waits until the adapter holds three plans. rows and row then read the laid-out RecyclerView
 * children through their name and price TextViews. The tests cover the default yearly selection
 * and a switch to weekly, a purchase the unpaid store doesn't complete, a purchase restored after
 * BillingTestHook marks one paid, and the terms links served by a locally started AiServer.
 */
package ixvelio.app.remove.premium

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.network.BaseUrl
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.BillingTestHook
import ixvelio.app.remove.AiServerTestBase
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.premium.TermsAndPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import premium.PremiumState
import server.AiServer
import java.net.URL

class PremiumPlanTest : PremiumTestBase() {

    /** Home's pro badge, as the user taps it: the premium screen it opens, laid out with its plans loaded. */
    private fun openFromProBadge(): PremiumPlanActivity {
        // setup() runs the create, start and resume steps, so the binding and the badge exist
        // before the click.
        val home = layout(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        home.binding.ivProBadge.performClick()
        // The !! fails the test right here if the badge click started no activity.
        val intent = home.nextStarted()!!
        assertEquals(PremiumPlanActivity::class.java.name, intent.component!!.className)
        assertEquals("home_pro_icon", intent.getStringExtra("source"))
        // Building the screen from the captured intent keeps its "source" extra, which both close
        // tests expect back in the result intent.
        val screen = layout(Robolectric.buildActivity(PremiumPlanActivity::class.java, intent).setup().get())
        // The plans arrive after setup, so the test polls until all three are in the adapter, then
        // lays the screen out again so their rows exist as children for rows() and row().
        waitFor("the plans") { screen.adapter.itemCount == 3 }
        layout(screen)
        return screen
    }

    /** Each plan row as "name price". */
    private fun PremiumPlanActivity.rows(): List<String> = (0 until binding.rvSubscription.childCount)
        .map { binding.rvSubscription.getChildAt(it) }
        .map { "${it.findViewById<TextView>(R.id.tvSubscriptionName)!!.text} ${it.findViewById<TextView>(R.id.tvSubscriptionPrice)!!.text}" }

    /**
     * Matches the name text exactly; first throws NoSuchElementException when no laid-out child
     * carries that name.
     */
    private fun PremiumPlanActivity.row(name: String): View = (0 until binding.rvSubscription.childCount)
        .map { binding.rvSubscription.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tvSubscriptionName)!!.text == name }

    @Test
    fun theProBadgeOpensThePlansAndSubscribingWithTheUnpaidStoreLeavesTheUserFree() {
        val screen = openFromProBadge()

        // Only laid-out children are read, so this also shows that all three rows are on screen.
        assertEquals(listOf("Weekly $1.99", "Monthly $4.99", "Yearly $29.99"), screen.rows())
        // Yearly is selected without any click, and the adapter's selection and the row's
        // isSelected state must agree.
        assertEquals("ixvelio.yearly", screen.adapter.selectedProduct!!.productId)
        assertTrue(screen.row("Yearly").findViewById<View>(R.id.subscriptionLayout)!!.isSelected)
        assertEquals("Pay $29.99 for the first year, then $29.99/year. Cancel anytime.", screen.binding.tvPurchaseGuideline.text.toString())
        assertEquals("Subscribe", screen.binding.btnSubscribe.text.toString())

        screen.row("Weekly").performClick()
        // idle() lets the new selection reach the guideline text before it is read.
        idle()
        assertEquals("ixvelio.weekly", screen.adapter.selectedProduct!!.productId)
        assertEquals("Pay $1.99 for the first week, then $1.99/week. Cancel anytime.", screen.binding.tvPurchaseGuideline.text.toString())
        assertEquals("Subscribe", screen.binding.btnSubscribe.text.toString())

        screen.binding.btnSubscribe.performClick()
        // The unpaid store ends the purchase, and the PREMIUM_PLAN_PURCHASED_FAILED event is the
        // sign that the screen has handled it.
        waitFor("the store's answer") { logged("PREMIUM_PLAN_PURCHASED_FAILED").isNotEmpty() }
        idle()
        // The cancelled flow closes the processing popup and shows no failure.
        assertEquals(emptyList<Any>(), screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.isAdded })
        // single() also requires that exactly one purchase attempt was logged, and it must name
        // the weekly product selected last.
        assertTrue(logged("PREMIUM_PLAN_PURCHASING").single(), "ixvelio.weekly" in logged("PREMIUM_PLAN_PURCHASING").single())
        assertFalse(PremiumState.isPremium.value)
        assertEquals(View.VISIBLE, screen.binding.btnSubscribe.visibility)
        assertFalse(screen.isFinishing)

        // Closing without a purchase gives RESULT_CANCELED, and the source extra still travels
        // back to the caller.
        screen.binding.ibClose.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals("home_pro_icon", shadowOf(screen).resultIntent.getStringExtra("source"))
    }

    @Test
    fun restoreAsksTheStoreAgainAndCloseReturnsThePremiumResultWithTheSource() {
        val screen = openFromProBadge()
        assertEquals("Restore purchase", screen.binding.tvSubscriptionAction.text.toString())
        // Bought on another device: only a new query of the store finds it.
        BillingTestHook.setPaid("ixvelio.monthly")
        idle()
        assertFalse(PremiumState.isPremium.value)

        // The restore action queries the store again; the purchased group showing is the sign that
        // the answer has arrived.
        screen.binding.tvSubscriptionAction.performClick()
        waitFor("the restored purchase") { screen.binding.groupPurchased.visibility == View.VISIBLE }
        assertTrue(PremiumState.isPremium.value)
        assertEquals(View.GONE, screen.binding.btnSubscribe.visibility)
        assertEquals("Current plan: ixvelio.monthly", screen.binding.tvCurrentSubscription.text.toString())

        screen.binding.ibClose.performClick()
        assertTrue(screen.isFinishing)
        // After the restore, the same close button returns RESULT_OK instead of RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("home_pro_icon", shadowOf(screen).resultIntent.getStringExtra("source"))
    }

    @Test
    fun termsAndPolicyLinkThePagesTheServerServes() {
        val screen = openFromProBadge()
        // Port 0 lets the server take a free port, and the port it returns goes into
        // BaseUrl.PROPERTY before the click, so the terms screen builds its links from this
        // server.
        System.setProperty(BaseUrl.PROPERTY, "http://127.0.0.1:${AiServer.start(0, AiServerTestBase.apiKey())}/")
        try {
            screen.binding.tvTermAndPolicy.performClick()
            val terms = layout(Robolectric.buildActivity(TermsAndPolicyActivity::class.java, screen.nextStarted()).setup().get())
            val links = terms.findViewById<TextView>(R.id.tvTermsBody)!!.urls.map { it.url }
            assertEquals(listOf(AiServer.baseUrl() + "terms", AiServer.baseUrl() + "privacy"), links)
            // Each link is also fetched over HTTP, so the server must really serve an HTML page at
            // both addresses, not merely produce the right URL text.
            assertTrue(links.all { URL(it).readText().startsWith("<html>") })
        } finally {
            // The finally block stops the server and clears the property even when an assertion
            // fails, so later tests don't see this base URL.
            AiServer.stop()
            System.clearProperty(BaseUrl.PROPERTY)
        }
    }
}
