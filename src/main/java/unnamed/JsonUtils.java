/*
 * Static Gson helpers that turn objects into JSON text and back, including lists whose element
 * class is given at run time.
 */
package unnamed;

import com.lorvaria.base.utils.gson.ParameterizedTypeImpl;
import com.google.gson.Gson;

import java.util.List;

/**
 * 将对象生成json字符串并解析
 */

public class JsonUtils {

    public static String toJson2(Object object) {
        // A new Gson instance is built on every call, so no configuration is shared between calls.
        Gson gson = new Gson();
        String json = gson.toJson(object);
        return json;
    }

    public static <T> T fromJson2(String json, Class<T> clz) {
        Gson gson = new Gson();
        T t = gson.fromJson(json, clz);
        return t;
    }

    /**
     * 将json转为集合
     * @param json
     * @param type 元素类型
     * @param <T>
     * @return
     */
    public static <T> List<T> fromJsonList(String json, Class type) {
        Gson gson = new Gson();
        // The ParameterizedTypeImpl built from the element class is handed to Gson as the target
        // type, so list elements are read as that class.
        ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(type);
        List<T> list = gson.fromJson(json, parameterizedType);
        return list;
    }
}
