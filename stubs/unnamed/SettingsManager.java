// Replaces the outside settings SDK (see README): keeps the listeners and hands them each push.
package unnamed;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingsManager {
    private static final List<SettingsListener> listeners = new CopyOnWriteArrayList<>();

    public static void addSettingsListener(SettingsListener listener) {
        listeners.add(listener);
    }

    /**
     * Stands for the settings server's push: every listener receives the payload.
     */
    public static void updateSettings(JSONObject data) {
        for (SettingsListener listener : listeners) {
            listener.onUpdated(data);
        }
    }
}
