/*
 * Turns a picture into editable text and lets the user share, save, copy, speak or export that
 * text. A picture arrives either as the first URI in the launching intent or from a camera
 * capture. Either way it is stored in imageUri, and OcrTask decodes it at reduced size, runs the
 * text recognizer on a worker thread and writes the result into the title view and resultText.
 * Every later action reads resultText, so those actions do nothing useful until a scan has
 * succeeded. The share bottom sheet, the progress dialog and the exported PDF are kept in fields
 * that later callbacks reuse.
 */
package com.talvaria.pdf.docscanner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.talvaria.ui.BaseClickActivity;
import app.talvaria.ui.OcrDismissListener;
import app.talvaria.ui.OcrFileOptionsListener;
import app.talvaria.ui.TtsInitListener;
import app.browse.OcrImageAdapter;
import app.core.databinding.ActivityOcrBinding;
import app.core.listener.OcrImageListener;
import app.core.util.DialogUtils;
import app.core.util.FileTimestamp;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.Paragraph;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Screen that handles its own clicks, including those from views inside the share sheet, and
 * receives image events from the thumbnail adapter as its OcrImageListener.
 */
public class OCRActivity extends BaseClickActivity implements OcrImageListener {

    public ActivityOcrBinding binding;
    /**
     * Most recent PDF written by PdfExportTask, or null if the last export failed; onBackPressed
     * marks it for deletion.
     */
    public File pdfFile;
    /**
     * URIs passed in under the "uriList" extra; stays null when the intent carries no extras.
     */
    public ArrayList<Uri> uriList;
    public TextRecognizer detector;
    /**
     * Image that OcrTask reads; set from the first intent URI, from saved state, or to the camera
     * output URI before a capture.
     */
    public Uri imageUri;
    public Dialog progressDialog;
    public TextToSpeech tts;
    /**
     * Listen toggle state: 0 when idle, 1 after a click has started speech.
     */
    public int speakState = 0;
    public BottomSheetDialog shareSheet;
    public View divider;
    public AdView adView;
    /**
     * Last successfully recognized text; null until a scan returns real text, and a later failed
     * scan does not clear it.
     */
    public String resultText;
    /**
     * Set in onClick before the sheet opens: 1 for share, 0 for save. The sheet's rows read it to
     * decide what to do.
     */
    public int shareMode;
    public LinearLayout shareSaveLayout;

    /**
     * Builds a fresh non-cancelable dialog on each call and stores it in the activity's field, so
     * a task's onPostExecute closes whichever dialog was created last.
     */
    public static void showProgressDialog(OCRActivity activity) {
        activity.progressDialog = new Dialog(activity, R.style.TransparentProgressDialog);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        // The title feature must be requested before setContentView, because Android rejects
        // requestFeature once content has been added.
        activity.progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        activity.progressDialog.setContentView(R.layout.custom_progress_bar);
        activity.progressDialog.show();
    }

