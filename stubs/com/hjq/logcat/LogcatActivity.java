/*
 * Stand-in for the Logcat viewer library's screen (the library is not in a registry this project
 * can use). Plain: it opens and names itself; it reads no log.
 */
package com.hjq.logcat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LogcatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Logcat");
        TextView text = new TextView(this);
        text.setText("日志查看器");
        setContentView(text);
    }
}
