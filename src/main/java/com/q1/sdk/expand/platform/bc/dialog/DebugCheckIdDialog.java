/*
 * Dialog for binding or unbinding a check ID held by ReportSpUtils. init reads the stored ID,
 * pre-fills the field, and labels the button as unbind when an ID exists. A text watcher relabels
 * the button to confirm on any edit and enables it only at four or more characters. A click either
 * clears the stored ID in place, or saves the new one, clears the Google id and ends the process
 * three seconds later.
 */
package com.q1.sdk.expand.platform.bc.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.common.view.Q1Dialog;
import com.q1.sdk.expand.platform.bc.R;
import com.q1.sdk.report.utils.ReportSpUtils;

public class DebugCheckIdDialog extends BaseDialog {

    /**
     * Cached from ReportSpUtils in init and read again on each click, where it is only logged.
     */
    private String checkId;
    public EditText mCheckIdEdt;
    private Button mConfirmBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_checkid_binding;
    }

    @Override
    protected void init() {
        checkId = ReportSpUtils.checkID();
        mCheckIdEdt = (EditText) findViewById(R.id.check_id);

        mConfirmBtn = (Button) findViewById(R.id.confirm);

        // This text is set before the watcher below is attached, so it does not trigger
        // afterTextChanged; the button's first enabled state and background come from the layout.
        if (!TextUtils.isEmpty(checkId)) {
            mCheckIdEdt.setText(checkId);
            mCheckIdEdt.setSelection(checkId.length());
            mConfirmBtn.setText(R.string.check_id_unbind);
        } else {
            mConfirmBtn.setText(R.string.check_id_cofirm);
        }

        mCheckIdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, even retyping the same ID, resets the label to confirm, so a later
                // click saves instead of unbinding. Length counts untrimmed text: "abc" leaves the
                // button gray and disabled, while "abcd" makes it blue and enabled.
                Context context = Q1ContextWrapper.getTopActivity();
                mConfirmBtn.setText(R.string.check_id_cofirm);
                if (s.length() >= 4) {
                    mConfirmBtn.setBackground(context.getResources().getDrawable(com.q1.sdk.common.R.drawable.q1_sdk_drawable_btn_blue, context.getTheme()));
                    mConfirmBtn.setEnabled(true);
                }
                if (s.length() < 4) {
                    mConfirmBtn.setBackground(context.getResources().getDrawable(com.q1.sdk.common.R.drawable.q1_sdk_drawable_btn_gray_new, context.getTheme()));
                    mConfirmBtn.setEnabled(false);
                }
            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkId = ReportSpUtils.checkID();
                Q1Dialog.SDKLogger.d("checkId:" + checkId);
                Q1Dialog.SDKLogger.d("btn_text" + mConfirmBtn.getText().toString());
                // The branch follows the button's current label, compared with the literal 解绑,
                // rather than whether an ID is stored.
                if (mConfirmBtn.getText().toString().equals("解绑")) {
                    ReportSpUtils.saveCheckID("");
                    mCheckIdEdt.setText("");
                    mConfirmBtn.setText(R.string.check_id_cofirm);
                    ToastUtils.showTips("解绑成功");
                } else {
                    // Trimming happens only here, so "  ab  " passes the four-character check yet
                    // stores "ab".
                    ReportSpUtils.saveCheckID(mCheckIdEdt.getText().toString().trim());
                    AppParameter.saveGoogleId("");
                    ToastUtils.showTips("已绑定checkid值并清除缓存，即将退出程序");
                    // killProcess is posted 3000 ms later on the main looper so the toast can
                    // appear first.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //结束应用
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }, 3000);
                }
            }
        });
    }
}
