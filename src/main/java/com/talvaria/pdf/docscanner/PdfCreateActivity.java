/*
 * Shows the scanned pages as a preview list and turns them into a PDF, a password-protected copy
 * or a set of shared JPEGs. Pages arrive as URIs in the starting intent. A page is replaced either
 * through ScanActivity (onSelected, then onActivityResult with request 6) or through an ImageInfo
 * event on EventBus. PdfBuildTask writes the PDF on a pool thread, using the page size, margin and
 * quality read in onResume. It then opens a viewer or, when pdfMode is not 0, a password dialog.
 * SharePdfTask encrypts the file and opens a share chooser, whose result (request 8) can move the
 * file into SharedPDF.
 */
package com.talvaria.pdf.docscanner;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.preference.PreferenceManager;

import app.talvaria.ui.BaseClickActivity;
import app.talvaria.ui.DismissDialogClickListener;
import app.talvaria.ui.PdfCreateCancelListener;
import app.talvaria.ui.PdfDialogRunnable;
import app.browse.PagePreviewAdapter;
import app.core.databinding.ActivityCreatePdfBinding;
import app.core.event.ImageInfo;
import app.core.factory.ViewModelFactory;
import app.core.listener.ToggleListener;
import app.core.listener.UriListener;
import app.core.model.Document;
import app.core.viewmodel.HomeViewModel;
import app.core.util.DialogUtils;
import app.core.util.FileTimestamp;
import app.core.util.PdfUtils;
import app.core.util.Md5Hasher;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.itextpdf.io.image.ImageData;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.pdf.EncryptionConstants;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.WriterProperties;
import com.itextpdf.layout.element.Image;
import com.scanlibrary.ScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class PdfCreateActivity extends BaseClickActivity implements UriListener, ToggleListener
{
    /**
     * Only editingState is used here: onBackPressed sets it to false.
     */
    public HomeViewModel viewModel;
    /**
     * Page URIs in display order, from the "uriList" extra, and null when the intent has no
     * extras. Entries are replaced in place by index; this class never adds or removes any.
     */
    public ArrayList<Uri> pageUris;
    public PagePreviewAdapter pageAdapter;
    /**
     * Position of the page sent to ScanActivity by onSelected. onActivityResult writes the scan
     * result back at this index, so a second onSelected before that result arrives overwrites the
     * first index.
     */
    public int scanIndex;
    /**
     * onCreate points this at the same list as pageUris, not a copy. Pages replaced through set
     * are therefore what PdfBuildTask and the JPEG share read.
     */
    public ArrayList<Uri> pageUriCopy = new ArrayList<>();
    public File pdfDir;
    /**
     * Last built or encrypted PDF. PdfBuildTask sets it on its worker thread (null on
     * FileNotFoundException), and SharePdfTask repoints it at the protected copy. The create
     * buttons reopen it instead of rebuilding while it still exists on disk.
     */
    public File pdfFile;
    /**
     * Margin in PDF points applied to all four sides of every page; set in onResume, with "20"
     * used when the setting is absent.
     */
    public int pageMargin;
    /**
     * Size name handed to PdfUtils.pageSize; "A4" when the setting is absent.
     */
    public String pageSize;
    /**
     * JPEG quality passed to Bitmap.compress, which accepts 0 to 100. It stays 100 until onResume
     * reads a numeric setting.
     */
    public int pageCompression = 100;
    public BottomSheetDialog bottomSheet;
    /**
     * Set by the click handlers before a build. In PdfBuildTask.onPostExecute, 0 opens the built
     * file in PDFViewActivity and any other value shows the password dialog.
     */
    public int pdfMode;
    public AdView adView;
    public ActivityCreatePdfBinding binding;
    /**
     * When true, back shows a confirmation instead of leaving. It is set after a protected copy is
     * shared, or when ll_create_pdf reopens an existing PDF, and cleared in onDestroy.
     */
    public boolean hasUnsavedChanges = false;
    public static final int DEFAULT_PAGE_INDEX = 0;
    /**
     * From the "singOrBatch" extra, 0 when missing; saved as Document.pageCount.
     */
    public int singleOrBatch;
    /**
     * From the "docTypeKey" extra. When it is null, the first save generates one and stores it
     * here.
     */
    public String docTypeKey;

    /**
     * Called by EventBus with an edited page. The URI at info.position is replaced and a new
     * adapter is bound so the preview shows it; a position outside the list makes ArrayList.set
     * throw.
     */
    @Subscribe
    public void onPhotoEditEvent(ImageInfo info) {
        pageUris.set(info.position, info.uri);
        pageAdapter = new PagePreviewAdapter(this, pageUris, this);
        binding.setAdapter(pageAdapter);
        pageAdapter.notifyDataSetChanged();
    }


    /**
     * When checked, the built PDF, if any, is deleted before leaving; when unchecked, the file
     * stays on disk. Either way, the back dispatcher then runs the default back action.
     */
    @Override
    public void onToggled(boolean checked) {
        if (checked) {
            if (pdfFile != null && pdfFile.exists()) {
                pdfFile.delete();
            }
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Builds the PDF from pageUriCopy. doInBackground runs on the pool executor the callers pass
     * and writes pdfDir and pdfFile. onPostExecute runs on the main thread and branches on
     * pdfMode.
     */
    public class PdfBuildTask extends AsyncTask<String, Integer, File> {
        public final PdfCreateActivity outer = PdfCreateActivity.this;

        @Override
        protected void onPreExecute() {
            DialogUtils.showProgress(PdfCreateActivity.this);
        }

        @Override
        protected File doInBackground(String... strings) {
            // If this folder cannot be created, the FileNotFoundException from PdfWriter below is
            // what reports it.
            pdfDir = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF");
            if (!pdfDir.exists()) {
                pdfDir.mkdirs();
            }
            // The file is named from the time of this build.
            pdfFile = new File(pdfDir + "/" + FileTimestamp.timestamp() + ".pdf");
            try {
                PdfWriter writer = new PdfWriter(pdfFile);
                PdfDocument doc = new PdfDocument(writer);
                // The layout Document wraps the low-level PdfDocument, with the page size taken
                // from the onResume setting via PdfUtils.pageSize; its margins apply to every
                // page.
                com.itextpdf.layout.Document pdfDocument = new com.itextpdf.layout.Document(doc, PdfUtils.pageSize(pageSize));
                pdfDocument.setMargins(pageMargin, pageMargin, pageMargin, pageMargin);
                for (int i = 0; i < pageUriCopy.size(); i++) {
                    ImageData image = null;
                    // A null URI, or one with no path, skips loading, and image stays null. Each
                    // page is stored as a JPEG at the image quality read in onResume.
                    if (pageUriCopy.get(i) != null && pageUriCopy.get(i).getPath() != null) {
                        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                        // decodeFile takes a filesystem path, which PdfUtils.filePath supplies for
                        // the URI; the bitmap is then recompressed into the in-memory JPEG buffer.
                        BitmapFactory.decodeFile(PdfUtils.filePath(PdfCreateActivity.this, pageUriCopy.get(i)))
                                .compress(Bitmap.CompressFormat.JPEG, pageCompression, jpeg);
                        image = ImageDataFactory.create(jpeg.toByteArray());
                    }
                    pdfDocument.add(new Image(image));
                }
                // Closing the layout Document also closes the PdfDocument and its writer, which
                // finishes the file on disk.
                pdfDocument.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Nothing was written: null makes onPostExecute report the failure.
                pdfFile = null;
            }
            return pdfFile;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(File builtFile) {
            // Hides the progress shown in onPreExecute, whatever the outcome.
            DialogUtils.hideProgress();
            if (builtFile != null) {
                // pdfMode is read after the build, so it holds whatever the most recent click set,
                // which is normally the click that started this task.
                if (pdfMode == 0) {
                    startActivity(new Intent(PdfCreateActivity.this, PDFViewActivity.class).putExtra("filename", pdfFile));

                } else {
                    View dialogLayout = LayoutInflater.from(PdfCreateActivity.this).inflate(R.layout.create_pass_layout, null);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PdfCreateActivity.this);
                    dialogBuilder.setView(dialogLayout);
                    dialogBuilder.setCancelable(false);
                    EditText pass = dialogLayout.findViewById(R.id.edt_pass);
                    EditText cpass = dialogLayout.findViewById(R.id.edt_cpass);
                    EditText fileName = dialogLayout.findViewById(R.id.edt_file_name);
                    SwitchCompat passToggle = dialogLayout.findViewById(R.id.eye_pass);
                    SwitchCompat cpassToggle = dialogLayout.findViewById(R.id.eye_cpass);
                    TextView dismiss = dialogLayout.findViewById(R.id.dialog_dimiss);
                    TextView ok = dialogLayout.findViewById(R.id.dialog_ok);
                    // onPostExecute already runs on the main thread, where runOnUiThread runs the
                    // runnable at once. The runnable gets this task, the builder, the dialog's
                    // fields and toggles, and the built file.
                    PdfCreateActivity.this.runOnUiThread(new PdfDialogRunnable
                            (this, dialogBuilder, passToggle, pass, cpassToggle, cpass, ok, builtFile, fileName, dismiss));

                }
            } else {
                DialogUtils.showToast(PdfCreateActivity.this, "SomeThing went wrong !");
            }
        }
    }

    /**
     * The request codes are the ones this class starts: 6 for a page rescan from onSelected, and 8
     * for the share chooser from SharePdfTask.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6:
                if (resultCode == RESULT_OK) {
                    Uri scannedUri = data.getExtras().getParcelable("scannedResult");
                    // The rescanned page replaces the one at scanIndex. For example, tapping the
                    // third page gives index 2, and only that entry changes.
                    pageUris.set(scanIndex, scannedUri);
                    pageAdapter = new PagePreviewAdapter(this, pageUris, this);
                    binding.setAdapter(pageAdapter);
                    pageAdapter.notifyDataSetChanged();
                }
                break;
            case 8:
                // Most share targets set no result, so a share answers RESULT_CANCELED as a closed
                // chooser does: the protected copy then stays where it is. Any other result moves
                // it into SharedPDF, which SharedDocs lists.
                if (resultCode != RESULT_CANCELED) {
                    File sharedDirectory = new File(Environment.getExternalStorageDirectory(), "/SmartScan/SharedPDF");
                    if (!sharedDirectory.exists()) {
                        sharedDirectory.mkdirs();
                    }
                    // The moved file keeps its name, but pdfFile still names the old path. A later
                    // create button therefore finds it gone and builds again.
                    File sharedFile = new File(sharedDirectory + "/" + pdfFile.getName());
                    pdfFile.renameTo(sharedFile);
                }
                break;
        }
    }

    /**
     * Writes a password-protected copy of inputPath, named fileName, into SmartScan/PDF. It then
     * deletes sourceFile, points pdfFile at the copy and offers the copy in a share chooser.
     */
    public class SharePdfTask extends AsyncTask<String, Integer, File> {
        public String inputPath;
        public String password;
        public String fileName;
        public File sourceFile;

        public SharePdfTask(String inputPath, String password, String fileName, File sourceFile) {
            this.inputPath = inputPath;
            this.password = password;
            this.fileName = fileName;
            this.sourceFile = sourceFile;
        }

        @Override
        protected void onPreExecute() {
            DialogUtils.showProgress(PdfCreateActivity.this);
        }

        @Override
        protected File doInBackground(String... strings) {
            try {
                File outputFile = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF/" + fileName + ".pdf");
                PdfReader reader = new PdfReader(inputPath);
                WriterProperties properties = new WriterProperties();
                // The same password serves as both user and owner password. Readers may only
                // print, content is AES-128 encrypted and metadata stays unencrypted; getBytes
                // uses the platform default charset.
                properties.setStandardEncryption(password.getBytes(), password.getBytes(), EncryptionConstants.ALLOW_PRINTING, EncryptionConstants.ENCRYPTION_AES_128 | EncryptionConstants.DO_NOT_ENCRYPT_METADATA);
                PdfWriter writer = new PdfWriter(new FileOutputStream(outputFile), properties);
                // Opening with both a reader and a writer copies the input into the encrypted
                // output, and close writes it.
                PdfDocument document = new PdfDocument(reader, writer);
                document.close();
                // The plain file is deleted only after close has succeeded; any earlier exception
                // leaves it in place.
                sourceFile.delete();
                pdfFile = outputFile;
            } catch (Exception e) {
                e.printStackTrace();
                // The protected copy was not written: null, so the plain file is not shared.
                return null;
            }
            return pdfFile;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(File file) {
            DialogUtils.hideProgress();
            if (file == null) {
                DialogUtils.showToast(PdfCreateActivity.this, "SomeThing went wrong !");
                return;
            }
            hasUnsavedChanges = true;
            // The authority is the package name plus ".provider". It has to match the app's
            // declared FileProvider, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() +
                    ".provider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("application/pdf");
            share.addFlags((Intent.FLAG_GRANT_READ_URI_PERMISSION));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // Request code 8 ties the chooser's result to the move into SharedPDF in
            // onActivityResult.
            startActivityForResult(Intent.createChooser(share, "Share PDF Via"), 8);

        }
    }

    /**
     * With unsaved changes, a confirmation is shown with this activity passed as its listener;
     * otherwise the dispatcher performs the default back action.
     */
    @Override
    public void onBackPressed() {
        // Leaving the screen ends the editing of a document opened from its card.
        viewModel.editingState.setValue(false);
        if (hasUnsavedChanges) {
            DialogUtils.showConfirmDialog(PdfCreateActivity.this, "Are you sure to discard " +
                    "current changes !", this);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * The bs_ buttons sit in the bottom sheet built by ll_share and close it after acting; the ll_
     * buttons sit on the screen. The create buttons reuse a PDF that still exists, while the
     * protected buttons always build a new file.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bs_create_pdf:
                pdfMode = 0;
                if (pdfFile != null && pdfFile.exists()) {
                    startActivity(new Intent(PdfCreateActivity.this, PDFViewActivity.class).putExtra("filename", pdfFile));
                } else
                    new PdfBuildTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                dismissBottomSheet();
                break;

            case R.id.bs_pswd_pdf:
                pdfMode = 1;
                new PdfBuildTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                dismissBottomSheet();
                break;

            case R.id.bs_share_jpeg:
                dismissBottomSheet();
                // pageUriCopy is null when the intent carried no extras. Otherwise every page,
                // rescanned ones included, is sent with read permission granted to the receiver.
                if (pageUriCopy != null) {
                    ArrayList<Uri> imageUris = new ArrayList<>(pageUriCopy);
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/jpeg");
                    intent.addFlags((Intent.FLAG_GRANT_READ_URI_PERMISSION));
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                    startActivity(Intent.createChooser(intent, "Share JPEG Via"));
                }
                break;

            case R.id.ll_create_pdf:
                pdfMode = 0;
                if (pdfFile != null && pdfFile.exists()) {
                    // Only this path marks changes; bs_create_pdf reopens the same file without
                    // setting the flag.
                    hasUnsavedChanges = true;
                    startActivity(new Intent(PdfCreateActivity.this, PDFViewActivity.class).putExtra("filename", pdfFile));
                } else
                    new PdfBuildTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;

            case R.id.ll_create_procted:
                pdfMode = 1;
                new PdfBuildTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;

            case R.id.ll_share:
                // A fresh sheet is inflated on each tap. bottomSheet keeps the latest one so that
                // dismissBottomSheet can close it, and tapping the sheet's background runs
                // DismissDialogClickListener.
                View sheetView = LayoutInflater.from(PdfCreateActivity.this).inflate(R.layout.create_pdf_bottom_shet, null);
                bottomSheet = new BottomSheetDialog(PdfCreateActivity.this);
                bottomSheet.setContentView(sheetView);
                sheetView.findViewById(R.id.bs_create_pdf).setOnClickListener(this);
                sheetView.findViewById(R.id.bs_pswd_pdf).setOnClickListener(this);
                sheetView.findViewById(R.id.bs_share_jpeg).setOnClickListener(this);
                sheetView.setOnClickListener(new DismissDialogClickListener(PdfCreateActivity.this));
                bottomSheet.show();
                break;

            case R.id.ll_ocr:
                startActivity(new Intent(PdfCreateActivity.this,
                        OCRActivity.class).putExtra("uriList", pageUris));
                break;

            case R.id.ll_text_to_pdf:
                startActivity(new Intent(PdfCreateActivity.this,
                        TextToPdfActivity.class));
                break;

        }
    }

    /**
     * Loads the banner first. The intent extras then fill pageUris, singleOrBatch and docTypeKey,
     * and the adapter is bound to pageUris with this activity as its UriListener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_pdf);
        binding.setClickListener(this);
        adView = new AdView(this, "PDF_CREATE_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container_);
        adContainer.addView(adView);
        adView.loadAd();
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageUris = getIntent().getExtras().getParcelableArrayList("uriList");
            singleOrBatch = getIntent().getExtras().getInt("singOrBatch");
            docTypeKey = getIntent().getExtras().getString("docTypeKey");
        }
        pageUriCopy = pageUris;
        viewModel = ViewModelProviders.of(this,
                new ViewModelFactory(HomeViewModel.getInstance())).get(HomeViewModel.class);
        pageAdapter = new PagePreviewAdapter(this, pageUris, this);
        binding.setAdapter(pageAdapter);
    }

    /**
     * Save builds a Document from the pages, shows the saved dialog and then posts the Document on
     * EventBus; the settings item opens SettingApp.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save_pdf) {
            Document document;
            document = new Document();
            document.imageUris = pageUris;
            // Only the last page decides the title. With no docTypeKey it is the current time;
            // otherwise it is the lastModified of the file at the URI's path.
            for (int i = 0; i < pageUris.size(); i++) {
                File file = new File(pageUris.get(i).getPath());
                if (docTypeKey == null) {
                    document.title = "" + System.currentTimeMillis();
                } else {
                    document.title = "" + file.lastModified();
                }
            }
            // The key is stored back into the field, and the title loop above runs before this
            // line. A second save in this activity therefore takes its title from the file's
            // lastModified rather than from the clock.
            if (docTypeKey == null) {
                docTypeKey = Md5Hasher.md5Hex("" + System.currentTimeMillis());
            }
            document.description = docTypeKey;
            // sortOrder receives the page count, for example 3 for three pages, while pageCount
            // receives singleOrBatch.
            document.sortOrder = pageUris.size();
            document.pageCount = singleOrBatch;
            int smiley = 0x1F60A;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(new String(Character.toChars(smiley)) + " File Saved !");
            final AlertDialog saveFileDialog = builder.create();
            builder.setNegativeButton("Yes", new PdfCreateCancelListener(saveFileDialog));
            builder.show();
            EventBus.getDefault().post(document);

        } else if (item.getItemId() == R.id.action_setting_pdf) {
            startActivity(new Intent(PdfCreateActivity.this, SettingApp.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pdf_create_menu, menu);
        return true;
    }

    /**
     * Releases the banner before super and unregisters from the bus that onStart registered with.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        hasUnsavedChanges = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes an open bottom sheet so it is not left showing when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissBottomSheet();
    }

    /**
     * Settings are read on every resume, so changes made in SettingApp apply to the next build.
     * Preferences hold these values as strings.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(PdfCreateActivity.this);
        pageSize = pref.getString(getString(R.string.key_page_size), "A4");
        try {
            // A non-numeric setting jumps to the catch, leaving pageCompression and pageMargin at
            // their previous values (100 and 0 before the first successful read).
            pageCompression = Integer.parseInt(pref.getString(getString(R.string.key_page_compress), "100"));
            pageMargin = Integer.parseInt(pref.getString(getString(R.string.key_page_margin), "20"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rescans the tapped page. Its index is kept in scanIndex, and ScanActivity is started for
     * request 6 with the page URI and a "selectContent" of 6.
     */
    @Override
    public void onSelected(Uri uri, int index) {
        scanIndex = index;
        Intent intent = new Intent(PdfCreateActivity.this, ScanActivity.class);
        intent.putExtra("selectContent", 6);
        intent.putExtra("photouri", uri);
        startActivityForResult(intent, 6);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register with the event bus only if not registered yet
        EventBus bus = EventBus.getDefault();
        // onStart runs on every return to the foreground, and the bus is otherwise touched only in
        // onDestroy. The check keeps a repeated start from calling register(this) a second time.
        boolean registered = bus.isRegistered(this);
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * bottomSheet is null until ll_share first opens it, and dismiss runs only while the sheet is
     * showing.
     */
    public final void dismissBottomSheet() {
        if (bottomSheet != null) {
            if (bottomSheet.isShowing()) {
                bottomSheet.dismiss();
            }
        }
    }
}
