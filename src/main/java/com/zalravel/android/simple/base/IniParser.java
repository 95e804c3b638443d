package com.zalravel.android.simple.base;

public class IniParser {
}
