/*
 * Passes a decoded argument list to one HostApi method, chosen by the index fixed at construction,
 * and returns that method's result; indices 0 to 2 call void methods and reply null.
 */
package firebase;

import channels.MessageChannel;

import java.util.List;
import java.util.Map;

/** Calls the API method of its index with the message's arguments. */
public final class ApiHandler implements MessageChannel.Handler {
    private final HostApi api;
    private final int index;

    public ApiHandler(HostApi api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public Object onMessage(Object message) {
        // The message must be a List holding the method's arguments in order; any other shape ends
        // in ClassCastException.
        List<Object> args = (List<Object>) message;
        Object reply = null;
        switch (index) {
            case 0 -> api.setAutomaticDataCollectionEnabled((String) args.get(0), (Boolean) args.get(1));
            case 1 -> api.setAutomaticResourceManagementEnabled((String) args.get(0), (Boolean) args.get(1));
            case 2 -> api.delete((String) args.get(0));
            case 3 -> reply = api.initializeApp((String) args.get(0), (Map) args.get(1));
            case 4 -> reply = api.initializeCore();
            case 5 -> reply = api.optionsFromResource();
            // An index outside 0 to 5 fails only when a message arrives, not when the handler is
            // built.
            default -> throw new IllegalArgumentException("No method at index " + index);
        }
        return reply;
    }
}
