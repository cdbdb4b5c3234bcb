/*
 * Turns a tapped JPush notification into a screen: onReceive acts only on the notification-opened
 * action, reads the notification's extra JSON string and hands it to parserJson, which chooses an
 * activity by "PushType" and starts it. Each start uses FLAG_ACTIVITY_NEW_TASK because a
 * receiver's context is not an activity. The context, parsed values and intent sit in fields, so
 * onReceive must set context before parserJson runs. For "WebInfoType", webIntentStack builds a
 * two-screen stack instead of a single intent.
 */
package com.galnovik.designer.notifireceiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.galnovik.designer.BidlistDetailActivity;
import com.galnovik.designer.DemandDetailActivity;
import com.galnovik.designer.MainActivity;
import com.galnovik.designer.MyZoneActivity;
import com.galnovik.designer.newactivity.HomePageActivity;
import com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign;
import com.galnovik.ui.home.WEBVIEW_Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification_receiver extends BroadcastReceiver {
	/**
	 * Assigned in onReceive just before parserJson is called; parserJson builds every intent from
	 * it.
	 */
	Context context;
	String PushType = "";
	String objectId = "";
	String objectTitle = "";
	Intent intent;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		this.context = context;
		// Rich push, registration, custom message and notification-arrived actions fall into empty
		// branches and are ignored.
		if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent
				.getAction())) {

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			System.out.println("用户点击打开了通知");
			// EXTRA_EXTRA carries the custom key/value JSON attached to the notification; it is
			// null when none was sent, which the check below skips.
			String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
			try {
				if (json != null) {
					parserJson(json);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * A PushType outside the seven handled values, or no "PushType" key at all, starts nothing;
	 * any type that reads objectId and objectTitle throws JSONException if either key is absent.
	 */
	public void parserJson(String jsondata) throws JSONException {
		JSONObject json = new JSONObject(jsondata);
		if (json.has("PushType")) {
			PushType = json.getString("PushType");
			System.out.println("json2" + PushType);
			if (PushType.equals("MainType")) {
			    intent = new Intent(context, HomePageActivity.class);
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (PushType.equals("LandscapeType")) {
				objectId = json.getString("objectId");
				objectTitle = json.getString("objectTitle");
				intent = new Intent(context, PictureViewActivity_sign.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// objectId must be numeric text, e.g. "42" becomes Integer 42; text such as "a1"
				// throws NumberFormatException, which the JSONException catch in onReceive does
				// not handle.
				intent.putExtra("ID",Integer.valueOf(objectId));
				intent.putExtra("Flag","DRAWING");
				context.startActivity(intent);
			} else if (PushType.equals("DemandInfoType")) {
				objectId = json.getString("objectId");
				objectTitle = json.getString("objectTitle");
				intent = new Intent(context, DemandDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("ID", Integer.valueOf(objectId));
				context.startActivity(intent);
			}else if (PushType.equals("DesignerType")) {
				objectId = json.getString("objectId");
				objectTitle = json.getString("objectTitle");
				intent = new Intent();
				intent.setClass(context, MyZoneActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Unlike the "ID" extras above, the id goes out here as a String under "userid".
				intent.putExtra("userid", "" + objectId);
				context.startActivity(intent);
			}else if (PushType.equals("BiddingType")) {
				objectId = json.getString("objectId");
				objectTitle = json.getString("objectTitle");
				intent = new Intent();
				intent.setClass(context, BidlistDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Prefixing "" makes both extras Strings, and the keys are lower-case "title" and
				// "id".
				intent.putExtra("title", "" + objectTitle);
				intent.putExtra("id", "" + objectId);
				context.startActivity(intent);
			}else if (PushType.equals("PlantInfoType")) {
				// Both keys must still be present or getString throws, even though MainActivity is
				// started with no extras.
				objectId = json.getString("objectId");
				objectTitle = json.getString("objectTitle");
				intent = new Intent(context, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else if (PushType.equals("WebInfoType")) {
				String url = json.getString("webURL");
				// startActivities launches the array in order, so the web view sits on top of the
				// home screen and Back from it lands on home.
				context.startActivities(webIntentStack(context, url));
			}
		}
	}

	Intent[] webIntentStack(Context context, String url) {
		Intent[] intents = new Intent[2];

		intents[0] = Intent.makeRestartActivityTask(new ComponentName(context,
				HomePageActivity.class));
		// setFlags replaces the NEW_TASK and CLEAR_TASK flags set by makeRestartActivityTask,
		// leaving only NEW_TASK.
		intents[0].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intents[1] = Intent.makeRestartActivityTask(new ComponentName(context,
				WEBVIEW_Activity.class));// 跳转web
		// The URL travels under the key "ID", the same key other screens use for numeric ids.
		intents[1].putExtra("ID", url);
		intents[1].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		return intents;
	}

}
