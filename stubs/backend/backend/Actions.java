// Backend replacement written for this app (a stand-in for the real server): the table of actions
// the app calls (/index.php/App/<action>), each answered in the shape its Items class parses.
// Parameters marked * in notes/endpoints.tsv are user ids sent through Encrypt and read with r.dec.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Actions extends Api {

	// ---- shapes shared by several actions
	static final String LOGIN = "username,uid=id,area,mobile,useravatar,is_design,register_way";
	static final String COMMENT = "cid=id,uid,username=@username,useravatar=@useravatar,content,time,p_id";
	static final String CASE_TILE = "width,height,id,title,pic=pics|first,price,istop,pic_num=pics|count,is_original";
	static final String CASE_CARD = "width,height,h_id=id,picurl=pics|first,title,uid,useravatar=@useravatar,username=@username";
	static final String PLANT_TILE = "width,height,id,picurl=pics|first,title,sciname";
	static final String STOCK = "uid,username=@username,shopid=uid,userpic=@useravatar,credit=@credit,id,title,price,unitprice,"
			+ "height,punta,diameter,ground,location,trunk,num,url=pics|first,des,pstatus,category,model,phone,address";
	static final String MY_PLANT = "id,punta,trunk,plantheight=height,pic=pics|first,title,plantstatus=pstatus,spec,price,unitprice,"
			+ "area=location,pnum=num,diameter,ground,category,type=category,content=des,status=pstatus,location,num,catename=category,typename=category,des";
	static final String STUFF_TILE = "width,height,id,title,pic=pics|first,price";
	static final String MY_STUFF = "id,pic=pics|first,stuffstatus,price,unitprice,category=catename,title,area=location,content=des,catename,location,des";
	static final String AD = "id,w,h,title,adurl,app_type,uid,username=@username,shopid=uid,userpic=@useravatar,credit=@credit";
	static final String SYS_MSG = "id,username='系统消息',pic,msg,time=time|date,title,type,source";
	static final String NEED = "title,id,time,type=categorysell,area,photo=@useravatar,username=@username,content,phone,category,categorysell,adurl,picurl=pics|first";
	static final String ID_TITLE = "id,title";
	static final String CAT = "indus_id=id,indus_name=title";

	Actions(Db db) {
		super(db);
		launchAndAccount();
		drawings();
		plantsAndPeople();
		needsBidsDesignersStandards();
		mySpaceAndMessages();
	}

	// =========================================================== A: launch, account, settings

	private void launchAndAccount() {
		on("GetSelectPush", r -> page(r, 5, rows("cases"), "data", v("id,title,picurl=pics|first,show_display='1',type='1'").with("praise", this::casePraise).with("focus_num", this::caseFavs)));
		on("GetShareType", r -> ok().put("share_type", db.config.optString("share_type", "1")));
		on("GetAds", r -> ads("home"));
		on("RecordUserPosition", r -> update("users", r.uid("userid"), r, "longitude,latitude"));
		on("GetUserInfo", r -> one(who(r.uid("uid")), v("username,uid=id,mobile,useravatar")));
		on("UpdateUserInfo", this::updateUserInfo);
		on("UpdateUserStatus", r -> update("users", r.uid("userid"), r, "state"));
		on("DoLogin", r -> {
			JSONObject u = byName(r.p("name"));
			return u == null || !Db.s(u, "pwd").equals(r.p("pwd")) ? fail("用户名或密码错误") : login(u, "0");
		});
		on("CheckPhone", r -> byPhone(r.p("phone")) != null ? fail("该手机号已被注册") : ok("手机号可以使用"));
		on("DoCheckPhone", r -> byPhone(r.p("phone")) == null ? fail("该手机号尚未注册") : ok());
		on("SendMessage", r -> sms(r.p("handtels")));
		on("FindPasswordMessage", r -> byPhone(r.p("handtels")) == null ? fail("该手机号尚未注册") : sms(r.p("handtels")));
		on("CheckFindCode", r -> codeOk(r.p("handtels"), r.p("code")) ? ok() : fail("验证码错误"));
		on("FindPassword", r -> {
			JSONObject u = byPhone(r.p("phone"));
			if (u == null || !codeOk(r.p("phone"), r.p("code")))
				return fail("验证码错误");
			u.put("pwd", r.p("newpass"));
			return ok("密码修改成功");
		});
		on("GetPassword", r -> Db.s(who(r.p("uid")), "pwd").equals(r.p("password")) && who(r.p("uid")) != null ? ok() : fail("旧密码错误"));
		on("UpdatePassword", r -> {
			JSONObject u = who(r.dec("uid"));
			if (u == null || !Db.s(u, "pwd").equals(r.p("oldpass")))
				return fail("旧密码错误");
			u.put("pwd", r.p("newpass"));
			return ok("密码修改成功");
		});
		on("DoRegister", r -> {
			String bad = register(r.p("nickname"), r.p("pwd"), r.p("phone"));
			return bad != null ? fail(bad) : ok("注册成功");
		});
		on("DoSnSLogin", r -> {
			JSONObject u = bySns(r.p("type"), r.p("accountid"));
			if (u != null)
				return login(u, "0");
			u = newUser(freeName(r.p("account")), "", "", "sns" + r.p("type"));
			bind(u, r.p("type"), r.p("accountid"), r.p("account"));
			return login(u, "1");
		});
		on("DoSnSBindLogin", r -> bindChecked(who(r.p("uid")), r.p("type"), r.p("accountid"), r.p("account")));
		on("DoSnSBindUser", r -> {
			JSONObject u = byName(r.p("username"));
			if (u == null || !Db.s(u, "pwd").equals(r.p("pwd")))
				return fail("用户名或密码错误");
			JSONObject b = bindChecked(u, r.p("type"), r.p("accountid"), r.p("nickname"));
			return b.getInt("status") != 1 ? b : login(u, "0");
		});
		on("DoSnSBindUser2", r -> bindChecked(byName(r.p("username")), r.p("type"), r.p("accountid"), r.p("nickname")));
		on("DoSnSBindAddUser", r -> {
			if (r.has("code") && !codeOk(r.p("phone"), r.p("code")))
				return fail("验证码错误");
			if (bySns(r.p("type"), r.p("accountid")) != null)
				return fail("该帐号已被其他用户绑定");
			String bad = register(r.p("username"), r.p("pwd"), r.p("phone"));
			if (bad != null)
				return fail(bad);
			bind(byName(r.p("username")), r.p("type"), r.p("accountid"), r.p("nickname"));
			return ok("注册成功");
		});
		on("CheckSns", r -> {
			JSONObject owner = bySns(r.p("type"), r.p("snsid"));
			String mine = Db.s(who(r.p("uid")), "sns" + r.p("type"));
			int type = owner != null && !Db.s(owner, "id").equals(r.p("uid")) ? 2 : owner != null ? 3 : mine.length() > 0 ? 4 : 1;
			return ok().put("type", type);
		});
		on("DeleteSns", r -> {
			JSONObject u = who(r.p("uid"));
			if (u == null)
				return fail("请先登录");
			u.remove("sns" + r.p("type"));
			u.remove("sns" + r.p("type") + "_name");
			return ok("解绑成功");
		});
		on("GetSnsBindInfo", r -> {
			JSONObject u = who(r.p("uid"));
			return u == null ? fail("请先登录") : ok().put("sinaapp", bound(u, "3")).put("sinaapp_name", Db.s(u, "sns3_name"))
					.put("wxapp", bound(u, "4")).put("wxapp_name", Db.s(u, "sns4_name")).put("qqapp", bound(u, "5")).put("qqapp_name", Db.s(u, "sns5_name"));
		});
		on("savaSnsPhoto", r -> update("users", r.p("uid"), r, "useravatar=photo"));
		on("FeedBack", r -> {
			if (r.p("message").length() == 0)
				return fail("请输入反馈内容");
			add("feedback", r, "uid,username,message");
			return ok("提交成功，谢谢！");
		});
		on("GetRecommendUser", r -> list(where(rows("users"), u -> !Db.s(u, "id").equals(r.p("uid")) && !db.rel("follow", r.p("uid"), Db.s(u, "id"))), "data", userRow()));
		on("AttentionUser", r -> link("follow", r.p("uid"), "users", r.p("to_uid"), "关注成功", "已经关注过了"));
		on("AttentionAllUser", r -> {
			for (String to : r.p("to_uid").split(","))
				if (to.trim().length() > 0)
					link("follow", r.p("uid"), "users", to.trim(), "", "");
			return who(r.p("uid")) == null ? fail("请先登录") : ok("关注成功");
		});
		on("DeleteUserAttention", r -> unlink("follow", r.p("uid"), r.p("to_uid"), "取消关注成功！"));
		on("IsAttentionUser", r -> ok().put("is_attention", has("follow", r.p("uid"), r.p("to_uid"))));
		on("GetUseCenter", r -> one(who(r.p("uid")), userRow()));
		on("GetUseAttention", r -> page(r, byIds("users", db.oids("follow", r.p("uid"))), "data", userRow()));
		on("GetUseToAttention", r -> page(r, byIds("users", db.uids("follow", r.p("uid"))), "data", userRow()));
		on("EnableCall", r -> who(r.p("fromuid")) == null ? fail("请先登录") : ok());
		on("CallRecord", r -> {
			add("calls", r, "uid=fromuid,touid");
			return ok();
		});
	}

	private View userRow() {
		return v("uid=id,username,useravatar,last_login_time").with("attention", u -> db.oids("follow", Db.s(u, "id")).size())
				.with("to_attention", u -> db.uids("follow", Db.s(u, "id")).size());
	}

	private JSONObject updateUserInfo(Req r) throws JSONException {
		JSONObject u = who(r.uid("uid"));
		if (u == null)
			return fail("请先登录");
		if (!r.p("mobile").equals(Db.s(u, "mobile")) && byPhone(r.p("mobile")) != null)
			return fail("该手机号已被注册");
		set(u, r, "username,mobile");
		if (r.body.length > 0)
			u.put("useravatar", "/img/" + db.putImage(r.body));
		return ok("用户信息更新成功").put("useravatar", Db.s(u, "useravatar")).put("pic", Db.s(u, "useravatar"));
	}

	private JSONObject login(JSONObject u, String isRegister) throws JSONException {
		String code = UUID.randomUUID().toString().replace("-", "");
		db.sessions.put(code, Db.s(u, "id"));
		u.put("last_login_time", Db.now());
		return one(u, v(LOGIN)).put("code", code).put("is_register", isRegister).put("info", "登录成功");
	}

	private JSONObject byName(String name) {
		for (JSONObject u : db.t("users"))
			if (name.length() > 0 && (Db.s(u, "username").equals(name) || Db.s(u, "mobile").equals(name)))
				return u;
		return null;
	}

	private JSONObject byPhone(String phone) {
		return phone.length() == 0 ? null : first(rows("users", "mobile", phone));
	}

	private JSONObject bySns(String type, String account) {
		return account.length() == 0 ? null : first(rows("users", "sns" + type, account));
	}

	private static JSONObject first(List<JSONObject> l) {
		return l.isEmpty() ? null : l.get(0);
	}

	private static String bound(JSONObject u, String type) {
		return Db.s(u, "sns" + type).length() > 0 ? "1" : "0";
	}

	/** Registers a user; the reason when it cannot. */
	private String register(String name, String pwd, String phone) throws JSONException {
		if (name.length() == 0 || pwd.length() == 0)
			return "用户名和密码不能为空";
		if (byName(name) != null)
			return "该用户名已被注册";
		if (byPhone(phone) != null)
			return "该手机号已被注册";
		newUser(name, pwd, phone, "phone");
		return null;
	}

	private JSONObject newUser(String name, String pwd, String phone, String way) throws JSONException {
		return db.add("users", new JSONObject().put("username", name).put("pwd", pwd).put("mobile", phone)
				.put("useravatar", db.config.optString("default_avatar", "")).put("area", "").put("is_design", "0")
				.put("register_way", way).put("credit", "0").put("truename", name));
	}

	private String freeName(String name) {
		String n = name.length() == 0 ? "user" : name;
		for (int i = 2; byName(n) != null; i++)
			n = name + i;
		return n;
	}

	private static void bind(JSONObject u, String type, String account, String name) throws JSONException {
		u.put("sns" + type, account).put("sns" + type + "_name", name);
	}

	private JSONObject bindChecked(JSONObject u, String type, String account, String name) throws JSONException {
		if (u == null)
			return fail("用户不存在");
		JSONObject owner = bySns(type, account);
		if (owner != null && owner != u)
			return fail("该帐号已被其他用户绑定");
		bind(u, type, account, name);
		return ok("绑定成功");
	}

	private JSONObject sms(String phone) throws JSONException {
		if (phone.length() == 0)
			return fail("请输入手机号");
		// The reply says a code was sent, but this stub sends no text message: it only stores one
		// fixed code per phone, taken from config sms_code or 123456 when that is unset, and
		// codeOk later accepts exactly that code.
		db.smsCodes.put(phone, db.config.optString("sms_code", "123456"));
		return ok("验证码已发送");
	}

	private boolean codeOk(String phone, String code) {
		return code.length() > 0 && code.equals(db.smsCodes.get(phone));
	}

	private JSONObject update(String table, String id, Req r, String spec) throws JSONException {
		JSONObject rec = db.get(table, id);
		if (rec == null)
			return fail(table.equals("users") ? "请先登录" : "内容不存在或已删除");
		set(rec, r, spec);
		return ok("修改成功");
	}

	private JSONObject ads(String kind) throws JSONException {
		// HomeAdItems and GetStuffAdsItems prefix rooturl to url, so the name goes out bare.
		return list(rows("ads", "kind", kind), "data", v(AD).with("url", a -> Db.s(a, "pic").replaceFirst("^/img/", ""))).put("rooturl", "/img/");
	}

	// =========================================================== B: drawings, gallery, publish

	private int casePraise(JSONObject c) {
		return count(c, "praise", "praise:landscape");
	}

	private int caseFavs(JSONObject c) {
		return count(c, "focus_num", "fav:landscape");
	}

	private View caseTile() {
		return v(CASE_TILE);
	}

	/** The filter lists that the drawing waterfall's reply carries. */
	private JSONObject withAreaStyle(JSONObject o) throws JSONException {
		return o.put("time", Db.now()).put("case", v(CAT).all(rows("cats", "kind", "area")))
				.put("style", v("skill_id=id,skill_name=title").all(rows("cats", "kind", "style")));
	}

	private List<JSONObject> tagged(final String plantId) {
		return where(rows("cases"), c -> plantsOf(c).contains(plantId));
	}

	/** Ids of the plants tagged on a case's pictures. */
	private static List<String> plantsOf(JSONObject c) {
		List<String> l = new ArrayList<String>();
		JSONArray pics = c.optJSONArray("pics");
		for (int i = 0; pics != null && i < pics.length(); i++) {
			JSONArray tags = pics.optJSONObject(i) == null ? null : pics.optJSONObject(i).optJSONArray("tags");
			for (int j = 0; tags != null && j < tags.length(); j++)
				l.add(Db.s(tags.optJSONObject(j), "s_id"));
		}
		return l;
	}

	private JSONArray picList(JSONObject c, boolean detail) throws JSONException {
		JSONArray out = new JSONArray(), pics = c.optJSONArray("pics");
		for (int i = 0; pics != null && i < pics.length(); i++) {
			JSONObject p = pics.optJSONObject(i) != null ? pics.getJSONObject(i) : new JSONObject().put("url", pics.getString(i));
			JSONArray tags = p.optJSONArray("tags") == null ? new JSONArray() : p.getJSONArray("tags"), small = new JSONArray();
			for (int j = 0; j < tags.length(); j++) {
				JSONObject t = tags.getJSONObject(j), plant = db.get("plants", Db.s(t, "s_id"));
				if (detail)
					small.put(new JSONObject().put("x_axis", t.optDouble("x", 0.5)).put("y_axis", t.optDouble("y", 0.5)).put("s_id", Db.n(t, "s_id")));
				else if (plant != null)
					small.put(v("picurl=pics|first,title,sciname,alias,pid=id").apply(plant));
			}
			String w = Db.s(p, "w").length() > 0 ? Db.s(p, "w") : Db.s(c, "width"), h = Db.s(p, "h").length() > 0 ? Db.s(p, "h") : Db.s(c, "height");
			JSONObject o = new JSONObject().put("url", Db.s(p, "url")).put("small", small);
			if (!detail)
				o.put("picurl", Db.s(p, "url")).put("picurl_small", Db.s(p, "url")).put("explain", Db.s(p, "explain")).put("h_id", Db.s(c, "id"))
						.put("width", w).put("height", h).put("width_small", w).put("height_small", h);
			out.put(o);
		}
		return out;
	}

	private JSONObject newCase(Req r, String uid, String spec, String picParam, String original) throws JSONException {
		JSONObject u = who(uid);
		if (u == null)
			return fail("请先登录");
		if (r.p("title").length() == 0)
			return fail("标题不能为空");
		JSONObject c = set(new JSONObject(), r, spec).put("uid", uid).put("pics", pics(r.p(picParam))).put("is_original", original)
				.put("width", 400).put("height", 300).put("praise", 0).put("focus_num", 0).put("views", 0);
		db.add("cases", c);
		return ok("发布成功").put("id", Db.s(c, "id"));
	}

	private JSONObject upload(Req r) throws JSONException {
		return r.body.length == 0 ? fail("没有图片") : ok("上传成功").put("pic", "/img/" + db.putImage(r.body));
	}

	/** The model / case (area) / skill (style) lists of AlbumCategoryItems. */
	private JSONObject classify() throws JSONException {
		return ok().put("model", v(CAT).all(rows("cats", "kind", "model"))).put("case", v(CAT).all(rows("cats", "kind", "area")))
				.put("skill", v("skill_id=id,skill_name=title").all(rows("cats", "kind", "style")));
	}

	private void drawings() {
		on("GetLandscapeClassify", r -> list(rows("cats", "kind", "model"), "data", v(CAT + ",pic,indus_intro=intro")));
		on("GetCaseHot", r -> list(top(rows("cases"), c -> Db.n(c, "views")).subList(0, Math.min(3, db.t("cases").size())), "data", v("pic=pics|first,id,title")));
		on("GetCaseCategory", r -> ok().put("case", v(CAT + ",icourl=pic").all(rows("cats", "kind", "model"))).put("style", v(CAT + ",icourl=pic").all(rows("cats", "kind", "style"))));
		on("GetCaseDetail", r -> r.has("modelid")
				? withAreaStyle(page(r, rows("cases", "modelid", r.filter("modelid"), "style", r.filter("styleid"), "caseid", r.filter("typeid")), "data", caseTile())).put("status", 1)
				: page(r, rows("cases", r.p("action").equals("1") ? "modelid" : "style", r.p("action").equals("1") || r.p("action").equals("2") ? r.filter("id") : ""), "case", v(CASE_CARD)));
		on("GetCaseDetailByFilter", r -> page(r, top(rows("cases"), c -> r.p("type").equals("views") ? Db.n(c, "views") : r.p("type").equals("fav") ? caseFavs(c) : casePraise(c)), "data", caseTile()).put("time", Db.now()));
		on("GetDrawingByName", r -> withAreaStyle(page(r, search(rows("cases"), r.p("title"), "title", "explain"), "data", caseTile())));
		on("GetCaseInfo", r -> {
			JSONObject c = db.get("cases", r.p("hid"));
			if (c != null)
				c.put("views", Db.n(c, "views") + 1);
			return c == null ? fail("内容不存在或已删除") : one(c, v("h_id=id,title,explain,uid,username=@username,upload_from,is_design=@is_design,useravatar=@useravatar,picurl=pics|first,picurl_small=pics|first,width_small=width,height_small=height,width,height,is_recommend")
					.with("praise", this::casePraise).with("focus_num", this::caseFavs)).put("specific", picList(c, false));
		});
		on("GetDrawingInfo", r -> {
			JSONObject c = db.get("cases", r.p("pid"));
			return c == null ? fail("内容不存在或已删除") : one(c, v("uid,username=@username,h_id=id,title,explain,url=pics|first,views,caseid,style,style_name,case_name,design_from,construction,design_mobile,construction_mobile,on_time=time")
					.with("reply", x -> comments("landscape", Db.s(x, "id")).size()).with("praise", this::casePraise).with("focus_num", this::caseFavs)).put("picarray", picList(c, true));
		});
		// The app reads an empty comment page from status 1 (no comments yet / last page).
		on("GetDrawingMark", r -> page(r, comments("landscape", r.p("hid")), "comment", v(COMMENT).with("reply_name", this::replyName)).put("status", 1));
		on("MarkDrawing", r -> comment("landscape", "cases", r.p("hid"), r.p("uid"), r.p("content"), r.p("cid"), ""));
		on("PraiseCase", r -> link("praise:landscape", r.p("uid"), "cases", r.p("hid"), "点赞成功", "您已经赞过了"));
		on("FavCase", r -> link("fav:landscape", r.p("uid"), "cases", r.p("hid"), "收藏成功", "已经收藏过了"));
		on("DeleteFavCase", r -> unlink("fav:landscape", r.p("uid"), r.p("hid"), "取消收藏成功"));
		on("IsFavCase", r -> ok().put("is_fav", has("fav:landscape", r.p("uid"), r.p("hid"))).put("is_praise", has("praise:landscape", r.p("uid"), r.p("hid"))));
		on("GetFavDrawing", r -> r.has("userid")
				? page(r, 10, byIds("cases", db.oids("fav:landscape", r.p("userid"))), "data", v("id,pic=pics|first,title"))
				: page(r, byIds("cases", db.oids("fav:landscape", r.p("uid"))), "case", v(CASE_CARD)));
		on("DeleteFavDrawing1", r -> unlink("fav:" + or(r.p("type"), "landscape"), r.dec("userid"), r.p("picid"), "取消收藏成功"));
		on("CollectDrawing1", r -> link("fav:" + or(r.p("type"), "landscape"), r.dec("uid"), table(r.p("type")), r.p("id"), "收藏成功", "已经收藏过了"));
		on("ZhangDrawing1", r -> link("praise:" + or(r.p("type"), "landscape"), r.dec("uid"), table(r.p("type")), r.p("id"), "点赞成功", "您已经赞过了"));
		on("GetDrawingSmax", r -> {
			JSONObject c = db.get("cases", r.p("pid"));
			List<JSONObject> l = c == null ? new ArrayList<JSONObject>() : byIds("plants", plantsOf(c));
			return list(l, "drawinglist", v("sid=id,pic=pics|first,status='1',surl=pics|first,stitle=title").with("hid", x -> r.p("pid")));
		});
		on("GetTagInfo", r -> one(db.get("plants", r.p("tag_id")), v("plants_id=id,s_title=title,scient_name=sciname,to_use,alias,fatalism,pic_num=pics|count")
				.with("pic", p -> v("pic").all(picRows(p)))));
		on("GetAlbumDetail1", r -> {
			List<JSONObject> l = r.p("is_collect").equals("1") ? byIds("albums", db.oids("fav:album", r.p("uid")))
					: r.p("album_id").matches("\\d+") ? rows("albums", "id", r.p("album_id")) : rows("albums");
			// the album screens page by 7, read an empty page from status 1 and show time as it comes
			return page(r, 7, l, "data", v("album_id=id,album_name=name,album_describe=describe,uid,pic,username=@username,large,case_url,big_url,downnum,down,time=time|date,design_from,design_mobile,construction,construction_mobile")
					.with("praise", a -> count(a, "praise", "praise:album")).with("focus_num", a -> count(a, "focus_num", "fav:album"))
					.with("is_fav", a -> has("fav:album", r.p("uid"), Db.s(a, "id"))).with("is_praise", a -> has("praise:album", r.p("uid"), Db.s(a, "id")))
					.with("reply_num", a -> comments("album", Db.s(a, "id")).size())).put("status", 1).put("time", View.date(Db.now())).put("is_collect", r.p("is_collect").equals("1") ? 1 : 0);
		});
		on("GetAlbumConfig", r -> {
			JSONObject a = db.get("albums", r.p("album_id"));
			List<String> ids = new ArrayList<String>();
			for (int i = 0; a != null && a.optJSONArray("tags") != null && i < a.getJSONArray("tags").length(); i++)
				ids.add(a.getJSONArray("tags").getString(i));
			return a == null ? fail("内容不存在或已删除") : list(byIds("plants", ids), "data", v("s_id=id,pic=pics|first,s_title=title"));
		});
		on("PublishPlantPhoto", this::upload);
		on("PublishStuffPhoto", this::upload);
		on("PublishNewCase", r -> newCase(r, r.p("uid"), "style,title,style_name,design_from,construction,design_mobile,explain,construction_mobile,modelid,upload_from", "picurl", "0"));
		on("UploadOriginalCase", r -> newCase(r, r.dec("userid"), "caseid,style,title,case_name,style_name,explain,modelid,upload_from='app'", "picpath", "1"));
		on("GetLandPublishClassify", r -> classify());
		on("GetAlbumCategory", r -> classify());
		on("GethuakillCategory", r -> classify());
		// Shows (album photos)
		on("GetAlbumShowByCategory", r -> page(r, rows("shows", "catid", r.filter("categoryid")), "data", v("width,height,id,pic,catid")));
		on("GetAlbumShowInfo", r -> one(db.get("shows", r.p("picid")), myShow().with("time", s -> Db.n(s, "time")).with("username", s -> Db.s(who(Db.s(s, "uid")), "username"))
				.with("userpic", s -> Db.s(who(Db.s(s, "uid")), "useravatar")).with("category", s -> Db.s(s, "category")).with("userid", s -> Db.n(s, "uid"))));
		on("GetAlbumShowComment", r -> page(r, comments("show", r.p("picid")), "data", v("comment=content,userpic=@useravatar,username=@username,time,userid=uid")));
		on("CommentAlbumPhoto", r -> comment("show", "shows", r.p("picid"), r.p("userid"), r.p("message"), "", ""));
		on("FavoriteAlbumPhoto", r -> link("fav:show", r.p("userid"), "shows", r.p("picid"), "喜欢成功", "已经喜欢过了"));
		on("ShareAlbumPhoto", r -> {
			JSONObject s = db.get("shows", r.p("picid"));
			if (s == null)
				return fail("内容不存在或已删除");
			s.put("sharenum", Db.n(s, "sharenum") + 1);
			return ok("分享成功");
		});
		on("FollowMember", r -> link("follow", r.p("userid"), "users", r.p("followuserid"), "关注成功", "已经关注过了"));
		on("GetMyPublishAlbumPhoto", r -> page(r, rows("shows", "uid", r.p("userid")), "data", myShow()));
		on("GetMyFavAlbumPhoto", r -> page(r, byIds("shows", db.oids("fav:show", r.p("userid"))), "data", myShow()));
		on("DeleteAlbumPhoto", r -> delete("shows", r.p("userid"), r.p("picid")));
		on("DeleteFavAlbumPhoto", r -> unlink("fav:show", r.p("userid"), r.p("picid"), "删除成功"));
	}

	private View myShow() {
		return v("title,commentnum,sharenum,pic,id,catid").with("lovenum", s -> count(s, "lovenum", "fav:show")).with("commentnum", s -> comments("show", Db.s(s, "id")).size());
	}

	private static String or(String v, String dflt) {
		return v.length() > 0 ? v : dflt;
	}

	/** The table that a favourite type names. */
	private static String table(String type) {
		return type.equals("album") ? "albums" : type.equals("plant") ? "plants" : type.equals("show") ? "shows" : "cases";
	}

	private static List<JSONObject> picRows(JSONObject rec) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		JSONArray a = rec.optJSONArray("pics");
		for (int i = 0; a != null && i < a.length(); i++) {
			try {
				l.add(new JSONObject().put("pic", a.optJSONObject(i) != null ? Db.s(a.optJSONObject(i), "url") : a.getString(i)));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return l;
	}

	// =========================================================== C: plants, shops, people

	private View plantTile() {
		return v(PLANT_TILE).with("collect_num", p -> count(p, "collect_num", "fav:plant")).with("praise", p -> count(p, "praise", "praise:plant"));
	}

	private List<JSONObject> stock(Req r) {
		return search(search(rows("stock", "indus_id", r.filter("typeid")), r.filter("location"), "location"), r.p("name"), "title", "des");
	}

	private void plantsAndPeople() {
		on("GetPlantCategoryRoot", r -> list(rows("cats", "kind", "ptype"), "data", v(ID_TITLE)));
		on("GetColorInfo", r -> list(rows("cats", "kind", "color"), "data", v(ID_TITLE)));
		on("GetFlorescenceInfo", r -> list(rows("cats", "kind", "flor"), "data", v(ID_TITLE)));
		on("GetServicePlantsCategory", r -> list(rows("cats", "kind", "ptype"), "data", v(ID_TITLE)));
		on("GetPlantCategory", r -> ok().put("florescence", v(ID_TITLE).all(rows("cats", "kind", "flor"))).put("color", v(ID_TITLE).all(rows("cats", "kind", "color")))
				.put("plantType", v(ID_TITLE).all(rows("cats", "kind", "ptype"))));
		on("GetServicePlants", r -> {
			String a = r.p("action"), field = a.equals("1") ? "flor" : a.equals("2") ? "color" : a.equals("3") ? "ptype" : "";
			List<JSONObject> l = field.length() > 0 ? rows("plants", field, r.filter("id")) : search(rows("plants"), r.p("k"), "title", "alias", "sciname");
			return page(r, l, "plants", plantTile());
		});
		on("GetSerPlantInfo", r -> {
			JSONObject p = db.get("plants", r.p("pid"));
			return p == null ? fail("内容不存在或已删除") : one(p, v("title,id,alias,picurl=pics|first,sciname,temperature,area1,area2,shade,water,florescence,to_use,fatalism,width,height,url=pics|urls")
					.with("collect_num", x -> count(x, "collect_num", "fav:plant")).with("praise", x -> count(x, "praise", "praise:plant")))
					.put("be_used", v(CASE_CARD).all(tagged(r.p("pid"))));
		});
		on("GetSerPlantComment", r -> page(r, comments("plant", r.p("pid")), "comment", v(COMMENT).with("reply_name", this::replyName)));
		on("GetServicePlantsMark", r -> page(r, comments("plant", r.p("typeid")), "comment", v(COMMENT).with("reply_name", this::replyName)).put("status", 1));
		on("MarkServicePlants", r -> comment("plant", "plants", r.p("pid"), r.p("uid"), r.p("content"), r.p("cid"), ""));
		on("PraiseSerPlant", r -> link("praise:plant", r.p("uid"), "plants", r.p("pid"), "点赞成功", "您已经赞过了"));
		on("FavSerPlant", r -> link("fav:plant", r.p("uid"), "plants", r.p("pid"), "收藏成功", "已经收藏过了"));
		on("DeleteFavSerPlant", r -> unlink("fav:plant", r.p("uid"), r.p("pid"), "取消收藏成功"));
		on("IsFavSerPlant", r -> ok().put("is_fav", has("fav:plant", r.p("uid"), r.p("pid"))).put("is_praise", has("praise:plant", r.p("uid"), r.p("pid"))));
		on("GetFavSerPlant", r -> page(r, byIds("plants", db.oids("fav:plant", r.p("uid"))), "plants", plantTile()));
		on("GetFlowerLanguage", r -> one(first(rows("flowerlang")), v("name,time,description,picurl")));
		// nursery stock for sale
		on("GetPlantType", r -> list(rows("cats", "kind", "shoptype"), "data", v(CAT + ",pic,indus_intro=intro")));
		on("GetPlantsshoplist", r -> {
			JSONObject o = page(r, stock(r), "data", v(STOCK));
			return o.put("shoplist", o.get("data"));
		});
		on("GetPlantsOfShopNew", r -> page(r, rows("stock", "uid", r.p("uid")), "shoplist", v(STOCK)));
		on("GetPlantsOuService", r -> page(r, stock(r), "data", v(STOCK)));
		on("GetPlantsOfServiceNew", r -> page(r, stock(r), "data", v("width=pic_w,height=pic_h,title,id,pic=pics|first,price")));
		on("GetPlantByName", r -> page(r, search(rows("stock"), r.p("name"), "title", "des"), "data", v(STOCK)));
		on("GetPlantInfoNew", r -> {
			JSONObject s = db.get("stock", r.p("id"));
			if (s != null)
				s.put("views", Db.n(s, "views") + 1);
			return one(s, v(STOCK + ",views,picarray=pics|urls"));
		});
		on("GetEditPlantInfoNew", r -> one(db.get("stock", r.p("id")), v("title,des,price,unitprice,unitpriceid,num,catename=category,indus_id,location,pstatus,punta,trunk,diameter,ground,plantheight=height,phone,picarray=pics|join,smallpicarray=pics|join")));
		on("UpdatePlant", r -> mine("stock", r.p("plantid"), r.p("userid"), r, "title=name,price,des=content,height,punta=width,trunk=length,pstatus=plantstatus,num=pnum,location=area,category,phone"));
		on("PublishMyPlant", r -> who(r.p("userid")) == null ? fail("请先登录")
				: ok("发布成功").put("id", Db.s(add("stock", r, "uid=userid,title=name,price,des=content,height,trunk=length,punta=width,pstatus=plantstatus,pic_w='300',pic_h='300'").put("pics", pics(r.p("pic"))), "id")));
		on("GetPublishPlantNew", r -> page(r, rows("stock", "uid", r.p("userid")), "data", v(MY_PLANT)));
		on("GetFavPlant", r -> page(r, byIds("stock", db.oids("fav:stock", r.p("userid"))), "data", v(MY_PLANT)));
		on("CollectPlant", r -> link("fav:stock", r.dec("uid"), "stock", r.p("id"), "收藏成功", "已经收藏过了"));
		on("PlantFavDelete", r -> unlink("fav:stock", r.dec("userid"), r.p("id"), "删除成功"));
		on("GetUnitPlant", r -> list(rows("cats", "kind", "unitplant"), "data", v(ID_TITLE)));
		on("GetUnitStuff", r -> list(rows("cats", "kind", "unitstuff"), "data", v(ID_TITLE)));
		on("GetPlantAds", r -> ads("plant"));
		on("GetStuffAds", r -> ads("stuff"));
		// shops (a shop is a user)
		on("GetShopInfo", r -> one(who(r.p("uid")), v("username,location=area,author=is_design,introduction=description,phone=mobile")));
		on("GetShopMark", r -> page(r, comments("shop", r.p("id")), "data", v("id=uid,nickname=@username,pic=@useravatar,time,markid=id,content,star")));
		on("MarkShop", r -> comment("shop", "users", r.p("id"), r.dec("uid"), r.p("content"), "", r.p("star")));
		on("CollectShop", r -> link("fav:shop", r.dec("uid"), "users", r.p("id"), "收藏成功", "已经收藏过了"));
		on("GetFavShop", r -> page(r, byIds("users", db.oids("fav:shop", r.p("uid"))), "data", v("id,uid=id,username,pic=useravatar,credit,skill=indus_name,isfree")));
		on("ShopFavDelete", r -> unlink("fav:shop", r.p("userid"), r.p("id"), "删除成功"));
		on("GetPros", r -> page(r, search(search(rows("users", "is_design", "1", "indus_id", r.filter("pro")), r.filter("area"), "area"), r.filter("skill"), "skill_ids", "indus_name"),
				"data", v("id,username,pic=useravatar,credit,skill=indus_name,isfree,shopid=id")));
	}

	/** Updates a record that belongs to uid. */
	private JSONObject mine(String table, String id, String uid, Req r, String spec) throws JSONException {
		JSONObject rec = db.get(table, id);
		if (rec == null || !Db.s(rec, "uid").equals(uid))
			return fail("内容不存在或已删除");
		set(rec, r, spec);
		return ok("修改成功");
	}

	// =========================================================== D: needs, bids, designers, standards

	private JSONObject publishNeed(Req r) throws JSONException {
		if (who(r.p("userid")) == null)
			return fail("请先登录").put("id", "");
		if (r.p("art_title").length() == 0 || r.p("content").length() == 0)
			return fail("标题和内容不能为空").put("id", "");
		JSONObject n = add("needs", r, "uid=userid,title=art_title,category,categorysell,content,area,phone,adurl='-1',clicknum='0'");
		n.put("pics", pics(r.p("picpath")));
		return ok("发布成功").put("id", Db.s(n, "id"));
	}

	private List<JSONObject> articlesUnder(String sub, String filter) {
		return search(rows("articles", "category", sub), filter, "title", "subtitle");
	}

	private void needsBidsDesignersStandards() {
		on("GetAllNeedsNew", r -> first(r, page(r, search(rows("needs", "category", r.filter("type"), "categorysell", r.filter("cye")), r.filter("area"), "area"), "needslist",
				v(NEED).with("replynum", n -> comments("article", Db.s(n, "id")).size()))));
		on("GetNeedComment", r -> {
			JSONObject n = db.get("needs", r.p("id"));
			if (n == null)
				return fail("内容不存在或已删除");
			if (r.page() == 1)
				n.put("clicknum", Db.n(n, "clicknum") + 1);
			JSONObject o = page(r, comments("article", r.p("id")), "data", v("userid=uid,cid=id,username=@username,comment=content,time,userpic=@useravatar,p_id,picurl='' ").with("reply_name", this::replyName));
			if (r.page() == 1)
				o.put("status", 1).put("info", "ok");
			v("content,area,phone,userpic=@useravatar,time,username=@username,category,picurl=pics|first,art_tittle=title,need_uid=uid,clicknum").fill(n, o);
			return o;
		});
		on("CommentANeed", r -> comment("article", "needs", r.p("objid"), r.p("uid"), r.p("content"), r.p("cid"), ""));
		on("PublishANeed", this::publishNeed);
		on("PublishImageANeed", this::publishNeed);
		on("GetBidListInfo", r -> first(r, page(r, search(rows("bids", "status", r.p("status")), r.filter("address"), "address"), "bid", v("bid_title=title,bid_id=id,starttime,bid_address=address,tender"))));
		on("GetBidListByName", r -> first(r, page(r, search(rows("bids"), r.p("title"), "title", "content"), "bid", v("bid_title=title,bid_id=id,starttime,bid_address=address,tender"))));
		on("GetBidInfo", r -> {
			JSONObject b = db.get("bids", r.p("bid_id"));
			return b == null ? fail("内容不存在或已删除") : ok().put("bid", v("bid_title=title,starttime,bid_address=address,tender,endtime,mobile,bid_content=content").apply(b));
		});
		on("GetIdustryForSpace", r -> list(rows("cats", "kind", "indus"), "data", v(CAT)));
		on("GetSkill", r -> list(rows("cats", "kind", "skill", "parent", r.filter("indus_id")), "data", v("skill_id=id,skill_name=title,pic")));
		on("GetHomemenu", r -> list(rows("cats", "kind", "homemenu", "parent", r.filter("indus_id")), "data", v("home_id=id,menu_name=title,pic")));
		on("GetDesignListInfo", r -> first(r, page(r, search(rows("users", "is_design", "1", "indus_id", r.filter("o_type"), "design_type", r.p("action")), r.filter("address"), "area", "address"), "design", designer())));
		on("GetDesignListByName", r -> first(r, page(r, search(rows("users", "is_design", "1"), r.p("name"), "truename", "username"), "design", designer())));
		on("GetArticleType", r -> list(rows("artcats", "kind", "type"), "data", v("id,typename=title,icourl=pic,pic,title")));
		on("GetArticleRootCategory", r -> list(rows("artcats", "kind", "root", "parent", r.p("typeid")), "data", v("id,title,titleone,version")));
		on("GetArticleCategoryByParent", r -> list(where(rows("artcats", "kind", "sub", "parent", r.p("category")), s -> r.filter("filter").length() == 0 || !articlesUnder(Db.s(s, "id"), r.filter("filter")).isEmpty()),
				"data", v("id,title,titleone,version").with("sub", s -> articleList(articlesUnder(Db.s(s, "id"), r.filter("filter"))))));
		on("GetArticleList", r -> list(rows("articles", "category", r.p("category")), "data", v("id,title,subtitle")));
		on("GetArticleContent", r -> one(db.get("articles", r.p("aid")), v("id,title,subtitle,content,version")));
		on("GetArticleByTypeTitleFilter", r -> {
			JSONArray roots = new JSONArray();
			if (r.page() == 1)
				for (JSONObject root : rows("artcats", "kind", "root")) {
					JSONArray subs = new JSONArray();
					for (JSONObject sub : rows("artcats", "kind", "sub", "parent", Db.s(root, "id"))) {
						List<JSONObject> arts = articlesUnder(Db.s(sub, "id"), r.p("filter"));
						if (!arts.isEmpty())
							subs.put(v("id,title").apply(sub).put("sub", v("id,title,version").all(arts)));
					}
					if (subs.length() > 0)
						roots.put(v("id,title").apply(root).put("sub", subs));
				}
			return first(r, (roots.length() > 0 ? ok() : fail("没有更多了")).put("data", roots));
		});
		on("GetArticleByFilter", r -> page(r, search(rows("articles"), r.p("filter"), "title", "subtitle"), "data",
				v("id,title,titleone=subtitle,version").with("maintitle", a -> Db.s(db.get("artcats", Db.s(db.get("artcats", Db.s(a, "category")), "parent")), "title"))));
	}

	/** These lists show "暂无此类别信息" for an empty first page, which the app reads from status 1. */
	private static JSONObject first(Req r, JSONObject o) throws JSONException {
		return r.page() == 1 ? o.put("status", 1).put("info", "ok") : o;
	}

	private View designer() {
		return v("uid=id,truename,indus_name,picurl=useravatar").with("total", u -> rows("cases", "uid", Db.s(u, "id")).size());
	}

	private JSONArray articleList(List<JSONObject> arts) {
		return v("id,parent=category,subtitle,title,version").all(arts);
	}

	// =========================================================== E: my space, messages, my items

	/** Private messages between a and b, newest first. */
	private List<JSONObject> talk(final String a, final String b) {
		return where(rows("messages"), m -> (Db.s(m, "uid").equals(a) && Db.s(m, "to").equals(b)) || (Db.s(m, "uid").equals(b) && Db.s(m, "to").equals(a)));
	}

	/** One row per person uid talked with: the latest message, and how many from them are unread. */
	private JSONArray conversations(final String uid) throws JSONException {
		List<String> seen = new ArrayList<String>();
		JSONArray out = new JSONArray();
		for (JSONObject m : rows("messages")) {
			String other = Db.s(m, "uid").equals(uid) ? Db.s(m, "to") : Db.s(m, "to").equals(uid) ? Db.s(m, "uid") : null;
			if (other == null || seen.contains(other))
				continue;
			seen.add(other);
			JSONObject u = who(other);
			int unread = where(talk(uid, other), x -> Db.s(x, "to").equals(uid) && !Db.s(x, "read").equals("1")).size();
			out.put(v("msg_id=id,content,on_time=time|md").apply(m).put("uid", other).put("username", Db.s(u, "username"))
					.put("userimage", Db.s(u, "useravatar")).put("private_num", unread));
		}
		return out;
	}

	/** Comments that others left on what uid published. */
	private List<JSONObject> commentsFor(final String uid) {
		return where(rows("comments"), c -> {
			String t = Db.s(c, "obj_type");
			String table = t.equals("article") ? "needs" : t.equals("landscape") ? "cases" : t.equals("album") ? "albums" : t.equals("plant") ? "plants" : t.equals("show") ? "shows" : "users";
			JSONObject o = db.get(table, Db.s(c, "obj_id"));
			String owner = table.equals("users") ? Db.s(o, "id") : Db.s(o, "uid");
			return owner.equals(uid) && !Db.s(c, "uid").equals(uid);
		});
	}

	private void mySpaceAndMessages() {
		on("GetSpaceInfo", r -> {
			JSONObject u = who(r.p("userid"));
			if (u == null)
				return fail("用户不存在");
			// the app shows skill_ids as text: the names of the skill or industry ids stored
			String names = "";
			for (String id : Db.s(u, "skill_ids").split(","))
				if (db.get("cats", id.trim()) != null)
					names += (names.length() > 0 ? "," : "") + Db.s(db.get("cats", id.trim()), "title");
			return ok().put("data", v("address,mobile,shop_slogans,skill_ids,truename,userimage=useravatar,username").apply(u).put("skill_ids", names));
		});
		on("UpdateSpaceInfo", r -> update("users", r.dec("userid"), r, "truename=name,mobile=phone,skill_ids,address,area=address,description,shop_slogans=description"));
		// a space's drawings tabs (which send original) read an empty page from status 1, my drawings from status 0
		on("GetMyDrawing", r -> {
			JSONObject o = page(r, rows("cases", "uid", r.p("userid"), "is_original", r.p("original")), "data", v("title,picurl=pics|first,pic=pics|first,id,caseid,width,height,pic_num=pics|count"));
			return r.has("original") ? o.put("status", 1) : o;
		});
		on("DeleteDrawing", r -> delete("cases", r.dec("userid"), r.p("picid")));
		on("FavSpace", r -> link("fav:space", r.dec("userid"), "users", r.p("space_uid"), "收藏成功", "已经收藏过了"));
		on("GetFavSpace", r -> page(r, byIds("users", db.oids("fav:space", r.p("userid"))), "space", v("truename,uid=id,indus_name,userimage=useravatar")));
		on("DeleteFavSpace", r -> unlink("fav:space", r.dec("userid"), r.p("space_userid"), "删除成功"));
		on("SendPrivateMessage", r -> {
			String from = r.dec("userid");
			if (who(from) == null)
				return fail("请先登录");
			if (who(r.p("to_userid")) == null)
				return fail("用户不存在");
			if (r.p("content").length() == 0)
				return fail("内容不能为空");
			add("messages", r, "to=to_userid,content,read='0'").put("uid", from);
			return ok("发送成功");
		});
		on("GetMsgNumber", r -> msgNumbers(r.p("userid")));
		on("GetBbsMessage", r -> msgNumbers(r.p("userid")));
		on("GetAllMessageInUser", r -> {
			JSONObject m = db.get("messages", r.p("msg_id"));
			if (m == null)
				return fail("没有更多了").put("message", new JSONArray());
			List<JSONObject> l = talk(Db.s(m, "uid"), Db.s(m, "to"));
			JSONObject o = page(r, l, "message", v("msg_id=id,uid,content,on_time=time|md,username=@username,userimage=@useravatar"));
			JSONArray a = o.getJSONArray("message"), asc = new JSONArray();
			for (int i = a.length() - 1; i >= 0; i--)
				asc.put(a.get(i));
			return o.put("message", asc);
		});
		on("SetBbsMsgRead", r -> {
			for (String id : r.p("msgids").split(",")) {
				JSONObject m = db.get("messages", id.trim());
				if (m != null)
					for (JSONObject x : talk(Db.s(m, "uid"), Db.s(m, "to")))
						if (Db.s(x, "to").equals(r.p("userid")))
							x.put("read", "1");
			}
			return ok();
		});
		on("DeleteBbsMsg", r -> {
			for (String id : r.p("msgids").split(",")) {
				JSONObject m = db.get("messages", id.trim());
				if (m != null && (Db.s(m, "uid").equals(r.p("userid")) || Db.s(m, "to").equals(r.p("userid"))))
					db.t("messages").removeAll(talk(Db.s(m, "uid"), Db.s(m, "to")));
			}
			return ok("删除成功");
		});
		on("GetSysMessage", r -> r.has("pageindex") ? page(r, 10, rows("sysmsgs", "uid", r.p("userid")), "data", v(SYS_MSG)).put("status", 1) : list(rows("sysmsgs", "uid", r.p("userid")), "data", v(SYS_MSG)));
		on("GetCheckSysMessage", r -> list(rows("sysmsgs", "uid", r.p("userid"), "read", "0"), "data", v(SYS_MSG)));
		on("SetSysMsgRead", r -> {
			for (JSONObject m : rows("sysmsgs", "uid", r.p("userid")))
				if (("," + r.p("msgids") + ",").contains("," + Db.s(m, "id") + ","))
					m.put("read", "1");
			return ok();
		});
		on("DeleteSysMsg", r -> delete("sysmsgs", r.dec("userid"), r.p("msgids")));
		on("GetSysMessageNew", r -> {
			List<JSONObject> l = rows("needs", "uid", r.p("userid"));
			return list(l, "data", v("id,username=@username,pic=pics|first,msg=content,time=time|date,title,type=category,source='0'")).put("count", l.size());
		});
		on("DeleteDemandMsg", r -> delete("needs", r.dec("userid"), r.p("msgids")));
		on("GetUserComment", r -> page(r, 10, commentsFor(r.p("userid")), "comment",
				v("comment_id=id,obj_id,uid,p_id,obj_type,on_time=time|date,userimage=@useravatar,username=@username,content")));
		// skills a user offers
		on("GetPublishSkill", r -> page(r, rows("skills", "uid", r.p("userid")), "data", v("id,title,sid,pic,dec=des,price,type=unitprice,industry")));
		on("GetEditSkillInfo", r -> one(db.get("skills", r.p("id")), v("id,indusid,sid,sname=title,des,price,unitprice,pic,industry")));
		on("UpdateSkill", r -> db.get("skills", r.p("id")) != null ? mine("skills", r.p("id"), r.p("uid"), r, "sid,title=skillname,des=skilldes,price,unitprice")
				: who(r.p("uid")) == null ? fail("请先登录") : ok("发布成功").put("id", Db.s(add("skills", r, "uid,sid,title=skillname,des=skilldes,price,unitprice"), "id")));
		// building materials
		on("GetStuffCategoryRoot", r -> list(search(rows("cats", "kind", "stuffcat", "parent", "0"), r.filter("filter"), "title"), "data", v("title,id,pic,intro")));
		on("GetStuffCategoryByParentId", r -> list(search(rows("cats", "kind", "stuffcat", "parent", r.p("parentid")), r.filter("filter"), "title"), "data", v(ID_TITLE)));
		on("GetStuffByCategory", r -> page(r, search(rows("stuff", "pcateid", r.filter("ptypeid"), "cateid", r.filter("typeid")), r.filter("area"), "location"), "data", v(STUFF_TILE)));
		on("GetStuffByName", r -> page(r, search(rows("stuff"), r.p("name"), "title", "des"), "data", v(STUFF_TILE)));
		on("GetStuffInfo", r -> one(db.get("stuff", r.p("id")), v("uid,username=@username,userpic=@useravatar,shopid=uid,credit=@credit,id,title,price,location,unitprice,des,stuffstatus,catename,phone,picarray=pics|urls")));
		on("GetEditStuffInfo", r -> one(db.get("stuff", r.p("id")), v("title,catename,cateid,des,location,stuffstatus,pcatename,pcateid,price,unitprice,unitpriceid,phone,picarray=pics|join,smallpicarray=pics|join")));
		on("UpdateStuff", r -> mine("stuff", r.p("stuffid"), r.p("userid"), r, "title=name,price,des=content,stuffstatus,location=area,catename=category,phone,unitprice"));
		on("GetPublishStuff", r -> page(r, rows("stuff", "uid", r.p("userid")), "data", v(MY_STUFF)));
		on("GetMymaterial", r -> page(r, rows("stuff", "uid", r.p("userid")), "data", v(MY_STUFF)));
		on("FavStuff", r -> link("fav:stuff", r.dec("uid"), "stuff", r.p("id"), "收藏成功", "已经收藏过了"));
		on("GetFavStuff", r -> page(r, byIds("stuff", db.oids("fav:stuff", r.p("userid"))), "data", v(MY_STUFF)));
		on("GetStuffSave", r -> page(r, byIds("stuff", db.oids("fav:stuff", r.p("userid"))), "data", v(MY_STUFF)));
		on("StuffFavDelete", r -> unlink("fav:stuff", r.dec("userid"), r.p("id"), "删除成功"));
	}

	private JSONObject msgNumbers(String uid) throws JSONException {
		return ok().put("sys_num", rows("sysmsgs", "uid", uid, "read", "0").size()).put("comment_num", commentsFor(uid).size()).put("private", conversations(uid));
	}
}
