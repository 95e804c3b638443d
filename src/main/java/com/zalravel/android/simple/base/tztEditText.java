package com.zalravel.android.simple.base;

public class tztEditText extends android.widget.EditText {
}
