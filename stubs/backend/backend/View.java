// Backend replacement written for this app (a stand-in for the real server): the shape in which a
// record is answered, i.e. which JSON keys an Items class reads and where each comes from.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built from a spec, entries separated by commas:
 * <pre>
 *   key            the record's field key
 *   key=field      the record's field
 *   key='text'     a literal
 *   key=@field     a field of the record's owner (the user whose id is the record's "uid")
 *   key=field|date seconds as "yyyy-MM-dd HH:mm"; |md as "MM-dd HH:mm"
 *   key=field|first the first element of an array field (its "url" if an object); |count its length;
 *                  |join its elements joined with ","; |urls its elements as [{"url":...}]
 * </pre>
 * A field the record lacks is "0" for keys that hold numbers (ids, counts, sizes, flags), else "".
 * {@link #with} adds computed keys.
 */
final class View {

	private interface Part {
		void put(JSONObject rec, JSONObject out) throws JSONException;
	}

	private final Db db;
	private final List<Part> parts = new ArrayList<Part>();

	View(Db db, String spec) {
		this.db = db;
		for (String e : spec.split(",")) {
			e = e.trim();
			if (e.length() == 0)
				continue;
			int i = e.indexOf('=');
			final String key = i < 0 ? e : e.substring(0, i).trim();
			String src = i < 0 ? e : e.substring(i + 1).trim();
			String mod = "";
			int bar = src.indexOf('|');
			if (bar >= 0) {
				mod = src.substring(bar + 1);
				src = src.substring(0, bar);
			}
			final String field = src, how = mod;
			if (field.startsWith("'")) {
				final String lit = field.substring(1, field.length() - 1);
				parts.add((rec, out) -> out.put(key, lit));
			} else if (field.startsWith("@")) {
				final String f = field.substring(1);
				parts.add((rec, out) -> out.put(key, value(key, db.user(Db.s(rec, "uid")), f, how)));
			} else {
				parts.add((rec, out) -> out.put(key, value(key, rec, field, how)));
			}
		}
	}

	/** Adds a key computed from the record. */
	View with(final String key, final Function<JSONObject, Object> f) {
		parts.add((rec, out) -> out.put(key, f.apply(rec)));
		return this;
	}

	JSONObject apply(JSONObject rec) throws JSONException {
		JSONObject out = new JSONObject();
		fill(rec, out);
		return out;
	}

	void fill(JSONObject rec, JSONObject out) throws JSONException {
		for (Part p : parts)
			p.put(rec, out);
	}

	/** The records in this shape (unchecked, so that computed keys may use it). */
	JSONArray all(List<JSONObject> recs) {
		JSONArray a = new JSONArray();
		try {
			for (JSONObject r : recs)
				a.put(apply(r));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return a;
	}

	private static Object value(String key, JSONObject rec, String field, String how) {
		if (how.equals("first") || how.equals("count") || how.equals("join") || how.equals("urls")) {
			JSONArray a = rec == null ? null : rec.optJSONArray(field);
			if (a == null)
				a = new JSONArray();
			if (how.equals("count"))
				return a.length();
			List<String> urls = new ArrayList<String>();
			for (int i = 0; i < a.length(); i++) {
				Object o = a.opt(i);
				urls.add(o instanceof JSONObject ? Db.s((JSONObject) o, "url") : String.valueOf(o));
			}
			if (how.equals("first"))
				return urls.isEmpty() ? "" : urls.get(0);
			if (how.equals("join"))
				return String.join(",", urls);
			JSONArray out = new JSONArray();
			for (String u : urls) {
				try {
					out.put(new JSONObject().put("url", u));
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
			return out;
		}
		if (rec == null || rec.isNull(field) || Db.s(rec, field).length() == 0)
			return numeric(key) ? "0" : "";
		if (how.equals("date") || how.equals("md")) {
			long t = Db.n(rec, field);
			return how.equals("md") ? new SimpleDateFormat("MM-dd HH:mm").format(new Date(t * 1000)) : date(t);
		}
		Object o = rec.opt(field);
		return o instanceof JSONArray || o instanceof JSONObject ? o : Db.s(rec, field);
	}

	/** Seconds as "yyyy-MM-dd HH:mm". */
	static String date(long t) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t * 1000));
	}

	private static final java.util.Set<String> NUMBERS = new java.util.HashSet<String>(java.util.Arrays.asList(
			"width", "height", "w", "h", "praise", "version", "star", "author", "reply", "views", "total", "count",
			"credit", "model", "adurl", "down", "source", "lovenum", "commentnum", "sharenum", "attention",
			"to_attention", "price"));

	/** Keys the Items classes read as numbers. */
	static boolean numeric(String k) {
		return k.endsWith("id") || k.endsWith("num") || k.startsWith("is") || k.endsWith("time")
				|| k.endsWith("status") || NUMBERS.contains(k);
	}
}
