/*
 * Home screen of a document scanner. It lists saved documents from a SQLite table and shows a
 * horizontal strip of PDFs found in SmartScan/PDF on external storage. Documents arrive through
 * EventBus, which the fragment joins in onStart and leaves in onDestroy; Gson writes each one as
 * JSON, stored in a row keyed by its description. Bottom-sheet actions build a PDF from
 * selectedUris on a background task, then open it in a viewer or ask for a password, encrypt it
 * and share it. Share results come back to onActivityResult under codes 7 and 8, which move the
 * shared file into SmartScan/SharedPDF.
 */
package com.talvaria.pdf.docscanner.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.core.viewmodel.HomeViewModel;
import app.core.viewmodel.PasswordDialogSetup;
import app.core.viewmodel.PdfFilenameFilter;
import app.core.util.DialogUtils;
import app.core.util.FileTimestamp;
import app.core.util.PdfUtils;
import app.core.util.UriSerializer;
import app.browse.DocsAdapter;
import app.browse.PdfAdapter;
import app.core.databinding.HomeBinding;
import app.core.event.DocsReloadEvent;
import app.core.listener.DocClickListener;
import app.core.listener.ResultListener;
import app.core.model.Document;
import app.core.storage.DocsDatabaseHelper;
import app.core.factory.ViewModelFactory;
import app.common.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.pdf.EncryptionConstants;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.WriterProperties;

