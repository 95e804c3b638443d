// Stand-in for xUtils 2 (com.lidroid.xutils) as the app used it: the event HttpUtils posts on the
// EventBus when the server answers "302" (the session is gone), so the home screen can sign in again.
package com.lidroid.xutils;

public class b_2 {
}
