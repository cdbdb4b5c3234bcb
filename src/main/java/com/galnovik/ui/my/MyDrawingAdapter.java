/*
 * Binds a list of MyDrawingModel entries to rows that each show an image loaded through
 * ImageLoader, a title and a delete label. The adapter holds the list it is given, so addItems and
 * the delete callbacks change that same list and then call notifyDataSetChanged. Tapping delete
 * opens a confirmation dialog. On confirm, the entry at the row's position goes to
 * MyDrawingPublishDelete or MyDrawingFavDelete, chosen by the MyType, and it leaves the list only
 * when the server callback reports success.
 */
package com.galnovik.ui.my;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.CustomDialog;
import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.MyDrawingModel;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.my.logic.MyDrawingFavDelete;
import com.galnovik.ui.my.logic.MyDrawingPublishDelete;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyDrawingAdapter extends BaseAdapter {
	LayoutInflater lif;
	Context context;
	ArrayList<MyDrawingModel> model;
	/**
	 * Fixed for the adapter's lifetime; it sets the delete label's text and visibility and picks
	 * which delete request is sent.
	 */
	MyType type;
	public MyDrawingAdapter(Context c,ArrayList<MyDrawingModel> model,MyType type){
		this.context=c;
		this.model=model;
		this.type=type;
		
		lif=LayoutInflater.from(c);
	}
	/**
	 * Appends the items one by one, keeping their order, then refreshes once; a null argument or a
	 * null held list returns without changing anything or refreshing.
	 */
	public void addItems(ArrayList<MyDrawingModel> items){
		if(items==null||model==null){
			return;
		}
		for(int i=0;i<items.size();i++){
			model.add(items.get(i));
		}
		notifyDataSetChanged();
	}
	
	
	public ArrayList<MyDrawingModel> getItems(){
		return model;
	}
	@Override
	public int getCount() {
		// Read from the live list, so the row count drops by one after a successful delete once
		// notifyDataSetChanged runs.
		return model.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	int removeId;
	@Override
	public View getView(final int position, View converView, ViewGroup parent) {
		ViewHolder holder=null;
		// Label text and visibility are set only when a row is first inflated, because type never
		// changes and recycled rows keep them; in PUBLISH mode the delete label is hidden, so only
		// SAVE rows can be tapped.
		if(converView==null){
			holder=new ViewHolder();
	         converView=lif.inflate(R.layout.my_drawing_item,null);
	         holder.image=(ImageView)converView.findViewById(R.id.my_drawing_item_img);
	         holder.title=(TextView)converView.findViewById(R.id.my_drawing_item_title);
	         holder.delete=(TextView)converView.findViewById(R.id.my_drawing_item_delete);
	         if(type==MyType.SAVE){
	        	 holder.delete.setText("删除收藏");
	        	 holder.delete.setVisibility(View.VISIBLE);
	         }else{
	        	 holder.delete.setText("删除发布");
	        	 holder.delete.setVisibility(View.GONE);
	         }
	         converView.setTag(holder);
		}else{
			holder=(ViewHolder) converView.getTag();
		}
	         final MyDrawingModel item=model.get(position);
	         final int index=position;
	         this.removeId=index;
	 		// A fresh listener is attached on every bind, so a recycled row deletes the entry at
	 		// its current position rather than the one it was first inflated for.
	 		holder.delete.setOnClickListener(new BtnClick(index));
	 		ImageLoader.getInstance().displayImage(model.get(position).pic,holder.image,ImageManager.getInstance().GetDefaultDisplayImageOptions());
			holder.title.setText(item.title);
		return converView;
	}
	
	class ViewHolder{
		ImageView image;
		TextView title;
		TextView delete;
	}
	
	
	/**
	 * Stores only the row position; the entry itself is read into target when the user confirms,
	 * and both success callbacks remove that object from the list.
	 */
	class BtnClick implements View.OnClickListener{
		private int index;
		private MyDrawingModel target;
		public BtnClick(int position) {
			this.index = position;
		}
		OnSceneCallBack publishCallBack = new OnSceneCallBack() {
					@Override
					public void OnSuccess(Object data, NetSceneBase netScene) {
						Toast.makeText(context, "删除发布画说景观成功", Toast.LENGTH_SHORT).show();
						model.remove(target);
						notifyDataSetChanged();
					}
					@Override
					public void OnFailed(int status, String info, NetSceneBase netScene) {
						Toast.makeText(context, "删除发布画说景观失败", Toast.LENGTH_SHORT).show();
					}
		};
		
		OnSceneCallBack deleteCallBack = new OnSceneCallBack() {
			@Override
			public void OnSuccess(Object data, NetSceneBase netScene) {
				Toast.makeText(context, "删除收藏画说景观成功", Toast.LENGTH_SHORT).show();
				model.remove(target);
				notifyDataSetChanged();
			}
			@Override
			public void OnFailed(int status, String info, NetSceneBase netScene) {
				Toast.makeText(context, "删除收藏画说景观失败", Toast.LENGTH_SHORT).show();
			}
		};
		
		
		public void getAlertDialog() {
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
			customBuilder.setMessage("确定要删除该景观案例吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Reading the entry here, before the request starts, lets the
									// callbacks remove it by object, not by index, when the reply
									// arrives.
									target=model.get(index);
									if(type==MyType.PUBLISH){
										MyDrawingPublishDelete scene = new MyDrawingPublishDelete();
										scene.doScene(publishCallBack, AccountManager.getInstance().getUserid(), model.get(index).id);
									}else{
										MyDrawingFavDelete scene =new MyDrawingFavDelete();
										// The favourite delete passes one more argument than the
										// publish delete, a fixed category string.
										scene.doScene(deleteCallBack, AccountManager.getInstance().getUserid(),model.get(index).id,"landscape");
									}
								}
							}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { }
					});
			customBuilder.create().show();
		}

		@Override
		public void onClick(View v) {
			final ProgressDialog progressDialog = new ProgressDialog(context); // 定义进度条    
			progressDialog.setTitle("正在删除中");                               // 设置表头
			progressDialog.setMessage("请稍候...");                             // 设置提示信息
	        progressDialog.setIndeterminate(true);                    // 设置进度条为不确定模式
	        progressDialog.setCancelable(false);                     // 设置用户不能取消进度条更新
	        // Only shows the confirmation dialog and returns; the delete request starts later,
	        // from the positive button.
	        getAlertDialog();
			progressDialog.dismiss(); 
		}
		
	}
	
	
}
