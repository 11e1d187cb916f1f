/*
 * Sorts billing ProductDetails into the order of a given list of PremiumPlan entries. For each
 * argument, compare scans the plans for the first entry with the same product id and takes its
 * position, then compares the two positions. A product with no match gets -1 and so sorts before
 * every matched one; two unmatched products compare equal.
 */
package app.background.removal;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.android.billingclient.api.ProductDetails;
import checks.Checks;

import ixvelio.app.remove.data.PremiumPlan;

public final class PremiumPlanOrderComparator<T> implements Comparator {

    /**
     * The reference order; when an id repeats, the first match wins.
     */
    public final List plans;

    public PremiumPlanOrderComparator(List list) {
        this.plans = list;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        ProductDetails planProductWrapper = (ProductDetails) first;
        List list = this.plans;
        Iterator it = list.iterator();
        int position = 0;
        int firstIndex;
        while (true) {
            if (it.hasNext()) {
                // Each call rescans the plans from the start, so every comparison costs up to two
                // linear scans.
                if (Checks.areEqual(((PremiumPlan) it.next()).getProductId(), planProductWrapper.getProductId())) {
                    firstIndex = position;
                    break;
                }
                position++;
            } else {
                firstIndex = -1;
                break;
            }
        }
        Integer num = firstIndex;
        ProductDetails planProductWrapper2 = (ProductDetails) second;
        int otherPosition = 0;
        int secondIndex;
        Iterator it2 = list.iterator();
        while (true) {
            if (it2.hasNext()) {
                if (Checks.areEqual(((PremiumPlan) it2.next()).getProductId(), planProductWrapper2.getProductId())) {
                    secondIndex = otherPosition;
                    break;
                }
                otherPosition++;
            } else {
                secondIndex = -1;
                break;
            }
        }
        // With plans [A, B, C], compare(C, A) gives compareValues(2, 0), a positive result, so A
        // comes first.
        return ComparisonsKt.compareValues(num, Integer.valueOf(secondIndex));
    }
}
