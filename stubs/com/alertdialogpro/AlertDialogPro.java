/*
 * Each setter forwards to one platform AlertDialog.Builder and returns this for chaining; create()
 * returns that builder's dialog.
 */
package com.alertdialogpro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the AlertDialogPro library, which no registry here serves: only its dialog
 * builder, handing on to android.app.AlertDialog.Builder.
 */
public class AlertDialogPro {

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setView(View view) {
            builder.setView(view);
            return this;
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
