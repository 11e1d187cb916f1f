package ixvelio.app.remove.screen.premium

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.network.BaseUrl
import ixvelio.app.remove.R

/**
 * Terms & privacy policy of the premium screen: the subscription terms and links (opened by the
 * browser) to the full terms and privacy policy pages, served under the server's base URL.
 */
class TermsAndPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.premium_terms_title)
        val pad = (16 * resources.displayMetrics.density).toInt()
        val body = TextView(this).apply {
            id = R.id.tvTermsBody
            text = getString(R.string.premium_terms_body) + "\n\n" +
                BaseUrl.get(this@TermsAndPolicyActivity) + "terms\n" + BaseUrl.get(this@TermsAndPolicyActivity) + "privacy"
            Linkify.addLinks(this, Linkify.WEB_URLS)
            movementMethod = LinkMovementMethod.getInstance()
        }
        val heading = TextView(this).apply {
            text = getString(R.string.premium_terms_title)
            textSize = 20f
            gravity = Gravity.START
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(heading)
            addView(body)
        })
    }

}
