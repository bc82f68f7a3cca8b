/*
 * Static helpers for a plugin bridge, covering string joins, single-entry maps, null assertions
 * and a merge of two option configs. In the merge, the owner's entries win and resolution policies
 * combine part by part. The file also registers message channel handlers for the Firebase app and
 * core, image picker and shared preferences APIs, and reads use case options with typed defaults.
 * Each setup method binds fixed channel names to handlers built from the API and a per-channel
 * index, or clears those handlers when the API is null. The option readers go through the config's
 * get, getOrDefault and priority lookups.
 */
package plugin.channel;

import adapters.Adapter;
import channels.MessageChannel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import conversion.Converter;
import core.CameraSelection;
import core.CaptureTarget;
import core.Config;
import core.ConfigHolder;
import core.ImmutableOptions;
import core.InputOptions;
import core.MutableOptions;
import core.Option;
import core.OptionPriority;
import core.OutputOptions;
import core.ResolutionSettings;
import core.SessionSpec;
import core.UseCaseOptions;
import core.ValueHolder;
import feature.Feature;
import firebase.ApiHandler;
import firebase.FirebaseCodec;
import firebase.HostApi;
import group.FeatureGroup;
import io.flutter.plugins.imagepicker.l_2;
import io.flutter.plugins.imagepicker.r_2;
import io.flutter.plugins.imagepicker.u_2;
import log.Logger;
import mapping.IndexedMap;
import messaging.Messenger;
import preferences.PreferencesApi;
import preferences.PreferencesCodec;
import preferences.PreferencesHandler;
import queue.TaskQueue;
import resolution.AspectPolicy;
import resolution.ResolutionPolicy;
import resolution.SizePolicy;
import target.ConfigException;
import target.TargetOptions;
import usecase.OptionMatcher;
import util.Codec;
import util.FeatureResolver;
import util.Mapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Abstract with only static members, so it is used without an instance.
 */
public abstract class PigeonHelpers {
    /**
     * Example: concatWithInt("id", 7) returns "id7"; a null prefix makes the StringBuilder
     * constructor throw NullPointerException.
     */
    public static String concatWithInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Joins in argument order with the ints in decimal, e.g. ("w=", 640, ",h=", 480) gives
     * "w=640,h=480".
     */
    public static String concatMixed(String prefix, int value, String suffix, int extra) {
        return new StringBuilder(prefix).append(value).append(suffix).append(extra).toString();
    }

