package app.background.removal;

import com.google.android.gms.internal.ads.t90;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import billing.PlanProductWrapper;
import checks.Checks;

import ixvelio.app.remove.data.PremiumPlan;

/**
 * Orders PlanProductWrapper items by the index of the first plan with the same productId. A
 * product missing from plans gets -1.
 */
public final class PremiumPlanOrderComparator<T> implements Comparator {

    public final List plans;

    public PremiumPlanOrderComparator(List list) {
        this.plans = list;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        PlanProductWrapper planProductWrapper = (PlanProductWrapper) first;
        List list = this.plans;
        Iterator it = list.iterator();
        int position = 0;
        int firstIndex;
        while (true) {
            if (it.hasNext()) {
                // The scan stops at the first match, so with duplicate ids the earlier plan's
                // position decides. Each compare scans plans twice.
                if (Checks.areEqual(((PremiumPlan) it.next()).getProductId(), planProductWrapper.productId)) {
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
        PlanProductWrapper planProductWrapper2 = (PlanProductWrapper) second;
        int otherPosition = 0;
        int secondIndex;
        Iterator it2 = list.iterator();
        while (true) {
            if (it2.hasNext()) {
                if (Checks.areEqual(((PremiumPlan) it2.next()).getProductId(), planProductWrapper2.productId)) {
                    secondIndex = otherPosition;
                    break;
                }
                otherPosition++;
            } else {
                secondIndex = -1;
                break;
            }
        }
        return t90.l(num, Integer.valueOf(secondIndex));
    }
}
