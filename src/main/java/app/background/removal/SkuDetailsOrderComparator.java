/*
 * Sorts legacy billing SkuDetails into the order of a given list of PremiumPlan entries, matching
 * each SKU string against the plans' product ids. For each argument, compare scans the plans from
 * the start and takes the position of the first match, then compares the two positions. An
 * unmatched SKU gets -1 and sorts first; two unmatched SKUs compare equal.
 */
package app.background.removal;

import com.android.billingclient.api.SkuDetails;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import checks.Checks;

import ixvelio.app.remove.data.PremiumPlan;

public final class SkuDetailsOrderComparator<T> implements Comparator {

    public final List plans;

    public SkuDetailsOrderComparator(List list) {
        this.plans = list;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        SkuDetails skuDetails = (SkuDetails) first;
        List list = this.plans;
        Iterator it = list.iterator();
        int position = 0;
        int firstIndex;
        while (true) {
            if (it.hasNext()) {
                // Matches on getSku(), where PremiumPlanOrderComparator matches on getProductId().
                if (Checks.areEqual(((PremiumPlan) it.next()).getProductId(), skuDetails.getSku())) {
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
        SkuDetails skuDetails2 = (SkuDetails) second;
        int otherPosition = 0;
        int secondIndex;
        Iterator it2 = list.iterator();
        while (true) {
            if (it2.hasNext()) {
                if (Checks.areEqual(((PremiumPlan) it2.next()).getProductId(), skuDetails2.getSku())) {
                    secondIndex = otherPosition;
                    break;
                }
                otherPosition++;
            } else {
                secondIndex = -1;
                break;
            }
        }
        // With plans [A, B], compare(B, X) for an unknown X gives compareValues(1, -1), a positive
        // result, so X comes first.
        return ComparisonsKt.compareValues(num, Integer.valueOf(secondIndex));
    }
}
