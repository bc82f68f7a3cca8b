/*
 * Pairs an int base with a Mapper; ValueHolder keys its entries by base.
 */
package util;

public final class Codec {
    public final int base;
    public final Mapper mapper;

    public Codec(int base, Mapper mapper) {
        this.base = base;
        this.mapper = mapper;
    }
}
