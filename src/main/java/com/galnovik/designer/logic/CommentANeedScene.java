/*
 * Posts a comment to the CommentANeed action and reads the reply as CommentANeedItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.CommentANeedItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class CommentANeedScene extends NomalJsonSceneBase {
	public static final String TAG = "CommentANeedScene";

	/**
	 * The entry point here is doCommentNeedScene rather than doScene. userid is sent under the key
	 * uid, and the URL is printed before the scene goes to ThreadPoolUtils, not after.
	 */
	public void doCommentNeedScene(OnSceneCallBack callback, String objid,String userid,String content,String cid) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("CommentANeed", "objid",""+objid,"uid",""+userid,"content",""+content,"cid",""+cid);
		System.out.println(targetUrl);
		ThreadPoolUtils.execute(this);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new CommentANeedItems();
	}
}
