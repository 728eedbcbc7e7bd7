/*
 * Shows a PDF as a scrolling list of page bitmaps and offers save, rename, watermark, compress and
 * share actions on it. sourceFile comes from the launching intent, and currentFile follows the
 * latest result: it starts as the source and is replaced by the output of CompressTask or
 * WatermarkTask. Each task shows a progress dialog, builds a new PDF with iText on a background
 * thread, and then calls renderPdf to redraw the page list from the returned file. isSaved decides
 * whether back asks for confirmation, and onToggled may delete an unsaved result before leaving.
 */
package com.talvaria.pdf.docscanner;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.talvaria.ui.BaseClickActivity;
import app.talvaria.ui.CompressSeekListener;
import app.talvaria.ui.DialogCloseListener;
import app.talvaria.ui.DialogCancelListener;
import app.talvaria.ui.DialogDismissListener;
import app.talvaria.ui.WatermarkClickListener;
import app.talvaria.ui.RenameAndMarkSavedListener;
import app.talvaria.ui.RenameFileListener;
import app.core.databinding.ActivityPdfviewBinding;
import app.core.listener.ToggleListener;
import app.core.model.WatermarkSettings;
import app.core.util.DialogUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.WriterProperties;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.extgstate.PdfExtGState;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.property.TextAlignment;
import com.itextpdf.layout.property.VerticalAlignment;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.parser.PdfImageObject;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;


/**
 * PdfRenderer, which renderPdf relies on, exists only from API level 21, and the annotation
 * declares that level to lint.
 */
@TargetApi(21)
public class PDFViewActivity extends BaseClickActivity implements ToggleListener {

    public static final int INITIAL_PAGE = 0;
    /**
     * A new renderer is created on each renderPdf call and closed at the end of that call, so none
     * stays open between renders.
     */
    public PdfRenderer renderer;
    /**
     * Holds the page open inside renderPdf's loop; each page is closed before the next one opens.
     */
    public PdfRenderer.Page currentPage;
    public File sourceFile;
    public ActivityPdfviewBinding binding;
    public int compressQuality;
    /**
     * File(parent, child) resolves the leading-slash child against the parent, giving
     * SmartScan/PDF under the external storage root.
     */
    public File saveDirectory = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF");
    /**
     * Set from sourceFile in onCreate and later to each task's output; share sends this file and
     * onToggled may delete it.
     */
    public File currentFile;
    /**
     * Assigned on every WatermarkTask run to the same fixed path, so each run overwrites the
     * previous output.
     */
    public File watermarkFile;
    /**
     * Replaced with a new object each time the watermark dialog opens; the spinner listeners write
     * their parsed values into it.
     */
    public WatermarkSettings watermarkSettings;

