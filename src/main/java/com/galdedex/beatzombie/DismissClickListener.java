/*
 * Android click handler that dismisses the FistDialog it was built with, whatever view was
 * clicked.
 */
package com.galdedex.beatzombie;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final FistDialog dialog;

    DismissClickListener(FistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
