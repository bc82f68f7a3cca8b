/*
 * A LinkedHashMap from index to Mapper, copied from the given map in its iteration order.
 */
package mapping;

import util.Mapper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IndexedMap extends LinkedHashMap<Integer, Mapper> {
    public IndexedMap(Map<Integer, Mapper> entries) {
        super(entries);
    }
}
