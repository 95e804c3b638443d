// Stand-in for Umeng's social SDK: the platform type under its shrunk name, as the SDK's own listeners in sso/ use it.
package com.umeng.socialize.bean;

public class h {
}
