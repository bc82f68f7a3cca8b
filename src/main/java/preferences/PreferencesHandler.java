/*
 * Passes a decoded argument list to one PreferencesApi method, chosen by the index fixed at
 * construction, and returns that method's result. The first argument is always cast to String: it
 * is the key for most methods and the prefix for clear and getAll.
 */
package preferences;

import channels.MessageChannel;

import java.util.List;

/** Calls the API method of its index with the message's arguments. */
public final class PreferencesHandler implements MessageChannel.Handler {
    private final PreferencesApi api;
    private final int index;

    public PreferencesHandler(PreferencesApi api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public Object onMessage(Object message) {
        List<Object> args = (List<Object>) message;
        // Read before the switch, so every index, even an invalid one, needs a non-empty list
        // whose first element is a String or null.
        String key = (String) args.get(0);
        return switch (index) {
            case 0 -> api.remove(key);
            case 1 -> api.setBool(key, (Boolean) args.get(1));
            case 2 -> api.setString(key, (String) args.get(1));
            case 3 -> api.setInt(key, (Long) args.get(1));
            case 4 -> api.setDouble(key, (Double) args.get(1));
            case 5 -> api.setEncodedStringList(key, (String) args.get(1));
            case 6 -> api.setDeprecatedStringList(key, (List<String>) args.get(1));
            case 7 -> api.clear(key, (List<String>) args.get(1));
            case 8 -> api.getAll(key, (List<String>) args.get(1));
            // An index outside 0 to 8 fails only when a message arrives, not when the handler is
            // built.
            default -> throw new IllegalArgumentException("No method at index " + index);
        };
    }
}
