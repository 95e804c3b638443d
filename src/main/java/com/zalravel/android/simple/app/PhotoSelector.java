/*
 * Web page view that lets a page get a picture from the camera or the gallery and store it.
 * showPopupMenu builds a bottom popup whose two images hand the request code to AlbumClickListener
 * or CameraClickListener; those listeners dismiss and clear the shared popupWindow field, so the
 * popup must be shown before either can be clicked. takePhoto and openAlbum start system
 * activities through AppManager.activity with request codes 100/101 and 103, so their results
 * arrive in that activity's onActivityResult. The decode helpers read an image at reduced size,
 * scaleBitmap resizes it and turns landscape images to portrait, and saveBitmap compresses the
 * image toward 100 KB under the app's files directory.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.tool.TztLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.CRC32;

public class PhotoSelector extends WebPageView2{
	public String     imageUrl     = null;
	public String     dialogTitle  = null;     
	public String     extraParam   = "";
	/**
	 * Non-null only while the popup from showPopupMenu is open; the two click listeners dismiss it
	 * and reset it to null.
	 */
	protected    PopupWindow  popupWindow;

	public PhotoSelector(Activity tztActivity, View rootView, int rootId,
			PageContext context) {
		super(tztActivity, rootView, rootId, context);
	}
	
	/**
	 *<p> 方法说明: 获取保存图片地址</p>
	 */
	public String getPhotoFilePath(){
		String imageFilePath;
		String path  = Environment.getExternalStorageDirectory()+ "/zztztkh";
		File f = new File(path);
		if(f.exists()){
			f.delete();
		}
		if(!f.exists()){
			f.mkdir();
		}
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String rr = formatter.format(date);
		//图片保存的路径
	    imageFilePath = path+ "/" + rr + ".jpeg";
		return imageFilePath;
	}
	@Override
	public String extractParam(String url,String key){
		String value = "";
		int start = url.indexOf(key+"=");
		// Skips matches inside longer names: for "a?xkey=1&key=2" and key "key", the hit in
		// "xkey=" is preceded by 'x', so the search moves on and returns "2".
		while(start > 0 && url.charAt(start-1) != '?' && url.charAt(start-1) != '&'){
			start = url.indexOf(key+"=", start+1);
		}
		if(start>=0){
			value = url.substring(start+(key+"=").length(),url.length());
			if(value.indexOf("&")>=0){
				value = value.substring(0, value.indexOf("&"));
			}else{
				value = value.substring(0, value.length());
			}
		}
		return value;
	}
	/**
	 * The CRC-32 is an unsigned 32-bit value, so it is returned in a long to keep it non-negative.
	 */
	public long computeCrc32(byte[] bytes) {
	    CRC32 crc = new CRC32();
	    crc.update(bytes);
	    return crc.getValue();
	}
	/**
	 * Builds a horizontal bar with two equal halves, album on the left and camera on the right,
	 * and shows it at the bottom of the anchor view's window. Both halves carry the same
	 * requestCode into their listeners.
	 */
	public void showPopupMenu(View anchorView,int requestCode){
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// Converts dp to pixels: at density 2.0 the padding is 40 px and each icon is 200 px
		// square.
		int marginWidth  = (int) (20 * dm.density); 
		int imageSize    = (int) (100 * dm.density); 
        LinearLayout root = new LinearLayout(getContext());  
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each button column is half the screen width, so the two columns fill the bar side by
        // side.
        LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(dm.widthPixels/2, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(lp);  
        root.setBackgroundResource(AppUtil2.getDrawableId(null, "tzt_selpiccamera_popbug"));  
        root.setPadding(marginWidth, marginWidth, marginWidth, marginWidth);  
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        //选择图片按钮
        LinearLayout	albumButton  = new LinearLayout(getContext());
        albumButton.setOrientation(LinearLayout.VERTICAL);
        albumButton.setLayoutParams(lpView);
        albumButton.setGravity(Gravity.CENTER);
        //图片
        ImageView       image = new ImageView(getContext());
        image.setLayoutParams(new LinearLayout.LayoutParams(imageSize,imageSize));
        image.setImageResource(AppUtil2.getDrawableId(getContext()
				, "tzt_onphotograph_selpic"));
        image.setOnClickListener(new AlbumClickListener(this,requestCode));
        albumButton.addView(image);
        //文本
        TextView        tagName = new TextView(getContext());
        tagName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tagName.setGravity(Gravity.CENTER_HORIZONTAL);
        tagName.setText("相册");
        tagName.setTextColor(Color.WHITE);
        tagName.setTextSize(18);
        albumButton.addView(tagName);
        root.addView(albumButton);
        //拍照按钮
        LinearLayout	cameraButton  = new LinearLayout(getContext());
        cameraButton.setOrientation(LinearLayout.VERTICAL);
        cameraButton.setLayoutParams(lpView);
        cameraButton.setGravity(Gravity.CENTER_HORIZONTAL);
        //图片
        image = new ImageView(getContext());
        image.setLayoutParams(new LinearLayout.LayoutParams(imageSize,imageSize));
        image.setImageResource(AppUtil2.getDrawableId(getContext()
				, "tzt_onphotograph_camera"));
        image.setOnClickListener(new CameraClickListener(this,requestCode));
        cameraButton.addView(image);
        //文本
        tagName = new TextView(getContext());
        tagName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tagName.setGravity(Gravity.CENTER_HORIZONTAL);
        tagName.setText("拍照");
        tagName.setTextColor(Color.WHITE);
        tagName.setTextSize(18);
        cameraButton.addView(tagName);
        root.addView(cameraButton);
        
		// The popup is created focusable so it takes touch and key input while it is open.
		popupWindow = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);  
        // A background drawable is set so that touches outside the popup and the back key can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
	}
	/**
	 *<p> 方法说明:打开相机拍摄 </p>
	 */
	public String takePhoto(int photoType,String extraParam){
		Intent intent = null;
		String curPhotoFilePath = "";
		intent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
		//判断是否有储存卡  
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			//创建文件对象并获取文件路径
			curPhotoFilePath = getPhotoFilePath();
		    intent.putExtra (MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(curPhotoFilePath))); 
            intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
		} 
		System.gc();
		
		// photoType 3 is reported with request code 101 and every other type with 100, so the
		// result handler can tell them apart.
		AppManager.activity.startActivityForResult(intent,(photoType == 3) ? 101 : 100);  
		return curPhotoFilePath;
	}
	public String takePhotoWithResult(int photoType,String extraParam){
		return takePhoto(photoType,extraParam);
	}
	/**
	 * Lets the user pick any image through the system content picker; the result comes back with
	 * request code 103 and the chosen content Uri.
	 */
	public void openAlbum(){
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		AppManager.activity.startActivityForResult(intent, 103);
	}
	/**
	 * Decodes an image from a content Uri in two passes: first only the bounds, then the pixels at
	 * a reduced sample size. It returns null when the bounds can't be read, and also when an
	 * IOException or OutOfMemoryError is logged.
	 */
	public Bitmap decodeSampledBitmap(Uri url, int maxSize){
		Bitmap bitmap = null;
		//将BitmapFactory.Options的inJustDecodeBounds参数设置为true并读取图片
		try{
			BitmapFactory.Options resultOpts = new BitmapFactory.Options();
			resultOpts.inJustDecodeBounds = true;
			ContentResolver cr = AppManager.activity.getContentResolver();     
			InputStream in = cr.openInputStream(url);
			try{
				BitmapFactory.decodeStream(in, null, resultOpts);
			}finally{
				if(in != null){
					in.close();
				}
			}
			
			// outWidth and outHeight stay -1 when the stream is not a decodable image.
			if(resultOpts.mCancel || resultOpts.outWidth == -1|| resultOpts.outHeight == -1){
				return null;
			}
			// 计算inSampleSize
			int photoSize = Math.max(resultOpts.outHeight, resultOpts.outWidth) / 1024; 
			resultOpts.inSampleSize = photoSize;
			resultOpts.inJustDecodeBounds = false;
			resultOpts.inDither = false;
			resultOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			//从当前路径加载缩放后的位图到内存中
			in = cr.openInputStream(url);
			try{
				bitmap = BitmapFactory.decodeStream(in, null, resultOpts);
			}finally{
				if(in != null){
					in.close();
				}
			}
		}catch (OutOfMemoryError ex) {
			TztLog.errorWithTime("error",Log.getStackTraceString(ex));
		} catch (IOException ex) {
			TztLog.errorWithTime("error",Log.getStackTraceString(ex));
		}
		return bitmap;
	}
	/**
	 * File-path version of decodeSampledBitmap with the same bounds check and the same sample size
	 * rule. It catches only OutOfMemoryError and returns null in that case.
	 */
	public Bitmap decodeSampledBitmapFromFile(String path, int maxSize){
		Bitmap bitmap = null;
		//将BitmapFactory.Options的inJustDecodeBounds参数设置为true并读取图片
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		Log.e("MyCamera","castToBitmap");
		BitmapFactory.decodeFile(path, opt);
		Log.e("MyCamera","BitmapFactory.decodeFile");
		if(opt.mCancel || opt.outWidth==-1 || opt.outHeight==-1)
			return null;
		// 计算inSampleSize
		opt.inSampleSize = Math.max(opt.outHeight, opt.outWidth) / 1024;
		opt.inJustDecodeBounds = false;
		opt.inDither = false;
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {
			Log.e("MyCamera","before decodeFile");
			bitmap = BitmapFactory.decodeFile(path, opt);
			Log.e("MyCamera","after decodeFile");
		} catch (OutOfMemoryError e) {
			System.out.println( Log.getStackTraceString(e));
			bitmap = null;
		}
		return bitmap;
	}
	 /**
	  * Turns the initial estimate into the final sample size: up to 8 it is rounded up to a power
	  * of two (3 becomes 4, 5 becomes 8), and above 8 it is rounded up to a multiple of 8 (10
	  * becomes 16, 17 becomes 24).
	  */
	 public int calculateInSampleSize(BitmapFactory.Options options,
             int reqWidth, int reqHeight) {
         int inSampleSize = 1;

         int candidate = computeInitialSampleSize(options, reqWidth, reqWidth * reqHeight);

         if ( candidate <= 8 ) {

              while ( inSampleSize < candidate ) {

                   inSampleSize <<= 1;

              }

         } else {

              inSampleSize = (candidate + 7) / 8 * 8;

         }
         return inSampleSize;
     }
	 /**
	  * lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels, and
	  * upperBound is the largest that keeps the shorter side at least minSideLength; -1 turns off
	  * either limit. For a 4000x3000 image with 400 and 120000, lowerBound is ceil(sqrt(100)) = 10
	  * and upperBound is min(10, 7) = 7, so the result is 10.
	  */
	 private int computeInitialSampleSize(BitmapFactory.Options options,
	         int minSideLength, int maxNumOfPixels) {
	     double w = options.outWidth;
	     double h = options.outHeight;

	     int lowerBound = (maxNumOfPixels == -1) ?1 : (int) Math.ceil(Math.sqrt(w * h /maxNumOfPixels));
	     int upperBound = (minSideLength == -1) ?128 : (int) Math.min(Math.floor(w /minSideLength),
	             Math.floor(h /minSideLength));

	     // When the limits conflict, the pixel limit wins and the short side may end up smaller
	     // than requested.
	     if (upperBound<lowerBound) {
	         // return the larger one when there is no overlapping zone.
	         return lowerBound;
	     }

	     if ((maxNumOfPixels== -1) && (minSideLength ==-1)) {
	         return 1;
	     } else if (minSideLength== -1) {
	         return lowerBound;
	     } else {
	        return upperBound;
	     }
	 }
	/**
	 * Scales to the given width and keeps the aspect ratio, then rotates landscape images by 90
	 * degrees: 2000x1000 at width 500 becomes 500x250, and after rotation 250x500.
	 */
	public Bitmap scaleBitmap(Bitmap mBitmap, int width) {
		int w = mBitmap.getWidth(); // 得到图片的宽，高
		int h = mBitmap.getHeight();
		int wm = width;
		if (w == 0 || h == 0) {
			return mBitmap;
		}
		float sca = wm * 1.0f / w;
		int hm = (int) ((float) h / w * wm); // new height
		Matrix matrix = new Matrix();
		float scaleXY = hm * 1.0f / h;
		matrix.postScale(sca, scaleXY);
		if (w > h) {
			matrix.postRotate(90);
		}
		Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, w, h, matrix,
				true);
		// createBitmap may return the source itself when nothing changes; it is recycled only when
		// it is a separate object, so the returned bitmap stays usable.
		if (bitmap != mBitmap) {
			mBitmap.recycle();
		}
		mBitmap = null;
		return bitmap;
	}
	/**
	 *<p> 方法说明:保存图片到指定文件目录*/
	public void saveBitmap(Bitmap bitmap,String imageUrl) throws IOException{
		if (imageUrl == null || bitmap == null){
			record.showToast("保存图片失败");
			return;
		}
		String remoteDir = getContext().getFilesDir().getPath();
		// For example, "/a/b/c.jpg.d" gives remoteDir "<files>/a/b/" and file name "c.jpg.d".
		if(imageUrl.indexOf("/")>=0){
			if(!remoteDir.endsWith("/")){
				remoteDir += "/";
			}
			if(imageUrl.startsWith("/")){
				imageUrl = imageUrl.substring(1,imageUrl.length());
			}
			while(imageUrl.indexOf("/")>=0){
				remoteDir += imageUrl.substring(0,imageUrl.indexOf("/")+1);
				imageUrl = imageUrl.substring(imageUrl.indexOf("/")+1,imageUrl.length());
			} 
		}
		File folder = new File(remoteDir);
		if(!folder.exists()){
			folder.mkdirs();
		}
		Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
		// Only names ending in jpg.d or jpeg.d are stored as JPEG; PNG ignores the quality value,
		// so for PNG the loop below only repeats the same output.
		if(imageUrl.toLowerCase().endsWith("jpg.d") || imageUrl.toLowerCase().endsWith("jpeg.d")){ 
			compressFormat = Bitmap.CompressFormat.JPEG;
		}
		int options = 100;
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		bitmap.compress(compressFormat, options, baos);
	    // Each pass re-encodes at the current quality and then lowers it by 10. The loop stops
	    // once the output is at most 100 KB or the quality reaches 10.
	    while ( baos.toByteArray().length / 1024>100 && options > 10) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩         
	    	Log.e("MyCamera","1options="+options+";baos.toByteArray().length="+baos.toByteArray().length);
	    	baos.reset();//重置baos即清空baos  
	    	bitmap.compress(compressFormat, options, baos);//这里压缩options%，把压缩后的数据存放到baos中  
	    	options -= 10;//每次都减少10  
	    }  
	    Log.e("MyCamera","2options="+options+";baos.toByteArray().length="+baos.toByteArray().length);
	    ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
	    // The compressed bytes are decoded into a new bitmap, and only that copy is recycled
	    // below; the file itself is written from baos.
	    bitmap =BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片 
	    baos.close();
	    isBm.close();
		File file = new File(remoteDir, imageUrl);
		FileOutputStream fos = new FileOutputStream(file);
		BufferedOutputStream bos = new BufferedOutputStream(fos);
		Log.e("MyCamera","new BufferedOutputStream");
		baos.writeTo(bos);
		Log.e("MyCamera","bitmap.recycle()");
		bitmap.recycle();
		bos.flush();
		bos.close();
	}
}
