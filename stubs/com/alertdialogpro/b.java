package com.alertdialogpro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the AlertDialogPro library's dialog builder, which no registry here serves. It
 * hands on to android.app.AlertDialog.Builder: a(text, listener) is the positive button,
 * b(text, listener) the negative one, b(view) the content and a() the built dialog.
 */
public class b {
    private final AlertDialog.Builder builder;

    public b(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public b a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public b b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public b b(View view) {
        builder.setView(view);
        return this;
    }

    public Dialog a() {
        return builder.create();
    }
}
