/*
 * Checks the channel sets end to end through the in-memory messenger. PigeonHelpers setup methods
 * get either a dynamic-proxy recorder or a MapPreferences store, messages are sent as argument
 * lists, and the tests assert the replies, the call texts gathered in calls, and the task queue
 * kept for each channel. The last test sets up all four sets, then passes null to each setup
 * method and expects no handler to be left.
 */
package plugin.channel;

import static org.junit.Assert.*;

import conversion.Converter;
import example.Example.InMemoryMessenger;
import example.Example.MapPreferences;
import firebase.FirebaseCodec;
import firebase.HostApi;
import io.flutter.plugins.imagepicker.l_2;
import io.flutter.plugins.imagepicker.u_2;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import preferences.PreferencesCodec;

public class ChannelsTest {
    /**
     * Channel name prefixes; each channel is one of these plus the API method name.
     */
    private static final String APP = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.";
    private static final String CORE = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.";
    private static final String PICKER = "dev.flutter.pigeon.image_picker_android.ImagePickerApi.";
    private static final String PREFERENCES = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.";

    /**
     * JUnit 4 makes a new test instance for each test method, so handlers and calls never carry
     * over between tests.
     */
    private final InMemoryMessenger host = new InMemoryMessenger();
    private final List<String> calls = new ArrayList<>();

    /** An API that records each call as "name[args]" and answers with that text, in the type its method returns. */
    private <T> T recorder(Class<T> type) {
        // The proxy's answer must fit the method's return type: null for void, a one-entry map or
        // a one-element list holding the call text, and otherwise the text itself.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // args is null for methods without parameters, so an empty array stands in;
            // initializeCore records as initializeCore[].
            String call = method.getName() + Arrays.toString(args == null ? new Object[0] : args);
            calls.add(call);
            Class<?> returns = method.getReturnType();
            return returns == void.class ? null : returns == Map.class ? Map.of("call", call)
                    : returns == List.class ? List.of(call) : call;
        }));
    }

    private Object send(String channel, Converter codec, Object... args) {
        // Wraps the arguments in a list, the shape the handlers cast to; Arrays.asList keeps null
        // arguments.
        return host.send(channel, codec, Arrays.asList(args));
    }

    @Test
    public void firebaseAppChannelsReachTheirMethods() {
        PigeonHelpers.setupFirebaseAppApi(host, recorder(HostApi.class));
        // Void methods reply null, and the recorded text shows the Boolean arrived as true.
        assertNull(send(APP + "setAutomaticDataCollectionEnabled", FirebaseCodec.INSTANCE, "app", true));
        assertNull(send(APP + "delete", FirebaseCodec.INSTANCE, "app"));
        assertEquals(List.of("setAutomaticDataCollectionEnabled[app, true]", "delete[app]"), calls);
    }

    @Test
    public void firebaseCoreChannelsReplyWithTheResults() {
        PigeonHelpers.setupFirebaseCoreApi(host, recorder(HostApi.class));
        // The map's toString prints {apiKey=k}, so the recorded text is initializeApp[app,
        // {apiKey=k}].
        assertEquals(Map.of("call", "initializeApp[app, {apiKey=k}]"),
                send(CORE + "initializeApp", FirebaseCodec.INSTANCE, "app", Map.of("apiKey", "k")));
        assertEquals(List.of("initializeCore[]"), send(CORE + "initializeCore", FirebaseCodec.INSTANCE));
    }

    @Test
    public void imagePickerChannelsReachTheirMethodsAndPickMediaIsOffTheSharedQueue() {
        PigeonHelpers.setupImagePickerApi(host, recorder(l_2.class));
        // Arrays.toString adds the outer brackets around the one argument the method got, which
        // prints as [[gallery]].
        assertEquals("pickImages[[[gallery]]]", send(PICKER + "pickImages", u_2.d, List.of("gallery")));
        assertEquals("pickMedia[[[camera]]]", send(PICKER + "pickMedia", u_2.d, List.of("camera")));
        // Sent as a null message instead of a list; the recorded call has no arguments.
        assertEquals("retrieveLostResults[]", host.send(PICKER + "retrieveLostResults", u_2.d, null));
        // pickImages and retrieveLostResults share one non-null queue, while pickMedia is set up
        // with a null queue.
        assertNotNull(host.queues.get(PICKER + "pickImages"));
        assertSame(host.queues.get(PICKER + "pickImages"), host.queues.get(PICKER + "retrieveLostResults"));
        assertNull(host.queues.get(PICKER + "pickMedia"));
    }

    @Test
    public void sharedPreferencesChannelsChangeAndReadThePreferences() {
        MapPreferences preferences = new MapPreferences();
        PigeonHelpers.setupSharedPreferencesApi(host, preferences);
        // setInt takes a Long, hence 3L; the store answers true.
        assertEquals(true, send(PREFERENCES + "setInt", PreferencesCodec.INSTANCE, "flutter.count", 3L));
        assertEquals(true, send(PREFERENCES + "setDeprecatedStringList", PreferencesCodec.INSTANCE, "other", List.of("a")));
        // Only flutter.count starts with the prefix, and the null allow list keeps every prefixed
        // key, so other is left out.
        assertEquals(Map.of("flutter.count", 3L), send(PREFERENCES + "getAll", PreferencesCodec.INSTANCE, "flutter.", null));
        // An empty prefix with allow list [other] removes only other, leaving flutter.count.
        assertEquals(true, send(PREFERENCES + "clear", PreferencesCodec.INSTANCE, "", List.of("other")));
        assertEquals(Map.of("flutter.count", 3L), preferences.values);
        // Nine channels, one per PreferencesApi method, and all of them share one queue.
        assertEquals(9, host.handlers.size());
        assertEquals(1, host.queues.values().stream().distinct().count());
    }

    @Test
    public void aNullApiClearsEveryChannel() {
        PigeonHelpers.setupFirebaseAppApi(host, recorder(HostApi.class));
        PigeonHelpers.setupFirebaseCoreApi(host, recorder(HostApi.class));
        PigeonHelpers.setupImagePickerApi(host, recorder(l_2.class));
        PigeonHelpers.setupSharedPreferencesApi(host, new MapPreferences());
        // The four sets together register 19 channels, and clearing each set must remove every one
        // of them.
        assertEquals(19, host.handlers.size());
        PigeonHelpers.setupFirebaseAppApi(host, null);
        PigeonHelpers.setupFirebaseCoreApi(host, null);
        PigeonHelpers.setupImagePickerApi(host, null);
        PigeonHelpers.setupSharedPreferencesApi(host, null);
        assertTrue(host.handlers.isEmpty());
    }
}
