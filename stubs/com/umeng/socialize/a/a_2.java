// Stand-in for Umeng's social SDK: its error under the shrunk name the SDK's own listeners in sso/ use.
package com.umeng.socialize.a;

public class a_2 extends Exception {
}
