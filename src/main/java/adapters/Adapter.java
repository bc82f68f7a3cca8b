/*
 * Marker interface that declares no methods, so implementing it requires nothing.
 */
package adapters;

public interface Adapter {
}
