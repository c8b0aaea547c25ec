// Stand-in for the Bmob backend: config rows, by game id, live in memory and are empty at start;
// no network.
package cn.bmob;

import java.util.HashMap;
import java.util.Map;

public class BmobBackend {
    public interface QueryListener {
        void done(Map<String, Object> row);
    }

    /** Where a test puts a row in. */
    public static final Map<String, Map<String, Object>> rows = new HashMap<>();

    public static void query(String gameId, QueryListener listener) {
        listener.done(rows.get(gameId));
    }
}
