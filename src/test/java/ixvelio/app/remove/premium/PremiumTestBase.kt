package ixvelio.app.remove.premium

import com.android.billingclient.api.BillingTestHook
import ixvelio.app.remove.AppTestBase
import org.junit.After
import org.junit.Before

/** Premium, billing and ads tests: a free user, an unpaid store, no ad loaded, screens laid out on a phone. */
abstract class PremiumTestBase : AppTestBase() {

    @Before
    fun unpaidStore() {
        BillingTestHook.reset()
    }

    @After
    fun backToUnpaid() {
        BillingTestHook.reset()
    }
}
