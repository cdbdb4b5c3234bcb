/*
 * Binds MyShowModel entries to rows of my_show_item, inflated through the hosting BaseActivity,
 * each showing an image, like/comment/share counts, content text and a delete button. The list
 * passed to the constructor is held and changed directly by addItems and by successful deletes.
 * The delete button opens a confirmation dialog; confirming sends MyShowPublishDelete or
 * MyShowFavDelete, chosen by the MyType, and the row's entry is removed only in the success
 * callback, followed by a refresh.
 */
package com.galnovik.ui.my;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.CustomDialog;
import com.galnovik.designer.R;
import com.galnovik.model.MyShowModel;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.my.logic.MyShowFavDelete;
import com.galnovik.ui.my.logic.MyShowPublishDelete;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MyShowAdapter extends BaseAdapter {
	BaseActivity context;
	ArrayList<MyShowModel> model;
	MyType type;
	public MyShowAdapter(BaseActivity c,ArrayList<MyShowModel> model,MyType type){
		this.context=c;
		this.model=model;
		this.type=type;
	}
	/**
	 * Adds each item to the end of the held list, then refreshes once; it does nothing if the
	 * argument or the held list is null.
	 */
	public void addItems(ArrayList<MyShowModel> items){
		if(items==null||model==null){
			return;
		}
		for(int i=0;i<items.size();i++){
			model.add(items.get(i));
		}
		notifyDataSetChanged();
	}
	
	
	public ArrayList<MyShowModel> getItems(){
		return model;
	}
	@Override
	public int getCount() {
		// Counts the live list, so appended or removed entries show up after the next
		// notifyDataSetChanged.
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
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHolder holder=null;
		if(converView==null){
			holder=new ViewHolder();
	         converView=context.getLayoutInflater().inflate(R.layout.my_show_item,null);
	         holder.image=(ImageView)converView.findViewById(R.id.my_show_item_image);
	         holder.info=(TextView)converView.findViewById(R.id.my_show_item_info);
	         holder.content=(TextView)converView.findViewById(R.id.my_show_item_content);
	         holder.delete=(Button)converView.findViewById(R.id.my_show_list_delete);
	         // The button label is chosen only on first inflation, because the type is fixed and
	         // recycled rows keep their text; unlike the drawing rows, the button stays visible in
	         // both modes.
	         if(type==MyType.SAVE){
	        	 holder.delete.setText("删除收藏");
	         }else{
	        	 holder.delete.setText("删除发布");
	         }
	         converView.setTag(holder);
		}else{
			holder=(ViewHolder) converView.getTag();
		}
	         final MyShowModel item=model.get(position);
	         final int index=position;
	         this.removeId=index;
	 		// A new handler is built on every bind, so it captures the entry now at this position,
	 		// even in a recycled row.
	 		holder.delete.setOnClickListener(new BtnClick(index));
			ImageLoader.getInstance().displayImage(item.url, holder.image);
			// Joins the three counts with fixed labels; for example like 3, remark 1, share 0
			// gives "3喜欢   1评论   0分享".
			holder.info.setText(item.like+"喜欢   "+item.remark+"评论   "+item.share+"分享");
			holder.content.setText(item.content);
		return converView;
	}
	
	class ViewHolder{
		ImageView image;
		TextView info;
		TextView content;
		Button delete;
	}
	
	
	/**
	 * Delete handler for one row. It holds the position and entry captured at bind time and
	 * removes that entry from the list once the server confirms.
	 */
	class BtnClick implements View.OnClickListener{
		private int index;
		private MyShowModel row;
		/**
		 * Runs at bind time, so row is the entry this row is showing, not whatever sits at index
		 * when the user later confirms.
		 */
		public BtnClick(int position) {
			this.index = position;
			this.row = model.get(position);
		}
		OnSceneCallBack publishCallBack = new OnSceneCallBack() {
					@Override
					public void OnSuccess(Object data, NetSceneBase netScene) {
						Toast.makeText(context, "删除发布Show成功", Toast.LENGTH_SHORT).show();
						// Removes by object, so the right entry goes even if earlier removals have
						// shifted positions.
						model.remove(row);
						notifyDataSetChanged();
					}
					@Override
					public void OnFailed(int status, String info, NetSceneBase netScene) {
						Toast.makeText(context, "删除发布Show失败", Toast.LENGTH_SHORT).show();
					}
		};
		
		OnSceneCallBack deleteCallBack = new OnSceneCallBack() {
			@Override
			public void OnSuccess(Object data, NetSceneBase netScene) {
				Toast.makeText(context, "删除收藏Show成功", Toast.LENGTH_SHORT).show();
				model.remove(row);
				notifyDataSetChanged();
			}
			@Override
			public void OnFailed(int status, String info, NetSceneBase netScene) {
				Toast.makeText(context, "删除收藏Show失败", Toast.LENGTH_SHORT).show();
			}
		};
		
		
		public void getAlertDialog() {
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
			customBuilder.setMessage("确定要删除该Show吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									if(type==MyType.PUBLISH){
										MyShowPublishDelete scene = new MyShowPublishDelete();
										// Both requests send the logged-in user id and the entry
										// id captured at bind time; only the scene class and its
										// callback differ.
										scene.doScene(publishCallBack, AccountManager.getInstance().getUserid(), row.id);
									}else{
										MyShowFavDelete scene =new MyShowFavDelete();
										scene.doScene(deleteCallBack, AccountManager.getInstance().getUserid(),row.id);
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
	        // Shows the confirmation and returns at once; nothing is sent until the positive
	        // button is pressed.
	        getAlertDialog();
			progressDialog.dismiss(); 
		}
		
	}
	
}
