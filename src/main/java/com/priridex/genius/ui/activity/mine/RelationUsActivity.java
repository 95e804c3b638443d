/*
 * About screen that shows a title and the app's version name, read from the package manager; the
 * back icon closes it.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class RelationUsActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_versionname)
	TextView versionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relation_us);
		
		ViewUtils.inject(this);
		titleView.setText("关于我们");
		// The version comes from this app's own package info.
		versionView.setText("软件版本："+this.getVersionName());
	}
	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	private String getVersionName() {
		String version = null;
		try {
			// getPackageName()表示获得包名
			PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 8192);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {

		}
		// Returns null when the package lookup throws NameNotFoundException, because the exception
		// is swallowed.
		return version;
	}
	@Override
	@OnClick(R.id.iv_back)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}
}
