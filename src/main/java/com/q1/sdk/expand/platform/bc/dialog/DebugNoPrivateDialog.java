/*
 * Information dialog that shows a caller-supplied message under the shared debug title;
 * DebugMainDialog passes a reason string, which may be empty.
 */
package com.q1.sdk.expand.platform.bc.dialog;

import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.expand.platform.bc.R;

public class DebugNoPrivateDialog extends BaseDialog {

    private String mTitle;

    public DebugNoPrivateDialog(String title) {
        mTitle = title;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_debug_no_private;
    }

    @Override
    protected void init() {
        shouldShowBack(false);
        shouldShowClose(true);
        shouldShowTitle(true);
        title(R.string.q1_check_debug_title);
        setText(R.id.tv_title_private, mTitle);
    }
}
