/*
 * Lists the saved id-card image pairs of one category and opens IdcardCategory to add more.
 * onCreate reads the itemType and title extras and binds the title. onResume reloads every idslist
 * row whose data_type equals the trimmed itemType, parses its JSON into a UriBatch and rebuilds
 * the adapter. Because the reload happens in onResume, pairs saved in IdcardCategory appear on
 * return.
 */
package com.talvaria.pdf.docscanner.ui.wallet;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.core.listener.KeyValueListener;
import app.core.model.UriBatch;
import app.talvaria.ui.BaseClickActivity;
import app.browse.IdCardAdapter;
import app.core.databinding.IdsListAddCardsBinding;
import app.core.storage.DocsDatabaseHelper;
import app.core.storage.ScanItemTypeToken;
import app.core.util.UriDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.talvaria.pdf.docscanner.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class IdsListAndAddActivity extends BaseClickActivity implements KeyValueListener {

    public IdsListAddCardsBinding binding;
    public DocsDatabaseHelper dbHelper;
    public ArrayList<UriBatch> idCards;
    public KeyValueListener itemClickListener;
    public String itemType;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ids_list_add_cards);
        binding.setClickListener(this);
        if(getIntent() != null && getIntent().getExtras() != null) {
            itemType = getIntent().getExtras().getString("itemType");
            title = getIntent().getExtras().getString("title");
        }
        binding.titleText.setText(title);
        dbHelper = new DocsDatabaseHelper(this);
        itemClickListener = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        idCards = new ArrayList<>();
        ArrayList<UriBatch> dataList = new ArrayList<>();
        // IdcardCategory writes each Uri as its text, which UriDeserializer parses back.
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create();
        // The database is opened on each resume and closed again before the adapter is built.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM idslist  where data_type = ?", new String[]{itemType.trim()});
        if (cursor.moveToFirst()) {
            do {
                UriBatch batch = new UriBatch();
                Type batchType = new ScanItemTypeToken(dbHelper).getType();
                // Column index 2 is read as the JSON text, so the third column of the table must
                // hold the data_uri value written by IdcardCategory.
                UriBatch stored = gson.fromJson(cursor.getString(2), batchType);
                // Only totalSize and uris are copied into a fresh batch.
                batch.totalSize = stored.totalSize;
                batch.uris = stored.uris;
                dataList.add(batch);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        // Both branches put an empty UriBatch first. The list therefore always has at least one
        // entry, followed by the stored batches in query order.
        if(dataList.size() > 0) {
            idCards.add(new UriBatch());
            idCards.addAll(dataList);
        }else {
            idCards.add(new UriBatch());
        }
        IdCardAdapter adapter = new IdCardAdapter(this, idCards, itemClickListener);
        binding.setAdapter(adapter);
    }

    @Override
    public void onEntry(Object type, String value) {
        // The type and value arguments are ignored. This always opens IdcardCategory in wallet
        // mode for this screen's itemType.
        startActivity(new Intent(this, IdcardCategory.class).putExtra("itemType", itemType).putExtra("fromHomeOrWallet", "wallet"));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.back:
                onBackPressed();
                break;
        }
    }
}
