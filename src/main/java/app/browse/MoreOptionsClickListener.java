package app.browse;

import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import androidx.appcompat.widget.PopupMenu;

import com.talvaria.pdf.docscanner.R;

import app.common.StringUtils;

import java.io.File;
import java.util.Objects;

public final class MoreOptionsClickListener implements View.OnClickListener {
    public final PdfAdapter adapter;
    public final PdfAdapter.PdfViewHolder holder;
    public final int position;

    public MoreOptionsClickListener(PdfAdapter pdfAdapter, int i, PdfAdapter.PdfViewHolder pdfViewHolder) {
        this.adapter = pdfAdapter;
        this.position = i;
        this.holder = pdfViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PdfAdapter pdfAdapter = this.adapter;
        int i = this.position;
        PdfAdapter.PdfViewHolder pdfViewHolder = this.holder;
        Objects.requireNonNull(pdfAdapter);
        // The path is rebuilt from the row's name under SmartScan/PDF in external storage.
        File file = new File(Environment.getExternalStorageDirectory(), StringUtils.builder("/SmartScan/PDF/").append(pdfAdapter.pdfFiles.get(i).title).toString());
        PopupMenu popup = new PopupMenu(pdfAdapter.context, pdfViewHolder.optionMenu);
        popup.getMenuInflater().inflate(R.menu.list_option_menu, popup.getMenu());
        // The authority is the package name plus ".provider". It must match a declared
        // FileProvider, or getUriForFile throws IllegalArgumentException.
        popup.setOnMenuItemClickListener(new PdfMenuItemListener(pdfAdapter, file, FileProvider.getUriForFile(pdfAdapter.context, pdfAdapter.context.getPackageName() + ".provider", file), i));
        popup.show();
    }
}
