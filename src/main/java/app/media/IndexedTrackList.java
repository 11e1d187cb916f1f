/*
 * Pairs a TrackGroup with a list of indexes into it and checks on construction that every index is
 * in range. The indexes are held as an s_2 collection. Both parts take part in equality and
 * hashing, and the type-0 IndexedTrackListCreator is the class's Bundle factory.
 */
package app.media;

import java.util.Collections;
import java.util.List;

public final class IndexedTrackList implements ArgsFactory {
    public static final IndexedTrackListCreator CREATOR = new IndexedTrackListCreator(0);
    public final TrackGroup tracks;
    public final com.google.common.collect.s_2<Integer> indices;

    public IndexedTrackList(TrackGroup trackGroup, List<Integer> list) {
        // An empty list is always accepted; otherwise the smallest index must be at least 0 and
        // the largest below trackGroup.length. With length 3, {0, 2} passes and {1, 3} throws
        // IndexOutOfBoundsException.
        if (list.isEmpty() || (Collections.min(list).intValue() >= 0 && Collections.max(list).intValue() < trackGroup.length)) {
            this.tracks = trackGroup;
            this.indices = com.google.common.collect.s_2.x(list);
            return;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IndexedTrackList.class != obj.getClass()) {
            return false;
        }
        IndexedTrackList indexedTrackList = (IndexedTrackList) obj;
        return this.tracks.equals(indexedTrackList.tracks) && this.indices.equals(indexedTrackList.indices);
    }

    @Override
    public final int hashCode() {
        // Mixes the index list first and adds the group's hash last.
        return (this.indices.hashCode() * 31) + this.tracks.hashCode();
    }
}
