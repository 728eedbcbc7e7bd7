/*
 * Opens the options menu for a PDF row, anchored on the row's option button. It rebuilds the
 * file's location from the PDF folder under external storage plus the row's title. It then turns
 * that file into a content Uri through the app's FileProvider and hands both to the menu listener,
 * which carries out whichever action is picked.
 */
package app.browse;

import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import androidx.appcompat.widget.PopupMenu;

import com.talvaria.pdf.docscanner.R;

import app.common.StringUtils;

import java.io.File;

public final class MoreOptionsClickListener implements View.OnClickListener {
    public final PdfAdapter adapter;
    public final PdfAdapter.PdfViewHolder holder;
    public final int position;

    public MoreOptionsClickListener(PdfAdapter pdfAdapter, int position, PdfAdapter.PdfViewHolder pdfViewHolder) {
        this.adapter = pdfAdapter;
        this.position = position;
        this.holder = pdfViewHolder;
    }

    @Override
    public final void onClick(View view) {
        File file = new File(Environment.getExternalStorageDirectory(), StringUtils.builder("/SmartScan/PDF/").append(adapter.pdfFiles.get(position).title).toString());
        PopupMenu popup = new PopupMenu(adapter.context, holder.optionMenu);
        popup.getMenuInflater().inflate(R.menu.list_option_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PdfMenuItemListener(adapter, file, FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file), position));
        popup.show();
    }
}
