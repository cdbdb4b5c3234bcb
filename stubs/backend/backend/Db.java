// Backend replacement written for this app (a stand-in for the real server, which cannot be had):
// the in-memory records, seeded from a JSON data file, plus the image store.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tables of records (JSONObjects with an "id"), kept in insertion order. The seed file is one JSON
 * object: each array in it is a table, "config" holds settings (sms_code). Relations (favourites,
 * praises, follows) are rows of table "rel": {kind, uid, oid}. Images: uploads are kept as sent;
 * every "img/NAME" that the seed mentions is served as a small generated PNG.
 */
final class Db {

	final Map<String, List<JSONObject>> tables = new LinkedHashMap<String, List<JSONObject>>();
	final JSONObject config;
	/** login code -> user id */
	final Map<String, String> sessions = new HashMap<String, String>();
	/** phone -> SMS code sent to it */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final Set<String> seedImages = new HashSet<String>();
	private int uploads;

	Db(InputStream seed) throws IOException, JSONException {
		String text = new String(readAll(seed), StandardCharsets.UTF_8);
		JSONObject root = new JSONObject(text);
		config = root.has("config") ? root.getJSONObject("config") : new JSONObject();
		for (Iterator<String> it = root.keys(); it.hasNext();) {
			String k = it.next();
			JSONArray a = root.optJSONArray(k);
			if (a == null)
				continue;
			List<JSONObject> t = t(k);
			for (int i = 0; i < a.length(); i++)
				t.add(a.getJSONObject(i));
		}
		Matcher m = Pattern.compile("img/([A-Za-z0-9_.-]+)").matcher(text);
		while (m.find())
			seedImages.add(m.group(1));
	}

	List<JSONObject> t(String table) {
		List<JSONObject> t = tables.get(table);
		if (t == null) {
			t = new ArrayList<JSONObject>();
			tables.put(table, t);
		}
		return t;
	}

	static String s(JSONObject r, String k) {
		if (r == null || r.isNull(k))
			return "";
		Object o = r.opt(k);
		if (o instanceof Double && ((Double) o) == Math.rint((Double) o))
			return String.valueOf(((Double) o).longValue());
		return String.valueOf(o);
	}

	static int n(JSONObject r, String k) {
		try {
			return Integer.parseInt(s(r, k).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	JSONObject get(String table, String id) {
		for (JSONObject r : t(table))
			if (s(r, "id").equals(id))
				return r;
		return null;
	}

	JSONObject user(String id) {
		return get("users", id);
	}

	/** Adds a record with the next id (and the current time if it has none); returns it. */
	JSONObject add(String table, JSONObject r) throws JSONException {
		int max = 0;
		for (JSONObject o : t(table))
			max = Math.max(max, n(o, "id"));
		r.put("id", max + 1);
		if (!r.has("time"))
			r.put("time", now());
		t(table).add(r);
		return r;
	}

	int remove(String table, Predicate<JSONObject> p) {
		int n = 0;
		for (Iterator<JSONObject> it = t(table).iterator(); it.hasNext();)
			if (p.test(it.next())) {
				it.remove();
				n++;
			}
		return n;
	}

	// ---- relations: favourites, praises, follows, bindings

	boolean rel(String kind, String uid, String oid) {
		for (JSONObject r : t("rel"))
			if (s(r, "kind").equals(kind) && s(r, "uid").equals(uid) && s(r, "oid").equals(oid))
				return true;
		return false;
	}

	/** Adds the relation; false when it was there already. */
	boolean link(String kind, String uid, String oid) throws JSONException {
		if (rel(kind, uid, oid))
			return false;
		t("rel").add(new JSONObject().put("kind", kind).put("uid", uid).put("oid", oid).put("time", now()));
		return true;
	}

	boolean unlink(final String kind, final String uid, final String oid) {
		return remove("rel", r -> s(r, "kind").equals(kind) && s(r, "uid").equals(uid) && s(r, "oid").equals(oid)) > 0;
	}

	/** Object ids that uid has under kind, newest first. */
	List<String> oids(String kind, String uid) {
		List<String> l = new ArrayList<String>();
		for (JSONObject r : t("rel"))
			if (s(r, "kind").equals(kind) && s(r, "uid").equals(uid))
				l.add(0, s(r, "oid"));
		return l;
	}

	/** User ids that have oid under kind, newest first. */
	List<String> uids(String kind, String oid) {
		List<String> l = new ArrayList<String>();
		for (JSONObject r : t("rel"))
			if (s(r, "kind").equals(kind) && s(r, "oid").equals(oid))
				l.add(0, s(r, "uid"));
		return l;
	}

	int count(String kind, String oid) {
		return uids(kind, oid).size();
	}

	// ---- images

	/** Stores an uploaded image and returns its name under /img/. */
	String putImage(byte[] data) {
		String name = "u" + (++uploads) + ".jpg";
		images.put(name, data);
		return name;
	}

	/** The bytes of /img/name: an upload, a generated PNG for a seeded name, else null. */
	byte[] image(String name) {
		byte[] b = images.get(name);
		if (b == null && seedImages.contains(name)) {
			b = png(120, 90, name.hashCode());
			images.put(name, b);
		}
		return b;
	}

	/** A solid-colour PNG with a lighter band, colour taken from seed. */
	static byte[] png(int w, int h, int seed) {
		int cr = 80 + (seed & 0x7f), cg = 80 + ((seed >> 8) & 0x7f), cb = 80 + ((seed >> 16) & 0x7f);
		byte[] raw = new byte[h * (1 + 3 * w)];
		int p = 0;
		for (int y = 0; y < h; y++) {
			raw[p++] = 0;
			boolean band = y > h / 3 && y < 2 * h / 3;
			for (int x = 0; x < w; x++) {
				raw[p++] = (byte) (band ? 255 - cr / 2 : cr);
				raw[p++] = (byte) (band ? 255 - cg / 2 : cg);
				raw[p++] = (byte) (band ? 255 - cb / 2 : cb);
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished())
			z.write(buf, 0, d.deflate(buf));
		d.end();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 }, 0, 8);
		byte[] ihdr = new byte[13];
		int32(ihdr, 0, w);
		int32(ihdr, 4, h);
		ihdr[8] = 8; // bit depth
		ihdr[9] = 2; // RGB
		chunk(out, "IHDR", ihdr);
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void int32(byte[] b, int o, int v) {
		b[o] = (byte) (v >>> 24);
		b[o + 1] = (byte) (v >>> 16);
		b[o + 2] = (byte) (v >>> 8);
		b[o + 3] = (byte) v;
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] len = new byte[4], crc = new byte[4];
		int32(len, 0, data.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 c = new CRC32();
		c.update(t);
		c.update(data);
		int32(crc, 0, (int) c.getValue());
		out.write(len, 0, 4);
		out.write(t, 0, 4);
		out.write(data, 0, data.length);
		out.write(crc, 0, 4);
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toByteArray();
	}
}
