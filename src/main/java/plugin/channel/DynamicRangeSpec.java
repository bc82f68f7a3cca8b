/*
 * Two values: UNSPECIFIED and SDR, standard dynamic range.
 */
package plugin.channel;

public enum DynamicRangeSpec {
    UNSPECIFIED, SDR
}
