package com.zalravel.android.simple.base;

/**
 * Only the states are named here; no transition order is enforced.
 */
public enum ConnectState{ 
	TConnectNone,//未连接 
	TConnectOpen,//连接成功 
	TConnectFail,//连接失败   
	TConnectCancel,//放弃连接
	TConnectReconn//重连
	}
