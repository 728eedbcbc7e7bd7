/*
 * Lets the user type or import text, then writes it to a PDF file in a background task. The text
 * lives in textContent, which the editor's watcher keeps in step with the screen and which an
 * imported file replaces through onActivityResult. Page size and margin are read from default
 * shared preferences in onResume, so settings changed elsewhere apply to the next save. Saving
 * goes through a file-name dialog whose save listener receives this activity. PdfWriterTask reads
 * textContent, pageSize and pageMargin from the activity and records the written file in pdfFile,
 * which onToggled may delete.
 */
package com.talvaria.pdf.docscanner;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;

import app.core.util.PdfUtils;

import app.talvaria.ui.BaseClickActivity;
import app.talvaria.ui.FileOptionsListener;
import app.scan.pdf.common.ImportHtmlClickListener;
import app.talvaria.ui.SaveFileClickListener;
import app.talvaria.ui.ShareOptionsClickListener;
import app.talvaria.ui.TextToPdfDismissClickListener;
import app.core.databinding.TextPdfBinding;
import app.core.listener.ToggleListener;
import app.core.util.DialogUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.Paragraph;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextToPdfActivity extends BaseClickActivity implements ToggleListener {
    public static final int INITIAL_VALUE = 0;
    public String pageSize;
    public int pageMargin;
    /**
     * Starts empty, so the create and save buttons refuse to proceed before any text exists.
     */
    public String textContent = "";
    public TextPdfBinding binding;
    /**
     * Set by PdfWriterTask on its worker thread; null before any save or after a failed write.
     */
    public File pdfFile;
    public AdView bannerAdView;

    @Override
    public void onToggled(boolean status) {
        if (status) {
            if (pdfFile != null && pdfFile.exists()) {
                pdfFile.delete();
            }
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch below then acts on this screen's own
        // view ids.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ll_create_pdf:
                // Create and save both require non-empty text, but only create tells the user why
                // nothing happened.
                if (this.textContent != null && this.textContent.length() > 0) {
                    showSaveDialog();
                } else {
                    DialogUtils.showToast(this, "Please Import HTML File or write something to proceed");
                }
                break;
            case R.id.back_arrow:
                onBackPressed();
                break;
            case R.id.ll_pdf_setting:
                startActivity(new Intent(this, SettingApp.class));
                break;
            case R.id.ll_save:
                if (this.textContent != null && this.textContent.length() > 0) {
                    showSaveDialog();
                }
                break;
            case R.id.ll_share:
                // The same array goes to ShareOptionsClickListener, which receives only the picked
                // index, so reordering these labels changes what each index means.
                String[] options = {"Share as PDF", "Share as Text", "Preview", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Share as");
                builder.setItems(options, new ShareOptionsClickListener(this, options));
                builder.show();
                break;

            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The binding must exist before the lookups below; setClickListener sends the layout's
        // bound clicks to onClick.
        binding = DataBindingUtil.setContentView(this, R.layout.text_pdf);
        this.binding.setClickListener(this);
        // The banner is added to its container and starts loading when the screen is created;
        // onDestroy releases it.
        this.bannerAdView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container_);
        adContainer.addView(this.bannerAdView);
        bannerAdView.loadAd();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // When the extras lack a "textToPdf" string, textContent becomes null, which the click
            // handlers test for.
            this.textContent = getIntent().getExtras().getString("textToPdf");
        }
        this.binding.htmlEditor.setText(this.textContent);
        findViewById(R.id.rl_import_html).setOnClickListener(new ImportHtmlClickListener(this));

        // Without this watcher, typed text would never reach textContent and the save paths would
        // see only the initial or imported text.
        this.binding.htmlEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Also fires for setText calls, so imported text is stored a second time with the
                // same value.
                TextToPdfActivity.this.textContent = text.toString();
            }
        });
    }

    /**
     * Reads the whole document line by line and ends every line with "\n", so "\r\n" endings
     * become "\n" and the result gains a trailing newline even when the source had none; an empty
     * source gives "". Only the underlying stream is closed, in the finally block, whether or not
     * reading fails.
     */
    public final String readTextFromUri(Uri uri) throws IOException {
        InputStream inputStream = getContentResolver().openInputStream(uri);
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
        } finally {
            inputStream.close();
        }
        return stringBuilder.toString();
    }

    public final void showSaveDialog() {
        // Builds the file-name prompt; SaveFileClickListener handles the entered name and
        // TextToPdfDismissClickListener closes the dialog.
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.edit_file_name_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // Not cancelable, so back presses and outside taps leave it open; only its two buttons
        // close it.
        builder.setCancelable(false);
        final EditText input = dialogView.findViewById(R.id.editTextDialogUserInput);
        final TextView dismiss = dialogView.findViewById(R.id.dialog_dimiss);
        final TextView path = dialogView.findViewById(R.id.textView1);
        final TextView save = dialogView.findViewById(R.id.dialog_ok);

        save.setText("Save");
        // The label matches the directory that PdfWriterTask writes into under external storage.
        path.setText("/Internal Storage/SmartScan/PDF");

        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
        // Preselects any default text in the input so typing replaces it.
        input.selectAll();
        save.setOnClickListener(new SaveFileClickListener(this, input, alertDialog));
        dismiss.setOnClickListener(new TextToPdfDismissClickListener(alertDialog));
        alertDialog.show();


        // The size is applied after show(), since the dialog window lays itself out when shown;
        // the width is a fixed 950 pixels, centred horizontally.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(950, LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with data is handled; if reading throws, the stack trace is printed
        // and both the editor and textContent keep their previous text.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                textContent = readTextFromUri(uri);
                binding.htmlEditor.setText(textContent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the current text to a PDF on a worker thread, showing a progress indicator meanwhile
     * and offering a preview when done.
     */
    public class PdfWriterTask extends AsyncTask<String, Integer, File> {
        /**
         * Base name of the output file, without the ".pdf" extension that doInBackground adds.
         */
        public String fileName;

        public PdfWriterTask(String fileName) {
            this.fileName = fileName;
        }


        @Override
        public void onPreExecute() {
            DialogUtils.showProgress(TextToPdfActivity.this);
        }

        @Override
        public File doInBackground(String[] params) {
            // Captured once, so edits made while the task runs do not reach the file.
            String text = textContent;
            File dir = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A file with the same name in that directory is overwritten.
            pdfFile = new File(dir + "/" + fileName + ".pdf");
            try {
                PdfWriter writer = new PdfWriter(pdfFile);
                PdfDocument pdfDoc = new PdfDocument(writer);
                // PdfUtils turns the page size string from preferences into an iText page size;
                // the margin is then applied equally to all four sides.
                Document document = new Document(pdfDoc, PdfUtils.pageSize(pageSize));
                float margin = pageMargin;
                document.setMargins(margin, margin, margin, margin);
                document.add(new Paragraph(text));
                // Closing the document finishes and closes the PDF and its writer, so the file is
                // complete only after this call.
                document.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Nothing was written: null reports the failure, and no unwritten file is kept.
                pdfFile = null;
            }
            return pdfFile;

        }

        @Override
        public void onProgressUpdate(Integer[] values) {

        }

        @Override
        public void onPostExecute(File file) {
            DialogUtils.hideProgress();
            if (file != null) {
                String[] options = {"PDF Preview", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(TextToPdfActivity.this);
                builder.setTitle("Share as");
                builder.setItems(options, new FileOptionsListener(TextToPdfActivity.this, options));
                builder.show();
            } else {
                DialogUtils.showToast(TextToPdfActivity.this, "SomeThing went wrong !");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so settings changes apply to the next save; defaults are "A4"
        // and a margin of 20, and the stored margin must parse as an integer.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        pageSize = prefs.getString(getString(R.string.key_page_size), "A4");
        String margin = prefs.getString(getString(R.string.key_page_margin), "20");
        pageMargin = Integer.parseInt(margin);
    }
}
