/*
 * Stand-in for the app's servers (not here): what the server keeps, in memory for as long as it
 * runs: named tables of JSON rows, and ids counted up from 1000.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
    private long nextId = 1000;

    public synchronized long nextId() {
        return nextId++;
    }

    /** The rows of a table, made empty on first use. */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JSONObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows whose field equals the value (compared as text). */
    public synchronized List<JSONObject> find(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : table(table)) {
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field equals the value, or null. */
    public synchronized JSONObject first(String table, String field, Object value) {
        List<JSONObject> found = find(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A catalogue: the JSON array in the data file beside the server, data/NAME.json. */
    public static JSONArray data(String name) {
        try (InputStream in = Store.class.getResourceAsStream("data/" + name + ".json")) {
            return JSON.parseArray(new String(Request.readAll(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("no data file " + name, e);
        }
    }

    /** A file beside the server, data/NAME, or null. */
    public static byte[] file(String name) {
        try (InputStream in = Store.class.getResourceAsStream("data/" + name)) {
            return in == null ? null : Request.readAll(in);
        } catch (Exception e) {
            throw new IllegalStateException("data file " + name, e);
        }
    }
}
