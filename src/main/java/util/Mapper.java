/*
 * Interface with no methods, passed around as a value.
 */
package util;

public interface Mapper {
}
