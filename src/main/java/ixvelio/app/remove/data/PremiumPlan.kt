package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of remote config PREMIUM_PLANS: a store product id, its discount label and whether
 * it is the plan preselected as the best.
 */
@Keep
data class PremiumPlan(
    @SerializedName("product_id") val productId: String?,
    @SerializedName("discount") val discount: String?,
    @SerializedName("is_best") val isBest: Boolean?,
)
