/*
 * Click handler that hands its stored product to its stored one-argument callback.
 * SubscriptionAdapter attaches one to each row, paired with a ProductSelectLambda.
 */
package app.premium;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import product.ProductItem;

public final class ProductClickListener implements View.OnClickListener {
    public final Function1 onSelected;
    public final ProductItem product;

    /**
     * Accepts a ProductSelectLambda specifically, though it stores it as a plain Function1.
     */
    public ProductClickListener(ProductSelectLambda productSelectLambda, ProductItem productItem) {
        this.onSelected = productSelectLambda;
        this.product = productItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 onSelected = this.onSelected;
        // Both captured values are null-checked on every click before the callback runs.
        Intrinsics.checkNotNullParameter(onSelected, "$onSelected");
        ProductItem product = this.product;
        Intrinsics.checkNotNullParameter(product, "$product");
        onSelected.invoke(product);
    }
}
