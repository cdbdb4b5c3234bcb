/*
 * Queues image URLs, each with an optional subfolder name, and downloads them one by one on a pool
 * thread, saving each as a JPEG on external storage. Every DownloadImage overload appends map
 * entries keyed "URL" and "DIR" to a synchronized list, then calls onStart. onStart starts a
 * single worker only while iswork is false. The worker drains the list from the front until it is
 * empty or onDestroy clears the flag, then posts a message to the application handler. Without a
 * mounted card it shows a toast instead.
 */
package com.vincent.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.galnovik.designer.BtAPP;
import com.galnovik.network.ThreadPoolUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** 图片下载 */
public class UrlImageDownLoaderService {
	// 起一个服务，把图片下载到手机
	// 下载的东西放入一个集合中，然后采用下载线程池一个一个的下载
	// 当有下载任务的时候，启动下载
	// 当下载任务完成后，下载服务自动关闭
	
	// 开一个单例，存储下载任务集合，并控制服务启动
	
	private static UrlImageDownLoaderService instance = new UrlImageDownLoaderService();
	/**
	 * Pending jobs, each a map with "URL" and "DIR" keys, consumed from index 0 by the worker so
	 * downloads run in the order they were queued.
	 */
	private List<HashMap<String,String>> imagels = Collections.synchronizedList(new ArrayList<HashMap<String,String>>());
	private Context context = BtAPP.getInstance();
	/**
	 * Guards against a second worker; it is set before the task is submitted and cleared when the
	 * queue empties, the card is missing, or onDestroy runs.
	 */
	private boolean iswork = false;
	public static UrlImageDownLoaderService getInstance(){
		return instance;
	}
	
	/** 参数列表 url,filedir */
	public void DownloadImage(List<HashMap<String,String>> ls){
		if(ls.size() >= 0){
			imagels.addAll(ls);
			onStart();
		}
	}
	
	/** 单下载 */
	public void DownloadImage(String url){
		if(url != null){
			HashMap<String,String> map = new HashMap<String, String>();
			map.put("URL", url);
			map.put("DIR", null);
			imagels.add(map);
			onStart();
		}
	}
	
	/** 多图片下载 */
	public void DownloadImage(List<String> ls,String filedir){
		// An empty list queues nothing and starts no worker.
		if(ls.size() >= 1){
			for(int i = 0; i< ls.size(); i ++){
				HashMap<String,String> map = new HashMap<String, String>();
				map.put("URL", ls.get(i));
				map.put("DIR", filedir);
				imagels.add(map);
			}
			onStart();
		} else {
			return;
		}
	}
	
	/**
	 * Calls made while a worker is running only add to the list, because the running loop picks up
	 * new entries before it sees an empty queue.
	 */
	public void onStart() {
		if (!iswork) {
			iswork = true;
			ThreadPoolUtils.execute(new Runnable() {
				public void run() {
					File cacheDir = getExternalDir(context);
					if(cacheDir != null){
						// Each pass takes the head entry and removes it before downloading, so a
						// failed download is dropped rather than retried.
						do {
							if(imagels.size() > 0){
								String iamgeurl = null;
								String filedir = null;
								try {
									iamgeurl = imagels.get(0).get("URL");
									filedir = imagels.get(0).get("DIR");
								} catch (Exception e) {
								}
								imagels.remove(0);
								// A non-empty DIR becomes a subfolder of the app directory,
								// created on demand; a null or empty DIR uses the app directory
								// itself.
								if(filedir != null && !filedir.equals("")){
									File localcache =  new File(cacheDir, filedir);
									if(!localcache.exists()){
										localcache.mkdirs();
									}
									savePicture(iamgeurl, localcache);
								} else {
									savePicture(iamgeurl, cacheDir);
								}
							}  else {
								iswork = false;
								break;
							}
						} while (iswork);
						// Sent both when the queue drains and when onDestroy stops the loop; the
						// message carries no data.
						Handler handler = BtAPP.getInstance().getHandler();
						handler.sendMessage(handler.obtainMessage());
					} else {
						iswork = false;
						BtAPP.getInstance().getHandler().post(new Runnable() {
							public void run() {
								Toast.makeText(context, "未找到SD卡", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			});
		}
	}
	/**
	 * 在SD卡中创建应用的图片文件夹
	 * @param context
	 * @return 文件夹，SD卡不存在或创建失败时为null
	 */
	private static File getExternalDir(Context context){
		File newfile = null;
		 boolean sdCardExist = Environment.getExternalStorageState()
	                .equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
	        if (sdCardExist) {
			// Builds external storage/Android/data/<package>/tupuu and creates it if absent; null
			// is returned when the card is not mounted or mkdirs fails.
			File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
			File appCacheDir = new File(new File(dataDir, context.getPackageName()), "tupuu");
			if (!appCacheDir.exists()) {
				if (!appCacheDir.mkdirs()) {
					Log.w(ImageLoader.TAG, "Unable to create external directory");
					return newfile;
				}
			}
			return appCacheDir;
	        }
		
        return newfile;
	}
	private static final String PIC_PATH=Environment.getExternalStorageDirectory()+"/tupuu/";  
	private static void savePicture(String imageurl,File cacheDir){
		if(imageurl == null || imageurl.equals("")){
			return;
		}
		 // Files are written to PIC_PATH, not to the cacheDir argument, which is only printed.
		 File dirfile=new File(PIC_PATH);    //以该路径创建一个file对象
		 if (!dirfile.exists()) {       //判断该路径的文件是否存在
			 // mkdir creates only the last level, so this relies on the external storage root
			 // already existing.
			 dirfile.mkdir();   //如果不存在，创建一个文件夹
         }
		 // The saved name is tupuu_ plus characters 10 to 16 of the last path segment (the whole
		 // segment when it is shorter), so two URLs sharing those seven characters write to the
		 // same file and the later one replaces the earlier.
		 String path_ = imageurl.substring(imageurl.trim().lastIndexOf("/")+1);
		 String sb = path_.length() >= 17 ? path_.substring(10, 17) : path_;
		 try{
			   InputStream inputStream = new URL(imageurl).openStream();
			   if(inputStream == null){
				   System.out.println("获取网络图片数据失败");
				   return;
			   }
			   
			   Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			   inputStream.close();
				System.out.println(cacheDir.getPath());
			   //创建存放的图片的文件
			   File saveFile= new File(dirfile, "tupuu_" + sb + ".jpg");//创建一个文件  
			   saveFile.createNewFile();//创建文件 
			   FileOutputStream fos = new FileOutputStream(saveFile);  //将图片流以文件的形式保存到本地文件夹
			   // Re-encodes at JPEG quality 50 whatever format was downloaded; any exception along
			   // the way is caught and only printed.
			   bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);//把图片保存至本地  
			   fos.flush();  
			   fos.close(); 
			   System.out.println("保存本地图片成功!");
			  } catch (Exception e) {
			    System.out.println("保存到本地失败!");
			  }
	}

	/**
	 * Stops the worker after its current item but does not clear the queue.
	 */
	public void onDestroy() {
		iswork = false;

	}
}
