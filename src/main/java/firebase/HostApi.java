package firebase;

import java.util.List;
import java.util.Map;

/** The host's Firebase app and core API, handed in by the caller. */
public interface HostApi {
    void setAutomaticDataCollectionEnabled(String appName, Boolean enabled);

    void setAutomaticResourceManagementEnabled(String appName, Boolean enabled);

    void delete(String appName);

    Map initializeApp(String appName, Map options);

    List initializeCore();

    Map optionsFromResource();
}
