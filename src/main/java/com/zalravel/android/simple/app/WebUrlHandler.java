/*
 * Routes a URL that a TztWebView is about to load. handleUrl puts the base URL before relative
 * paths, parses the query into a map and offers both to the phone, internal action, stock, video
 * and browser handlers in that order; the first to return true consumes the URL. Otherwise it
 * replaces "($name)" placeholders in query values with values from AppManager's dialogHelper, lets
 * the client listener's OnLoadingUrl take over, and finally loads the URL into the web view. In
 * each handler, the matching listener registered on the web view gets the first chance to act.
 */
package com.zalravel.android.simple.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.web.TztDealSystemView;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebUrlHandler {
	
	public   WebUrlHandler(Context context, TztWebView  webView){
		this.setContext(context);
		this.webView = webView;
	}
	
	public  void setContext(Context context) {
		this.context = context;
	}
	public Context getContext() {
		return context;
	}
	/**
	 * Used to build the call confirmation dialog and to start viewer and browser activities.
	 */
	private     Context context;
	
	private TztWebView    webView;

	public    void handleUrl(String url){
		TztLog.errorWithTime("onWebClientUrlListen",url);
		if(url == null || url.length() <= 0){
			return;
		}
		// A path such as "/page.htm" is resolved against FileActionListener's base URL before any
		// prefix checks run.
		if(!url.startsWith("http://") && url.startsWith("/")){
			url = FileActionListener.getBaseUrl() + url;
		}
		String lowSrcUrl = url.toLowerCase();
		int  firstPos = url.indexOf("?");
		Map<String, String> mapForHttpRequest = new HashMap<String, String>();
        // Only text after the first '?' is parsed, and a trailing '/' is left out so it does not
        // stick to the last value.
        if (firstPos > 0){  
            int end = url.length();  
            if (url.endsWith("/"))  
            	end--;  
            TztDealSystemView.GetMapValue(url.substring(firstPos + 1, end), null,  
            		mapForHttpRequest, "&", false);  
        }
        if(handlePhoneCall(url,mapForHttpRequest)
        		|| handleInternalAction(url,mapForHttpRequest)
        		|| handleStockUrl(url,mapForHttpRequest)
        		|| handleVideoUrl(url,mapForHttpRequest)
        		|| handleBrowserOpen(url,mapForHttpRequest)){
        	return;
        }
        if(lowSrcUrl.trim().equals("about:blank")){//空白页不调用加载处理
        	return;
        }
        //将参数值中的($名称)替换为对应的取值
        String realUrl = url;
        try{
        	Iterator<String> it = mapForHttpRequest.keySet().iterator();
        	while(it.hasNext()){
        		String value = mapForHttpRequest.get(it.next().toLowerCase());
        		int start = value.indexOf("($");
        		if(start >= 0){
        			int end = value.indexOf(")");
        			if(end > start){
        				FileActionListener listener = AppManager.getInstance().dialogHelper;
        				realUrl = realUrl.replace(value, listener.getParamValue(value.substring(start + 2, end), 0));
        			}
        		}
        	}
        }catch(Exception e){
        }
        
        if(webView.getTztWebViewClientUrlDealListener() != null && webView.getTztWebViewClientUrlDealListener().OnLoadingUrl(realUrl,mapForHttpRequest)){
			return;
		}
		// The URL is loaded when it is an ajax URL or when a current inner web view exists;
		// otherwise nothing is loaded.
		if(TztWebView.isUrlAjax(realUrl)){
			webView.loadUrl(realUrl);
		}else if(webView.getCurWebView() != null){
			webView.loadUrl(realUrl);
		}
	}
	/**
	 *<p> 方法说明:处理拨打电话</p>
	 */
	public boolean handlePhoneCall(String url,Map<String,String> mapForHttpRequest){
		boolean isPhone = true;
		if(webView.getTztWebViewClientUrlDealListener() != null){
			boolean result = webView.getTztWebViewClientUrlDealListener().OnActionCall(url,mapForHttpRequest);
			if(result){
				return result;
			}
		}
		if(url.startsWith("tel:")){
			url = "http://" + url;
		}
		// matches() needs the whole URL to be a bare number such as "0755-12345678"; URLs that
		// still carry the prefix don't match and go to the next branch.
		Pattern compile = Pattern.compile("\\d{2,4}-\\d{7,8}");
		Matcher matcher = compile.matcher(url);
		boolean isNum = matcher.matches();
		if(isNum){
			//拨打电话处理
		}else if(url.startsWith("http://tel:")){
			url = url.substring("http://tel:".length(),url.length() - (url.endsWith("/") ? 1 : 0));//去除后面/
		}else{
			url = "";
		}
		if(url != null && url.length() > 0){
			new AlertDialog.Builder(getContext())
			.setTitle(AppManager.getInstance().cachedPassword)
			.setMessage("确定拨打电话:" + url+"?")
			.setPositiveButton("确定", new DialPhoneListener(this,url))
			.setNegativeButton("取消", new DialogCancelListener(this))
			.show();
		}else{
			isPhone    = false;
		}
		return isPhone;
	}
	/**
	 *<p> 方法说明:处理内部动作地址</p>
	 */
	public boolean handleInternalAction(String url,Map<String,String> mapForHttpRequest){
		boolean isHandle = true;
		if(AppUtil2.isEmpty(url)){
			return  false;
		}
		if(url == null || url.length() <= 0){
			return false;
		}
		String http = AppUtil2.getUrlHead(url);
		if(url.startsWith("http://browseropen:")){//表示打开浏览器
			handleBrowserOpen(url,mapForHttpRequest);
			return  true;
		}else if(AppUtil2.isEmpty(http)){
			return false;
		}
		if (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		String startKey = "http://tradeaction:";
		// A tradeaction URL that has a "url" query value stores it, URL-decoded, as
		// PARAM_HTTPServer before the action is processed.
		if(url.startsWith(startKey) && !AppUtil2.isEmpty(mapForHttpRequest.get("url"))){
			AppUtil2.setParam("PARAM_HTTPServer",  URLDecoder.decode(mapForHttpRequest.get("url")));
		}
		String param = "";
		String tag = "";
		// The text after the head splits at '?' into the action number and its parameters:
		// "10002/?a=1" gives param "10002" and tag "a=1". Without a '?', tag is the whole text.
		String tmp   = url.substring(http.length(), url.length());
        if(tmp.indexOf("?")>0){
        	param = tmp.substring(0,tmp.indexOf("?"));
        	tag   = tmp.substring(tmp.indexOf("?")+1,tmp.length());
        }else{
        	param = tmp;
        	tag   = tmp;
        }
        if(param.indexOf("/")>0){
        	param = param.substring(0,param.indexOf("/")).trim();
        }else{
        	param = param.trim();
        }
		int itype = 0;
		if (param != null && param.length() > 0)
			itype = AppUtil2.toInt(param);
		else
			return true;//参数错误
		//参数解析
		if(itype > 0){
			Map<String, String> wlMap = parseParams(itype, tag);
			switch (itype) {
			// If the listener declines and there is no "url" value, the case falls through to the
			// general OnActionPageType call below, which asks the same listener again.
			case 1901://加载url
				if(webView.getTztWebViewClientUrlDealListener() != null){
					boolean result = webView.getTztWebViewClientUrlDealListener().OnActionPageType(itype,tag,wlMap);
					if(result){
						return  result;
					}
				}
				if(!AppUtil2.isEmpty(wlMap.get("url"))){
					handleUrl(wlMap.get("url"));
				}
				break;
			case 10002:	//网页返回
				// Goes back in the web history when it can. Otherwise it stores tag as
				// PARAM_HTTPSERVER_PARAM and tells the listener the page wants to return.
				if(webView.canGoBack()){
					webView.goBack();
				}
				else{
					if(webView.getTztWebViewClientUrlDealListener() != null){
						AppUtil2.setParam("PARAM_HTTPSERVER_PARAM", tag);
						webView.getTztWebViewClientUrlDealListener().OnReturenBack();
					}
				}
                if(webView.getTztWebViewProgressListener() != null){
                	webView.getTztWebViewProgressListener().StopPageProgress();//停止进度显示
				}
				return true;
			case 10050://打开视频
				if(webView.getTztWebViewAudioListener() != null){
					boolean result = webView.getTztWebViewAudioListener().onOpenVideo(itype,tag,wlMap);
					if(result){
						return  result;
					}
				}
				break;
			case 10051://拍照
				if(webView.getTztWebViewAudioListener() != null){
					boolean result = webView.getTztWebViewAudioListener().onPhotograph(itype,tag,wlMap);
					if(result){
						return  result;
					}
				}
				break;
			case 10052://生产P10文件
				if(webView.getTztWebViewCERRequestListener() != null){
					webView.getTztWebViewCERRequestListener().onCreateP10(itype,tag,wlMap);
					return   true;
				}
				break;
			case 10053://请求证书
				if(webView.getTztWebViewCERRequestListener() != null){
					webView.getTztWebViewCERRequestListener().onRequestCER(itype,tag,wlMap);
					return   true;
				}
				break;
			case 1964:		//判断后页面加载处理
				webView.closeCurrWebView();
				String authUrl = wlMap.get("url");
				if(!handleInternalAction(authUrl, new HashMap<String, String>())){
					if(authUrl != null && authUrl.length() > 0 && !authUrl.startsWith("http://") && !authUrl.startsWith("https://")){
						if(!authUrl.startsWith("/")){
							authUrl = "/" + authUrl;
						}
						authUrl = "http://127.0.0.1:8888" + authUrl;
					}
					if(authUrl != null && authUrl.length() > 0){
						webView.loadUrl(authUrl);
					}
				}
				return true;
			default:
				break;
			}
			if(webView.getTztWebViewClientUrlDealListener() != null){
				boolean result = webView.getTztWebViewClientUrlDealListener().OnActionPageType(itype,tag,wlMap);
				if(result){
					return  result;
				}
			}
		}
		return isHandle;
	}
	/**
	 *<p>方法说明: 处理http://stock</p>
	 */
	public boolean handleStockUrl(String url,Map<String,String> mapForHttpRequest){
		boolean isStock = false;
		if(url != null && url.length() > 0 && url.startsWith("http://stock:")){
			if(url.endsWith("/")){//去除最后的/
				url = url.substring(0, url.length() - 1);//去除后面/
			}
			String tmp = url.substring("http://stock:".length(),url.length());
			String stockcode = "";
			if(tmp.indexOf("?")>=0){
				int  index = tmp.indexOf("?");
				if(index>=0){
				    stockcode = tmp.substring(0,index);
				    tmp = tmp.substring(index+1,tmp.length());
				}
			}else{
				stockcode  = tmp;
				tmp        = "";
			}
			if(stockcode.endsWith("/")){
				stockcode  = stockcode.substring(0,stockcode.length()-1);
			}
			if(stockcode == null || stockcode.length() <= 0){
				isStock = false;
			}else{
				isStock  = true;
				// Numeric codes shorter than six digits are left-padded with zeros: "1" becomes
				// "000001".
				if(AppUtil2.isNumber(stockcode) && stockcode.length() <6){
					stockcode = String.format("%06d",AppUtil2.toInt(stockcode));
				}
				if(webView.getTztWebViewClientUrlDealListener() != null){
					boolean result = webView.getTztWebViewClientUrlDealListener().OnActionStock(stockcode,"");
					if(result){
						return  result;
					}
				}
			}
		}
		return   isStock;
	}
	/**
	 *<p>方法说明: 处理http://tztvideo:</p>
	 */
	public boolean handleVideoUrl(String url,Map<String,String> mapForHttpRequest){
		boolean isVideo = false;
		if(url != null && url.length() > 0 && url.startsWith("http://tztvideo:")){
			if(url.endsWith("/")){//去除最后的/
				url = url.substring(0, url.length() - 1);//去除后面/
			}
			String tmp = url.substring("http://tztvideo:".length(),url.length());
			//视频播放处理
			String extension = MimeTypeMap.getFileExtensionFromUrl(tmp);
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension); 
			Intent intent = new Intent(Intent.ACTION_VIEW);   
			intent.setDataAndType(Uri.parse(tmp),mimeType); 
			try{
			getContext().startActivity(intent); 
			}catch (Exception e) {
				
			}
			isVideo = true;
		}
		return   isVideo;
	}
	/**
	 *<p> 方法说明:http://browseropen:打开浏览器</p>
	 */
	public boolean handleBrowserOpen(String url,Map<String,String> mapForHttpRequest){
		boolean isBrowser = false;
		if(url != null && url.length() > 0 && url.startsWith("http://browseropen:")){
			try{
			Uri uri = Uri.parse(this.getUrlParam(URLDecoder.decode(url),"url")); 
			Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
			this.context.startActivity(intent); 
			}catch (Exception e) {
				
			}
			isBrowser = true;
		}
		return   isBrowser;
	}
	/**
	 *<p> 方法说明:获取url中指定参数的值</p>
	 */
	public String getUrlParam(String url,String key){
		String value = "";
		if(url == null){
			return  value;
		}
		int start = url.indexOf(key+"=");
		while(start > 0 && url.charAt(start-1) != '?' && url.charAt(start-1) != '&' && url.charAt(start-1) != ':'){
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
	 * Splits tag with "&" for types 2608, 2615 and 10050 to 10053, and with "&&" for every other
	 * type. Each value is then URI-decoded into a new map, and keys are kept as they are. A null
	 * or empty tag gives an empty map.
	 */
	public static Map<String,String> parseParams(int itype,String tag){
		Map<String, String> wlMap = new HashMap<String, String>();
	    wlMap.clear();
		if (tag != null && tag.length() > 0) {
			switch(itype) {
			case 2608:
			case 2615:
			case 10050:
			case 10051:
			case 10052:
			case 10053:
				TztDealSystemView.GetMapValue(tag, null,  
						wlMap, "&", false);
				break;
			default:
				TztDealSystemView.GetMapValue(tag, null,  
						wlMap, "&&", false);
				break;
			}
			
		}
		if(wlMap.size() > 0){
        	Map<String, String> wlMapNew = new HashMap<String, String>();
	        wlMapNew.clear();
	        Iterator it = wlMap.entrySet().iterator();  
	        while (it.hasNext()) {  
	            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
	            wlMapNew.put(entry.getKey() , Uri.decode(entry.getValue()));
	        }
	        wlMap.clear();//清除原来的数据，用新的数据处理
	        wlMap = wlMapNew;
        }
		return wlMap;
	}

}
