/*
 * Turns JSON text into plain Java collections with Gson, then reshapes them into fixed two- and
 * three-level key indexes. parseJson builds a JsonObject. toMap and toList(JsonArray) walk it
 * recursively, so nested objects become HashMaps and arrays become ArrayLists. The convert methods
 * then read only the nested HashMaps that toMap produced. Leaf values stay Gson JsonElements
 * (primitives or JsonNull) and are never unwrapped to Strings or numbers.
 */
package org.zendeto.schoolapp.network.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * Json 依赖于Gson 将其转换
 */
public class JsonUtil {

    /**
     * Gson's getAsJsonObject throws IllegalStateException when the text parses to something other
     * than an object, such as an array or a bare number.
     */
    public static JsonObject parseJson(String jsonStr) {
        return new JsonParser().parse(jsonStr).getAsJsonObject();
    }

    /**
     * Same as parseJson, but here the top level must be a JSON array.
     */
    public static JsonArray parseJsonArray(String jsonStr) {
        return new JsonParser().parse(jsonStr).getAsJsonArray();
    }

    /**
     * 字符串json  转为map
     *
     * @param jsonStr
     * @return
     */
    public static HashMap<String, Object> toMap(String jsonStr) {
        final JsonObject jsonObject = parseJson(jsonStr);
        return toMap(jsonObject);
    }

    /**
     * 获得第一层的key , map
     *
     * @param jsonStr
     * @return
     */
    public static List<String> toList(String jsonStr) {
        // Only the top-level keys are kept, and the nested content converted by toMap is
        // discarded. The order follows HashMap iteration and is unspecified: {"a":1,"b":{"c":2}}
        // gives a and b in some order.
        List<String> list = new ArrayList<>();

        final JsonObject jsonObject = parseJson(jsonStr);

        HashMap<String, Object> jsonMap = toMap(jsonObject);
        for (String str : jsonMap.keySet()) {
            list.add(str);
        }

        return list;
    }

    /**
     * 将json对象转换为map对象
     *
     * @param jsonObject
     * @return
     */
    private static HashMap<String, Object> toMap(JsonObject jsonObject) {
        final HashMap<String, Object> map = new HashMap<>();

        // Each value is held as Object so instanceof picks the branch: a JsonArray becomes a List,
        // a JsonObject a HashMap, and anything else is stored as the JsonElement itself.
        for (Map.Entry<String, JsonElement> stringJsonElementEntry : jsonObject.entrySet()) {
            final String key = stringJsonElementEntry.getKey();
            final Object value = stringJsonElementEntry.getValue();

            if (value instanceof JsonArray) {
                map.put(key, toList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                map.put(key, toMap((JsonObject) value));
            } else {
                map.put(key, value);
            }

        }
        return map;
    }

    /**
     * 将json数组转换为list对象
     *
     * @param jsonArray
     * @return
     */
    public static List<Object> toList(JsonArray jsonArray) {
        final ArrayList<Object> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.size(); i++) {
            final JsonElement jsonElement = jsonArray.get(i);
            // 把json数据转换成数组或者对象
            if (jsonElement instanceof JsonArray) {
                list.add(toList((JsonArray) jsonElement));
            } else if (jsonElement instanceof JsonObject) {
                list.add(toMap((JsonObject) jsonElement));
            } else {
                list.add(jsonElement);
            }
        }
        return list;
    }

    /**
     * Every top-level key appears in the result. Its list holds the keys of its value when that
     * value is a nested map, and is empty otherwise. For example {"a":{"x":1,"y":2},"b":3} gives
     * a→[x,y] and b→[]. The HashMap cast holds because toMap builds HashMaps.
     */
    public static HashMap<String, List<String>> convertMapObject(HashMap<String, Object> map) {
        HashMap<String, List<String>> secondMap = new HashMap<>();
        // 遍历map所有对象
        for (Map.Entry<String, Object> objectOrJson : map.entrySet()) {
            List<String> list = new ArrayList<>();
            // 第二层是Json
            if (!ValidationUtil.isEmpty(objectOrJson.getValue()) && objectOrJson.getValue() instanceof Map) {
                HashMap<String, Object> typeMap = (HashMap<String, Object>) objectOrJson.getValue();
                for (Map.Entry<String, Object> keyValue : typeMap.entrySet()) {
                    list.add(keyValue.getKey());
                }
            }
            secondMap.put(objectOrJson.getKey(), list);
        }
        return secondMap;
    }

    /**
     * Works one level deeper. Each top-level object is passed to convertMapObject, and any other
     * value maps to an empty HashMap. For example {"t":{"o":{"k":1},"p":2}} gives t→{o→[k], p→[]}.
     */
    public static HashMap<String, HashMap<String, List<String>>> convertMapList(HashMap<String, Object> map) {
        HashMap<String, HashMap<String, List<String>>> thirdMap = new HashMap<>();

        for (Map.Entry<String, Object> typeAndJson : map.entrySet()) {
            HashMap<String, List<String>> objectMap = new HashMap<>();
            if (!ValidationUtil.isEmpty(typeAndJson.getValue()) && typeAndJson.getValue() instanceof Map) {
                HashMap<String, Object> objectOrJson = (HashMap<String, Object>) typeAndJson.getValue();
                objectMap = convertMapObject(objectOrJson);
            }
            thirdMap.put(typeAndJson.getKey(), objectMap);
        }
        return thirdMap;
    }

    /**
     * 筛选后面的类型数量
     *
     * @param json
     * @return
     */
    public static HashMap<String, List<String>> convert2Map(String json) {
        // Result holds the keys of each top-level entry's nested object.
        return convertMapObject(toMap(json));
    }

    /**
     * 筛选后面的类型数量,二层
     *
     * @param json
     * @return
     */
    public static HashMap<String, List<String>> convert2SecondMap(String json) {
        // Computes exactly what convert2Map computes.
        return convertMapObject(toMap(json));
    }

    /**
     * 筛选后面的类型数量,三层
     *
     * @param json
     * @return
     */
    public static HashMap<String, HashMap<String, List<String>>> convert2ThirdMap(String json) {
        // Three-level key index built by convertMapList.
        return convertMapList(toMap(json));
    }


    public static HashMap<String, HashMap<String, HashMap<String, Object>>> convertToThirdMap(String json) {
        // Returns the top-level objects keyed by name, via convertThirdMapObject.
        return convertThirdMapObject(toMap(json));
    }


    /**
     * 将满足格式的json 转为 map,三级结构
     * {"第一个":{"第二个":{第三个对象}}}
     *
     * @param map
     * @return
     */
    private static HashMap<String, HashMap<String, HashMap<String, Object>>> convertThirdMapObject(HashMap<String, Object> map) {
        // Unlike convertMapObject, a top-level entry whose value is not an object is left out
        // entirely instead of getting an empty value. The cast to the nested type is unchecked, so
        // the inner values are exactly what toMap produced.
        HashMap<String, HashMap<String, HashMap<String, Object>>> thirdMap = new HashMap<>();
        // 第一层对象
        for (Map.Entry<String, Object> typeAndJson : map.entrySet()) {
            if (!ValidationUtil.isEmpty(typeAndJson.getValue()) && typeAndJson.getValue() instanceof Map) {
                HashMap<String, HashMap<String, Object>> secondMap = (HashMap<String, HashMap<String, Object>>) typeAndJson.getValue();
                thirdMap.put(typeAndJson.getKey(), secondMap);
            }
        }
        return thirdMap;
    }


}
