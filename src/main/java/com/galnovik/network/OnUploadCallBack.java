/*
 * Callback pair reporting an upload's parsed JSON reply or its failure.
 */
package com.galnovik.network;

import org.json.JSONObject;

public interface OnUploadCallBack {

    void onSuccess(JSONObject obj);

    void onFailure();

}
