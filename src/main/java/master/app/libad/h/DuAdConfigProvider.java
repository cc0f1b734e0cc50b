/*
 * Builds the DU network's placement JSON from DapConfig.unitIds and skips null slots. For example,
 * ids {"1001", null, "1003"} yield {"native":[{"pid":"1001"},{"pid":"1003"}]}, with each pid kept
 * as a string.
 */
package master.app.libad.h;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

import master.app.libad.config.DapConfig;

public class DuAdConfigProvider {
    /**
     * The DU ad network's config: {"native":[{"pid":...}, ...]}, one entry for each DAP unit id
     * that is set.
     */
    public static String getConfig(Context context) {
        JSONArray placements = new JSONArray();
        for (String pid : DapConfig.unitIds) {
            if (pid != null) {
                placements.put(new JSONObject(Collections.singletonMap("pid", pid)));
            }
        }
        return new JSONObject(Collections.singletonMap("native", placements)).toString();
    }
}
