/*
 * Shows a work's image from the "URL" extra, lets the user type up to 60 characters, and posts the
 * text to Sina Weibo, Tencent Weibo and QZone through the Umeng social service. Each platform
 * button needs an app login first. It then runs an SnsHelper sign-in, whose callback stores the
 * account id, nickname and type and sends a CheckSnsScene request. The reply decides whether to
 * mark the platform bound, offer a DoSnSBindUser2Scene binding, or revoke the sign-in. The sflag,
 * tflag and qzflag fields carry that state between the callbacks, checkState and the submit
 * button, which shares once per set flag.
 */
package com.galnovik.designer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.CheckSnsScene;
import com.galnovik.designer.logic.DoSnSBindUser2Scene;
import com.galnovik.model.CheckSnsItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.sns.SnsHelper;
import com.galnovik.sns.SnsHelper.LoginErrorType;
import com.galnovik.sns.SnsLoginCallBack;
import com.galnovik.tools.DBHelper.SnsUid;
import com.galnovik.tools.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 作品分享页面
 */
public class ShareActivity extends BaseActivity implements OnSceneCallBack, OnClickListener, SnsLoginCallBack {

    /**
     * A fresh instance is created each time the user confirms the bind dialog in isBindSnS.
     */
    DoSnSBindUser2Scene bindScene;
    CheckSnsScene checkScene;
    /**
     * doShare replaces this with a fresh service for the same descriptor, so the deleteOauth calls
     * in OnSuccess use whichever instance is current.
     */
    UMSocialService controller;
    AlertDialog.Builder builder;

    /**
     * Loaded into image in init; doShare later reads the drawable back from that view and
     * null-checks the bitmap it derives.
     */
    String imageUrl;

    /**
     * Shown by the submit button and dismissed and set to null by whichever share callback arrives
     * first.
     */
    ProgressDialog progressDialog;

    int id;

    // 新浪微博绑定状态
    boolean sflag;
    // 腾讯微博绑定状态
    boolean tflag;

    /**
     * QZone bound state, in the same role as sflag and tflag: written by checkState or the check
     * reply, and read by the button handlers and doShare.
     */
    boolean qzflag;


    /**
     * Set true only in the Sina case 1 branch of the check reply; a_tflag is the Tencent
     * counterpart.
     */
    boolean  a_sflag;

    boolean  a_tflag;

    Bitmap bmp;

    /**
     * Filled by the sign-in callback. snsType is 1 for Tencent, 2 for QZone and 3 for Sina, as the
     * OnSuccess switch maps them; until the first sign-in these stay null, 0 and empty.
     */
    String snsId;
    int snsType = 0;
    String snsNickName = "";

    TextWatcher watcher;
    private UMImage mUMImgBitmap;
    CheckSnsItems items;
    Intent intent;
    /**
     * Character limit for the share text, used by both the counter label and the watcher.
     */
    int num = 60;
    UMShareMsg shareMsg;
    ImageView image;
    ImageView qqBtn, qzoneBtn, sinaBtn;
    TextView textNum;
    EditText content;
    TextView submitBtn;

