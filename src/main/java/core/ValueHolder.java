/*
 * Gathers Codec pairs, keyed by base, into an insertion-ordered or access-ordered LinkedHashMap,
 * and build copies them into a new IndexedMap.
 */
package core;

import mapping.IndexedMap;
import util.Codec;
import util.Mapper;

import java.util.LinkedHashMap;

public final class ValueHolder {
    public Object first;
    public Object second;
    private final LinkedHashMap<Integer, Mapper> entries;

    public ValueHolder(int capacity, boolean accessOrder) {
        entries = new LinkedHashMap<>(capacity, 0.75f, accessOrder);
    }

    public void add(Codec codec) {
        // A second Codec with the same base replaces the earlier mapper.
        entries.put(codec.base, codec.mapper);
    }

    public IndexedMap build() {
        return new IndexedMap(entries);
    }
}
