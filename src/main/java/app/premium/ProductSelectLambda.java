/*
 * Row-selection callback for SubscriptionAdapter. It stores the tapped product as selected,
 * redraws all rows, then forwards the product with TRUE to the adapter's onSelected.
 */
package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import product.ProductItem;

public final class ProductSelectLambda extends Lambda implements Function1 {
    public final SubscriptionAdapter adapter;

    public ProductSelectLambda(SubscriptionAdapter subscriptionAdapter) {
        super(1);
        this.adapter = subscriptionAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ProductItem product = (ProductItem) obj;
        Intrinsics.checkNotNullParameter(product, "product");
        SubscriptionAdapter subscriptionAdapter = this.adapter;
        subscriptionAdapter.selectedProduct = product;
        // A full refresh is used because both the previously selected row and the new one change
        // appearance.
        subscriptionAdapter.notifyDataSetChanged();
        // onSelected runs only after selectedProduct is updated, so a callback that reads the
        // adapter sees the new choice.
        subscriptionAdapter.onSelected.invoke(product, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
