/*
 * A Converter with one shared instance; it adds no behavior.
 */
package preferences;

import conversion.Converter;

public final class PreferencesCodec extends Converter {
    public static final PreferencesCodec INSTANCE = new PreferencesCodec();
}
