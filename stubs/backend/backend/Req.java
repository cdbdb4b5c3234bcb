// Backend replacement written for this app (a stand-in for the real server): one request to
// /index.php/App/<action>, with its query parameters, its body (uploads) and its login code.
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import com.galnovik.encrypt.Encrypt;

final class Req {

	/**
	 * The key the app encrypts user ids with (BtAPP.key). The app's BtAPP is not in the tree yet,
	 * so the literal stands here; once it is, this may read com.galnovik.designer.BtAPP.key.
	 */
	static final String KEY = com.galnovik.designer.BtAPP.key;

	final String action;
	final Map<String, String> q = new HashMap<String, String>();
	final byte[] body;
	/** user id of the login code sent in the "code" header, "" when none or unknown */
	final String me;

	Req(String action, String query, byte[] body, String codeHeader, Db db) {
		this.action = action;
		this.body = body == null ? new byte[0] : body;
		if (query != null)
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0)
					q.put(pair.substring(0, i), decode(pair.substring(i + 1)));
			}
		String uid = null;
		if (codeHeader != null && codeHeader.length() > 0) {
			try {
				uid = db.sessions.get(new String(Base64.getDecoder().decode(codeHeader.trim()), StandardCharsets.UTF_8));
			} catch (IllegalArgumentException e) {
				uid = null;
			}
		}
		me = uid == null ? "" : uid;
	}

	private static String decode(String v) {
		try {
			return URLDecoder.decode(v, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return v;
		}
	}

	boolean has(String k) {
		return q.containsKey(k);
	}

	/** The parameter, trimmed; "" when absent. */
	String p(String k) {
		String v = q.get(k);
		return v == null ? "" : v.trim();
	}

	/** The first of the keys that is present and not empty. */
	String any(String... keys) {
		for (String k : keys)
			if (p(k).length() > 0)
				return p(k);
		return "";
	}

	/** A user id sent in plain text; the login code's user when the parameter is empty. */
	String uid(String k) {
		String v = p(k);
		return v.length() > 0 ? v : me;
	}

	/** A user id sent through Encrypt.getResult(BtAPP.key, id), read back with Encrypt.decode. */
	String dec(String k) {
		String v = p(k);
		if (v.length() == 0)
			return me;
		try {
			return Encrypt.decode(KEY, v);
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** The page number from "page" or "pageindex", 1-based. */
	int page() {
		try {
			return Math.max(1, Integer.parseInt(any("page", "pageindex")));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/** A filter value: "", "all", "null" and "0" mean no filter and give "". */
	String filter(String k) {
		String v = p(k);
		return v.equals("all") || v.equals("null") || v.equals("0") ? "" : v;
	}
}
