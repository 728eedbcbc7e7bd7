/*
 * Opens the option popup for one shared PDF row. On click, it rebuilds the file's path from the
 * row's title and turns it into a content Uri through FileProvider. It then hands the file, the
 * Uri and the position to the menu's item listener.
 */
package app.browse;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import app.common.StringUtils;

import com.talvaria.pdf.docscanner.R;

import java.io.File;

public final class PdfMenuOpener implements View.OnClickListener {
    public final SharedPdfAdapter controller;
    public final int position;
    public final SharedPdfAdapter.SharedPdfViewHolder holder;

    public PdfMenuOpener(SharedPdfAdapter controller,
                  int position,
                  SharedPdfAdapter.SharedPdfViewHolder holder) {
        this.controller = controller;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The path is the external storage root, then /SmartScan/SharedPDF/, then the title. The
        // title must therefore be the full file name with its extension, as RenameClickListener
        // stores it.
        File file = new File(Environment.getExternalStorageDirectory(),
                StringUtils.builder("/SmartScan/SharedPDF/")
                        .append(controller.pdfFiles.get(position).title)
                        .toString());
        PopupMenu popup = new PopupMenu(controller.context, holder.optionMenu);
        popup.inflate(R.menu.shared_pdf_menu);
        // The authority is the package name plus ".provider". FileProvider throws
        // IllegalArgumentException if the file lies outside the paths configured for that
        // authority.
        Uri outputFileUri = FileProvider.getUriForFile(controller.context,
                controller.context.getPackageName() + ".provider", file);
        popup.setOnMenuItemClickListener(new SharedPdfMenuItemListener(
                controller, file, outputFileUri, position));
        // Show the popup; it cannot be shown without an anchor view
        popup.show();
    }
}
