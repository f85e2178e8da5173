/*
 * A small replacement, written for this project, for another program's JSON helper: it turns JSON
 * text into Maps, Lists, Numbers, Strings and Booleans with Android's org.json.
 */
package com.dozingcatsoftware.bouncy.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JSONUtils {
	public static Map<String, Object> mapFromJSONString(String jsonString) throws JSONException {
		return (Map<String, Object>) toJava(new JSONObject(jsonString));
	}

	static Object toJava(Object json) throws JSONException {
		if (json instanceof JSONObject) {
			JSONObject object = (JSONObject) json;
			Map<String, Object> map = new HashMap<String, Object>();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, toJava(object.get(key)));
			}
			return map;
		}
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toJava(array.get(i)));
			}
			return list;
		}
		return json == JSONObject.NULL ? null : json;
	}
}
