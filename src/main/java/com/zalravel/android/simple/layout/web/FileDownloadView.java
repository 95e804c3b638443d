/*
 * Fetches a file, then uses FileViewBase to save and open it. createReq either downloads the URL
 * in params directly over HTTP, or sends a RequestPacket for the action id. On the packet path,
 * setData forwards the other params, getData Base64-decodes the reply field named by dataKey, and
 * doDealAfterGetData stops the progress UI and opens the saved file. ShowProgressRunnable creates
 * the dialog that is dismissed here.
 */
package com.zalravel.android.simple.layout.web;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FileDownloadView extends FileViewBase {
	private TztWebView webView;
	ProgressDialog progressDialog;
	private Map<String,String> params= new HashMap();
	private String dataKey;
	
	public FileDownloadView(Context context, String fileName, String fileType, String parms, String vDataKey) {
		super(context, Environment.getExternalStorageDirectory() + "/download/tempfiles", fileName, fileType);
		params.clear();
		this.dataKey = vDataKey;
		// Parses "key=value&key=value", e.g. "action=5&id=7" gives {action=5, id=7}; if no pair is
		// found, the whole string is kept under URL.
		parseGrid(parms, null, params, "&", false);
		if(params==null||params.size()<=0){
			params.put("URL", parms);
		}
	}
	
	public void setTztWebView(TztWebView webView){
		this.webView = webView;
	}
	
	@Override
	public void createReq(boolean bForground) {
		// Without a positive action id the file is fetched from URL on the calling thread, and any
		// failure becomes a toast.
		if(AppUtil2.toInt(params.get("action"))<=0){
			try {
				downloadFile(params.get("URL"));
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_SHORT).show();
			}
		}else{
			RequestPacket pack = new RequestPacket(Integer.parseInt(params.get("action")), 1, this);
			pack.foreground = bForground;
			// The dialog is built on the UI thread, so it is posted there before the packet is
			// sent.
			AppManager.activity.runOnUiThread(new ShowProgressRunnable(this));
			pack.send();		
			if(webView != null && webView.getTztWebViewProgressListener() != null)
			webView.getTztWebViewProgressListener().StartPageProgress();

		}	
	}
	
	@Override
	public byte[] setData(RequestPacket pack) throws Exception {
		pack.clearParams();
		// Every parameter except action becomes a request field.
		for (Map.Entry<String,String> param : params.entrySet()) {
			if(param.getKey().equals("action"))
				continue;
			pack.setParam(param.getKey(), param.getValue());
		}
		return super.setData(pack);
	}

	@Override
	public void getData(RequestPacket pack) throws Exception {
		// A negative ErrorNo shows dialog 941 when a message exists; nothing is saved.
		if(pack.response.getInt("ErrorNo")<0){
        	if(pack.response.getString("ErrorMessage")!=null && pack.response.getString("ErrorMessage").length()>0)
        		startDialog(941, "", pack.response.getString("ErrorMessage"), 0x03);
		}else{
	        byte[] obCq = pack.response.getBytes(dataKey);
	        // The file arrives Base64-encoded under the dataKey field and is opened only if
	        // saveFile succeeds.
	        byte[] bfile = Base64.decode(obCq, 0, obCq.length, Base64.DEFAULT);
			
		        if(this.saveFile(bfile)){
		        	this.dealAfterGetData(pack);
		        }
		}
	}
	
	@Override
	public void doDealAfterGetData(RequestPacket pack) {
		if(webView != null && webView.getTztWebViewProgressListener() != null)
		webView.getTztWebViewProgressListener().StopPageProgress();
		  if(progressDialog != null && progressDialog.isShowing()){
	        progressDialog.dismiss();  
		  }
		this.openFile(webView);
	}
	
	@Override
	public void SetReqErrorMsg(String sMessage, int iErrorNo, RequestPacket pack) {
		// A pending send is re-sent with delay 100. A negative result code shows dialog 938, other
		// errors go to showErrorMessage, and an empty message shows nothing.
		if(m_bHaveSending){
			this.sendData(false, true, 100);
		}
		if(!AppUtil2.isEmpty(sMessage)){
        	if(pack.resultCode<0)
        		startDialog(938, "", sMessage, 0x03);
        	else 
        		showErrorMessage(sMessage, iErrorNo);
		}			
	}

	/**
	 * 通过java代码方式开启http连接，下载文件
	 * */
	private void downloadFile(String httpPath) throws Exception {
		//1.创建URL对象，并指定文件的路径
        URL url = new URL(httpPath);
        //2.调用URL对象的openConnection方法，得到HttpURLConnection对象
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //3.设置请求方式：GET
        conn.setRequestMethod("GET");
        //6.调用HttpURLConnection对象的getInputStream()方法
        InputStream inputStream = conn.getInputStream();
        try {
        if (inputStream == null)
            throw new RuntimeException("stream is null");
        //9.调用InputStream对象的read(byte[]data)方法，并循环读取数据；
        String fileSize = conn.getHeaderField("Content-Length");
        int len = 0;
        int totalBytesRead=0;
        
        // Content-Length sizes the buffer; if it is missing or not positive, the stream is read
        // whole into a growing buffer, leaving totalBytesRead equal to bufSize.
        int bufSize = AppUtil2.toInt(fileSize);
        byte[] data = new byte[bufSize];
        if (bufSize <= 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while ((len = inputStream.read(buf)) > 0)
                out.write(buf, 0, len);
            data = out.toByteArray();
            bufSize = data.length;
            totalBytesRead = data.length;
        }
        
        
        // ============循环读取流中的数据=====
        while (true) {
            // Fills data from totalBytesRead; once it is full the requested length is zero, read
            // returns 0 and the loop ends.
            len = inputStream.read(data, totalBytesRead, bufSize - totalBytesRead);
            Log.i("==pdf==",totalBytesRead+"/"+bufSize);
            if (len <= 0)
                break;
            totalBytesRead+=len;
        }
         // Runs the same post-download step as the packet path, with a new empty RequestPacket.
         if(this.saveFile(data)){
        	 this.dealAfterGetData(new RequestPacket());
         }

        } finally {
        try{
            inputStream.close();
        } catch(Exception e) {
        	Log.e("TAG", "error: " + e.getMessage(), e);
        }
        conn.disconnect();
        }        
	} 
}
