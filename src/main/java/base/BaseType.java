/*
 * Marker interface that declares no methods, so implementing it requires nothing.
 */
package base;

public interface BaseType {
}
