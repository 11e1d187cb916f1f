/*
 * Callback that records or enforces a hit's first send time in the hit store's database. A hit
 * with no first send time gets the current time written to its row in the gtm_hits table. A hit
 * that already has one is deleted once it is too old and is otherwise left alone.
 */
package app.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public final class HitTimestampUpdater implements HitCallback {
    public final HitStore hitStore;

    public HitTimestampUpdater(HitStore hitStore) {
        this.hitStore = hitStore;
    }

    @Override
    public final void updateHitTime(Hit hit) {
        long firstSendTime = hit.firstSendTime;
        long hitId = hit.hitId;
        HitStore store = this.hitStore;
        // Zero means the hit has never been sent.
        if (firstSendTime != 0) {
            store.clock.getClass();
            // Hits first sent more than four hours ago are dropped.
            if (firstSendTime + 14400000 < System.currentTimeMillis()) {
                store.deleteHit(hitId);
                return;
            }
            return;
        }
        store.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        SQLiteDatabase database = store.getDatabase();
        // When no database is available, the hit is left unchanged.
        if (database != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("hit_first_send_time", Long.valueOf(currentTimeMillis));
            try {
                database.update("gtm_hits", contentValues, "hit_id=?", new String[]{String.valueOf(hitId)});
            } catch (SQLiteException e) {
                // A failed update deletes the hit rather than leaving it unstamped.
                e.getMessage();
                store.deleteHit(hitId);
            }
        }
    }
}
