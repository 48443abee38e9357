/*
 * Stand-in for the Logcat viewer library's screen: shows this process's recent log lines
 * (from the device's logcat), or the reason they could not be read.
 */
package com.hjq.logcat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class LogcatActivity extends Activity {

    private TextView mLogTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Logcat");
        ScrollView scroll = new ScrollView(this);
        mLogTv = new TextView(this);
        mLogTv.setTextIsSelectable(true);
        mLogTv.setText("读取日志中…");
        scroll.addView(mLogTv);
        setContentView(scroll);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String log = readLog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLogTv.setText(log);
                    }
                });
            }
        }).start();
    }

    private static String readLog() {
        StringBuilder sb = new StringBuilder();
        try {
            java.lang.Process p = Runtime.getRuntime().exec(new String[]{
                    "logcat", "-d", "-t", "500", "--pid=" + Process.myPid()});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            }
        } catch (Exception e) {
            sb.append("无法读取日志: ").append(e.getMessage());
        }
        return sb.toString();
    }
}
