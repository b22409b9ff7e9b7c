// Replaces the outside settings SDK's listener type (see README): receives each settings push.
package unnamed;

import org.json.JSONObject;

public interface SettingsListener {
    void onUpdated(JSONObject data);
}
