/*
 * Base page for showing a downloaded file: it fixes where the file lives and what kind it is,
 * writes bytes to disk and launches a viewer activity. The constructor derives fileName and
 * fileKind from the type code, saveFile writes under filePath, and openFile picks an intent by
 * fileKind with a MIME type from the extension. The page-lifecycle overrides do nothing, so
 * subclasses supply the networking. parseGrid, splitInto and split2 turn delimited parameter
 * strings into maps and arrays.
 */
package com.zalravel.android.simple.layout.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class FileViewBase extends BasePageLayout {
	protected String fileName="";
	protected String fileType="";
	protected String filePath="";
	/**
	 * 1 = pdf/doc/word, 2 = text, 3 = video, 4 = html; it stays 0 when the type is not recognised.
	 * Set only by setFileType.
	 */
	private int fileKind=0;
	protected Context context;
	
	public FileViewBase(Context context, String path, String name, String type){
		super(context, null, null, 0, false);
		filePath = path;
		fileName = name;
		this.fileType = type;
		String ftype = type;
		// Single-letter codes P, T and V become pdf, txt and mp4 before classification; other
		// values pass through unchanged.
		if(ftype!=null&&ftype.length()>0){
			if(ftype.equals("P"))
				ftype = "pdf";
			else if(ftype.equals("T"))
				ftype="txt";
			else if(ftype.equals("V"))
				ftype="mp4";
			
			setFileType(ftype);
		}			
		if(fileName==null||fileName.length()<=0)
			fileName="tempfile";
		fileName = fileName.replace(" ", "");
		// Names without a dot after the first character get the type as extension: "report" with
		// type "P" becomes "report.pdf", and a leading-dot name like ".x" also gets one.
		if(fileName!=null&&fileName.indexOf(".")<=0)
			fileName+="."+ftype;
		this.context=context;
	}
	
	@Override
	public byte[] setData(RequestPacket packet) throws Exception {
		return null;	// 不处理任何数据
	}
	@Override
	public void getData(RequestPacket packet) throws Exception {

	}
	
	protected boolean saveFile(byte[] data){
		boolean isSuccessed = true;
		// Returns false without touching the disk when the path or name is empty.
		if(filePath==null||filePath.length()<=0 || fileName==null||fileName.length()<=0)
			return false;
        try {
            File fileDir = new File(filePath);
        	File file = new File(filePath+"/"+fileName);
        	String dirPath = fileDir.getCanonicalPath();
        	// The resolved file must lie inside filePath; a name like "../x" resolves outside and
        	// is refused.
        	if (!file.getCanonicalPath().startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator))
        		return false;
            if (!fileDir.exists())
                fileDir.mkdirs();
        	// Any old file is replaced with an empty one, so the append-mode stream below writes
        	// only the new bytes.
        	if(file.exists()){
        		file.delete();
        		file.createNewFile();
        	}else{
        		file.createNewFile();
        	}
        	
            FileOutputStream fileOutputStream = new FileOutputStream(file,true);
            try {
            	fileOutputStream.write(data); 
            } finally {
            	fileOutputStream.close();  
            }
        } catch (Exception e) {
        	// Any I/O error is logged and reported as false; callers open the file only on true.
        	TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
        	isSuccessed = false;
        }//end catch  
        return isSuccessed;	
	}
	
	protected void openFile(TztWebView webView){
		// Nothing opens when no type was given; kinds 0 and 4 also fall through without an intent.
		if(!(fileType!=null&&fileType.length()>0))
			return;
		Intent intent=null;
		
		switch(fileKind){
		case 1:
		case 2:
			Uri uri = Uri.parse("file://"+filePath+"/"+fileName);
			File file2 = new File(filePath, fileName);
			try {  
				Runtime.getRuntime().exec("chmod 777 " + file2.getAbsolutePath()).waitFor();  
			} catch (Exception e) {  
				Log.e(getClass().getName(), "", e);  
			}
			intent = new Intent();
			// NEW_TASK lets startActivity work when context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			String type = getMimeType(fileName);
			intent.setDataAndType(uri, type);
			break;
		case 3:
			try {
				// Video uses video/mp4; if building the file URI throws, the directory path alone
				// is parsed as the URI.
				Uri uri2 = Uri.fromFile(new File(filePath, fileName));  
				intent = new Intent("android.intent.action.VIEW");  
		        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				intent.setDataAndType(uri2, "video/mp4");
			} catch (Exception e) {
				intent = new Intent("android.intent.action.VIEW");  
				Uri url = Uri.parse(filePath);  
				intent.setDataAndType(url, "video/mp4"); 
			}
			break;
		default:
			break;
		}
		if(intent!=null)
			this.context.startActivity(intent);
	}

	    @Override
	    public void setScrollMessage(String newMsg) {
	    }

	    @Override
	    public void sendData(boolean bError, boolean s, int delay) {
	    }

	    @Override
	    public void SetReqErrorMsg(String errMessage, int code, RequestPacket pack) {

	    }

	    @Override
	    public void showErrorMessage(String errMessage, int code) {
	    }

	    @Override
	    public void createReq(boolean bForground) {
	    }

	    @Override
	    public void onbtnClicked(final ButtonEvent btnEvent) {

	    }

	    @Override
	    public void ChangePage(int pageId, boolean bSelfRefresh) {

	    }

	    @Override
	    public void setM_bHaveSending(boolean m_bHaveSending) {
	    }

	    @Override
	    public boolean isM_bHaveSending() {
	        return false;
	    }

	    @Override
	    public void startDialog(int isMessage, String title, String Text, int bt){
	    }

	    @Override
	    public void initData() {


	    }
	
	 public String getMimeType(String fileUrl) {
		 String resultType="";
         // The extension is everything after the last dot, lower-cased; a name without a dot is
         // used whole.
         int dotIndex = fileUrl.lastIndexOf(".");
         String substring = fileUrl.substring(dotIndex + 1, fileUrl.length()).toLowerCase();
         if(substring.equals("m4a") || substring.equals("mp3") || substring.equals("mid") ||
                 substring.equals("xmf") || substring.equals("ogg") || substring.equals("wav")){
        	 resultType="audio";
         }
         else if(substring.equals("3gp") || substring.equals("mp4")){
        	 resultType="video";
         }
         else if(substring.equals("jpg") || substring.equals("gif") || substring.equals("png") ||
                 substring.equals("jpeg") || substring.equals("bmp")){
        	 resultType="image";
         }
         else if(substring.equals("apk")){
        	 resultType="application/vnd.android.package-archive";
         }
         else if(substring.equalsIgnoreCase("doc")||substring.equalsIgnoreCase("xls")||substring.equalsIgnoreCase("octet-stream")){
        	 resultType="application/msword"; 
         }
         else if(substring.equalsIgnoreCase("txt")){
        	 resultType="text/plain";  
         }
         else if(substring.equalsIgnoreCase("pdf")){
        	 resultType="application/pdf";
         }
         else if(substring.equalsIgnoreCase("html")){
        	 resultType="text/html"; 
         }
         else if(substring.equalsIgnoreCase("ppt")){
        	 resultType="application/vnd.ms-powerpoint"; 
         }
         else{
        	 resultType="*";
         }
         if(!substring.equals("apk") && resultType.lastIndexOf("/")==-1)
        	 resultType+="/*";
         return resultType;
    }
	    
   private void setFileType(String type){
        // Only these exact spellings match; "Pdf" leaves fileKind unchanged.
        if (type.equals("PDF") || type.equals("pdf")||type.equals("DOC") || type.equals("doc")||type.equals("WORD") || type.equals("word"))
            	fileKind = 0x01;
        else if (type.equals("TXT") || type.equals("TEXT")||type.equals("txt") || type.equals("text"))
            fileKind =0x02;
        else if (type.equals("VIDEO") || type.equals("MP4")||type.equals("mp4")||type.equals("3gp") || type.equals("3GP")||type.equals("FLV")||type.equals("flv"))
            fileKind = 0x03;
        else if (type.equals("HTML") || type.equals("html")||type.equals("HTM") || type.equals("htm"))
		   fileKind = 0x04;
	 }
   /**
    * Splits text into <GRIDn>...</GRIDn> blocks, stored in obGrid as arrays split by sSplit used
    * as a regex, and the text outside them, whose key=value items go into obVal; both maps are
    * cleared first. With "&", "a=1&<GRID0>x&y</GRID0>&b=2" gives obGrid {GRID0=[x,y]} and obVal
    * {a=1, b=2}.
    */
   public void parseGrid(String text, Map<String,String[]> obGrid, Map<String,String> obVal, String sSplit, boolean bUpperCase) {
       int ll=0, ls=-1, pos=0, le=0;
       int leng=text.length();
       LinkedList<String> ll_list = new LinkedList();
        
       String subCode="",subText="";
        
       if(obGrid!=null)
         obGrid.clear();
       if(obVal!=null)
         obVal.clear();
        
       ll = text.indexOf("<GRID");
       while(pos<leng) {
            if(ll>=0)
               ls = text.indexOf(">", ll);
             
            // Stops when there is no further "<GRID" with a '>' after it, keeping the rest as
            // plain text; ls then still holds the previous block's value, which is below pos.
            if(ls<pos) {
               ll_list.add(text.substring(pos));
               break;
            }
        
            if(ls>pos)
               ll_list.add(text.substring(pos,ll));
              
            subCode = text.substring(ll+1,ls);
            le = text.indexOf("</" + subCode + ">", ls);
        
            // An unclosed grid tag ends parsing, and everything from pos on is treated as plain
            // text.
            if (le < pos) {
               ll_list.add(text.substring(pos));
               break;
            }

            subText = text.substring(ll + subCode.length() + 2, le);
            if (obGrid != null)
               obGrid.put(subCode, subText.split(sSplit));
           
            // Skips past the closing tag, whose length is the tag name plus "</" and ">".
            pos = le + subCode.length() + 3;
            ll = text.indexOf("<GRID", pos);
       }
    
       if(obVal!=null) {
         String[] ssText;
         String item;
        
         for (int i = 0; i < ll_list.size(); i ++) {
            item = ll_list.get(i);
            ssText = split2(item, sSplit);
            // 空的片段没有键值对
            if (ssText == null)
               continue;
            for (int j = 0;j < ssText.length; j ++) {
               item = ssText[j];
        
               ls = item.indexOf("=");
               // Only items whose '=' comes after the first character count; the value is
               // everything after the first '=', so "u=a=b" gives u -> "a=b".
               if (ls > 0 && ls < item.length()) {
                 subCode = item.substring(0, ls);
                 if (bUpperCase)
                    subCode = subCode.toUpperCase();
                 subText =  item.substring(ls + 1);
                 if (obVal != null)
                   obVal.put(subCode, subText);
               }
            }
          }
       }
        
    }

    /**
     * Splits on sSplit taken literally. Empty pieces at the start or middle are kept and a
     * trailing one is dropped: "a&&b&" gives [a, "", b]. Results reach the caller only when
     * strList is supplied.
     */
    public void splitInto(String text, String sSplit, ArrayList<String> strList) {
        String sss = text;
        int end,start;
        
        if(strList==null)
          strList = new ArrayList<String>();

        start = 0;
        end = sss.indexOf(sSplit);

        while(end<sss.length() && end!=-1) {
          strList.add(sss.substring(start,end));
          start=end+sSplit.length();
          end = sss.indexOf(sSplit,end+sSplit.length());
        }
        if(start<sss.length())
          strList.add(sss.substring(start));
    }

    public String[] split2(String text, String sSplit) {
       String[] ssSplit=null;
        
       int i;

       // Returns null for null or empty text, which parseGrid skips.
       if(text!=null){
         if(text.length()>0){
           ArrayList<String> strList = new ArrayList<String>();
           splitInto(text,sSplit,strList);
        
           ssSplit = new String[strList.size()];
           for(i=0;i<strList.size();i++)
             ssSplit[i]=strList.get(i); 
  
        }
      }
        
      return ssSplit;
    }
}
