/*
 * Wraps one JSONObject and reads fields from it with defaults instead of exceptions for absent or
 * JSON-null keys: an empty string, zero, or null for nested arrays and objects.
 */
package com.galnovik.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonConvert {

	JSONObject obj = new JSONObject();
	
	public CommonConvert(JSONObject _obj) {
		this.obj=_obj;
	}
	
	public String getString(String name) throws JSONException {
		if(obj.isNull(name)) {
			return "";
		}
        // The literal text "null" is also read as an empty value; any other string is passed
        // through Util.unescape.
        if (obj.getString(name) == null || obj.getString(name).equals("null")) {
            return "";
        }
        String ret = obj.getString(name);
        return Util.unescape(ret);
    }
	
	
	public int getInt(String name) throws JSONException {
		if(obj.isNull(name)) {
			return 0;
		}
		int i =0;
		// A value that cannot be read as an int, such as non-numeric text, is swallowed and yields
		// 0, whereas getLong and getDouble let the JSONException propagate.
		try {
			i = obj.getInt(name);
		}catch (Exception e) {
			
		}
        return i;
    }
	public long getLong(String name) throws JSONException {
		if(obj.isNull(name)) {
			return 0;
		}
		return obj.getLong(name);
	}
	public double getDouble(String name) throws JSONException {
		if(obj.isNull(name)) {
			return 0;
		}
		return obj.getDouble(name);
	}
	
	public JSONArray getJSONArray(String name) throws JSONException {
		if(obj.isNull(name)) {
			return null;
		}

		return obj.getJSONArray(name);
	}
	
	public JSONObject getJSONObject(String name) throws JSONException {
		if(obj.isNull(name)) {
			return null;
		}
		
		return obj.getJSONObject(name);
	}
	
}