import com.talvaria.pdf.docscanner.ImagePickerActivity;
import com.talvaria.pdf.docscanner.OCRActivity;
import com.talvaria.pdf.docscanner.PDFViewActivity;
import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.SettingApp;
import com.talvaria.pdf.docscanner.TextToPdfActivity;
import com.talvaria.pdf.docscanner.ui.pdf.AllPdfActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener, DocClickListener, ResultListener {
   public static final int NO_OFFSET = 0;
   public Context hostContext;
   public HomeViewModel homeViewModel;
   public DocsAdapter docsAdapter;
   public HomeBinding binding;
   public BottomSheetDialog bottomSheet;
   public PdfAdapter recentAdapter;
   /**
    * Set to this fragment in onViewCreated; an adapter built before that receives null as its
    * click listener.
    */
   public ResultListener recentClickListener;
   public DocClickListener docClickListener;
   public DocsDatabaseHelper dbHelper;
   /**
    * PDFs found on disk. It is null until onViewCreated copies homeViewModel.recentFiles, and
    * LoadDocsTask replaces it only when its scan finds at least one file.
    */
   public ArrayList<Document> recentDocs;
   /**
    * Backs docsAdapter. onResume replaces it with a fresh database load, so changes held only in
    * memory are dropped there.
    */
   public ArrayList<Document> docs;
   /**
    * Selection state for the bottom-sheet actions: selectedUris gives the pages and shared images,
    * selectedPosition is the index removed from docs on delete, and selectedName is the data_type
    * key of the row deleted. All three must be set before those actions run.
    */
   public ArrayList<Uri> selectedUris;
   public int selectedPosition;
   public String selectedName;
   /**
    * layoutToggle 0 means grid mode, so the next menu tap switches to a list; layoutType is the
    * matching mode passed to DocsAdapter, where 0 is the two-column grid and 1 is the list.
    */
   public int layoutToggle = 0;
   public int layoutType = 0;
   /**
    * sharedPdfFile is the file moved on result code 8, pendingShareFile the one moved on code 7,
    * and pdfFile the last output of createPdfFile.
    */
   public File sharedPdfFile;
   public File pendingShareFile;
   public File pdfFile;
   public Menu optionsMenu;
   public Gson gson;

   /**
    * Handles a Document posted on EventBus. With the default thread mode it runs on the posting
    * thread, so the list, adapter and view changes below need the event posted from the main
    * thread.
    */
   @Subscribe
   public void onDocumentEvent(Document document) {
      ArrayList<Document> documents = new ArrayList<>();
      documents.add(document);
      if (this.homeViewModel.editingState.getValue() != null && this.homeViewModel.editingState.getValue()) {
         if (this.homeViewModel.editedPositionState != null && this.homeViewModel.editedPositionState.getValue() != null) {
            // With editingState true, editedPositionState holds the index of the document being edited,
            // and that slot is overwritten in place. The index must lie inside docs, or set throws
            // IndexOutOfBoundsException. Without an index, nothing in the list changes, though the
            // database update below still runs.
            this.docs.set(this.homeViewModel.editedPositionState.getValue().intValue(), document);
         }
      } else {
         // Outside editing, a new document goes first so it shows at the top of the list.
         this.docs.add(0, document);
      }

      // The JSON is always a one-element array, so a row stores only this document and replaces
      // whatever the row held before.
      String json = this.gson.toJson(documents);
      if (this.homeViewModel.editingState.getValue() != null && this.homeViewModel.editingState.getValue()) {
         this.dbHelper.updateDocUri(document.description, json);
      } else {
         String dataType = document.description;
         SQLiteDatabase db = dbHelper.getWritableDatabase();
         ContentValues values = new ContentValues();
         // The lookup by data_type decides between insert and update; two documents with the same
         // description end up in one row, the later one replacing the earlier.
         Cursor cursor = db.rawQuery("SELECT * FROM docs where data_type = ?", new String[]{dataType});
         int count = cursor.getCount();
         if (count == 0) {
            db.beginTransaction();
            try {
               values.put("data_type", dataType);
               values.put("data_uri", json);
               db.insert("docs", null, values);
               db.setTransactionSuccessful();
            } finally {
               db.endTransaction();
            }
         } else {
            dbHelper.updateDocUri(dataType, json);
         }

         if (!cursor.isClosed()) {
            cursor.close();
         }

         // The database is opened and closed for each write rather than kept open.
         db.close();
      }

      Log.w("---", StringUtils.builder("EVentBus Call :").append(this.docs.size()).toString());
      // The adapter is rebuilt rather than only notified, so it picks up the current layoutType
      // and list object.
      this.docsAdapter = new DocsAdapter(this.getActivity(), this.docs, this.layoutType, this.homeViewModel, this.docClickListener);
      this.binding.setCategoryAdapter(this.docsAdapter);
      this.docsAdapter.notifyDataSetChanged();
      // A size of exactly 1 means this event added the first document. The layout menu item is
      // re-evaluated and the empty placeholder is hidden. This relies on optionsMenu having
      // already been stored by onPrepareOptionsMenu.
      if (this.docs.size() == 1) {
         this.onPrepareOptionsMenu(this.optionsMenu);
         this.binding.rlAddDoc.setVisibility(View.GONE);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The binding made here is the only handle the fragment's other methods use to reach views.
      this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
      ViewModelProvider.Factory factory = new ViewModelFactory(HomeViewModel.getInstance());
      // The fragment's store keeps the instance across view recreation.
      this.homeViewModel = new ViewModelProvider(this, factory).get(HomeViewModel.class);
      return this.binding.getRoot();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   /**
    * Reloads both lists on every return to the screen. The visibility checks below use recentDocs
    * as it stood before the LoadDocsTask started here finishes, so they reflect the previous scan.
    */
   @Override
   public void onResume() {
      super.onResume();
      // Two separate loads are made, one for the view model and one for the fragment's own docs
      // list.
      this.homeViewModel.files = this.dbHelper.loadDocs();
      this.docs = this.dbHelper.loadDocs();
      this.docsAdapter = new DocsAdapter(this.getActivity(), this.docs, this.layoutType, this.homeViewModel, this.docClickListener);
      this.binding.setCategoryAdapter(this.docsAdapter);
      (new LoadDocsTask()).execute(new String[0]);
      // Example: with no recent PDFs and no documents the list is hidden and the placeholder left
      // as it is; with no recent PDFs and 2 documents the placeholder is hidden.
      if (this.recentDocs != null && this.recentDocs.size() == 0 && this.docs != null && this.docs.size() == 0) {
         this.binding.categoryList.setVisibility(View.GONE);
      } else {
         this.binding.rlAddDoc.setVisibility(View.GONE);
      }

      if (this.recentDocs != null && this.recentDocs.size() == 0) {
         this.binding.recentLayout.setVisibility(View.GONE);
         this.binding.recentList.setVisibility(View.GONE);
      } else {
         this.binding.recentLayout.setVisibility(View.VISIBLE);
         this.binding.recentList.setVisibility(View.VISIBLE);
      }

      if (this.docs != null && this.docs.size() == 0) {
         this.binding.categoryList.setVisibility(View.GONE);
      } else {
         this.binding.categoryList.setVisibility(View.VISIBLE);
      }

      // recentDocs must be non-null here. The view-all link shows only above 3 recent PDFs: 4
      // shows it, 3 hides it.
      if (this.recentDocs.size() > 3) {
         this.binding.viewAllPdf.setVisibility(View.VISIBLE);
      } else {
         this.binding.viewAllPdf.setVisibility(View.GONE);
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      // register is called only when this fragment is not registered yet, so starting repeatedly
      // does not register it again.
      boolean registered = EventBus.getDefault().isRegistered(this);

      if (!registered) {
         EventBus.getDefault().register(this);
      }

   }

   /**
    * Wires the fragment's dependencies and first lists. dbHelper and both listener fields are set
    * here, so any code that uses them relies on this having run.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      setHasOptionsMenu(true);
      Context hostContext = this.getActivity();
      this.dbHelper = new DocsDatabaseHelper(hostContext);
      this.docs = new ArrayList<>();
      this.binding.setClickListener(this);
      this.recentClickListener = this;
      this.docClickListener = this;
      ArrayList<Document> viewModelFiles = this.homeViewModel.files;
      if (viewModelFiles != null && viewModelFiles.size() > 0) {
         this.binding.rlAddDoc.setVisibility(View.GONE);
         // docs becomes the same list object as homeViewModel.files, so later edits to docs also
         // change the view model's list.
         this.docs = viewModelFiles;
         this.docsAdapter = new DocsAdapter(this.getActivity(), this.docs, this.layoutType, this.homeViewModel, this.docClickListener);
      } else {
         this.homeViewModel.files = this.dbHelper.loadDocs();
         this.docs = this.homeViewModel.files;
         this.docsAdapter = new DocsAdapter(this.getActivity(), this.docs, this.layoutType, this.homeViewModel, this.docClickListener);
      }

      this.binding.setCategoryAdapter(this.docsAdapter);
      // When the view model has no recent PDFs, the disk scan fills them in asynchronously.
      this.recentDocs = this.homeViewModel.recentFiles;
      if (this.recentDocs != null && this.recentDocs.size() > 0) {
         this.recentAdapter = new PdfAdapter(this.getActivity(), this.recentDocs, this.recentClickListener);
         this.binding.recentList.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
         this.binding.recentList.setHasFixedSize(true);
         this.binding.setRecentAdapter(this.recentAdapter);
      } else {
         (new LoadDocsTask()).execute(new String[0]);
      }

   }

   /**
    * Dispatches bottom-sheet and screen buttons by view id. Cases that break fall through to
    * dismissBottomSheet at the end; cases that return skip it.
    */
   @Override
   public void onClick(View v) {
      Intent shareIntent;
      switch(v.getId()) {
      case R.id.bs_delete:
         SQLiteDatabase db = dbHelper.getWritableDatabase();
         // The row is found by selectedName, while the in-memory entry is removed by
         // selectedPosition, so both must refer to the same document.
         db.delete("docs", "data_type = ?", new String[]{String.valueOf(selectedName)});
         db.close();
         this.docs.remove(this.selectedPosition);
         this.docsAdapter.notifyDataSetChanged();
         this.dismissBottomSheet();
         // Returns early unless both lists exist and are empty; only then does the add-document
         // placeholder come back.
         if (this.recentDocs == null || this.recentDocs.size() != 0 || this.docs == null || this.docs.size() != 0) {
            return;
         }

         this.binding.rlAddDoc.setVisibility(View.VISIBLE);
         return;
      case R.id.bs_encrypt:
         (new CreatePdfTask(0)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
         break;
      case R.id.bs_ocr:
         this.startActivity((new Intent(this.getActivity(), OCRActivity.class)).putExtra("uriList", this.selectedUris));
         break;
      case R.id.bs_pdf:
      // Both ids build the PDF in mode 1, which opens it in the viewer.
      case R.id.bs_share_pdf:
         (new CreatePdfTask(1)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
         break;
      case R.id.bs_share_image:
         this.dismissBottomSheet();
         if (this.selectedUris != null) {
            // The chooser gets its own copy of the selection, so later changes to selectedUris do
            // not reach it.
            ArrayList<Uri> files = new ArrayList<>(this.selectedUris);
            shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
            shareIntent.setType("image/jpeg");
            // The grant lets the receiving app read the shared URIs.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", files);
            this.startActivity(Intent.createChooser(shareIntent, "Share JPEG Via"));
            return;
         }
         return;
      // Buttons outside the bottom sheet return before the dismiss call, so bottomSheet need not
      // exist for them.
      case R.id.rl_add_doc:
         shareIntent = new Intent(this.getActivity(), ImagePickerActivity.class);
         this.startActivity(shareIntent);
         return;
      case R.id.view_all_pdf:
         shareIntent = new Intent(this.getActivity(), AllPdfActivity.class);
         this.startActivity(shareIntent);
         return;
      default:
         return;
      }

      this.dismissBottomSheet();
   }

   /**
    * Registers UriSerializer so Uri values inside serialized documents are written through it.
    */
   public HomeFragment() {
      GsonBuilder gsonBuilder = new GsonBuilder();
      gsonBuilder.registerTypeAdapter(Uri.class, new UriSerializer());
      this.gson = gsonBuilder.create();
   }

   /**
    * Runs on CreatePdfTask's background thread. Each call creates a new timestamped file, stores
    * it in pdfFile and returns it.
    */
   public final File createPdfFile() {
      File pdfDir = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF");

      if (!pdfDir.exists()) {
         pdfDir.mkdirs();
      }
      // The file is named from the time it is made, e.g. ".../SmartScan/PDF/<timestamp>.pdf".
      this.pdfFile = new File(StringUtils.concat(new StringBuilder().append(pdfDir).append("/"), FileTimestamp.timestamp(), ".pdf"));

      try {

         // Opening the file for writing can throw FileNotFoundException, which sends the method to
         // the null result below.
         PdfWriter writer = new PdfWriter(this.pdfFile);
         PdfDocument pdfDoc = new PdfDocument(writer);
         // Pages are A4 with 10-point margins on all four sides.
         com.itextpdf.layout.Document pdfDocument = new com.itextpdf.layout.Document(pdfDoc, com.itextpdf.kernel.geom.PageSize.A4);
         pdfDocument.setMargins(10.0F, 10.0F, 10.0F, 10.0F);

         // Pages are added in the order of selectedUris, one image per page; a Uri that is null
         // or has no path gives no page.
         for(int i = 0; i < this.selectedUris.size(); ++i) {
            com.itextpdf.io.image.ImageData img = null;

            try {
               if (this.selectedUris.get(i) != null && this.selectedUris.get(i).getPath() != null) {
                  // The Uri is resolved to a file path through PdfUtils.filePath before iText
                  // loads the image.
                  img = ImageDataFactory.create(PdfUtils.filePath(this.getActivity(), this.selectedUris.get(i)));
               }
            } catch (MalformedURLException e) {
               e.printStackTrace();
            }

            if (img != null) {
               pdfDocument.add(new com.itextpdf.layout.element.Image(img));
            }
         }

         // Closing the layout document finishes and writes the PDF to disk.
         pdfDocument.close();
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         this.pdfFile = null;
      }

      // pdfFile is null when the file could not be made.
      return this.pdfFile;
   }

   public final void dismissBottomSheet() {
      // bottomSheet must be set before this is called.
      if (this.bottomSheet.isShowing()) {
         this.bottomSheet.dismiss();
      }
   }

   /**
    * Code 7 answers the chooser started in onFileReady and code 8 the one started by
    * EncryptPdfTask. The settings screen's request code 1 matches neither case.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      switch (requestCode) {
         case 7:
            if (resultCode == Activity.RESULT_OK) {
               File root = new File(Environment.getExternalStorageDirectory(), "/SmartScan/SharedPDF");

               if (!root.exists()) {
                  root.mkdirs();
               }
               // The file keeps its name when moved, so a file already in SharedPDF with that name
               // clashes.
               File newFile = new File(root + "/" + this.pendingShareFile.getName());
               // renameTo returns false when the move fails; the file then stays where it was and
               // no toast is shown.
               boolean saved = this.pendingShareFile.renameTo(newFile);
               if (saved) {
                  DialogUtils.showToast(getActivity(), "Item added to Shared Docs.");
               }
            }
            break;

         case 8:
            // Most share targets set no result, so a share answers RESULT_CANCELED as a closed
            // chooser does: the protected file then stays in SmartScan/PDF.
            if (resultCode == Activity.RESULT_OK) {
               File root = new File(Environment.getExternalStorageDirectory(), "/SmartScan/SharedPDF");

               if (!root.exists()) {
                  root.mkdirs();
               }
               File newFile = new File(root + "/" + this.sharedPdfFile.getName());
               this.sharedPdfFile.renameTo(newFile);
            }
            break;
      }
   }


   /**
    * The context saved here is what EncryptPdfTask uses for its progress dialog.
    */
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.hostContext = context;
   }

   /**
    * Any DocsReloadEvent triggers a fresh scan of the PDF folder.
    */
   @Subscribe
   public void onPdfEvent(DocsReloadEvent event) {
      (new LoadDocsTask()).execute(new String[0]);
   }

   /**
    * Example: with layoutToggle 0 a tap sets layoutType 1, a linear layout and the list icon, then
    * sets layoutToggle 1; the next tap restores the two-column grid. Each branch builds a new
    * adapter so DocsAdapter sees the new layoutType.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch(item.getItemId()) {
      case R.id.action_menu_layout:
         if (this.layoutToggle == 0) {
            this.layoutType = 1;
            item.setIcon(this.getResources().getDrawable(R.drawable.ic_list_mode));
            this.binding.categoryList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
            this.docsAdapter = new DocsAdapter(this.getActivity(), this.docs, this.layoutType, this.homeViewModel, this.docClickListener);
            this.binding.categoryList.setAdapter(this.docsAdapter);
            this.layoutToggle = 1;
         } else {
            this.layoutType = 0;
            item.setIcon(this.getResources().getDrawable(R.drawable.ic_grid_mode));
            this.binding.categoryList.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
            this.docsAdapter = new DocsAdapter(this.getActivity(), this.docs, this.layoutType, this.homeViewModel, this.docClickListener);
            this.binding.categoryList.setAdapter(this.docsAdapter);
            this.layoutToggle = 0;
         }
         break;
      case R.id.action_text_to_pdf:
         this.startActivity(new Intent(this.getActivity(), TextToPdfActivity.class));
         break;
      case R.id.action_menu_settings:
         this.startActivityForResult(new Intent(this.getActivity(), SettingApp.class), 1);
      }

      // Returning false for every item lets normal menu processing continue after this handler.
      return false;
   }

   @Override
   public void onPrepareOptionsMenu(Menu menu) {
      // The menu is kept so onDocumentEvent can refresh the layout item after the first document is
      // added.
      this.optionsMenu = menu;
      // The size check skips work while the menu is still empty; the layout item is shown only
      // when docs has entries.
      if (menu.size() > 0) {
         MenuItem layoutMenuItem = menu.findItem(R.id.action_menu_layout);
         if (layoutMenuItem != null) {
            layoutMenuItem.setVisible(this.docs.size() != 0);
         }
      }

   }

   /**
    * Rebuilds the recent-section visibility from recentDocs as currently held; the index and total
    * arguments do not affect the result.
    */
   @Override
   public void onDeleted(int index, int total) {
      if (this.recentDocs != null && this.recentDocs.size() > 0) {
         this.binding.recentLayout.setVisibility(View.VISIBLE);
         this.binding.recentList.setVisibility(View.VISIBLE);
         if (this.recentDocs.size() > 3) {
            this.binding.viewAllPdf.setVisibility(View.VISIBLE);
         } else {
            this.binding.viewAllPdf.setVisibility(View.GONE);
         }
      } else {
         this.binding.recentLayout.setVisibility(View.GONE);
         this.binding.recentList.setVisibility(View.GONE);
         // With no recent PDFs the placeholder is shown, whatever docs holds.
         this.binding.rlAddDoc.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onFileReady(Uri uri, File file) {
      // Kept so that result code 7 can move this file into SharedPDF.
      this.pendingShareFile = file;
      Intent shareIntent = new Intent("android.intent.action.SEND");
      shareIntent.setType("application/pdf");
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      shareIntent.putExtra("android.intent.extra.STREAM", uri);
      this.startActivityForResult(Intent.createChooser(shareIntent, "Share PDF Via"), 7);
   }

   /**
    * Builds a PDF from selectedUris off the main thread, then either opens it in the viewer (mode
    * 1) or sets up the password dialog (mode 0).
    */
   public class CreatePdfTask extends AsyncTask {
      public final HomeFragment homeFragment = HomeFragment.this;
      public int mode;

      public CreatePdfTask(int mode) {
         this.mode = mode;
      }

      @Override
      public void onPreExecute() {
         DialogUtils.showProgress(HomeFragment.this.getActivity());
      }

      @Override
      public Object doInBackground(Object[] voids) {
         // Uses selectedUris as they stand when the background work starts.
         return HomeFragment.this.createPdfFile();
      }

      @Override
      public void onProgressUpdate(Object[] values) {
      }

      @Override
      public void onPostExecute(Object o) {
         File createdFile = (File)o;
         DialogUtils.hideProgress();
         // A null file from createPdfFile means nothing was written, so only a toast is shown.
         if (createdFile == null) {
            DialogUtils.showToast(HomeFragment.this.getActivity(), "SomeThing went wrong !");
            return;
         }

         if (mode == 1) {
            // Saved so that a later result under code 8 refers to this file.
            sharedPdfFile = createdFile;
            Intent viewIntent = new Intent(HomeFragment.this.getActivity(), PDFViewActivity.class).putExtra("filename", createdFile);
            HomeFragment.this.startActivity(viewIntent);
         } else {
            // The dialog collects a file name, a password and its confirmation, with show/hide
            // switches for both fields; PasswordDialogSetup wires them together.
            View dialogView = LayoutInflater.from(HomeFragment.this.getActivity()).inflate(R.layout.create_pass_layout, null);

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(HomeFragment.this.getActivity());
            alertBuilder.setView(dialogView);
            // Not cancelable, so the dialog closes only through its own buttons.
            alertBuilder.setCancelable(false);

            EditText edtName = dialogView.findViewById(R.id.edt_file_name);
            EditText edtPass = dialogView.findViewById(R.id.edt_pass);
            EditText edtCPass = dialogView.findViewById(R.id.edt_cpass);

            SwitchCompat eyePass = dialogView.findViewById(R.id.eye_pass);
            SwitchCompat eyeCPass = dialogView.findViewById(R.id.eye_cpass);

            TextView dialogDismiss = dialogView.findViewById(R.id.dialog_dimiss);
            TextView dialogOk = dialogView.findViewById(R.id.dialog_ok);

            AlertDialog alertDialog = alertBuilder.create();

            alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_background));
            Runnable runnable = new PasswordDialogSetup(this, eyePass, edtPass, eyeCPass, edtCPass, dialogOk, alertDialog, createdFile, edtName, dialogDismiss);
            // onPostExecute already runs on the main thread, so runOnUiThread runs the setup at
            // once.
            getActivity().runOnUiThread(runnable);
         }
      }
   }

   /**
    * Writes a password-protected copy of inputPath, deletes the unprotected outputFile, and then
    * offers the copy for sharing.
    */
   public class EncryptPdfTask extends AsyncTask {
      public String inputPath;
      public String fileName;
      public File outputFile;
      public String password;

      public EncryptPdfTask(String inputPath, String password, String fileName, File outputFile) {
         this.inputPath = inputPath;
         this.password = password;
         this.fileName = fileName;
         this.outputFile = outputFile;
      }

      @Override
      public void onPreExecute() {
         DialogUtils.showProgress(HomeFragment.this.hostContext);
      }

      @Override
      public Object doInBackground(Object[] values) {
         File file = null;

         try {
            // The encrypted file is written to SmartScan/PDF under the user-chosen name. If
            // anything throws, null is returned: the file was not written.
            file = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF/" + this.fileName + ".pdf");
            PdfReader reader = new PdfReader(this.inputPath);
            WriterProperties encryptedProperties = new WriterProperties();
            // The same password serves as both user and owner password, so anyone who opens the
            // file also has owner rights. Only printing is permitted, the contents use AES-128,
            // and the metadata is left unencrypted. getBytes uses the platform default charset.
            encryptedProperties.setStandardEncryption(this.password.getBytes(), this.password.getBytes(), EncryptionConstants.ALLOW_PRINTING, EncryptionConstants.ENCRYPTION_AES_128 | EncryptionConstants.DO_NOT_ENCRYPT_METADATA);
            PdfWriter pdfWriter = new PdfWriter(new FileOutputStream(file), encryptedProperties);
            PdfDocument pdfDocument = new PdfDocument(reader, pdfWriter);
            pdfDocument.close();
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }

         return file;
      }

      @Override
      public void onProgressUpdate(Object[] values) {
      }

      @Override
      public void onPostExecute(Object o) {
         File pdfFile = (File)o;
         // Without a protected copy, the PDF from createPdfFile stays and nothing is shared.
         if (pdfFile == null) {
            DialogUtils.hideProgress();
            if (HomeFragment.this.getActivity() != null) {
               DialogUtils.showToast(HomeFragment.this.getActivity(), "SomeThing went wrong !");
            }
            return;
         }
         // The unprotected source is deleted only after the encrypted copy exists.
         if (this.outputFile.exists()) {
            this.outputFile.delete();
         }

         HomeFragment.this.sharedPdfFile = pdfFile;
         DialogUtils.hideProgress();
         // getActivity() is null once the fragment is detached. In that case the file stays on disk but
         // nothing is shared.
         if (HomeFragment.this.getActivity() != null) {
            Uri uri = FileProvider.getUriForFile(HomeFragment.this.getActivity().getApplicationContext(), HomeFragment.this.getActivity().getPackageName() + ".provider", pdfFile);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("application/pdf");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            // Request code 8 brings the chooser result back to onActivityResult. There OK moves
            // sharedPdfFile to SharedPDF, and any other result leaves it in place.
            HomeFragment.this.startActivityForResult(Intent.createChooser(shareIntent, "Share PDF Via"), 8);
         }
      }
   }

   /**
    * Scans SmartScan/PDF for files accepted by PdfFilenameFilter and shows them in the recent
    * strip. It is started with execute, so it runs on AsyncTask's default serial executor.
    */
   @SuppressLint("StaticFieldLeak")
   public class LoadDocsTask extends AsyncTask {
      public static final int LOAD_FLAG = 0;

      @Override
      public Object doInBackground(Object[] voids) {
         ArrayList<Document> recentDocs = new ArrayList<>();
         File appDir = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF");
         if (appDir.exists()) {
            // listFiles gives no guaranteed order, so the strip follows whatever order the file
            // system returns.
            File[] files = appDir.listFiles(PdfFilenameFilter.instance);

            if (files != null) {
               for (File file : files) {
                  if (file.exists()) {
                     Document document = new Document();
                     document.filePath = file.getPath();
                     // createdAt is the last-modified time in milliseconds since the epoch, not a
                     // creation time.
                     document.createdAt = file.lastModified();
                     document.title = file.getName();
                     recentDocs.add(document);
                  }
               }
            }
         }

         return recentDocs;
      }

      @Override
      public void onPostExecute(Object o) {
         // An empty scan hides the strip but leaves recentDocs holding its previous list.
         ArrayList<Document> result = (ArrayList<Document>) o;
         super.onPostExecute(result);
         if (result != null && result.size() > 0) {
            HomeFragment.this.recentDocs = result;
            HomeFragment.this.binding.recentList.setVisibility(View.VISIBLE);
            HomeFragment.this.recentAdapter = new PdfAdapter(HomeFragment.this.getActivity(), result, HomeFragment.this.recentClickListener);
            HomeFragment.this.binding.recentList.setLayoutManager(new LinearLayoutManager(HomeFragment.this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
            HomeFragment.this.binding.recentList.setHasFixedSize(true);
            HomeFragment.this.binding.setRecentAdapter(HomeFragment.this.recentAdapter);
         } else {
            HomeFragment.this.binding.recentList.setVisibility(View.GONE);
         }
      }

      @Override
      public void onPreExecute() {
         super.onPreExecute();
      }
   }
}
