package app.browse;

import android.content.Intent;
import android.view.View;

import com.talvaria.pdf.docscanner.PdfCreateActivity;

public final class CreatePdfClickListener implements View.OnClickListener {
    public final DocsAdapter host;
    public final int position;

    public CreatePdfClickListener(DocsAdapter docsAdapter, int i) {
        this.host = docsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        DocsAdapter docsAdapter = this.host;
        int i = this.position;
        // Presenter state is updated with the tapped position before launching. The document's uri
        // list and type are passed as extras.
        docsAdapter.presenter.syncState.setValue(true);
        docsAdapter.presenter.pageCountState.setValue(i);
        docsAdapter.context.startActivity(new Intent(docsAdapter.context, PdfCreateActivity.class).putExtra("uriList", docsAdapter.docs.get(i).imageUris).putExtra("docTypeKey", docsAdapter.docs.get(i).description));
    }
}
