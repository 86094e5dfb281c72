/*
 * Static helpers for Android screens, covering connectivity, custom dialogs, field errors, image
 * cropping, date reformatting and permission checks. Most helpers stand alone and take the Context
 * they need as an argument. getDate is the exception: it writes its parts into the static dateOnly
 * and timeOnly fields, so its result depends on earlier calls whenever parsing fails. Each dialog
 * helper inflates a layout, wires its buttons to dismiss, and shows the dialog in a single call.
 */
package com.live.balajisattamatka.utilities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.live.balajisattamatka.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils implements AppConstants {

    /**
     * Holds the last successful getDate parts; they are shared by all callers and are not guarded
     * for concurrent use.
     */
    private static String dateOnly;
    private static String timeOnly;

    private static int diffDays;
    private static int dayEnd;
    private static Date endDate = null;
    private static DateFormat dfTo;

    /**
     * Returns the platform's ANDROID_ID setting for this device as a string.
     */
    public static String getDeviceID(Context activity) {

        return Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * CONNECTING also counts as available, so true can come back before the link actually carries
     * traffic; with no active network the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            State network = activeNetworkInfo.getState();
            if (network == State.CONNECTED || network == State.CONNECTING) {
                return true;
            }
        }
        return false;
    }

    public static void internetDialog(final Context context){
        View internetDialogView = LayoutInflater.from(context)
                .inflate(R.layout.internet_dialog_layout, null);

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Window features must be requested before the dialog creates its content, so this comes
        // before setView and show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.setView(internetDialogView);
        dialog.setCancelable(true); // use for dialog cancel back button press


        // The dialog is dismissed first, then the system Settings screen is opened from the
        // caller's context.
        internetDialogView.findViewById(R.id.btn_Setting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });

        internetDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Title and message are written into the inflated views before they are attached, so the
     * dialog shows the text from its first frame.
     */
    public static void messageDialog(final Context context,String title,String message) {
        View messageDialogView = LayoutInflater.from(context)
                .inflate(R.layout.message_dialog_layout, null);

        final AlertDialog messageAlert = new AlertDialog.Builder(context).create();
        messageAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageAlert.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        TextView textView_title = messageDialogView.findViewById(R.id.dialog_title); //after the inflation
        textView_title.setText(title);

        TextView textView_message = messageDialogView.findViewById(R.id.dialog_text); //after the inflation
        textView_message.setText(message);

        messageAlert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        messageAlert.setView(messageDialogView);
        messageAlert.setCancelable(true); // use for dialog cancel back button press


        messageDialogView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messageAlert.dismiss();
            }
        });

        messageAlert.show();
    }

    // Method For set Error Message on that Edit Text
    public static void setErrorMsg(String msg, EditText et, boolean isRequestFocus){
        int errorColor = Color.RED;
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(errorColor);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(msg);
        // The span runs from 0 to msg.length(), so "Required" is coloured over 0..8; an empty
        // message gets an empty span and shows no text.
        ssbuilder.setSpan(fgcspan, 0, msg.length(), 0);
        // Focus is moved first because TextView shows the error popup only on a focused field;
        // otherwise just the error icon appears.
        if(isRequestFocus)
            et.requestFocus();
        et.setError(ssbuilder);
    }

    /**
     * Draws an opaque oval the size of the input, then draws the bitmap with SRC_IN so only pixels
     * inside the oval are kept. A non-square input gives an ellipse, not a circle.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = Color.RED;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears to fully transparent so the corners outside the oval stay see-through in the
        // ARGB_8888 output.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        // The input bitmap is recycled here, so callers must not draw or reuse it after this call.
        bitmap.recycle();

        return output;
    }

    public static boolean isEmpty(EditText edit_text_value) {
        // Whitespace-only input counts as empty because the text is trimmed before its length is
        // checked.
        return edit_text_value.getText().toString().trim().length() <= 0;
    }

    /**
     * Parses text shaped like "yyyy-MM-dd HH:mm:ss" with the default locale, then rebuilds it as a
     * US English full month name, a two-digit day and the year, followed by the 24-hour time.
     */
    public static String getDate(String date) {
        String format = "yyyy-MM-dd HH:mm:ss";
        DateFormat formatter = new SimpleDateFormat(format);
        Date dt;
        try {
            dt = formatter.parse(date);
            DateFormat tdf = new SimpleDateFormat("HH:mm:ss");
            DateFormat dfmt = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
            timeOnly = tdf.format(dt);
            dateOnly = dfmt.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the previous call's values are returned, or "null null" if no call
        // has succeeded yet.
        return dateOnly + " " + timeOnly;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android M, or when context or permissions is null, the method returns true without
        // checking; an empty permissions array also returns true.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
