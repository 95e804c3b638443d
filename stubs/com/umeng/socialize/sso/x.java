// Stand-in for Umeng's social SDK: the upload listener its sso listener w hands to p (shrunk name).
package com.umeng.socialize.sso;

class x {
    final w a;

    x(w parent) {
        this.a = parent;
    }
}