    @Override
    public void onToggled(boolean isOn) {
        // Callback for the confirmation raised in onBackPressed, which passes this activity as the
        // listener. An unsaved result file is deleted before exit, but only when it exists, is not
        // the file the viewer was opened on, and isSaved is still false.
        if (isOn && currentFile != null && (currentFile.exists() && !isSaved && !currentFile.equals(sourceFile))) {
            currentFile.delete();
        }
        // This runs whether or not isOn is true, so the activity leaves after the dialog either
        // way; only the delete depends on the answer.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Set true when save finds the file already on disk and false just before the naming dialog
     * opens.
     */
    public boolean isSaved = false;


    /**
     * With unsaved changes, the confirm dialog's answer arrives at onToggled; otherwise the
     * activity leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (!isSaved) {
            DialogUtils.showConfirmDialog(PDFViewActivity.this, "Are you sure to discard current changes !", this);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Receives clicks through the data-bound listener set in onCreate and dispatches on view id
     * after the base class handles the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_save:
                // A null sourceFile, or one already on disk, counts as saved; only a source path
                // missing from disk reaches the naming dialog.
                if (sourceFile == null || sourceFile.exists()) {
                    isSaved = true;
                    DialogUtils.showToast(PDFViewActivity.this, "File already Saved !");
                    return;
                }
                isSaved = false;
                LayoutInflater inflater = LayoutInflater.from(PDFViewActivity.this);
                View dialogView = inflater.inflate(R.layout.edit_file_name_dialog, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PDFViewActivity.this);
                alertDialogBuilder.setView(dialogView);
                alertDialogBuilder.setCancelable(false);
                EditText userInput = dialogView.findViewById(R.id.editTextDialogUserInput);
                TextView cancel = dialogView.findViewById(R.id.dialog_dimiss);
                TextView title = dialogView.findViewById(R.id.textView1);
                TextView save = dialogView.findViewById(R.id.dialog_ok);
                save.setText("Save");
                title.setText("/Internal Storage/SmartScan/PDF");
                AlertDialog alertDialog = alertDialogBuilder.create();

                userInput.selectAll();
                userInput.setText(DialogUtils.stripExtension(sourceFile));
                // The typed name and the dialog go to RenameAndMarkSavedListener, which handles
                // the save and closes the dialog.
                save.setOnClickListener(new RenameAndMarkSavedListener(PDFViewActivity.this, userInput, alertDialog));
                cancel.setOnClickListener(new DialogCloseListener(alertDialog));
                alertDialog.show();
                if (alertDialog.getWindow() != null) {
                    // The width is a fixed 950 pixels and the height wraps its content; the window
                    // is null-checked before use.
                    alertDialog.getWindow().setLayout(950, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
                }
                break;
            // Uses the same layout as the save dialog, but with rename labels, RenameFileListener
            // on confirm and a dismiss listener on cancel.
            case R.id.rl_file_name:
                inflater = LayoutInflater.from(PDFViewActivity.this);
                dialogView = inflater.inflate(R.layout.edit_file_name_dialog, null);
                alertDialogBuilder = new AlertDialog.Builder(PDFViewActivity.this);
                alertDialogBuilder.setView(dialogView);
                alertDialogBuilder.setCancelable(false);
                userInput = dialogView.findViewById(R.id.editTextDialogUserInput);
                cancel = dialogView.findViewById(R.id.dialog_dimiss);
                title = dialogView.findViewById(R.id.textView1);
                save = dialogView.findViewById(R.id.dialog_ok);
                save.setText("Rename");
                title.setText("Rename File as");
                alertDialog = alertDialogBuilder.create();
                userInput.setText(DialogUtils.stripExtension(sourceFile));
                save.setOnClickListener(new RenameFileListener(PDFViewActivity.this, userInput, alertDialog));
                cancel.setOnClickListener(new DialogDismissListener(alertDialog));
                alertDialog.show();
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setLayout(950, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
                }
                break;
            case R.id.ll_watermark:
                try {

                    inflater = getLayoutInflater();
                    dialogView = inflater.inflate(R.layout.watermark_setting_dialog, null);
                    alertDialogBuilder = new AlertDialog.Builder(PDFViewActivity.this);
                    alertDialogBuilder.setView(dialogView);
                    alertDialogBuilder.setCancelable(false);
                    final EditText label = dialogView.findViewById(R.id.editTextDialogUserInput);
                    final TextView btnCancel = dialogView.findViewById(R.id.dialog_dimiss);
                    TextView btnSave = dialogView.findViewById(R.id.dialog_ok);
                    final Spinner opacitySpinner = dialogView.findViewById(R.id.opacity_spinner);
                    final Spinner fontSpinner = dialogView.findViewById(R.id.font_spinner);
                    final Spinner angleSpinner = dialogView.findViewById(R.id.angle_spinner);
                    ArrayAdapter<CharSequence> opacityAdapter = ArrayAdapter.createFromResource(this, R.array.opacity_array, android.R.layout.simple_spinner_item);
                    ArrayAdapter<CharSequence> fontAdapter = ArrayAdapter.createFromResource(this, R.array.font_array, android.R.layout.simple_spinner_item);
                    ArrayAdapter<CharSequence> angleAdapter = ArrayAdapter.createFromResource(this, R.array.angle_array, android.R.layout.simple_spinner_item);

                    opacityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    angleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    opacitySpinner.setAdapter(opacityAdapter);
                    fontSpinner.setAdapter(fontAdapter);
                    angleSpinner.setAdapter(angleAdapter);

                    watermarkSettings = new WatermarkSettings();
                    // Initial choices are indexes into the three resource arrays. Each entry must
                    // parse as an int, because the listeners below call Integer.parseInt on the
                    // selected item.
                    opacitySpinner.setSelection(2);
                    fontSpinner.setSelection(11);
                    angleSpinner.setSelection(2);
                    label.setText(watermarkSettings.text);

                    opacitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Stored as a percentage; WatermarkTask divides it by 100, so 40
                            // becomes a fill opacity of 0.4.
                            watermarkSettings.opacity = Integer.parseInt(opacitySpinner.getItemAtPosition(position).toString());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Used as the paragraph font size in PDF points.
                            watermarkSettings.fontSize = Integer.parseInt(fontSpinner.getItemAtPosition(position).toString());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    angleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Kept in degrees; WatermarkTask converts it to radians before
                            // drawing.
                            watermarkSettings.angle = Integer.parseInt(angleSpinner.getItemAtPosition(position).toString());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    alertDialog = alertDialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
                    // The confirm button gets the label field and the dialog, while the spinner
                    // values live in this activity's watermarkSettings field.
                    btnSave.setOnClickListener(new WatermarkClickListener(PDFViewActivity.this, label, alertDialog));
                    btnCancel.setOnClickListener(new DialogCancelListener(alertDialog));

                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_compress:
                // Only shows or hides the quality panel; compression starts from the seek bar's
                // listener set in onCreate.
                if (binding.seekLy.getVisibility() == View.VISIBLE) {
                    binding.seekLy.setVisibility(View.GONE);
                } else
                    binding.seekLy.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_share:
                if (currentFile != null && currentFile.exists()) {
                    // The authority must match a provider declared as the package name plus
                    // ".provider". The read grant lets the chosen app open the content URI.
                    // Nothing happens when there is no result file on disk.
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", currentFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share PDF Via"));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdfview);
        sourceFile = (File) getIntent().getExtras().get("filename");
        binding.setClickListener(this);
        currentFile = sourceFile;
        if (currentFile != null) {
            try {
                // Size and pages are shown only when a file was passed; an IOException from
                // opening it is printed and the page list stays empty.
                binding.tvFileSize.setText(DialogUtils.formatFileSize(currentFile.length()));
                renderPdf(sourceFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The progress is set before the listener is attached, so this starting value of 90 does
        // not reach CompressSeekListener.
        binding.seekBar.setProgress(90);
        binding.compressPercent.setText("90%");
        binding.seekBar.setOnSeekBarChangeListener(new CompressSeekListener(this));
        binding.tvFileName.setText(DialogUtils.stripExtension(sourceFile));

        // Prepare the ad view
        AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

// Find the container on your UI and add the ad view to it
        LinearLayout adContainer = findViewById(R.id.banner_container_);
        adContainer.addView(adView);

// Request the ad
        adView.loadAd();

    }

    /**
     * Opens the file read-only and replaces the container's children with one inflated item per
     * page, each holding a bitmap and a 1-based "Page | n" label. PdfRenderer allows one open page
     * at a time, so each page is opened, rendered and closed in turn. The bitmap size equals the
     * page size in points, so a 612 x 792 page gives a 612 x 792 bitmap.
     */
    public void renderPdf(File file) throws IOException {
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        renderer = new PdfRenderer(descriptor);
        LinearLayout parent = findViewById(R.id.container);
        // Clearing first means that a re-render after compression or watermarking replaces the old
        // pages instead of adding to them.
        parent.removeAllViews();

        for (int i = 0; i < renderer.getPageCount(); i++) {
            currentPage = renderer.openPage(i);
            Bitmap pageBitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            pageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bas);
            // With a null clip and a null transform, the page is scaled to fill the whole bitmap.
            currentPage.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            View child = LayoutInflater.from(this).inflate(R.layout.pdf_view_item, parent, false);
            ImageView image = child.findViewById(R.id.pdfImage);
            TextView text = child.findViewById(R.id.pageCount);
            text.setText(("Page | ") + (i + 1));
            image.setImageBitmap(pageBitmap);
            parent.removeView(child);
            parent.addView(child);
            if (currentPage != null) currentPage.close();
        }
        // PdfRenderer owns the descriptor passed to it and closes it here as well.
        renderer.close();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Re-encodes every image stream of the source PDF as JPEG at the chosen quality, then writes
     * the whole document to outputFile.
     */
    public class CompressTask extends AsyncTask<String, Integer, File> {
        public File outputFile;
        // Goes straight to Bitmap.compress, which accepts only 0 to 100.
        public int quality;

        @Override
        public void onPreExecute() {
            DialogUtils.showProgress(PDFViewActivity.this);
        }


        public CompressTask(String sourcePath, String outputPath, int quality, File outputFile) {
            this.outputFile = outputFile;
            this.quality = quality;
        }

        @Override
        public File doInBackground(String... params) {
            // Input is always sourceFile, so compressing at 90 and then at 50 produces an output
            // made from the original at 50, not one compressed twice.
            String src = sourceFile.getPath();
            String dest = outputFile.getPath();
            try {
                com.itextpdf.text.pdf.PdfReader reader = new com.itextpdf.text.pdf.PdfReader(src);
                int xrefSize = reader.getXrefSize();

                // Objects are visited by index from 0 to xrefSize - 1, and null entries are skipped.
                for (int i = 0; i < xrefSize; i++) {
                    PdfObject obj = reader.getPdfObject(i);
                    if (obj == null || !obj.isStream()) {
                        continue;
                    }
                    PRStream stream = (PRStream) obj;
                    PdfObject subtype = stream.get(PdfName.SUBTYPE);
                    System.out.println(stream.type());
                    // Only streams whose /Subtype equals /Image are treated as images; fonts,
                    // content streams and other streams are left unchanged.
                    if (subtype != null && subtype.toString().equals(PdfName.IMAGE.toString())) {
                        PdfImageObject image = new PdfImageObject(stream);
                        byte[] imageByte = image.getImageAsBytes();
                        // BitmapFactory returns null for image data it cannot decode, and such
                        // streams keep their original bytes and filter.
                        Bitmap bmp = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                        if (bmp == null)
                            continue;
                        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
                        // Drawing onto a new ARGB_8888 bitmap gives a plain copy to encode; JPEG
                        // output drops any alpha channel.
                        Bitmap copy = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), conf);
                        Canvas canvas = new Canvas(copy);

                        canvas.drawBitmap(bmp, 0, 0, null);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        copy.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        // With compress set to false the JPEG bytes are stored as they are, and
                        // the level argument matters only when compress is true.
                        stream.setData(baos.toByteArray(), false, quality);
                        // The DCTDecode filter tells readers to decode the new bytes as JPEG,
                        // replacing the stream's earlier filter entry.
                        stream.put(PdfName.FILTER, PdfName.DCTDECODE);
                        baos.close();
                    }
                }
                // The stamper writes the reader's modified objects to dest, and closing it
                // completes the file.
                new PdfStamper(reader, new FileOutputStream(dest)).close();
                // closes the reader's source, rethrowing failures unchecked
                reader.close();
                // This runs only when every step succeeded; after an exception currentFile keeps
                // its old value, but outputFile is still returned.
                currentFile = outputFile;
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return outputFile;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }

        @Override
        public void onPostExecute(File result) {
            DialogUtils.hideProgress();
            binding.compressPercent.setText(quality + "%");
            // File.length() returns 0 when the output was never written, so a failed run shows a
            // zero size.
            binding.tvFileSize.setText(DialogUtils.formatFileSize(result.length()));
            try {
                renderPdf(result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws settings.text at the centre of every page and writes the result to a fixed
     * watermark.pdf.
     */
    public class WatermarkTask extends AsyncTask<String, Integer, File> {
        /**
         * text is drawn as given, fontSize is in points, opacity is a percentage and angle is in
         * degrees.
         */
        public WatermarkSettings settings;

        @Override
        public void onPreExecute() {
            DialogUtils.showProgress(PDFViewActivity.this);
        }

        public WatermarkTask(WatermarkSettings settings) {

            this.settings = settings;
        }

        @Override
        public File doInBackground(String... params) {
            File dir = Environment.getExternalStorageDirectory();
            watermarkFile = new File(dir, "/SmartScan/PDF/watermark.pdf");
            // When the original is on disk, the watermark is applied to it instead of being added
            // on top of an earlier compressed or watermarked result.
            if (sourceFile.exists()) {
                currentFile = sourceFile;
            }

            WriterProperties properties = new WriterProperties();
            // document.close() closes reader and writer; on an error they are closed here.
            try (PdfReader reader = new PdfReader(currentFile.getPath());
                 PdfWriter writer = new PdfWriter(new BufferedOutputStream(new FileOutputStream(watermarkFile.getPath())), properties)) {
                // Opening the document with both a reader and a writer copies the existing pages
                // to the output, and new content is added over them.
                PdfDocument pdfDocument = new PdfDocument(reader, writer);
                Document document = new Document(pdfDocument, pdfDocument.getDefaultPageSize());
                // Helvetica is one of the standard fonts, so no font file is loaded or embedded.
                PdfFont font = PdfFontFactory.createFont("Helvetica");
                String text = settings.text;
                Paragraph paragraph = new Paragraph(text);
                paragraph.setFont(font);
                paragraph.setFontSize(settings.fontSize);

                PdfExtGState gs = new PdfExtGState();
                // A setting of 30 gives a fill opacity of 0.3f.
                gs.setFillOpacity(settings.opacity / 100f);

                for (int i = 1; i <= pdfDocument.getNumberOfPages(); i++) {
                    PdfPage page = pdfDocument.getPage(i);
                    Rectangle rect = page.getPageSize();
                    // Content coordinates then follow the unrotated page box, so the centre
                    // computed below stays correct on rotated pages.
                    page.setIgnorePageRotationForContent(true);
                    // For an A4 box from (0, 0) to (595, 842), the centre is (297.5, 421).
                    float cx = (rect.getLeft() + rect.getRight()) / 2f;
                    float cy = (rect.getTop() + rect.getBottom()) / 2f;
                    // The graphics state is set on this page canvas between saveState and
                    // restoreState, so it does not carry over to later content.
                    PdfCanvas pdfCanvas = new PdfCanvas(pdfDocument.getPage(i));
                    pdfCanvas.saveState();
                    pdfCanvas.setExtGState(gs);
                    // The angle array holds degrees; showTextAligned takes radians.
                    document.showTextAligned(paragraph, cx, cy, i, TextAlignment.CENTER, VerticalAlignment.BOTTOM, (float) Math.toRadians(settings.angle));
                    pdfCanvas.restoreState();
                }
                // Closing the layout document closes the PdfDocument, which writes the watermarked
                // output to watermarkFile.
                document.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The fixed path is returned even when an IOException left the output incomplete or
            // unwritten.
            return watermarkFile;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }

        @Override
        public void onPostExecute(File result) {
            DialogUtils.hideProgress();
            // From here the watermark file is the current result: share sends it, and onToggled
            // may delete it if the user leaves without saving.
            currentFile = result;
            try {
                renderPdf(result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
