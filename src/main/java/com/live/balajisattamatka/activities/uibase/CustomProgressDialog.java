package com.live.balajisattamatka.activities.uibase;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.live.balajisattamatka.R;

/**
 * Loading dialog: a spinner beside the given message, shown while an API call runs.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog_layout);
        ((TextView) findViewById(R.id.textView_message)).setText(message);
    }
}
