package app.browse;

import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import b.b.i.o0;

import com.talvaria.pdf.docscanner.R;

import common.StringUtils;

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
        File file = new File(Environment.getExternalStorageDirectory(), StringUtils.builder("/SmartScan/PDF/").append(pdfAdapter.pdfFiles.get(i).name).toString());
        o0 popup = new o0(pdfAdapter.context, pdfViewHolder.optionMenu);
        new b.b.h.f(popup.a).inflate(R.menu.list_option_menu, popup.b);
        // The authority is the package name plus ".provider". It must match a declared
        // FileProvider, or getUriForFile throws IllegalArgumentException.
        popup.d = new PdfMenuItemListener(pdfAdapter, file, FileProvider.getUriForFile(pdfAdapter.context, pdfAdapter.context.getPackageName() + ".provider", file), i);
        if (popup.c.f()) {
            return;
        }
        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
    }
}