    public ShareActivity() {
        // The watcher refers to textNum and content, which stay null until init assigns them; it
        // only fires after init has attached it.
        watcher = new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is num minus the current length; for example, 45 typed characters
                // show 15 remaining.
                int number = num - s.length();
                textNum.setText("还可以输入" + number + "字");

                selectionStart = content.getSelectionStart();
                selectionEnd = content.getSelectionEnd();
                // temp is set in onTextChanged, which Android calls before afterTextChanged, so it
                // holds the current text. Past the limit, the range from one before the cursor to
                // the selection end is deleted, which is the last typed character when nothing is
                // selected. Calling setText runs the watcher again on the shorter text, and that
                // refreshes the counter.
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    content.setText(s);
                    content.setSelection(tempSelection);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Snapshot of the text that afterTextChanged compares against num.
                temp = s;
            }

        };
    }

    /**
     * type field of the latest CheckSnsItems reply; it is 1 until the first reply arrives.
     */
    int checkType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        init();
    }

    /**
     * Must run after setContentView, because every findViewById here depends on share_layout. It
     * ends by lighting the platforms that are already authorized.
     */
    private void init() {
        builder = new AlertDialog.Builder(this);
        // The check replies drop a refused sign-in through controller before any share.
        controller = UMServiceFactory.getUMSocialService("SNS", RequestType.SOCIAL);
        imageUrl = getIntent().getStringExtra("URL");
        // The "ID" extra, which is 0 when absent.
        id = getIntent().getIntExtra("ID", 0);
        image = (ImageView) findViewById(R.id.image);
        ImageLoader.getInstance().displayImage(imageUrl, image);

        textNum = (TextView) findViewById(R.id.font_num);
        qqBtn = (ImageView) findViewById(R.id.qqBtn);
        qzoneBtn = (ImageView) findViewById(R.id.qzoneBtn);
        sinaBtn = (ImageView) findViewById(R.id.sinaBtn);
        content = (EditText) findViewById(R.id.content);
        submitBtn = (TextView) findViewById(R.id.share_submit);

        sinaBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        qzoneBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        findViewById(R.id.share_back_btn).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The counter is set explicitly below because the watcher only runs on edits.
        content.addTextChangedListener(watcher);

        textNum.setText("还可以输入" + num + "字");

        isHighLight();
    }


    /**
     * A logged-in user leads to a search for stored rows. Otherwise all three icons go gray, and
     * the flags keep their initial false.
     */
    private void isHighLight() {
        if (AccountManager.getInstance().getUserid() != null && !AccountManager.getInstance().getUserid().equals("")) {
            ergodicDBHelper();
        } else {
            qqBtn.setImageResource(R.drawable.icon_qq_tencent_unactive);
            qzoneBtn.setImageResource(R.drawable.icon_qzone_unactive);
            sinaBtn.setImageResource(R.drawable.icon_sina_unactivated);
        }
    }

    /**
     * Returns true for a non-null, non-empty user id. Otherwise it shows a short toast (duration 0
     * is LENGTH_SHORT), opens LoginActivity and returns false, so the caller skips the sign-in.
     */
    private boolean isLogin() {
        boolean isLogin = false;
        if (AccountManager.getInstance().getUserid() != null && !AccountManager.getInstance().getUserid().equals("")) {
            isLogin = true;
        } else {

            Toast.makeText(ShareActivity.this, "未登录不能绑定微博，请先登录", 0).show();
            intent = new Intent(ShareActivity.this, LoginActivity.class);
            startActivity(intent);
        }

        return isLogin;
    }

    /**
     * Reads every row of the static dbHelper on LoginActivity. When that helper is null nothing
     * happens, and the icons keep their layout defaults.
     */
    private void ergodicDBHelper() {
        if (LoginActivity.dbHelper != null) {
            ArrayList<SnsUid> snsid = LoginActivity.dbHelper.listSelectAll();
            ArrayList<String> uid = new ArrayList<String>();
            for (int i = 0; i < snsid.size(); i++) {
                String userId = snsid.get(i).userid;
                uid.add(userId);
            }

            Iterator<String> it = uid.iterator();
            // A stored row whose userid equals the logged-in user triggers checkState; rows of
            // other users leave the flags alone. getUserid is non-null here because isHighLight
            // checked it.
            while (it.hasNext()) {
                String item = it.next();

                if (AccountManager.getInstance().getUserid().equals(item)) {
                    checkState();
                }

            }
        }
    }

    /**
     * For each of the three platforms, asks OauthHelper whether a stored authorization exists and
     * sets the icon and the flag together, so they agree after the call. A platform without
     * authorization is reset to false even if an earlier step set it.
     */
    private void checkState() {

        if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA)) {
            sinaBtn.setImageResource(R.drawable.icon_sina);
            sflag = true;
        } else {
            sinaBtn.setImageResource(R.drawable.icon_sina_unactivated);
            sflag = false;
        }

        if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.TENCENT)) {
            qqBtn.setImageResource(R.drawable.icon_qq_tencent);
            tflag = true;
        } else {
            qqBtn.setImageResource(R.drawable.icon_qq_tencent_unactive);
            tflag = false;
        }

        if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.QZONE)) {
            qzoneBtn.setImageResource(R.drawable.icon_qzone);
            qzflag = true;
        } else {
            qzoneBtn.setImageResource(R.drawable.icon_qzone_unactive);
            qzflag = false;
        }

    }

    /**
     * Turns the displayed drawable into a bitmap, builds the share text and posts once per set
     * flag. For example, the text "hi" becomes "#画说景观#hi" followed directly by the site address,
     * with no separator.
     */
    private void doShare(String text) {

        Drawable drawable = image.getDrawable();
        bmp = Util.drawableToBitmap(drawable);
        String shareStr = "#画说景观#" + text + "http://www.landscape-app.example/";
        byte[] bmpData = null;
        if (bmp != null) {
            bmpData = Util.Bitmap2Bytes(bmp);
        }

        controller = UMServiceFactory.getUMSocialService("SNS", RequestType.SOCIAL);

        shareMsg = new UMShareMsg();
        shareMsg.mText = shareStr;

        mUMImgBitmap = new UMImage(this, "http://www.umeng.com/images/pic/banner_module_social.png");

        // Each set flag posts on its own. With Sina and QZone both set, two posts run and two
        // callbacks arrive.
        if (sflag) {
            shareToSocial(shareMsg, SHARE_MEDIA.SINA, null);
        }
        if (tflag) {
            shareToSocial(shareMsg, SHARE_MEDIA.TENCENT, null);
        }

        if (qzflag) {
            shareToSocial(shareMsg, SHARE_MEDIA.QZONE, null);
        }

    }


    /**
     * Text and media are set on the shared controller right before each post, so every post from
     * one doShare carries the same text and image.
     */
    private void shareToSocial(UMShareMsg shareMsg, SHARE_MEDIA share, byte[] bmpData) {
        controller.setShareContent(shareMsg.mText);
        controller.setShareMedia(mUMImgBitmap);
        controller.postShare(this, share, new SnsPostListener() {
            @Override
            public void onStart() {
                Toast.makeText(ShareActivity.this, "开始分享.",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode,
                                   SocializeEntity entity) {
                // A reply of 200 dismisses the dialog, returns result 200 and finishes. With
                // several platforms, the first success ends the activity, and later callbacks find
                // progressDialog null and skip the dismiss.
                if (eCode == 200) {
                    Toast.makeText(ShareActivity.this, "分享成功.",
                            Toast.LENGTH_SHORT).show();

                    if (null != progressDialog) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    ShareActivity.this.setResult(200);
                    ShareActivity.this.finish();
                } else {
                    String eMsg = "";
                    // Only -101 gets an added note; any other code shows just its number.
                    if (eCode == -101) {
                        eMsg = "没有授权";
                    }
                    Toast.makeText(ShareActivity.this, "分享失败[" + eCode + "] " +
                            eMsg, Toast.LENGTH_SHORT).show();
                    // On failure the activity stays open with the text intact, so the user can
                    // submit again.
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qqBtn:
                // If the flag is already set, only a toast appears. Otherwise the sign-in result
                // comes back through OnSuccess(SHARE_MEDIA, String[]) or OnFail. The QZone and
                // Sina cases below follow the same pattern.
                if (isLogin()) {
                    if (tflag) {
                        Toast.makeText(this, "您已绑定了腾讯微博", 0).show();
                    } else {
                        SnsHelper snsHelper = new SnsHelper();
                        snsHelper.DoSnsLogin(ShareActivity.this, SHARE_MEDIA.TENCENT, this);
                    }
                }
                break;
            case R.id.qzoneBtn:
                if (isLogin()) {
                    if (qzflag) {
                        Toast.makeText(this, "您已绑定了QQ空间", 0).show();
                    } else {
                        SnsHelper snsHelper = new SnsHelper();
                        snsHelper.DoSnsLogin(ShareActivity.this, SHARE_MEDIA.QZONE, this);
                    }
                }
                break;
            case R.id.sinaBtn:
                if (isLogin()) {
                    if (sflag) {
                        Toast.makeText(this, "您已绑定了新浪微博", 0).show();
                    } else {
                        SnsHelper snsHelper = new SnsHelper();
                        snsHelper.DoSnsLogin(ShareActivity.this, SHARE_MEDIA.SINA, this);
                    }
                }
                break;
            case R.id.share_submit:
                // Trimming makes whitespace-only input count as empty. The text is checked before
                // the platform flags.
                String text = content.getText().toString().trim();
                if (Util.IsEmpty(text)) {
                    Toast.makeText(this, "请输入你的分享", 0).show();
                    return;
                } else if (!sflag && !tflag && !qzflag) {
                    Toast.makeText(this, "请选择要分享的社区", 0).show();
                    return;
                }
                // Indeterminate and not cancelable; any share result dismisses it.
                progressDialog = ProgressDialog.show(this, "正在分享中...", "请稍等...", true, false);

                doShare(text);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the user id, sign-in id, type as a string and nickname. The reply comes back through
     * OnSuccess(Object, NetSceneBase) or OnFailed.
     */
    private void isBindSnsVerify() {
        checkScene = new CheckSnsScene();
        checkScene.doScene(this, AccountManager.getInstance().getUserid(), snsId, "" + snsType, snsNickName);
    }

    /**
     * Reuses the single builder and sets its title, message and buttons again on each call.
     * Confirming sends the bind request with the username rather than the user id. Declining does
     * nothing, so the flag that the check reply already set stays true.
     */
    private void isBindSnS() {
        //绑定提示框
        builder.setTitle("提示");
        builder.setMessage("是否绑定到当前登录用户?");

        //是
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int which) {
                bindScene = new DoSnSBindUser2Scene();
                bindScene.doScene(ShareActivity.this, snsId, snsType, AccountManager.getInstance().getUsername(), snsNickName);
            }
        });
        //否
        builder.setNegativeButton("不，谢谢", new android.content.DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }


    /**
     * Failures from both CheckSnsScene and DoSnSBindUser2Scene end here and go to ErrorAlert
     * unchanged.
     */
    @Override
    public void OnFailed(int status, String info, NetSceneBase netScene) {
        ErrorAlert(status, info);
    }

    @Override
    public void OnSuccess(Object data, NetSceneBase netScene) {
        // A successful bind only shows a toast; the flags and icons were already set by the check
        // reply.
        if (netScene instanceof DoSnSBindUser2Scene) {
            Toast.makeText(this, "绑定成功", 0).show();
        } else if (netScene instanceof CheckSnsScene) {
            // The cast assumes that CheckSnsScene delivers CheckSnsItems as its data.
            items = (CheckSnsItems) data;
            checkType = items.type;
            // The outer switch uses snsType from the last sign-in. The inner switch uses the reply
            // type, per the branch comments and toasts: 1 means not yet bound, 2 means the account
            // is bound by another user, 3 means already bound, and 4 means the current user is
            // bound to another account.
            switch (snsType) {
                case 1:
                    switch (checkType) {
                        case 1://未绑定该sns社区
                            // The account is new, so the flag is set and the icon lit before the
                            // bind dialog opens. If the user declines, the platform still stays
                            // selected for sharing.
                            a_tflag = true;
                            tflag = true;

                            qqBtn.setImageResource(R.drawable.icon_qq_tencent);

                            //将新的登录信息添加到list中
                            if (!new MoreActivity().isHasData().equals("QQ")) {
                                LoginActivity.dbHelper.insert(AccountManager.getInstance().getUserid(), snsId, snsNickName, "QQ");
                            }
                            isBindSnS();
                            break;
                        case 2://该微博帐号已被其他用户绑定

                            Toast.makeText(ShareActivity.this, "该微博帐号已被其他用户绑定，请更换微博账号", 0).show();
                            // deleteOauth with empty callbacks removes the local authorization, so
                            // the next tap starts a new sign-in. tflag is left unchanged.
                            controller.deleteOauth(ShareActivity.this, SHARE_MEDIA.TENCENT, new SocializeClientListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onComplete(int status, SocializeEntity entry) {

                                }
                            });
                            break;
                        case 3: //已绑定
                            // checkState re-reads every authorization, which relies on the sign-in
                            // having stored one for this platform.
                            checkState();
                            //将新的登录信息添加到list中
                            if (!new MoreActivity().isHasData().equals("QQ")) {
                                LoginActivity.dbHelper.insert(AccountManager.getInstance().getUserid(), snsId, snsNickName, "QQ");
                            }
                            break;
                        case 4:

                            Toast.makeText(ShareActivity.this, "当前用户已被其他微博绑定", 0).show();

                            controller.deleteOauth(ShareActivity.this, SHARE_MEDIA.TENCENT, new SocializeClientListener() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onComplete(int status, SocializeEntity entity) {

                                }
                            });
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    switch (checkType) {
                        case 1://未绑定该sns社区
                            // The QZone branch sets only qzflag; there is no a_ counterpart for
                            // it.
                            qzflag = true;
                            qzoneBtn.setImageResource(R.drawable.icon_qzone);

                            //将新的登录信息添加到list中
                            if (!new MoreActivity().isHasData().equals("QZONE")) {
                                LoginActivity.dbHelper.insert(AccountManager.getInstance().getUserid(), snsId, snsNickName, "QZONE");
                            }
                            isBindSnS();
                            break;
                        case 2://该QZONE帐号已被其他用户绑定

                            Toast.makeText(ShareActivity.this, "该QZONE帐号已被其他用户绑定，请更换QZONE帐号", 0).show();
                            controller.deleteOauth(ShareActivity.this, SHARE_MEDIA.QZONE, new SocializeClientListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onComplete(int status, SocializeEntity entry) {

                                }
                            });
                            break;
                        case 3: //已绑定
                            checkState();
                            //将新的登录信息添加到list中
                            if (!new MoreActivity().isHasData().equals("QZONE")) {
                                LoginActivity.dbHelper.insert(AccountManager.getInstance().getUserid(), snsId, snsNickName, "QZONE");
                            }
                            break;
                        case 4:

                            Toast.makeText(ShareActivity.this, "当前用户已被其他QZONE绑定", 0).show();

                            controller.deleteOauth(ShareActivity.this, SHARE_MEDIA.QZONE, new SocializeClientListener() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onComplete(int status, SocializeEntity entity) {

                                }
                            });
                            break;
                        default:
                            break;
                    }
                    break;
                case 3:
                    switch (checkType) {
                        case 1://未绑定该sns社区
                            // Mirrors the Tencent branch, using sflag, the Sina icon and the
                            // "SINA" tag.
                            a_sflag = true;
                            sflag = true;
                            sinaBtn.setImageResource(R.drawable.icon_sina);

                            //将新的登录信息添加到list中
                            if (!new MoreActivity().isHasData().equals("SINA")) {
                                LoginActivity.dbHelper.insert(AccountManager.getInstance().getUserid(), snsId, snsNickName, "SINA");
                            }
                            isBindSnS();
                            break;
                        case 2://该微博帐号已被其他用户绑定

                            Toast.makeText(ShareActivity.this, "该微博帐号已被其他用户绑定，请更换微博账号", 0).show();
                            controller.deleteOauth(ShareActivity.this, SHARE_MEDIA.SINA, new SocializeClientListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onComplete(int status, SocializeEntity entry) {

                                }
                            });
                            break;
                        case 3: //已绑定
                            checkState();
                            //将新的登录信息添加到list中
                            if (!new MoreActivity().isHasData().equals("SINA")) {
                                LoginActivity.dbHelper.insert(AccountManager.getInstance().getUserid(), snsId, snsNickName, "SINA");
                            }
                            break;
                        case 4:

                            Toast.makeText(ShareActivity.this, "当前用户已被其他微博帐号绑定", 0).show();

                            controller.deleteOauth(ShareActivity.this, SHARE_MEDIA.SINA, new SocializeClientListener() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onComplete(int status, SocializeEntity entity) {

                                }
                            });
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void OnSuccess(SHARE_MEDIA platform, String[] info) {
        // info must hold the id, nickname and a numeric type at positions 0 to 2. A non-numeric
        // type makes parseInt throw NumberFormatException before any request is sent.
        snsId = info[0];
        snsNickName = info[1];
        snsType = Integer.parseInt(info[2]);
        isBindSnsVerify();
    }

    @Override
    public void OnFail(SHARE_MEDIA platform, String[] info, LoginErrorType errortype) {
        // Each known error type gets its own toast, and anything else gets a generic failure
        // message. No flag changes, so the button can be tapped again.
        if (errortype == LoginErrorType.UserCancel) {
            Toast.makeText(this, "取消登录", 0).show();
        } else if (errortype == LoginErrorType.LoginNetError) {
            Toast.makeText(this, "连接网络失败，请检查网络", 0).show();
        } else if (errortype == LoginErrorType.OauthVerifyError) {
            Toast.makeText(this, "连接社交网络帐号失败", 0).show();
        } else {
            Toast.makeText(this, "登录失败", 0).show();
        }
    }
}
