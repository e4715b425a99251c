package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrolia.adsmanager.model.DataItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Saved lists of DataItem, each a JSON array under its key, the fallback when the data file gives
 * nothing. The fragments call it both statically (getList/putList) and on the instance (load/save).
 */
public final class PreferenceStore {
    public static SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    /** Each item is a JSON object of DataItem's public fields by name; a missing key stays unset. */
    public static ArrayList<DataItem> getList(String key) {
        ArrayList<DataItem> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                DataItem item = new DataItem();
                for (Field field : DataItem.class.getFields()) {
                    if (object.has(field.getName())) {
                        field.set(item, object.get(field.getName()));
                    }
                }
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void putList(String key, List<DataItem> items) {
        JSONArray array = new JSONArray();
        try {
            for (DataItem item : items) {
                JSONObject object = new JSONObject();
                for (Field field : DataItem.class.getFields()) {
                    object.put(field.getName(), field.get(item));
                }
                array.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        preferences.edit().putString(key, array.toString()).apply();
    }

    public List<DataItem> load(String key) {
        return getList(key);
    }

    public void save(String key, List<DataItem> items) {
        putList(key, items);
    }
}
