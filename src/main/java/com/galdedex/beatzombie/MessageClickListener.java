/*
 * Android click handler that queues messageId as an empty message on the dialog's activity
 * billingHandler, then dismisses the dialog.
 */
package com.galdedex.beatzombie;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
    final FistDialog dialog;
    private final int messageId;

    MessageClickListener(FistDialog dialog, int messageId) {
        this.dialog = dialog;
        this.messageId = messageId;
    }

    @Override
    public final void onClick(View view) {
        dialog.activity.billingHandler.sendEmptyMessage(messageId);
        dialog.dismiss();
    }
}
