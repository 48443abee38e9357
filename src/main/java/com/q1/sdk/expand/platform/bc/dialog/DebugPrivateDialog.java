/*
 * Confirmation dialog that toggles ReportSpUtils.debug. init labels the title and body as enter or
 * exit according to the current flag. Cancel only dismisses, while confirm flips the flag, shows a
 * toast and ends the process 3000 ms later.
 */
package com.q1.sdk.expand.platform.bc.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.expand.platform.bc.R;
import com.q1.sdk.report.utils.ReportSpUtils;

public class DebugPrivateDialog extends BaseDialog {

    private TextView mTitleTv;
    private TextView mNameTv;
    private Button mCancelBt;
    private Button mOkBt;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_debug_private;
    }

    @Override
    protected void init() {
        shouldShowBack(true);
        shouldShowClose(true);
        shouldShowTitle(true);

        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mCancelBt = (Button) findViewById(R.id.btn_cancel);
        mOkBt = (Button) findViewById(R.id.btn_confirm);
        // The labels are set once here; the confirm handler reads the flag again instead of
        // relying on them.
        if (!ReportSpUtils.debug()){
            mTitleTv.setText(R.string.q1_debug_jump_private);
            mNameTv.setText(R.string.q1_debug_jump_private_exit);
        }else {
            mTitleTv.setText(R.string.q1_debug_exit_private);
            mNameTv.setText(R.string.q1_debug_exit_private_exit);
        }

        mCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mOkBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message;
                // The flag is read at click time and its inverse is written, so true becomes false
                // and false becomes true; the tip text matches the new state.
                if (ReportSpUtils.debug()){
                    //关闭私有领域
                    ReportSpUtils.saveDebug(false);
                    message = ResUtils.getString(Q1ContextWrapper.getTopActivity(), R.string.q1_debug_exit_private_tip);
                }else {
                    //开启私有领域
                    ReportSpUtils.saveDebug(true);
                    message = ResUtils.getString(Q1ContextWrapper.getTopActivity(), R.string.q1_debug_jump_private_tip);
                }
                // This uses a plain Toast from the dialog's context, and killProcess is delayed
                // 3000 ms on the main looper so the toast can be seen before the process ends.
                Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束应用
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 3000);
            }
        });
    }
}
