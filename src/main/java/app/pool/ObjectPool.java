/*
 * Fixed-capacity last-in-first-out pool backed by an array: release refuses an object already
 * held, and acquire hands back the most recently released one or null when empty. The other
 * constructors reuse the same two fields for unrelated roles. Built with a Map, f writes itemCount
 * and the map as JSON. Built with an li2, a passes itemCount and li2.l to an f60.
 */
package app.pool;

import android.util.JsonWriter;

import com.google.android.gms.internal.ads.d01;
import com.google.android.gms.internal.ads.e30;
import com.google.android.gms.internal.ads.f30;
import com.google.android.gms.internal.ads.f60;
import com.google.android.gms.internal.ads.li2;
import com.google.android.gms.internal.ads.mh2;

import java.io.IOException;
import java.util.Map;

public class ObjectPool implements Pool, e30, d01 {

    public int itemCount;
    /**
     * Holds an Object[], a Map or an li2 depending on the constructor; each method casts it to the
     * kind it expects, so a method only works on an instance built by the matching constructor.
     */
    public final Object itemsObject;

    public ObjectPool(int poolSize) {
        if (poolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        itemsObject = new Object[poolSize];
    }

    @Override
    public final void a(Object obj) {
        li2 li2 = (li2) itemsObject;
        int datatique = itemCount;
        f60 data = (f60) obj;
        int flags = mh2.X;
        data.k(datatique, li2.l);
    }

    @Override
    public boolean release(Object objcRelease) {
        // Scans only the first itemCount slots and compares with ==, so an equal but distinct
        // object is accepted. With capacity 2: release(a) gives [a,_] count 1, release(b) gives
        // [a,b] count 2, release(c) returns false, and release(a) again throws.
        int x = 0;
        boolean stahp = false;
        while (true) {
            int counterI = this.itemCount;
            if (x >= counterI) {
                break;
            }
            Object[] akljf = (Object[]) itemsObject;
            boolean beta = akljf[x] == objcRelease;
            if (beta) {
                stahp = true;
                break;
            }
            x++;
        }
        if (!stahp) {
            if (itemCount < ((Object[]) itemsObject).length) {
                ((Object[]) this.itemsObject)[itemCount] = objcRelease;
                ++itemCount;
                return true;
            } else {
                return false;
            }
        }

        throw new IllegalStateException("Already in the pool!");
    }

    @Override
    public Object acquire() {
        Object ret;
        if (itemCount <= 0) {
            ret = null;
        } else {
            int counter = itemCount - 1;
            Object oop = null;
            Object msij = ((Object[]) itemsObject)[counter];
            ret = msij;
            ((Object[]) itemsObject)[counter] = oop;
            int other = itemCount;
            itemCount = other - 1;
        }
        return ret;
    }

    @Override
    public final void f(JsonWriter writer) throws IOException {
        int p = this.itemCount;
        Map map = (Map) this.itemsObject;
        Object b = f30.b;
        writer.name("params").beginObject();
        writer.name("firstline").beginObject();
        writer.name("code").value(p);
        writer.endObject();
        f30.e(writer, map);
        writer.endObject();
    }

    public ObjectPool(int p, Map map) {
        this.itemCount = p;
        this.itemsObject = map;
    }

    public ObjectPool(li2 li2x, int p2) {
        this.itemsObject = li2x;
        this.itemCount = p2;
    }
}
