/*
 * Uploads pending images in repeated passes and moves each success from the input list to a
 * success list. UploadFile skips flagged or already-uploaded entries and shrinks and rotates each
 * remaining file with getCompressImage. It posts the result as a JPEG with the account code header
 * through uploadFile. On status 1 it adds a new ImageInfo holding only the returned pic URL to
 * infos_success and removes the source entry. Failures of any kind are skipped, not fatal, and the
 * outer loop tries them again on the next pass.
 */
package com.galnovik.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.galnovik.account.AccountManager;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;
import com.galnovik.tools.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class MultiUploadHelper2 {
	
	/**
	 * Changes both lists: imageinfos shrinks and infos_success grows in the order uploads succeed.
	 * Returns true only if exactly one entry remains. Example: three photos plus one flagged entry
	 * make size 4. If pass one uploads two and the third fails, size is 2; pass two uploads it,
	 * size becomes 1, the loop breaks and true is returned. An empty list never reaches size 1, so
	 * it runs six empty passes and returns false.
	 */
	public static boolean UploadFile(List<ImageInfo> imageinfos,String url,List<ImageInfo> infos_success)
	{
		int retry_count=0;
		// retry until only the add placeholder is left, at most 6 passes
		while(true)
		{if(imageinfos.size()==1||retry_count==6)
				break;
								
			System.out.println("count="+retry_count);
			retry_count++;
		// imageinfos.size() is read again on each iteration because successful entries are removed
		// inside this loop.
		for (int i = 0; i < imageinfos.size(); i++) 
		{
		
			ImageInfo tmpInfo = imageinfos.get(i);//取出每条数据
			System.out.println("size="+imageinfos.size());
			// An unflagged entry that already has a remoteUrl stays in imageinfos and never
			// reaches infos_success, so it still counts in the final size check.
			if(tmpInfo.IsAddFlag || !Util.IsEmpty(tmpInfo.remoteUrl))
			{
				continue;
			}
		
			String result = null;
			
			// Same 400-pixel target width as the single-pass helper, so large photos are
			// downsampled before encoding.
			Bitmap tmpBitmap = getCompressImage(tmpInfo.LocalUrl,400);  
		
			result = uploadFile(
						tmpBitmap,
						url);	
				System.out.print("result的 值"+result);
				
				if(tmpBitmap != null && !tmpBitmap.isRecycled())
				{
					tmpBitmap.recycle();
				}
			
			// A null reply leaves the entry in place for the next pass.
			if(result == null)
			{
				continue;
			}
		
			try
	    	{
				if (null != result && result.startsWith("\ufeff")) 
				{
					result = result.substring(1);
				}
	    		JSONObject obj = new JSONObject(result);
	    		
	    		CommonConvert convert = new CommonConvert(obj);
	    		
	    		int status = convert.getInt("status");	
	    		
	    		// Status 0, or any status other than 1, likewise leaves the entry in place, and
	    		// each later pass posts it again.
	    		if(status == 0){
	    			
	    			continue;
	    		}
	    		else if(status == 1)
	    		{
	    			System.out.println("成功remove");
	    			
	    			String pic = convert.getString("pic");
	    			// A fresh record is stored instead of the original, so infos_success entries
	    			// carry only remoteUrl, with no local path or bitmap.
	    			ImageInfo tmpInfo_bak = new ImageInfo();
	    			tmpInfo_bak.remoteUrl = pic;
	    			infos_success.add(tmpInfo_bak);
	    			imageinfos.remove(i);
	    			// Stepping back one keeps the element that shifts into slot i from being
	    			// skipped: removing index 1 of [A,B,C] moves C to index 1, which i-- makes the
	    			// loop visit next.
	    			i--;
	    			continue;
	    		}
	    		
	    	}catch(Exception ex){
	    		// A malformed reply is handled like any other failure and tried again on a later
	    		// pass.
	    		continue;
	    	}
		
		}
	}
		
		// After six passes, any entries still waiting for upload remain in imageinfos, where the
		// caller can inspect them.
		return imageinfos.size()==1;
	}
	
	/**
	 * Same decode, downsample and EXIF rotation as in MultiUploadHelper: returns null for an empty
	 * path, otherwise a bitmap decoded with inSampleSize equal to outWidth divided by targetWidth,
	 * truncated and at least 1.
	 */
	public static Bitmap getCompressImage(String imgPath, int targetWidth) {  
        Bitmap bitmap = null;  
        if (Util.IsEmpty(imgPath)) 
        {  
            return bitmap;  
        }  
          
        BitmapFactory.Options options = new BitmapFactory.Options();  
        options.inJustDecodeBounds = true;  
        bitmap = BitmapFactory.decodeFile(imgPath, options);  
        
        options.inJustDecodeBounds = false;  
          
        options.inPurgeable = true;  
        options.inInputShareable = true;  
          
        // For a 4000-pixel-wide file and target 400 the step is 10; for a 200-pixel-wide file it
        // is 0.5, truncated to 0 and raised to 1.
        int widthStep = (int) (options.outWidth / ((float) targetWidth));  
        if (widthStep <= 0) {  
            widthStep = 1;  
        }  
        options.inSampleSize = widthStep;  
          
        bitmap = BitmapFactory.decodeFile(imgPath,options);
        
        
        try 
        {
			ExifInterface exif = new ExifInterface(imgPath);
            // Orientation defaults to 1 when the tag is absent; only 90, 180 and 270 produce a
            // rotated copy.
            int orientation = exif
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			Bitmap bitmapRet = null; 
            Matrix m = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) 
            {
                      m.postRotate(180); 
                      Log.e("in orientation", orientation+"");
                      bitmapRet = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                  bitmap.getHeight(), m, true);
                      
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) 
            {
                      m.postRotate(90); 
                      Log.e("in orientation", orientation+"");
                      bitmapRet = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                  bitmap.getHeight(), m, true);
                     
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) 
            {
                      m.postRotate(270); 
                      Log.e("in orientation", orientation+"");
                      bitmapRet = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                  bitmap.getHeight(), m, true);
                      
            }
            
            // The source bitmap is recycled only after the rotated copy exists, leaving the caller
            // one bitmap to release.
            if(bitmapRet != null)
            {
            	bitmap.recycle();
            	bitmap = bitmapRet;
            }
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
        
        return bitmap;  
    }
	
	/**
	 * Differs from MultiUploadHelper.uploadFile in two ways: it sends the account code as a "code"
	 * request header and encodes the body as JPEG at quality 100. The reply is read whole and
	 * returned only for HTTP 200; otherwise the result is null.
	 */
	private static String uploadFile(Bitmap bitmap,String requestURL)
    {
        String result = null;
      
        if(bitmap == null)
        {
        	return result;
        }
        try 
        {
            URL url = new URL(requestURL);
            HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setDoOutput(true); 
            httpUrlConnection.setDoInput(true); 
        	httpUrlConnection.setConnectTimeout(30 * 1000);
            httpUrlConnection.setReadTimeout(30 * 1000);
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setRequestMethod("POST"); 
            // The code is read from AccountManager on every call, so each upload carries whatever
            // code the account holds at that moment.
            httpUrlConnection.setRequestProperty("code", AccountManager.getInstance().getCode());
            
            OutputStream out = httpUrlConnection.getOutputStream(); 
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out); 
            out.flush();
            out.close();
            int responseCode = httpUrlConnection.getResponseCode();
            // For reply codes of 400 and above HttpURLConnection throws here, and the catch then
            // leaves the result null, as the responseCode check would.
            InputStream in = httpUrlConnection.getInputStream(); 
            StringBuffer temp = new StringBuffer();
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String str = null;
            while((str = br.readLine()) != null)
            {
            	temp.append(str);
            }
            result = temp.toString();
            if(responseCode != 200)
            {
            	result = null;
            }
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        
        return result;
    }
}
