package com.galnovik.network;

/**
 * NetSceneBase 回调接口
 */
public interface OnSceneCallBack {

    /**
     * @param result
     *            返回结果
     * @param scene
     *            NetSceneBase
     */
    public void OnSuccess(Object result, NetSceneBase scene);

    /**
     * @param result
     *            错误码
     * @param msg
     *            错误信息
     * @param scene
     *            NetSceneBase
     */
    public void OnFailed(int result, String msg, NetSceneBase scene);
}
