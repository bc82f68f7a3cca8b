/*
 * Runs the shared-preferences channels end to end without a device. An in-memory messenger keeps
 * the handlers that PigeonHelpers.setupSharedPreferencesApi sets, and a TreeMap-backed store
 * answers them. Each send encodes an argument list with the preferences codec, runs the channel's
 * handler and decodes the reply, so main prints what a caller would get back. It ends by printing
 * the target size held in a default analysis config.
 */
package example;

import conversion.Converter;
import core.OutputOptions;
import messaging.Messenger;
import plugin.channel.AnalysisDefaults;
import plugin.channel.PigeonHelpers;
import preferences.PreferencesApi;
import preferences.PreferencesCodec;
import queue.TaskQueue;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.UnaryOperator;

/** Plays the host of the preferences channels and prints the replies to its messages. */
public final class Example {
    /** The host's messenger, in memory: keeps each channel's handler and task queue. */
    public static final class InMemoryMessenger implements Messenger {
        /**
         * Keyed by full channel name; a channel appears here only while it has a handler.
         */
        public final Map<String, UnaryOperator<ByteBuffer>> handlers = new HashMap<>();
        public final Map<String, TaskQueue> queues = new HashMap<>();

        @Override
        public TaskQueue makeTaskQueue() {
            // Each call returns a new object, so tests can tell queues apart by identity.
            return new TaskQueue() {
            };
        }

        @Override
        public void setMessageHandler(String channel, UnaryOperator<ByteBuffer> handler, TaskQueue taskQueue) {
            // A null handler means the channel is cleared, so both its handler and its queue
            // entries go.
            if (handler == null) {
                handlers.remove(channel);
                queues.remove(channel);
            } else {
                handlers.put(channel, handler);
                queues.put(channel, taskQueue);
            }
        }

        public Object send(String channel, Converter codec, Object message) {
            // Encodes with the given codec and decodes the reply with the same codec; a channel
            // with no handler throws NullPointerException.
            return codec.decode(handlers.get(channel).apply(codec.encode(message)));
        }
    }

    /** Shared preferences kept in a map. */
    public static final class MapPreferences implements PreferencesApi {
        public final Map<String, Object> values = new TreeMap<>();

        /**
         * Every setter stores the value as given and answers true, even when it replaces an older
         * value.
         */
        private Boolean put(String key, Object value) {
            values.put(key, value);
            return true;
        }

        public Boolean remove(String key) {
            // True only if the key held a non-null value before.
            return values.remove(key) != null;
        }

        public Boolean setBool(String key, Boolean value) {
            return put(key, value);
        }

        public Boolean setString(String key, String value) {
            return put(key, value);
        }

        public Boolean setInt(String key, Long value) {
            return put(key, value);
        }

        public Boolean setDouble(String key, Double value) {
            return put(key, value);
        }

        public Boolean setEncodedStringList(String key, String value) {
            return put(key, value);
        }

        public Boolean setDeprecatedStringList(String key, List<String> value) {
            return put(key, value);
        }

        public Boolean clear(String prefix, List<String> allowList) {
            // Removes exactly the keys getAll would return and answers whether any went. For
            // example, prefix "" with allow list [other] drops only other.
            return values.keySet().removeAll(getAll(prefix, allowList).keySet());
        }

        public Map getAll(String prefix, List<String> allowList) {
            // Filters a copy, so neither the returned map nor its filtering touches the store.
            Map<String, Object> found = new TreeMap<>(values);
            // A key stays only if it starts with prefix and, when allowList is non-null, is also
            // in it. For keys flutter.name and other, prefix flutter. with a null list keeps only
            // flutter.name.
            found.keySet().removeIf(key -> !key.startsWith(prefix) || allowList != null && !allowList.contains(key));
            return found;
        }
    }

    public static void main(String[] args) {
        InMemoryMessenger host = new InMemoryMessenger();
        PigeonHelpers.setupSharedPreferencesApi(host, new MapPreferences());
        // Each channel name is this prefix plus the method name.
        String api = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.";
        Converter codec = PreferencesCodec.INSTANCE;
        // Arguments go as a list in the method's order, key first; through MapPreferences the
        // reply is true.
        System.out.println("setString flutter.name=Ada -> " + host.send(api + "setString", codec, List.of("flutter.name", "Ada")));
        // Arrays.asList accepts the null allow list, which List.of would reject; this call should
        // show the map holding flutter.name=Ada.
        System.out.println("getAll flutter. -> " + host.send(api + "getAll", codec, Arrays.asList("flutter.", null)));
        System.out.println("remove flutter.name -> " + host.send(api + "remove", codec, List.of("flutter.name")));
        // After the remove, no flutter. key is left, so this call should show an empty map.
        System.out.println("getAll flutter. -> " + host.send(api + "getAll", codec, Arrays.asList("flutter.", null)));
        System.out.println("default analysis target size: " + AnalysisDefaults.DEFAULT_CONFIG.get(OutputOptions.TARGET_SIZE));
    }
}
