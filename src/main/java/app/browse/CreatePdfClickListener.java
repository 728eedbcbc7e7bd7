/*
 * Opens the PDF-creation screen for one document row. It first marks the shared home view model as
 * editing at that row's position, then starts the activity with the row's image Uris and
 * description as extras, so the edited result can be matched back to the row.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.talvaria.pdf.docscanner.PdfCreateActivity;

public final class CreatePdfClickListener implements View.OnClickListener {
    public final DocsAdapter host;
    public final int position;

    public CreatePdfClickListener(DocsAdapter docsAdapter, int position) {
        this.host = docsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        host.homeViewModel.editingState.setValue(true);
        host.homeViewModel.editedPositionState.setValue(position);
        host.context.startActivity(new Intent(host.context, PdfCreateActivity.class).putExtra("uriList", host.docs.get(position).imageUris).putExtra("docTypeKey", host.docs.get(position).description));
    }
}
