package com.zalravel.android.simple.tool;

public class TztKeyBoardView extends android.inputmethodservice.KeyboardView {
}
