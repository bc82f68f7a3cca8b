/*
 * The preference store the host hands in. remove and the setters take a key and answer with a
 * Boolean, while clear and getAll take a prefix and an allow list of keys.
 */
package preferences;

import java.util.List;
import java.util.Map;

/** The host's shared preferences, handed in by the caller. */
public interface PreferencesApi {
    Boolean remove(String key);

    Boolean setBool(String key, Boolean value);

    Boolean setString(String key, String value);

    Boolean setInt(String key, Long value);

    Boolean setDouble(String key, Double value);

    Boolean setEncodedStringList(String key, String value);

    Boolean setDeprecatedStringList(String key, List<String> value);

    Boolean clear(String prefix, List<String> allowList);

    Map getAll(String prefix, List<String> allowList);
}
