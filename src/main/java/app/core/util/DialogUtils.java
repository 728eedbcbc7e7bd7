/*
 * Static helpers shared by screens: a styled toast, a yes/no dialog that reports the choice
 * through a ToggleListener, and one progress dialog held in a static field. There is also Uri
 * deletion, file-name and size formatting, saving text to a timestamped file that is then shared
 * or announced, and date and time formatting. showProgress must run before hideProgress, which
 * acts on the last dialog shown.
 */
package app.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.custom_views.MyTextView;

import app.core.listener.ToggleListener;

import app.common.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class DialogUtils {
    /**
     * Holds the most recent progress dialog. Each showProgress call replaces it, so hideProgress
     * only closes the latest one.
     */
    public static Dialog progressDialog;

    /**
     * Inflates the custom toast layout and shows it for the short duration. The activity supplies
     * both the inflater and the toast's context.
     */
    public static void showToast(Activity activity, String msg) {
        View layout = activity.getLayoutInflater().inflate(R.layout.custom_toast, null);
        ((TextView) layout.findViewById(R.id.toast_message)).setText(msg);
        Toast toast = new Toast(activity);
        // The toast sits 220 pixels above the bottom edge.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 220);
        toast.setView(layout);
        toast.show();
    }

    /**
     * The yes and no buttons each dismiss the dialog and then call listener.onToggled with true or
     * false. Outside touches do not close it, but a back press can cancel it, and then the
     * listener is not called.
     */
    public static void showConfirmDialog(Context context, String msg, ToggleListener listener) {
        Dialog dialog = new Dialog(context);
        // The feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.common_alert_dialog);
        ((MyTextView) dialog.findViewById(R.id.title)).setText(msg);
        TextView yesButton = (MyTextView) dialog.findViewById(R.id.btn_yes);
        TextView noButton = (MyTextView) dialog.findViewById(R.id.btn_no);
        yesButton.setOnClickListener(new YesDismissListener(dialog, listener));
        noButton.setOnClickListener(new NoDismissListener(dialog, listener));
        dialog.show();
    }

    public static void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        progressDialog.dismiss();
    }

    /**
     * Creates a new transparent progress dialog and stores it in progressDialog for hideProgress.
     * Neither the back key nor outside touches close it.
     */
    public static void showProgress(Context context) {
        progressDialog = new Dialog(context, R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Requested before setContentView, which it must precede.
        progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_bar);
        progressDialog.show();
    }

    public static void deleteUri(Uri uri, Context context) {
        // The Uri's path is tried first as a plain file path. If no such file exists, the delete
        // goes through the content resolver.
        File file = new File(uri.getPath());
        Log.w("---", StringUtils.builder("CHELL :").append(file.exists()).toString());
        if (file.exists()) {
            file.delete();
        } else {
            context.getContentResolver().delete(uri, null, null);
        }
    }

    /**
     * Cuts the name at the last dot. A dot at index 0, or no dot, keeps the whole name, so
     * "a.b.pdf" gives "a.b" and ".pdf" stays ".pdf".
     */
    public static String stripExtension(File file) {
        String filename = file.getName();
        int pos = filename.lastIndexOf(".");
        return pos > 0 ? filename.substring(0, pos) : filename;
    }

    /**
     * Picks the unit from the base-1024 logarithm of size and prints at most one decimal. For
     * 1536, log10(1536)/log10(1024) is about 1.06, which truncates to 1, so 1536/1024 gives "1.5
     * kB". Zero or negative sizes give "0" with no unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String[] units = {"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10((double) size) / Math.log10(1024.0d));
        DecimalFormat df = new DecimalFormat("#,##0.#");
        double bytes = (double) size;
        double pow = Math.pow(1024.0d, (double) digitGroups);
        Double.isNaN(bytes);
        return df.format(bytes / pow) + " " + units[digitGroups];
    }

    /**
     * Writes text to a new timestamped .txt file in the Text folder under external storage,
     * creating the folder if needed. Mode 1 then offers the file to other apps through a share
     * chooser, and any other mode shows the saved-location dialog. An IOException is printed and
     * ends the method before either step.
     */
    public static void saveTextFile(Context context, String text, int mode) {
        try {
            File textDir = new File(Environment.getExternalStorageDirectory(), "SmartScan/Text");
            if (!textDir.exists()) {
                textDir.mkdirs();
            }
            // The name has one-second resolution, so a second save within the same second reuses
            // the name and FileWriter overwrites that file.
            File fle = new File(textDir, FileTimestamp.timestamp() + ".txt");
            FileWriter writer = new FileWriter(fle);
            try {
                writer.append((CharSequence) text);
                writer.flush();
            } finally {
                // close() in finally releases the file even when append or flush throws.
                writer.close();
            }
            if (mode != 1) {
                showSavedDialog(context);
                return;
            }
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/*");
                // A content Uri of the app's FileProvider, which the read grant lets the chosen
                // app open.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, context.getPackageName() + ".provider", fle));
                context.startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Reuses the file-name dialog layout as a plain notice. The input and cancel views are hidden,
     * leaving a heading with the folder path and an OK button that closes the dialog.
     */
    public static void showSavedDialog(Context context) {
        View promptsView = LayoutInflater.from(context).inflate(R.layout.edit_file_name_dialog, null);
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("File Saved to");
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        final TextView cancel = (TextView) promptsView.findViewById(R.id.dialog_dimiss);
        TextView title = (TextView) promptsView.findViewById(R.id.textView1);
        TextView ok = (TextView) promptsView.findViewById(R.id.dialog_ok);
        userInput.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        ok.setText("OK");
        title.setText("/Internal Storage/SmartScan/Text");
        final android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        ok.setOnClickListener(new AlertOkListener(alertDialog));
        alertDialog.show();
        if (alertDialog.getWindow() != null) {
            // Sizing happens after show(), when the window exists. Width is a fixed 950 pixels.
            alertDialog.getWindow().setLayout(950, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatDate(Long time) {
        SimpleDateFormat dateFormatter = null;
        try {
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormatter.format(time);
    }

    /**
     * Formats a millisecond value as 12-hour clock time with seconds and an AM/PM marker.
     */
    public static String formatTime(Long time) {
        SimpleDateFormat dateFormat = null;
        try {
            dateFormat = new SimpleDateFormat("h:mm:ss a");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateFormat.format(time);
    }
}
