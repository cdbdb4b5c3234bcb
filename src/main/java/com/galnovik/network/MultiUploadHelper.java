/*
 * Uploads a list of local images one at a time and records the URL the server returns for each.
 * UploadFile walks the list and skips flagged or already-uploaded entries. It shrinks and rotates
 * each remaining file with getCompressImage, posts it through uploadFile, parses the JSON reply
 * and writes its pic field into the entry's remoteUrl. It returns false at the first failed post,
 * unparsable reply or status 0, so entries uploaded before that keep their remoteUrl and a later
 * call resumes with the rest.
 */
package com.galnovik.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.galnovik.tools.CommonConvert;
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

public class MultiUploadHelper {
	
	/**
	 * Returns true once the loop finishes, including for an empty list or one where every entry is
	 * skipped; a status other than 0 or 1 also lets the loop go on without setting remoteUrl.
	 */
	public static boolean UploadFile(List<ImageInfo> imageinfos,String url)
	{
		boolean biRet = false;
		String result = null;
		
		for (int i = 0; i < imageinfos.size(); i++) 
		{
			ImageInfo tmpInfo = imageinfos.get(i);//取出每条数据
			// An entry that has a remoteUrl counts as done, which is what lets a call after a
			// false return avoid posting it again.
			if(tmpInfo.IsAddFlag || !Util.IsEmpty(tmpInfo.remoteUrl))
			{
				continue;
			}
			
			// 400 is the target width for the sample-size calculation, so a 3000-pixel-wide photo
			// is decoded at about a seventh of its width.
			Bitmap tmpBitmap = getCompressImage(tmpInfo.LocalUrl,400);  
				
			result = uploadFile(
						tmpBitmap,
						url);	
				System.out.print("result的 值"+result);
				Log.e("result的 值"+result,"");
				// The bitmap is recycled right after the post, since uploadFile has already
				// written its bytes; it is never stored in the ImageInfo.
				if(tmpBitmap != null && !tmpBitmap.isRecycled())
				{
					tmpBitmap.recycle();
				}
			
			// Null covers a missing or undecodable bitmap, a network error and a non-200 reply
			// alike.
			if(result == null)
			{
				return biRet;
			}
		
			try
	    	{
				// Drops a leading U+FEFF byte order mark so the reply parses as a JSON object.
				if (null != result && result.startsWith("\ufeff")) 
				{
					result = result.substring(1);
				}
	    		JSONObject obj = new JSONObject(result);
	    		
	    		CommonConvert convert = new CommonConvert(obj);
	    		
	    		int status = convert.getInt("status");	
	    		if(status == 0){
	    			return biRet;
	    		}
	    		else if(status == 1)
	    		{
	    			String pic = convert.getString("pic");
	    			tmpInfo.remoteUrl = pic;
	    		}
	    		
	    	}catch(Exception ex){
	    		return biRet;
	    	}
		}
		
		return true;
	}
	
	/**
	 * Returns the image decoded at reduced size and turned upright according to its EXIF
	 * orientation, or null for an empty path. The first decode, with inJustDecodeBounds set, only
	 * fills outWidth and outHeight. The second decodes pixels with inSampleSize set to the integer
	 * ratio of width to targetWidth.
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
          
        // Example: outWidth 3000 and target 400 give 7.5, truncated to 7; a 300-pixel-wide image
        // gives 0, raised to 1 so it decodes at full size.
        int widthStep = (int) (options.outWidth / ((float) targetWidth));  
        if (widthStep <= 0) {  
            widthStep = 1;  
        }  
        options.inSampleSize = widthStep;  
          
        bitmap = BitmapFactory.decodeFile(imgPath,options);
        
        
        try 
        {
			ExifInterface exif = new ExifInterface(imgPath);
            // A missing orientation tag reads as 1. That value, like any value other than the
            // three rotations below (mirrored ones included), leaves the bitmap as decoded.
            int orientation = exif
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			Bitmap bitmapRet = null; 
            Matrix m = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) 
            {
                      m.postRotate(180); 
                      com.galnovik.tools.Log.e("in orientation", orientation+"");
                      bitmapRet = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                  bitmap.getHeight(), m, true);
                      
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) 
            {
                      m.postRotate(90); 
                      com.galnovik.tools.Log.e("in orientation", orientation+"");
                      bitmapRet = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                  bitmap.getHeight(), m, true);
                     
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) 
            {
                      m.postRotate(270); 
                      com.galnovik.tools.Log.e("in orientation", orientation+"");
                      bitmapRet = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                  bitmap.getHeight(), m, true);
                      
            }
            
            // The decoded bitmap is recycled and replaced only when a rotated copy was made, so
            // the caller gets a single bitmap to recycle.
            if(bitmapRet != null)
            {
            	bitmap.recycle();
            	bitmap = bitmapRet;
            }
		} catch (IOException e) 
		{
			// Failing to read EXIF only skips rotation; the unrotated bitmap is still returned.
			e.printStackTrace();
		}
        
        return bitmap;  
    }
	
	/**
	 * Posts the bitmap as a raw PNG request body with 30-second connect and read timeouts and
	 * returns the reply text. It returns null when the bitmap is null, when the reply code is not
	 * 200, or when any step throws.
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
            
            OutputStream out = httpUrlConnection.getOutputStream(); 
            // PNG is lossless, so the quality value of 100 has no effect and the body size follows
            // the decoded bitmap's dimensions.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); 
            out.flush();
            out.close();
            int responseCode = httpUrlConnection.getResponseCode();
            InputStream in = httpUrlConnection.getInputStream(); 
            StringBuffer temp = new StringBuffer();
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String str = null;
            // readLine strips line terminators, so a multi-line reply is joined into one line
            // before JSON parsing.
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
