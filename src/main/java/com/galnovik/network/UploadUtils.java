/*
 * Posts a bitmap as a JPEG request body to an API action URL and reports the outcome through an
 * OnUploadCallBack. The whole upload runs inside the constructor on the calling thread, so the
 * caller is blocked until the reply is read. A bad URL, a failed connection, an error status or an
 * unexpected reply each end in an onFailure call.
 */
package com.galnovik.network;

import android.graphics.Bitmap;
import android.util.Log;

import com.galnovik.account.AccountManager;
import com.galnovik.tools.CommonConvert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtils {

    OnUploadCallBack callback;

    String TAG = "UploadUtils";

    JSONObject obj = new JSONObject();

    /**
     * Starts the upload at once; ArgString is read as key, value pairs by UrlFactory.GetUrl.
     */
    public UploadUtils(OnUploadCallBack callback, Bitmap photo, String action, String... ArgString) {
        this.callback = callback;
        doUpload(photo, action, ArgString);
    }

    private void doUpload(final Bitmap photo, final String action, final String... ArgString) {
        URL requestUrl;
        try {
            requestUrl = new URL(UrlFactory.GetUrl(action, ArgString));
            Log.i(TAG, requestUrl.toString());
            uploadFile(photo, requestUrl);
        } catch (MalformedURLException e) {
            callback.onFailure();
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            callback.onFailure();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * Opens the connection, sets timeouts and the code header, streams the JPEG, then reads the
     * whole reply as UTF-8 text and decides by its status field.
     */
    private void uploadFile(Bitmap photo, URL requestUrl) throws InterruptedException, IOException {
        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) requestUrl.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure();
            return;
        }

        try {
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestProperty("code", AccountManager.getInstance().getCode());
            conn.setRequestMethod("POST");// 设置以POST方式
        } catch (ProtocolException e) {
            e.printStackTrace();
            callback.onFailure();
            return;
        }

        OutputStream os;
        try {
            os = conn.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure();
            return;
        }
        // 图片以JPEG格式写入请求体
        photo.compress(Bitmap.CompressFormat.JPEG, 100, os);

        // Reading the response code sends the request; for an error status getInputStream below
        // throws IOException, which doUpload turns into onFailure.
        int responMsg = conn.getResponseCode();

        InputStream info = null;
        info = conn.getInputStream();

        StringBuffer temp = new StringBuffer();
        BufferedReader br = new BufferedReader(new InputStreamReader(info, "UTF-8"));
        String i = "";
        // Lines are joined without separators, which JSON parsing does not need.
        while (true) {
            i = br.readLine();
            if (i == null) {
                break;
            }
            temp.append(i);
        }
        String responseStr = temp.toString();
        // A status of 1 means success and 0 failure; any other value or unparsable text falls
        // through to the final onFailure, and obj keeps the last parsed reply.
        try {
            obj = new JSONObject(responseStr);
            int status = new CommonConvert(obj).getInt("status");
            if (status == 0) {
                callback.onFailure();
                return;
            }
            if (status == 1) {
                callback.onSuccess(obj);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callback.onFailure();
    }
}
