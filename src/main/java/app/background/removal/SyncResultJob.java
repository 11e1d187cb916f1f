/*
 * Keeps the generic type List<? extends PremiumPlan> past erasure, so Gson can deserialize plan
 * lists.
 */
package app.background.removal;

import java.util.List;

import ixvelio.app.remove.data.PremiumPlan;
import com.google.gson.reflect.TypeToken;

public final class SyncResultJob extends TypeToken<List<? extends PremiumPlan>> {
}
