package base.com.jack.baselibrary.utils;

import com.google.gson.Gson;

/**
 * Turns the server's JSON replies into beans.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * @return the bean, or null when the text is not JSON of that shape
     */
    public static <T> T convertData(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e("GsonUtil", e.toString());
            return null;
        }
    }
}