    /**
     * Decodes the image twice: first only its bounds, then the pixels with a sample size chosen so
     * that neither side ends up below 600 pixels unless the source already was. The activity
     * argument is not used by the body.
     */
    public static Bitmap decodeScaledBitmap(OCRActivity activity, Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and returns
        // no bitmap, so the stream has to be opened again for the real decode.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;

        int scaledWidth = 600;
        int scaledHeight = 600;

        // Integer division picks the smaller ratio. For example, a 2400x1800 photo gives min(4, 3)
        // = 3, which BitmapFactory rounds down to a power of two, so it decodes at half size,
        // 1200x900. An image under 600 on either side gives 0, which BitmapFactory treats as 1,
        // meaning full size.
        int sampleSize = Math.min(srcWidth / scaledWidth, srcHeight / scaledHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        // A fresh stream is needed because the bounds pass consumed the first one; this decode may
        // return null, which OcrTask checks.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the camera capture started in onRequestPermissionsResult; a cancelled
        // capture leaves everything unchanged.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // Asks the media scanner to index the captured file before the picture at imageUri
                // is scanned for text.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(imageUri);
                sendBroadcast(scanIntent);
                new OcrTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        if (pdfFile != null && pdfFile.exists()) {
            // deleteOnExit only removes the file when the Java VM terminates normally, not when
            // the activity closes.
            pdfFile.deleteOnExit();
        }
    }

    @Override
    public void onClick(View view) {
        String msg =null;
        super.onClick(view);
        // Dispatches on view id. The sheet ids come only from views wired in showShareSheet, so
        // those cases run after the sheet exists. Empty or missing text makes the text actions
        // either do nothing or show a toast.
        switch (view.getId()) {

            case R.id.ll_share: {
                shareMode = 1;
                // The sheet must be created before the lines below, because showShareSheet is what
                // assigns divider and shareSaveLayout.
                showShareSheet();
                divider.setVisibility(View.VISIBLE);
                shareSaveLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.ll_save: {

                shareMode = 0;
                showShareSheet();
                // Save mode hides the text_share_save row and its divider, leaving the PDF row and
                // the text file row.
                shareSaveLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            }
            case R.id.text_share_save: {

                dismissShareSheet();
                if (resultText != null && resultText.length() > 0) {

                    // This row is hidden in save mode, so the send-intent branch is the one
                    // normally taken here.
                    if (shareMode == 0) {

                        DialogUtils.saveTextFile(OCRActivity.this, resultText, shareMode);
                    }else {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, resultText);
                        startActivity(Intent.createChooser(shareIntent, "Share Via"));
                    }
                }
                break;
            }


            case R.id.share_text_file: {

                dismissShareSheet();
                if (resultText != null && resultText.length() > 0) {

                    // Passes shareMode to DialogUtils, which receives 1 after the share button and
                    // 0 after the save button.
                    DialogUtils.saveTextFile(OCRActivity.this, resultText, shareMode);
                }
                break;
            }
            case R.id.ll_copy: {

                // Copies resultText as plain text; if no clipboard service is returned, the click
                // does nothing.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("Copyied", resultText);
                    clipboard.setPrimaryClip(clip);
                    DialogUtils.showToast(this,"Text Copyied");
                }else {
                    return;
                }
                break;
            }

            case R.id.ll_listen: {

                if (resultText != null && resultText.length() > 0) {
                    // Each click flips speakState. Speaking uses QUEUE_FLUSH, so any queued speech
                    // is dropped and the whole text starts over.
                    if (speakState == 0) {
                        speakState = 1;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tts.speak(resultText, TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                        binding.imgMike.setColorFilter(ContextCompat.getColor(OCRActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
                        binding.listenLabel.setText("Stop");
                    } else {
                        speakState = 0;
                        if (tts != null) {
                            tts.stop();
                        }
                        binding.listenLabel.setText("Listen");
                        binding.imgMike.setColorFilter(ContextCompat.getColor(OCRActivity.this, R.color.gray), PorterDuff.Mode.SRC_IN);
                    }

                } else {
                    msg = "No text found to Speech";
                    DialogUtils.showToast(this,msg);
                    return;
                }
                break;
            }
            case R.id.ll_txt_pdf: {

                if (resultText != null && resultText.length() > 0) {

                    // Export runs on the thread pool; PdfExportTask reads resultText itself rather
                    // than receiving it as a parameter.
                    new PdfExportTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                } else {
                    msg = "Sorry no data found to proceed, please try another image";
                    DialogUtils.showToast(this,msg);
                    return;
                }
                break;
            }
            case R.id.image_to_ocr: {

                // Camera access is requested first; the capture itself starts only from
                // onRequestPermissionsResult under request code 20.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 20);
                break;
            }
            case R.id.pdf_share_save: {

                dismissShareSheet();
                if (resultText != null && resultText.length() > 0) {
                    // Hands the trimmed text to TextToPdfActivity under the "textToPdf" extra
                    // instead of writing a PDF here.
                    startActivity(new Intent(OCRActivity.this, TextToPdfActivity.class).putExtra("textToPdf", resultText.trim()));
                }
                break;
            }


            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the binding, ad banner, recognizer and speech engine, then starts OCR on the
        // first passed URI if there is one. The recognizer is built before that OcrTask runs,
        // because doInBackground calls detector.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ocr);
        binding.setClickListener(this);
        binding.imageToOcr.setOnClickListener(this);
        if (getIntent() != null && getIntent().getExtras() != null) {

            // Stays null if the key is absent; the OCR start below checks for null before using
            // it.
            uriList = getIntent().getExtras().getParcelableArrayList("uriList");

        }

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container_);
        adContainer.addView(adView);
        adView.loadAd();

        // The picture, the displayed text and resultText are restored when a picture had been
        // set. If uriList is present, the block below overrides this imageUri with the first
        // entry.
        if (savedInstanceState != null && savedInstanceState.getString("uri") != null) {
            String uriString = savedInstanceState.getString("uri");
            imageUri = Uri.parse(uriString);
            binding.titleView.setText(savedInstanceState.getString("result"));
            resultText = savedInstanceState.getString("text");
        }

        // Text recognizer used to find text in the selected image.
        Context context = getApplicationContext();
        detector = new TextRecognizer.Builder(context).build();

        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(OCRActivity.this));
        if (uriList != null && uriList.size() > 0) {
            // Only the first URI is recognized here; the whole list goes to the adapter below.
            Glide.with(this).load(uriList.get(0)).into(binding.imageToOcr);
            imageUri = uriList.get(0);
            new OcrTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

        // The adapter gets the same list, possibly null, and this activity as its OcrImageListener
        // callback.
        OcrImageAdapter adapter = new OcrImageAdapter(OCRActivity.this, uriList, OCRActivity.this);
        binding.itemList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 20 matches the camera permission request in onClick. On grant, the output
        // URI is stored in imageUri before the camera starts, so onActivityResult scans the same
        // file.
        if (requestCode == 20) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Every capture targets the same picture.jpg in external storage, exposed through
                // the app's FileProvider authority, so a new photo replaces the previous one.
                imageUri = FileProvider.getUriForFile(OCRActivity.this, "com.talvaria.pdf.docscanner.provider", new File(Environment.getExternalStorageDirectory(), "picture.jpg"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, 10);
            } else {
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Relies on shareSheet having been set by showShareSheet; it is only called from clicks on
     * views inside that sheet.
     */
    public final void dismissShareSheet() {

        if (shareSheet.isShowing()) {
            shareSheet.dismiss();
        }
    }

    /**
     * Inflates a new sheet on every call and rebinds divider and shareSaveLayout to its views, so
     * those fields point at the sheet currently showing.
     */
    public final void showShareSheet() {

        View sheetView = LayoutInflater.from(OCRActivity.this).inflate(R.layout.ocr_bottom_shet, null);
        shareSheet = new BottomSheetDialog(OCRActivity.this);
        shareSheet.setContentView(sheetView);

        LinearLayout textPdf = sheetView.findViewById(R.id.pdf_share_save);
        LinearLayout textFile = sheetView.findViewById(R.id.share_text_file);
        divider = sheetView.findViewById(R.id.divider_1);
        shareSaveLayout = sheetView.findViewById(R.id.text_share_save);
        textPdf.setOnClickListener(this);
        textFile.setOnClickListener(this);
        shareSaveLayout.setOnClickListener(this);
        // A tap on the sheet background goes to OcrDismissListener rather than to onClick.
        sheetView.setOnClickListener(new OcrDismissListener(OCRActivity.this));
        shareSheet.show();
    }


    @Override
    public void onDestroy() {
        // The ad, the speech engine and the recognizer hold resources outside the activity, so
        // each is released here. tts is stopped before shutdown so any speech in progress ends.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (detector != null) {
            detector.release();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys are written only when imageUri exists. onCreate reads them back under the same
        // names.
        if (imageUri != null) {
            outState.putString("uri", imageUri.toString());
            outState.putString("result", binding.titleView.getText().toString());
            outState.putString("text", resultText);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs recognition off the main thread and reports its outcome as a string. It returns "no"
     * when the recognizer is not operational or the image did not decode, "err" on any exception,
     * "0" when nothing was found, and otherwise the text itself.
     */
    @SuppressLint("StaticFieldLeak")
    public class OcrTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            OCRActivity.showProgressDialog(OCRActivity.this);
        }

        @Override
        public Object doInBackground(Object[] params) {
            int paramCount = ((String[]) params).length;
            String result = "";

            try {
                Bitmap bitmap = decodeScaledBitmap(OCRActivity.this, OCRActivity.this, imageUri);

                // Checked before the bitmap is used, so a recognizer that is not operational gives
                // "no" even when the image decoded.
                if (!detector.isOperational()) {
                    result = "no"; // text recognizer is not operational or could not set up pipeline
                    return result;

                } else if (bitmap == null) {
                    result = "no";
                    return result;

                } else {
                    Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                    SparseArray<TextBlock> blocks = detector.detect(frame);
                    String text = "";
                    int i;
                    // Blocks are read by index with valueAt in SparseArray order; a cancel stops
                    // the loop and keeps the text gathered so far.
                    for (i = 0; i < blocks.size(); i++) {

                        TextBlock block = blocks.valueAt(i);
                        // Each block adds its whole text, its lines joined by newlines, and a
                        // blank line. One block "Hi you" on one line gives "Hi you\n\n".
                        text += block.getValue() + "\n\n";
                        publishProgress(new Integer[]{(int) (((float) (i + 1) / (float) paramCount) * 100)});
                        if (this.isCancelled()) {
                            break;
                        }
                    }
                    // Any real result ends with "\n\n", so it can never equal "0", "no" or "err",
                    // and onPostExecute can tell these markers apart from text.
                    if (blocks.size() == 0) {
                        text = "0";// no text detected
                    }
                    result = text;
                }
            } catch (Exception e) {
                // Any exception thrown while opening or decoding the image, or during detection,
                // ends here.
                result = "err"; // failed to load the photo
                return result;
            }
            return result;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            Integer[] progress = (Integer[]) values;
        }

        @Override
        public void onPostExecute(Object o) {
            String result = (String) o;
            // Closes the progress dialog before showing the outcome. Only real text updates
            // resultText; "err" leaves the title unchanged and shows a toast instead.
            progressDialog.cancel();
            progressDialog.dismiss();
            if (result.equals("0")) {

                binding.titleView.setText("Scan Failed: Found nothing to scan");
            } else {

                if (result.equals("no")) {
                    binding.titleView.setText("Could not set up the detector!");
                } else {

                    if (result.equals("err")) {

                        DialogUtils.showToast(OCRActivity.this, "Failed to load Image");
                    } else {

                        binding.titleView.setText("");
                        binding.titleView.setText(result);
                        resultText = result;
                    }
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class PdfExportTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            OCRActivity.showProgressDialog(OCRActivity.this);
        }


        @Override
        public Object doInBackground(Object[] params) {

            String text = resultText;
            // Output folder under the external storage root. The mkdirs result is ignored, so a
            // folder that cannot be created shows up as a write failure below.
            File dir = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF");
            if (!dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            }
            // Named by FileTimestamp.timestamp() with a .pdf suffix, and assigned to the shared
            // field so onBackPressed can reach it.
            pdfFile = new File(dir + "/" + FileTimestamp.timestamp() + ".pdf");
            try {
                PdfWriter pdfWriter = new PdfWriter(pdfFile);
                PdfDocument pdfDocument = new PdfDocument(pdfWriter);
                Document document = new Document(pdfDocument, PageSize.A4);
                // Margins are in PDF points, 10 on every side; the whole text goes in as a single
                // paragraph.
                document.setMargins(10, 10, 10, 10);
                Paragraph paragraph = new Paragraph(text);
                document.add(paragraph);
                // Closing the document also closes the PDF document and its writer, which finishes
                // the file; until then the PDF is incomplete.
                document.close();

            } catch (Exception ex) {

                // A missing folder or a failed write ends here. A null return leads onPostExecute
                // to show the error toast.
                pdfFile = null;
                ex.printStackTrace();
            }

            return pdfFile;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            Integer[] progress = (Integer[]) values;
        }

        @Override
        public void onPostExecute(Object o) {

            // The local shadows the field but holds the same file, or null when the export failed.
            File pdfFile = (File) o;
            progressDialog.cancel();
            progressDialog.dismiss();
            if (pdfFile != null) {

                String[] items = {"PDF Preview", "Cancel"};

                AlertDialog.Builder alert = new AlertDialog.Builder(OCRActivity.this);
                alert.setTitle("Smart Scan");
                // OcrFileOptionsListener receives the item labels and the file to act on when an
                // entry is chosen.
                alert.setItems(items, new OcrFileOptionsListener(OCRActivity.this, items, pdfFile));
                alert.show();

            } else {
                DialogUtils.showToast(OCRActivity.this, "SomeThing went wrong !");
            }
        }
    }
}
