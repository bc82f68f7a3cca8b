// Stand-in for the desugaring runtime's j$.util.DesugarCollections: hands on to java.util.
package j$.util;

import java.util.Collections;
import java.util.Map;

public final class DesugarCollections {
    public static <K, V> Map<K, V> unmodifiableMap(Map<K, V> map) {
        return Collections.unmodifiableMap(map);
    }
}
