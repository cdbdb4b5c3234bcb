/*
 * Shows discussion messages (MsgModel_03) as diss_msg_item rows. Each row has an avatar, the
 * content, the time, a user name and a label for the kind of object that was discussed. The data
 * list is changed through addItems, ClearItems and removeItem, each followed by
 * notifyDataSetChanged. getItems hands back the live list itself, not a copy made here. The class
 * also has helpers that rebuild the shared ImageLoader singleton with a disk cache in a given
 * directory and a memory cache sized from the device's memory class.
 */
package com.galnovik.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.model.MsgModel_03;
import com.galnovik.ui.view.RoundImageView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class Diss_msg_adapter extends BaseAdapter{
	/**
	 *上下文
	 */
	Context context;
	/**
	 *布局服务 
	 */
	LayoutInflater lif;
	/**
	 * 数据集合
	 */
	public ArrayList<MsgModel_03> data;
	/**
	 * 转换成 实体缓存bean
	 */
	MsgModel_03 item;
	
	
	
	public Diss_msg_adapter(Context context){
		this.context=context;
		this.data=new ArrayList<MsgModel_03>();
		this.lif=LayoutInflater.from(context);
		
	}
	
	/** 
	 * 功能:添加一组数据到集合中 
	 * @param news 数组实体类的数组  
	 */
	public void  addItems(ArrayList<MsgModel_03> news){
		// A null list is ignored; an empty list still triggers a redraw.
		if (news!=null) {
			for (int i = 0; i < news.size(); i++) {
				data.add(news.get(i));
			}
			notifyDataSetChanged();
		}
	}
	
	/** 
	 * 功能:清空集合
	 */
	public void ClearItems(){
		data.clear();
		notifyDataSetChanged();
	}
	//删除
	public void removeItem(int position){
		// The position must lie within 0 to size-1, otherwise ArrayList.remove throws
		// IndexOutOfBoundsException.
		data.remove(position);
		notifyDataSetChanged();
	}
	/**
	 * 获取适配器中所有的集合数据
	 */
	public ArrayList<MsgModel_03> getItems(){
		
		return data;
	}
	@Override
	public int getCount() {
		return data.size();
	}
	@Override
	public Object getItem(int position) {
		return  data.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	class ViewHolder{
		RoundImageView image;
		TextView content,time,name,message_type_tv;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder holder;
		item = data.get(position);

		if (convertView==null) {
			holder=new ViewHolder();
			convertView=lif.inflate(R.layout.diss_msg_item, null);
			holder.image=(RoundImageView)convertView.findViewById(R.id.dismsg_list_item_image1);
			holder.content=(TextView)convertView.findViewById(R.id.dismsg_list_item_name);
			holder.time=(TextView)convertView.findViewById(R.id.dismsg_list_item_time);
			holder.name=(TextView)convertView.findViewById(R.id.dismsg_name);
			holder.message_type_tv=(TextView)convertView.findViewById(R.id.message_type_tv);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(item.userimage,holder.image );
		holder.content.setText(item.content);
		holder.time.setText(item.on_time);
		holder.name.setText(item.username);

		// Maps obj_type to a bracketed caption: "article", "landscape" and "album" each get their
		// own. obj_type must be non-null, because equals is called on it.
		if(item.obj_type.equals("article")){
			holder.message_type_tv.setText("（需求）");
		}else if(item.obj_type.equals("landscape")){
			holder.message_type_tv.setText("（案例）");
		}else if(item.obj_type.equals("album")){
			holder.message_type_tv.setText("（专辑）");
		}
		
		return convertView;
	}
	//初始化imageloader
	public ImageLoader initImageLoader(Context context,ImageLoader imageloader,String dir) {
		 
		ImageLoader loader = ImageLoader.getInstance();
		// Destroying an already initialised loader first lets init apply the new configuration
		// with this directory.
		if(loader.isInited()){
			loader.destroy();
		}
		ImageLoaderConfiguration config = initImageLoaderConfig(context, dir);
		loader.init(config);
		return loader;
	}
	private ImageLoaderConfiguration initImageLoaderConfig(Context context,String dir) {
		// Sets three loader threads at priority 3 and keeps one decoded size per image in memory.
		// Disk files go under dir with no size limit, named by the MD5 of the image address. LIFO
		// order makes the most recently requested images load first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.threadPoolSize(3).memoryCacheSize(getMemoryCacheSize(context))
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCache(new UnlimitedDiskCache(new File(dir)))
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		return config;
	}
	
	private int getMemoryCacheSize(Context context){
		int memoryCacheSize;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			int memClass = activityManager.getMemoryClass();
			// The memory class is in megabytes and is divided with integer division. For example,
			// 64 gives 8 MB (8388608 bytes), 12 gives 1 MB, and anything under 8 gives 0.
			memoryCacheSize = (memClass / 8) * 1024 * 1024; // 1/8 of app memory
		} else {
			// getMemoryClass is unavailable below API level 5 (ECLAIR), so a fixed 2 MB is used on
			// those devices.
			memoryCacheSize = 2 * 1024 * 1024;
		}
		return memoryCacheSize;
	}
	
}