    /**
     * Unlike the StringBuilder variants, + turns a null argument into the text "null" instead of
     * throwing.
     */
    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Appends to the caller's builder, so its contents stay changed after the call and the
     * returned string includes anything already in it.
     */
    public static String appendPair(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * Returns a raw, mutable HashMap holding only type mapped to codec, so the caller can keep
     * adding entries; the next two methods do the same for converters and adapters.
     */
    public static HashMap singleCodecEntryMap(Class type, Codec codec) {
        HashMap map = new HashMap();
        map.put(type, codec);
        return map;
    }

    public static HashMap singleConverterEntryMap(Class type, Converter converter) {
        HashMap map = new HashMap();
        map.put(type, converter);
        return map;
    }

    public static HashMap singleAdapterEntryMap(Class type, Adapter adapter) {
        HashMap map = new HashMap();
        map.put(type, adapter);
        return map;
    }

    /**
     * The copy is taken before wrapping, so later changes to the passed map do not show through
     * the returned read-only view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Accepts only null: any non-null value throws ClassCastException, and the next two methods
     * apply the same rule to other types.
     */
    public static void assertNullBarcodeValue(m0_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void assertNullBarcodeEntry(E0_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void assertNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Builds a read-only copy and drops it; its visible effect is a NullPointerException from the
     * copy constructor when map is null.
     */
    public static void copyAndDiscard(HashMap map) {
        Collections.unmodifiableMap(new HashMap(map));
    }

    public static String concatStrings(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * The result starts as a copy of other, then mergeEntry writes each option listed by owner
     * over it. Options set in both take owner's value and priority, and options only in other keep
     * theirs. Both null yields the shared EMPTY options, and a single null side contributes
     * nothing.
     */
    public static ImmutableOptions mergeProperties(Config owner, Config other) {
        if (owner == null && other == null) {
            return ImmutableOptions.EMPTY;
        }
        MutableOptions merged = (other != null) ? MutableOptions.copyOf(other) : MutableOptions.create();
        if (owner != null) {
            for (Option key : owner.listOptions()) {
                mergeEntry(merged, other, owner, key);
            }
        }

        return ImmutableOptions.from(merged);
    }

    /**
     * The else branch reads owner.get and owner.getPriority without a presence check, so key
     * should be one that owner lists, as mergeProperties ensures.
     */
    public static void mergeEntry(MutableOptions target, Config other, Config owner, Option key) {
        if (Objects.equals(key, OutputOptions.RESOLUTION_POLICY)) {
            // Resolution policies are merged part by part, with the owner's parts taking precedence.
            ResolutionPolicy policy = (ResolutionPolicy) owner.getOrDefault(key, null);
            // Other is null when mergeProperties had only owner, and then there is no base policy
            // to combine with.
            ResolutionPolicy basePolicy = other == null ? null : (ResolutionPolicy) other.getOrDefault(key, null);
            // The owner's priority is kept even when the value below falls back to the base
            // policy.
            OptionPriority priority = owner.getPriority(key);
            // A null owner policy takes the base policy whole; that may itself be null and is
            // still written.
            if (policy == null) {
                policy = basePolicy;
            } else if (basePolicy != null) {
                // The holder serves as a two-slot scratch pair, aspect in first and size in
                // second, both seeded from the base policy.
                ValueHolder holder = new ValueHolder(16, false);
                holder.first = basePolicy.aspect;
                holder.second = basePolicy.size;

                AspectPolicy aspect = policy.aspect;
                // Each owner part overrides only when non-null. Example: owner aspect A with null
                // size, base aspect B with size S, gives a policy of A and S.
                if (aspect != null) {
                    holder.first = aspect;
                }
                SizePolicy size = policy.size;
                if (size != null) {
                    holder.second = size;
                }
                // A fresh policy is built with null as its third argument rather than copying that
                // argument from either input.
                policy = new ResolutionPolicy((AspectPolicy) holder.first, (SizePolicy) holder.second, null);
            }
            target.put(key, priority, policy);
        } else {
            // Any other key: owner's value and priority replace whatever the copy of other held.
            target.put(key, owner.getPriority(key), owner.get(key));
        }
    }

    /** Sets up instance methods to serve the API */
    public static void setupFirebaseAppApi(Messenger binaryMessenger, HostApi api) {
        // One codec instance serves all three channels, and each channel name gets an ApiHandler
        // built with index 0, 1 or 2 in the order shown.
        FirebaseCodec codec = FirebaseCodec.INSTANCE;
        {
            String channelName =
                    "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.setAutomaticDataCollectionEnabled";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, null);
            // A null api clears the handler, so the same method both registers and unregisters
            // these channels.
            if (api != null) {
                channel.setHandler(
                        new ApiHandler(api, 0));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName =
                    "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.setAutomaticResourceManagementEnabled";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, null);
            if (api != null) {
                channel.setHandler(
                        new ApiHandler(api, 1));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName =
                    "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.delete";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, null);
            if (api != null) {
                channel.setHandler(
                        new ApiHandler(api, 2));
            } else {
                channel.setHandler(null);
            }
        }
    }

    public static void setupImagePickerApi(Messenger binaryMessenger, l_2 api) {
        // One task queue is made per call and shared by pickImages, pickVideos and
        // retrieveLostResults; pickMedia is created with null instead.
        TaskQueue taskQueue = binaryMessenger.makeTaskQueue();
        u_2 codec = u_2.d;
        {
            String channelName = "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                // Handlers are r_2 instances given the api and indices 0 to 3 in the order the
                // channels are set up.
                channel.setHandler(
                        new r_2(api, 0));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickVideos";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                channel.setHandler(
                        new r_2(api, 1));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickMedia";
            // This channel alone passes null for the task queue.
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, null);
            if (api != null) {
                channel.setHandler(
                        new r_2(api, 2));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.image_picker_android.ImagePickerApi.retrieveLostResults";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                channel.setHandler(
                        new r_2(api, 3));
            } else {
                channel.setHandler(null);
            }
        }
    }

