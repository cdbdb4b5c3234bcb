/*
 * Shows a space owner's profile details and offers two actions: adding the space to the viewer's
 * favourites and phoning the owner. onCreate copies the fragment arguments into fields, with
 * mobile, skill_ids and shop_slogan defaulting to empty strings. onActivityCreated then binds the
 * views and click handlers in byID and fills the slogan in init. Either action sends a viewer who
 * is not signed in to LoginActivity. The favourite request reports back through OnSuccess and
 * OnFailed, each of which only shows a toast.
 */
package com.galnovik.designer.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.CustomDialog;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.MyZoneActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.FavSpaceScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

public class Zone_DetailPersonMessage_frag extends Fragment implements OnSceneCallBack{
	View mainview;
	String userid;
	public String truename;
	public String skill_ids;
	public String mobile;
	LinearLayout detail_linear;
	FavSpaceScene dosence;
	public String address;
	public String shop_slogan;
	LinearLayout detail_phone;
	TextView detail_shop_slogan;
	LinearLayout detail_copy_zone;
	 Intent intent;	
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the static flag shared through MyZoneActivity; the drawing fragment sets the same
		// flag whenever its requests finish.
		MyZoneActivity.Zone_isclick=true;
		// The fragment must be created with arguments, and they must include userid, because init
		// calls userid.equals.
		Bundle bundle=getArguments();
		userid=bundle.getString("userid");
		address=bundle.getString("address");
		mobile=bundle.getString("mobile");
		// Empty defaults let the later equals checks run without null tests; address and truename
		// are kept exactly as passed.
		if(mobile==null){
			mobile="";
		}
		skill_ids=bundle.getString("skill_ids");
		if(skill_ids==null){
			skill_ids="";
		}
		truename=bundle.getString("truename");
		shop_slogan=bundle.getString("shop_slogan");
		if(shop_slogan==null){
			shop_slogan="";
		}
		
	}

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    		Bundle savedInstanceState) {
	    	// The view is cached in a field, so on re-entry the same tree is detached from its old
	    	// parent and returned.
	    	if (mainview == null) {
	    		mainview = inflater.inflate(R.layout.detail_person_message, null);
	    	}
			// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
	        ViewGroup parent = (ViewGroup) mainview.getParent();
	        if (parent != null) {
	            parent.removeView(mainview);
	        }
	    	return mainview;
	    }

	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	    	super.onActivityCreated(savedInstanceState);
	    	// byID must run first because init writes to detail_shop_slogan and detail_linear,
	    	// which byID looks up.
	    	byID();
	    	init();
	} private void byID(){
		detail_shop_slogan=(TextView)mainview.findViewById(R.id.detail_shop_slogan);
		detail_copy_zone=(LinearLayout)mainview.findViewById(R.id.detail_copy_zone);
		detail_copy_zone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A viewer counts as signed in only when the stored user id is non-null and
				// non-empty.
				if(AccountManager.getInstance().getUserid()!=null&&AccountManager.getInstance().getUserid().length()>0){
					// Favouriting your own space is refused with a toast; for any other viewer the
					// request is sent.
					if(AccountManager.getInstance().getUserid().equals(userid)){
					Toast.makeText(getActivity(), "您不能收藏自己的空间！", Toast.LENGTH_SHORT).show();
				}else{
					dosence=new FavSpaceScene();
					// Sends the viewer's id and name together with the owner's id and truename;
					// the reply arrives in OnSuccess or OnFailed.
					dosence.doScene(Zone_DetailPersonMessage_frag.this,AccountManager.getInstance().getUserid(),
							AccountManager.getInstance().getUsername(),userid,truename);
				}}else{
					intent=new Intent(getActivity(), LoginActivity.class);
					
					getActivity().startActivity(intent);
					}
			}
		});
		detail_phone=(LinearLayout)mainview.findViewById(R.id.detail_phone);
		detail_phone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(AccountManager.getInstance().getUserid()!=null&&AccountManager.getInstance().getUserid().length()>0){
						System.out.println("mobile="+mobile);
						// mobile cannot be null after onCreate, so in practice only the empty
						// string leads to the "no phone number" toast.
						if(mobile!=null&&!mobile.equals("")){
							CustomDialog.Builder customBuilder = new CustomDialog.Builder(getActivity());
							customBuilder.setMessage("确定拨打电话联系他  ?")
							.setPositiveButton("确定",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											// ACTION_CALL places the call directly instead of
											// opening the dialer, and Android allows it only when
											// the app holds the CALL_PHONE permission.
											intent = new Intent(Intent.ACTION_CALL);
											intent.setData(Uri.parse("tel:"+mobile));
											getActivity().startActivity(intent);
										}
									})
							.setNegativeButton("取消",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int which) {
											
										}
									});
							CustomDialog customDialog = customBuilder.create();
							customDialog.show();
						}else{
						Toast.makeText(getActivity(), "该方案没有留下联系电话", Toast.LENGTH_SHORT).show();
					}
					}else{
						intent=new Intent(getActivity(), LoginActivity.class);
						
						getActivity().startActivity(intent);
						}	
				}
			});
		detail_linear=(LinearLayout)mainview.findViewById(R.id.detail_linear);}
	  @SuppressWarnings("deprecation")
	private void init(){
		  // The slogan counts as absent when it is empty or the literal text "null"; otherwise it
		  // is rendered as HTML through the single-argument Html.fromHtml, which the deprecation
		  // suppression covers.
		  if(!shop_slogan.equals("")&&!shop_slogan.equals("null")){
		  detail_shop_slogan.setText(Html.fromHtml(shop_slogan));}
		  else{
			  detail_shop_slogan.setText("暂无");
		  }
		  // When the signed-in viewer owns this space, the detail_linear section is hidden.
		  if(userid.equals(AccountManager.getInstance().getUserid())){
			  detail_linear.setVisibility(View.GONE);
		  }
	  }

	@Override
	@SuppressLint("ShowToast")
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Appending an empty string makes a null info show as the text "null" instead of failing.
		Toast.makeText(getActivity(), info+"",Toast.LENGTH_SHORT).show();
		
	}

	@Override
	@SuppressLint("ShowToast")
	public void OnSuccess(Object data, NetSceneBase netScene) {
		
		Toast.makeText(getActivity(), "收藏成功！",Toast.LENGTH_SHORT).show();
		
	}

}
