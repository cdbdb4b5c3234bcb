// Backend replacement written for this app (a stand-in for the real server): what many actions have
// in common -- replies, a list with paging and filters, get by id, add from parameters, delete,
// favourite/praise/follow toggles -- so that each action in Actions is a line or two.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class Api {

	interface Action {
		JSONObject run(Req r) throws Exception;
	}

	/** Rows per page when an action does not say otherwise. */
	static final int PAGE = 20;

	final Db db;
	private final Map<String, Action> table = new HashMap<String, Action>();

	Api(Db db) {
		this.db = db;
	}

	void on(String action, Action a) {
		table.put(action, a);
	}

	JSONObject run(Req r) throws Exception {
		Action a = table.get(r.action);
		return a == null ? fail("unknown action " + r.action) : a.run(r);
	}

	boolean answers(String action) {
		return table.containsKey(action);
	}

	// ---- replies

	static JSONObject ok() throws JSONException {
		return ok("ok");
	}

	static JSONObject ok(String info) throws JSONException {
		return new JSONObject().put("status", 1).put("info", info);
	}

	static JSONObject fail(String info) throws JSONException {
		return new JSONObject().put("status", 0).put("info", info);
	}

	View v(String spec) {
		return new View(db, spec);
	}

	// ---- reads

	/** Rows of table, newest first, where each given field equals its value ("" = any). */
	List<JSONObject> rows(String table, String... fieldValue) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		next: for (JSONObject r : db.t(table)) {
			for (int i = 0; i + 1 < fieldValue.length; i += 2)
				if (fieldValue[i + 1].length() > 0 && !Db.s(r, fieldValue[i]).equals(fieldValue[i + 1]))
					continue next;
			l.add(0, r);
		}
		return l;
	}

	static List<JSONObject> where(List<JSONObject> rows, Predicate<JSONObject> p) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject r : rows)
			if (p.test(r))
				l.add(r);
		return l;
	}

	/** Rows whose field contains text in any of fields; all rows when text is empty or "null". */
	static List<JSONObject> search(List<JSONObject> rows, final String text, final String... fields) {
		if (text.length() == 0 || text.equals("null") || text.equals("all"))
			return rows;
		return where(rows, r -> {
			for (String f : fields)
				if (Db.s(r, f).contains(text))
					return true;
			return false;
		});
	}

	/** The records of table with these ids, in that order. */
	List<JSONObject> byIds(String table, List<String> ids) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (String id : ids) {
			JSONObject r = db.get(table, id);
			if (r != null)
				l.add(r);
		}
		return l;
	}

	/** Sorted copy, largest first, by a computed number. */
	static List<JSONObject> top(List<JSONObject> rows, final java.util.function.ToIntFunction<JSONObject> f) {
		List<JSONObject> l = new ArrayList<JSONObject>(rows);
		Collections.sort(l, Comparator.comparingInt(f).reversed());
		return l;
	}

	/**
	 * One page of rows under key, in the shape of view. An empty page answers status 0, info "no
	 * more" (the app's "last page"), with the empty list still in place.
	 */
	JSONObject page(Req r, List<JSONObject> rows, String key, View view) throws JSONException {
		return page(r, PAGE, rows, key, view);
	}

	JSONObject page(Req r, int size, List<JSONObject> rows, String key, View view) throws JSONException {
		int from = (r.page() - 1) * size;
		List<JSONObject> part = from >= rows.size() ? new ArrayList<JSONObject>() : rows.subList(from, Math.min(rows.size(), from + size));
		JSONObject o = part.isEmpty() ? fail("没有更多了") : ok();
		return o.put(key, view.all(part));
	}

	/** All rows under key (lists that are not paged). */
	JSONObject list(List<JSONObject> rows, String key, View view) throws JSONException {
		return ok().put(key, view.all(rows));
	}

	/** The record's fields at the top level of the reply; status 0 when it is missing. */
	JSONObject one(JSONObject rec, View view) throws JSONException {
		if (rec == null)
			return fail("内容不存在或已删除");
		JSONObject o = ok();
		view.fill(rec, o);
		return o;
	}

	// ---- writes

	/**
	 * A new record from the request: each entry is "field" (the parameter of that name) or
	 * "field=param"; "field='text'" stores a literal.
	 */
	JSONObject add(String table, Req r, String spec) throws JSONException {
		return db.add(table, set(new JSONObject(), r, spec));
	}

	/** Sets fields of rec from the request, as in add; empty parameters leave a field as it is. */
	static JSONObject set(JSONObject rec, Req r, String spec) throws JSONException {
		for (String e : spec.split(",")) {
			e = e.trim();
			if (e.length() == 0)
				continue;
			int i = e.indexOf('=');
			String f = i < 0 ? e : e.substring(0, i), p = i < 0 ? e : e.substring(i + 1);
			if (p.startsWith("'"))
				rec.put(f, p.substring(1, p.length() - 1));
			else if (r.p(p).length() > 0 || !rec.has(f))
				rec.put(f, r.p(p));
		}
		return rec;
	}

	/** A comma list of image URLs as the array a record keeps in "pics". */
	static JSONArray pics(String list) {
		JSONArray a = new JSONArray();
		for (String s : list.split(","))
			if (s.trim().length() > 0)
				a.put(s.trim());
		return a;
	}

	/** Deletes the rows of table with one of the ids (comma list) that belong to uid. */
	JSONObject delete(String table, final String uid, String ids) throws JSONException {
		final List<String> l = java.util.Arrays.asList(ids.split(","));
		int n = db.remove(table, x -> l.contains(Db.s(x, "id")) && Db.s(x, "uid").equals(uid));
		return n > 0 ? ok("删除成功") : fail("删除失败");
	}

	/** The user, or null when the id names nobody (not logged in). */
	JSONObject who(String uid) {
		return db.user(uid);
	}

	/** Favourite, praise or follow: links uid to oid of table under kind. */
	JSONObject link(String kind, String uid, String table, String oid, String done, String again) throws JSONException {
		if (who(uid) == null)
			return fail("请先登录");
		if (db.get(table, oid) == null)
			return fail("内容不存在或已删除");
		if (kind.equals("follow") && uid.equals(oid))
			return fail("不能关注自己");
		return db.link(kind, uid, oid) ? ok(done) : fail(again);
	}

	JSONObject unlink(String kind, String uid, String oid, String done) throws JSONException {
		return db.unlink(kind, uid, oid) ? ok(done) : fail("操作失败");
	}

	/** "1" when uid has oid under kind, else "0". */
	String has(String kind, String uid, String oid) {
		return db.rel(kind, uid, oid) ? "1" : "0";
	}

	/** A seeded counter plus the relations of kind that point at the record. */
	int count(JSONObject rec, String base, String kind) {
		return Db.n(rec, base) + db.count(kind, Db.s(rec, "id"));
	}

	/** Comments on one object, newest first. */
	List<JSONObject> comments(String type, String objId) {
		return rows("comments", "obj_type", type, "obj_id", objId);
	}

	/** Adds a comment (a reply when cid names a comment) by uid on an object of type. */
	JSONObject comment(String type, String table, String objId, String uid, String content, String cid, String star) throws JSONException {
		if (who(uid) == null)
			return fail("请先登录");
		if (db.get(table, objId) == null)
			return fail("内容不存在或已删除");
		if (content.length() == 0)
			return fail("评论不能为空！");
		db.add("comments", new JSONObject().put("obj_type", type).put("obj_id", objId).put("uid", uid)
				.put("content", content).put("p_id", cid.length() > 0 ? cid : "0").put("star", star));
		return ok("评论成功！");
	}

	/** The name of the author of the comment that rec replies to, "" for a top-level comment. */
	String replyName(JSONObject rec) {
		JSONObject parent = db.get("comments", Db.s(rec, "p_id"));
		return parent == null ? "" : Db.s(who(Db.s(parent, "uid")), "username");
	}
}
