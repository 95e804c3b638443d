package com.priridex.genius.ui.crash;


public class CrashHandler {
}
