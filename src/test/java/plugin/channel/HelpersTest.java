/*
 * Checks the small static helpers in PigeonHelpers by calling each one directly with literal
 * inputs and comparing the result. The groups covered are string joins, one-entry maps, read-only
 * map copies, null-only assertions, a size sum that includes a varint length, and map building
 * that builds up in a shared holder. The tests share no state and need no call order.
 */
package plugin.channel;

import static org.junit.Assert.*;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import conversion.Converter;
import core.ValueHolder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mapping.IndexedMap;
import org.junit.Test;
import util.Codec;
import util.Mapper;

public class HelpersTest {
    @Test
    public void joins() {
        assertEquals("a1", PigeonHelpers.concatWithInt("a", 1));
        assertEquals("a1b2", PigeonHelpers.concatMixed("a", 1, "b", 2));
        assertEquals("ab", PigeonHelpers.concatPair("a", "b"));
        assertEquals("abc", PigeonHelpers.concatTriple("a", "b", "c"));
        // appendPair writes onto the builder it is given and returns the joined text, so the
        // builder's existing "x" comes first.
        assertEquals("xab", PigeonHelpers.appendPair(new StringBuilder("x"), "a", "b"));
        assertEquals("ab", PigeonHelpers.concatStrings("a", "b"));
        // The int does not stay in argument order: 5, "x", "y" gives "x5y", with the int between
        // the two strings.
        assertEquals("x5y", PigeonHelpers.concatIntStrings(5, "x", "y"));
    }

    @Test
    public void oneEntryMapsAndReadOnlyCopies() {
        Codec codec = new Codec(1, null);
        Converter converter = new Converter();
        assertEquals(Map.of(String.class, codec), PigeonHelpers.singleCodecEntryMap(String.class, codec));
        assertEquals(Map.of(String.class, converter), PigeonHelpers.singleConverterEntryMap(String.class, converter));
        assertEquals(1, PigeonHelpers.singleAdapterEntryMap(String.class, new adapters.Adapter() { }).size());

        HashMap<String, Integer> given = new HashMap<>(Map.of("a", 1));
        Map copy = PigeonHelpers.unmodifiableCopy(given);
        // Changing the source after copying shows the copy is detached, since "b" must not appear
        // in copy.
        given.put("b", 2);
        // The result is dropped; this only checks that the call returns normally and leaves copy
        // as it was.
        PigeonHelpers.copyAndDiscard(given);
        assertEquals(Map.of("a", 1), copy);
    }

    @Test
    public void nullAssertsPassNullAndRefuseValues() {
        PigeonHelpers.assertNullBarcodeValue(null);
        PigeonHelpers.assertNullBarcodeEntry(null);
        PigeonHelpers.assertNull(null);
        // A non-null argument fails with ClassCastException, not an assertion error, and
        // castFailure, which builds such a failure, throws NullPointerException when given null.
        assertThrows(ClassCastException.class, () -> PigeonHelpers.assertNullBarcodeValue(new m0_2()));
        assertThrows(ClassCastException.class, () -> PigeonHelpers.assertNullBarcodeEntry(new E0_2()));
        assertThrows(ClassCastException.class, () -> PigeonHelpers.assertNull("value"));
        assertNotNull(PigeonHelpers.castFailure("value"));
        assertThrows(NullPointerException.class, () -> PigeonHelpers.castFailure(null));
    }

    @Test
    public void sumWithCodecAddsTheVarintSize() {
        // The first argument's unsigned varint size is added to the other two. 127 fits in 7 bits,
        // so 1 + 10 + 20 = 31. 128 needs 2 bytes. -1 read as unsigned 32 bits needs the maximum of
        // 5.
        assertEquals(1 + 10 + 20, PigeonHelpers.sumWithCodec(127, 10, 20));
        assertEquals(2, PigeonHelpers.sumWithCodec(128, 0, 0));
        assertEquals(5, PigeonHelpers.sumWithCodec(-1, 0, 0));
    }

    @Test
    public void buildWithMappingKeepsEveryEntryInTheHolder() {
        Mapper first = new Mapper() { };
        Mapper second = new Mapper() { };
        // Both calls share this holder, so the second map also holds the first call's entry,
        // keeping insertion order 7 then 3.
        ValueHolder holder = new ValueHolder(16, false);
        IndexedMap once = PigeonHelpers.buildWithMapping(7, first, holder);
        IndexedMap twice = PigeonHelpers.buildWithMapping(3, second, holder);
        assertEquals(Map.of(7, first), once);
        assertEquals(List.of(7, 3), List.copyOf(twice.keySet()));
        assertSame(second, twice.get(3));
    }
}
