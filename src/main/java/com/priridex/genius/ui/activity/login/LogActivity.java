package com.priridex.genius.ui.activity.login;


public class LogActivity extends com.priridex.genius.ui.base.BaseActivity {
}