    public static void setupSharedPreferencesApi(Messenger binaryMessenger, PreferencesApi api) {
        // All nine channels share this queue and codec, and their handlers get indices 0 through 8
        // in the order the channels are set up here.
        TaskQueue taskQueue = binaryMessenger.makeTaskQueue();
        PreferencesCodec codec = PreferencesCodec.INSTANCE;
        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.remove";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            // As in the other setup methods, a null api removes each handler instead of installing
            // one.
            if (api != null) {
                channel.setHandler(
                        new PreferencesHandler(api, 0));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setBool";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                channel.setHandler(
                        new PreferencesHandler(api, 1));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setString";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                channel.setHandler(
                        new PreferencesHandler(api, 2));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setInt";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                channel.setHandler(
                        new PreferencesHandler(api, 3));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDouble";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                channel.setHandler(
                        new PreferencesHandler(api, 4));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setEncodedStringList";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                channel.setHandler(
                        new PreferencesHandler(api, 5));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDeprecatedStringList";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                channel.setHandler(
                        new PreferencesHandler(api, 6));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.clear";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                channel.setHandler(
                        new PreferencesHandler(api, 7));
            } else {
                channel.setHandler(null);
            }
        }

        {
            String channelName = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.getAll";
            MessageChannel channel =
                    new MessageChannel(binaryMessenger, channelName, codec, taskQueue);
            if (api != null) {
                channel.setHandler(
                        new PreferencesHandler(api, 8));
            } else {
                channel.setHandler(null);
            }
        }
    }

    public static void setupFirebaseCoreApi(Messenger binaryMessenger, HostApi api) {
        // Indices 3 to 5 follow the 0 to 2 used in setupFirebaseAppApi, with both building
        // ApiHandler from the same HostApi type, so no two Firebase channels share an index.
        FirebaseCodec codec = FirebaseCodec.INSTANCE;
        String channelName =
                "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeApp";
        MessageChannel channel =
                new MessageChannel(binaryMessenger, channelName, codec, null);
        if (api != null) {
            channel.setHandler(
                    new ApiHandler(api, 3));
        } else {
            channel.setHandler(null);
        }

        String channelNameCoreInit =
                "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeCore";
        MessageChannel channelCoreInit =
                new MessageChannel(binaryMessenger, channelNameCoreInit, codec, null);
        if (api != null) {
            channelCoreInit.setHandler(
                    new ApiHandler(api, 4));
        } else {
            channelCoreInit.setHandler(null);
        }

        String channelNameFromResource =
                "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.optionsFromResource";
        MessageChannel channelFromResource =
                new MessageChannel(binaryMessenger, channelNameFromResource, codec, null);
        if (api != null) {
            channelFromResource.setHandler(
                    new ApiHandler(api, 5));
        } else {
            channelFromResource.setHandler(null);
        }
    }

    /**
     * This and the other ConfigHolder accessors call getConfig on every invocation and keep no
     * reference to the result.
     */
    public static boolean hasKey(ConfigHolder source, Option key) {
        return source.getConfig().containsOption(key);
    }

    public static void removeKey(ConfigHolder source, OptionMatcher key) {
        source.getConfig().remove(key);
    }

    /**
     * Uses plain get with no default, unlike most readers here.
     */
    public static CameraSelection getCameraSelector(UseCaseOptions cfg) {
        return (CameraSelection) cfg.get(UseCaseOptions.CAMERA_SELECTION);
    }

    public static DynamicRangeSpec getDynamicRangeOrDefault(UseCaseOptions cfg) {
        // An absent dynamic range reads as UNSPECIFIED, not SDR.
        return (DynamicRangeSpec) cfg.getOrDefault(InputOptions.DYNAMIC_RANGE, DynamicRangeSpec.UNSPECIFIED);
    }

    public static OptionPriority getOptionPriority(ConfigHolder source, Option key) {
        return source.getConfig().getPriority(key);
    }

    public static int getSessionType(UseCaseOptions cfg) {
        // An absent session type reads as 0; the cast unboxes, so a null from getOrDefault would
        // throw NullPointerException.
        return (Integer) cfg.getOrDefault(UseCaseOptions.SESSION_TYPE, 0);
    }

    public static Set getOptionPriorities(ConfigHolder source, Option key) {
        return source.getConfig().getPriorities(key);
    }

    public static int getPreviewStabilizationMode(UseCaseOptions cfg) {
        return (Integer) cfg.getOrDefault(UseCaseOptions.PREVIEW_STABILIZATION_MODE, 0);
    }

    public static CaptureTarget getNonNullTarget(UseCaseOptions cfg) {
        // An absent target reads as CaptureTarget.DEFAULT, and requireNonNull turns a null result
        // into NullPointerException instead of returning it.
        return (CaptureTarget) Objects.requireNonNull(cfg.getOrDefault(UseCaseOptions.CAPTURE_TARGET, CaptureTarget.DEFAULT));
    }

    public static int getOccupancyPriority(UseCaseOptions cfg) {
        return (Integer) cfg.getOrDefault(UseCaseOptions.OCCUPANCY_PRIORITY, 0);
    }

    public static ResolutionSettings getResolutionSelectorOrDefault(UseCaseOptions cfg) {
        // The default ResolutionSettings is constructed on every call, even when the option is
        // present, because Java evaluates arguments before the call.
        return (ResolutionSettings) Objects.requireNonNull(cfg.getOrDefault(UseCaseOptions.RESOLUTION_SETTINGS, new ResolutionSettings()));
    }

    public static String getTargetName(UseCaseOptions cfg) {
        // Unlike getTargetNameOrDefault below, no fallback is given.
        return (String) cfg.get(TargetOptions.TARGET_NAME);
    }

    public static String getTargetNameOrDefault(UseCaseOptions cfg, String defaultValue) {
        return (String) cfg.getOrDefault(TargetOptions.TARGET_NAME, defaultValue);
    }

    public static int getVideoStabilizationMode(UseCaseOptions cfg) {
        return (Integer) cfg.getOrDefault(UseCaseOptions.VIDEO_STABILIZATION_MODE, 0);
    }

    public static boolean isHighResolutionDisabled(UseCaseOptions cfg) {
        // The boolean cast unboxes the result; an absent option reads as false.
        return (boolean) cfg.getOrDefault(UseCaseOptions.HIGH_RESOLUTION_DISABLED, Boolean.FALSE);
    }

    /**
     * Each feature is checked on its own first, and the first unsupported one is logged and ends
     * the check with false before any resolving. Only when all pass, or the group has no features,
     * does FeatureResolver decide. A normal return means supported, IllegalArgumentException or
     * ConfigException is logged and gives false, and any other exception propagates.
     */
    public static boolean isFeatureGroupSupported(
            CameraDetails cameraInfo, FeatureGroup featureGroup, SessionSpec config) {
        for (Feature feature : featureGroup.features) {
            if (!feature.isSupported(cameraInfo, config)) {
                Logger.info("CameraInfoInternal", feature + " is not supported.");
                return false;
            }
        }
        try {
            FeatureResolver.resolve(cameraInfo, featureGroup, config);
            return true;
        } catch (IllegalArgumentException | ConfigException e) {
            Logger.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
            return false;
        }
    }

    public static boolean isZslDisabled(UseCaseOptions cfg) {
        // Same false default as isStrictResolution, but requireNonNull throws on a null result
        // before unboxing.
        return Objects.requireNonNull((Boolean) cfg.getOrDefault(UseCaseOptions.ZSL_DISABLED, Boolean.FALSE));
    }

    public static boolean isStrictResolution(UseCaseOptions cfg) {
        return (boolean) cfg.getOrDefault(UseCaseOptions.STRICT_RESOLUTION, Boolean.FALSE);
    }

    public static Set getOptionKeysAll(ConfigHolder source) {
        return source.getConfig().listOptions();
    }

    public static Object getOptionValue(ConfigHolder source, Option key) {
        return source.getConfig().get(key);
    }

    public static Object getOptionOrDefault(ConfigHolder source, Option key, Object defaultValue) {
        return source.getConfig().getOrDefault(key, defaultValue);
    }

    public static Object retrieveOption(ConfigHolder source, Option key, OptionPriority priority) {
        // Asks for the value stored under key at exactly the given priority rather than the
        // winning one.
        return source.getConfig().getWithPriority(key, priority);
    }

    public static int sumWithCodec(int codecValue, int first, int second) {
        // The two ints are added to the value U_2.z returns for codecValue, with ordinary int
        // overflow.
        return U_2.z(codecValue) + first + second;
    }

    public static IndexedMap buildWithMapping(int base, Mapper mapper, ValueHolder acc) {
        // acc is changed in place: the new entry is added before build is called on it.
        acc.add(new Codec(base, mapper));
        return acc.build();
    }

    public static ClassCastException castFailure(Object obj) {
        // Returns the exception rather than throwing it, so callers must throw it; obj.getClass()
        // makes a null obj throw NullPointerException first.
        obj.getClass();
        return new ClassCastException();
    }

    public static String concatIntStrings(int value, String first, String second) {
        // The int goes between the strings: (3, "a", "b") gives "a3b".
        return new StringBuilder(first).append(value).append(second).toString();
    }
}
