/*
 * Wraps one blocking TCP socket and its data streams. connect closes any earlier socket, opens a
 * new one with a 2000 ms connect timeout and wraps its streams, returning true only when both
 * streams were obtained. Timeouts, unknown hosts and other I/O errors return false instead of
 * throwing. isConnected requires a connected socket and both streams. close2 closes output, input
 * and socket in that order, ignoring errors, and nulls all three so a later connect starts fresh.
 * Callers read and write through the exposed streams.
 */
package com.zalravel.android.simple.base;

import com.zalravel.android.simple.tool.TztLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

//Socket长链连接
public class SocketConnection {
	
    public Socket socket = null;
    private DataInputStream inputStream = null;
    private DataOutputStream outputStream = null;
    private String host = "";
    private int port = 0;
    
    public SocketConnection() {		
	}
    
    /**
     * The boolean from connect is discarded here, so callers must check isConnected.
     */
    public SocketConnection(String host, int port) {
		connect(host, port);
	}
    
	 public boolean connect(String sSvrip, int sPort)
     {
		 long btime=0;
		 long etime=0;
         host = sSvrip;
         port = sPort;
         
         boolean bOk = false;
         // Closing first leaves socket null, so the branch below always builds a new Socket.
         if (socket != null)
             close2();
         
         try
         {
            	host = sSvrip;
            	port = sPort;
            	TztLog.errorWithTime("StreamConnection", "Connect m_Socket"+( ( socket== null)?"":"not")+" null");
            	if( socket== null)
            	{
            		TztLog.info("", "New Socket:"+sSvrip + ":" + sPort);
            		
            		btime=System.currentTimeMillis();
					socket = new Socket();
					TztLog.errorWithTime("StreamConnection", "-----------------");
					// If connect throws, socket keeps the unconnected Socket object, so
					// isConnected reports false and the next connect closes it first.
					socket.connect(new InetSocketAddress(sSvrip, sPort), 2000);
					TztLog.errorWithTime("StreamConnection", "++++++++++++++++++");
					etime=System.currentTimeMillis();
            	}
                // 打开 I/O 流
            	if( socket!=null)
            	{
					inputStream = new DataInputStream(socket.getInputStream());
					outputStream = new DataOutputStream(socket.getOutputStream());
					bOk = true;
            	}
         }
		 catch (SocketTimeoutException e) 
		 {
		 	// 连接超时
		 }
         catch (UnknownHostException e) {
	         TztLog.errorWithTime("StreamConnection", "Unknown host:" + sSvrip);
	     } catch (IOException e) {
	         TztLog.errorWithTime("StreamConnection", "Couldn't get I/O for the connection to: " + sSvrip);
	     } 	
         
        TztLog.errorWithTime("StreamConnection", "Connect host:" + sSvrip+";time span:"+(etime-btime));
         return bOk;
     }
	 public String getHost()
	 {
		 return host;
	 }
	 public int getPort()
	 {
		 return port;
	 }
	 public boolean isConnected()
	 {
		 // All three parts must be present, since close2 nulls them together and a failed connect
		 // may leave the streams null.
		 return (((socket != null) && socket.isConnected()) &&
                 (inputStream != null) && (outputStream != null));
	 }
	 public DataInputStream getInputStream()
	 {
		 return inputStream;
	 }
	 public DataOutputStream  getOutputStream()
	 {
		 return outputStream;
	 }
	 public void close2()
	 {
		 // Each close is guarded separately so a failure on one stream does not stop the others
		 // from closing.
		 if ( outputStream != null)
         	try
         	{
         		outputStream.close();
         	}
         	catch(Exception e){}
         	
		if (inputStream != null)
			try {
				inputStream.close();
			} catch (Exception e) {
			}
			if (socket != null)
				try {
					socket.close();
				} catch (Exception e) {
				}
				
			TztLog.errorWithTime("StreamConnection", "close()");
			
			socket = null;
			outputStream = null;
			inputStream = null;
		}
    
}
