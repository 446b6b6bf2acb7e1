package com.tencent.ysdk.example;

import android.app.Activity;

/**
 * The example game's main activity: the SDK needs nothing of it.
 */
public class MainActivity extends Activity {
}
