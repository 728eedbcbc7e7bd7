package app.browse;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import common.StringUtils;

import b.b.i.o0;

import com.talvaria.pdf.docscanner.R;

import java.io.File;

/**
 * Builds and opens the action menu for the shared PDF at one list position.
 */
public final class PdfMenuOpener implements View.OnClickListener {
    public final PdfListController controller;
    public final int position;
    public final PdfListController.PdfActionCallback callback;

    public PdfMenuOpener(PdfListController controller,
                  int position,
                  PdfListController.PdfActionCallback callback) {
        this.controller = controller;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The file is found by the row title under SmartScan/SharedPDF on external storage. For
        // example, the title "a.pdf" gives <external>/SmartScan/SharedPDF/a.pdf.
        File file = new File(Environment.getExternalStorageDirectory(),
                StringUtils.builder("/SmartScan/SharedPDF/")
                        .append(controller.docs.get(position).title)
                        .toString());
        o0 menuPopupHelper = new o0(controller.context, callback.anchor);
        b.b.h.f menuInflater = new b.b.h.f(menuPopupHelper.a);
        menuInflater.inflate(R.menu.shared_pdf_menu, menuPopupHelper.b);
        // The authority is the package name plus ".provider". It must match a FileProvider
        // authority declared for the app, or getUriForFile fails.
        Uri outputFileUri = FileProvider.getUriForFile(controller.context,
                controller.context.getPackageName() + ".provider", file);
        menuPopupHelper.d = new PdfMenuItemListener2(
                controller, file, outputFileUri, position);
        // Show the popup; it cannot be shown without an anchor view
        if (!menuPopupHelper.c.f()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
