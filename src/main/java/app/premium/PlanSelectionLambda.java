package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import product.ProductItem;

/**
 * The premium screen's plan-selected callback: (product, shouldLog). shouldLog is false for the
 * preselection of the best plan and true for a user's click.
 */
public interface PlanSelectionLambda extends Function2<ProductItem, Boolean, Unit> {
}
