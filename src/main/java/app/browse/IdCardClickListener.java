package app.browse;

import android.content.Intent;
import android.view.View;

import com.talvaria.pdf.docscanner.IdCardDetailActivity;

public final class IdCardClickListener implements View.OnClickListener {
    public final IdCardAdapter adapter;
    public final int position;

    public IdCardClickListener(IdCardAdapter idCardAdapter, int i) {
        this.adapter = idCardAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        IdCardAdapter idCardAdapter = this.adapter;
        int i = this.position;
        // The card's two images go to the detail screen, which shows them in ID card mode (Id_Book 0).
        idCardAdapter.context.startActivity(new Intent(idCardAdapter.context, IdCardDetailActivity.class).putParcelableArrayListExtra("uriList", idCardAdapter.items.get(i).uris).putExtra("Id_Book", 0));
    }
}
