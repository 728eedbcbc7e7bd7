/*
 * Shows the wallet's id-card categories behind a passcode screen and lets the user add new ones.
 * onCreate reads every row of the idcards table into PathPair objects. If the table is empty, it
 * seeds it from the id_cards_array resource and writes each category back through insertIdCard. A
 * category typed into the slide-up panel is appended, stored and shown by rebuilding the adapter.
 * LockScreen is started with request 1000, and a RESULT_OK return swaps the intro views for the
 * list. Tapping a category opens IdsListAndAddActivity for it.
 */
package com.talvaria.pdf.docscanner.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.core.listener.KeyValueListener;
import app.core.model.PathPair;
import app.talvaria.ui.BaseClickActivity;
import app.browse.WalletAdapter;
import app.core.databinding.ActivityWalletMainBinding;
import app.core.storage.DocsDatabaseHelper;
import app.core.storage.IdCardItemTypeToken;
import app.core.util.Md5Hasher;
import app.ui.nav.NavigationStateViewModel;
import com.google.gson.Gson;

import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.ui.LockScreen;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WalletMainActivity extends BaseClickActivity implements KeyValueListener {

    public ActivityWalletMainBinding binding;
    public WalletAdapter adapter;
    public DocsDatabaseHelper dbHelper;
    public ArrayList<PathPair> idCards;
    public Gson gson;
    /**
     * Each add replaces this with a fresh PathPair, so entries already in idCards are not changed.
     */
    public PathPair newIdCard = new PathPair();
    public SharedPreferences prefs;
    public NavigationStateViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_main);
        viewModel = new NavigationStateViewModel();
        binding.setClickListener(this);
        binding.setViewModel(viewModel);
        // The PASS_CODE preferences file holds the intro_page flag.
        prefs = getSharedPreferences("PASS_CODE", Context.MODE_PRIVATE);
        // intro_page becomes true when tv_go_ahead is tapped. From then on every launch opens
        // LockScreen with request 1000; the list shows only once onActivityResult gets RESULT_OK.
        boolean introPage = prefs.getBoolean("intro_page", false);
        if(introPage){
            startActivityForResult(new Intent(this, LockScreen.class),1000);
        }

        dbHelper = new DocsDatabaseHelper(WalletMainActivity.this);
        ArrayList<PathPair> dataList = new ArrayList<>();
        Gson cardGson = new Gson();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM idcards", null);
        if (cursor.moveToFirst()) {
            do {
                // The third column of each row is parsed from JSON as one PathPair.
                Type cardType = new IdCardItemTypeToken(dbHelper).getType();
                dataList.add(cardGson.fromJson(cursor.getString(2), cardType));
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        idCards = new ArrayList<>();
        // Seeding happens only when the query returned no rows. Each seeded category is also
        // inserted, so the next launch reads the categories back instead of seeding again.
        if(dataList.size() == 0){
            String[] cardNames = getResources().getStringArray(R.array.id_cards_array);
            for(String item : cardNames){
                newIdCard = new PathPair();
                newIdCard.name =  item;
                // path holds the MD5 hex of the name, so two categories with the same name share
                // a hash.
                newIdCard.path = Md5Hasher.md5Hex(item);
                idCards.add(newIdCard);
                String idCardJson = gson.toJson(newIdCard);
                dbHelper.insertIdCard(idCardJson);
            }
        }else {
            // Otherwise the stored rows are used as they are, in query order.
            idCards = dataList;
        }
        adapter = new WalletAdapter(this, idCards,this);
        binding.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fab_down:
                // The down arrow only closes the panel and does nothing when the panel is already
                // hidden.
                if(binding.addCategoryPanel.nameContainer.getVisibility() == View.VISIBLE){
                    hideAddPanel(binding.addCategoryPanel.nameContainer);
                }
                break;

            case R.id.add_category:
                if(binding.addCategoryPanel.nameContainer.getVisibility() == View.VISIBLE){
                    hideAddPanel(binding.addCategoryPanel.nameContainer);
                }else {
                    slideUp(binding.addCategoryPanel.nameContainer);
                    // The add button stays hidden while the panel is up; hideAddPanel shows it
                    // again when its animation ends.
                    binding.addCategory.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_go_ahead:
                // The flag is written before LockScreen opens, so every later launch goes straight
                // to LockScreen from onCreate.
                prefs.edit().putBoolean("intro_page", true).apply();
                startActivityForResult(new Intent(this, LockScreen.class), 1000);
                break;
            case R.id.tv_done:
                // Any non-empty text is accepted, even spaces alone. Empty input shows a snackbar
                // and adds nothing.
                if(binding.addCategoryPanel.nameInput.getText().toString().length() > 0) {
                    if(binding.addCategoryPanel.nameContainer.getVisibility() == View.VISIBLE){
                        hideAddPanel(binding.addCategoryPanel.nameContainer);
                    }
                    newIdCard = new PathPair();
                    newIdCard.name =  binding.addCategoryPanel.nameInput.getText().toString();
                    newIdCard.path = Md5Hasher.md5Hex(binding.addCategoryPanel.nameInput.getText().toString());
                    idCards.add(newIdCard);
                    String idCardJson = gson.toJson(newIdCard);
                    dbHelper.insertIdCard(idCardJson);
                    // A new adapter is built over the same list and set on the binding on each
                    // add.
                    adapter = new WalletAdapter(this, idCards,this);
                    binding.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }else {
                    Snackbar.make(binding.addCategoryPanel.getRoot(), "Please enter title", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including leaving LockScreen without RESULT_OK, changes nothing, so
        // the views keep the state the layout gave them.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            binding.itemList.setVisibility(View.VISIBLE);
            binding.addCategory.setVisibility(View.VISIBLE);
            binding.introImage.setVisibility(View.GONE);
            binding.tvGoAhead.setVisibility(View.GONE);
            binding.introText.setVisibility(View.GONE);
            viewModel.loadingState.setValue(true);
        }
    }

    /**
     * Slides the panel up from one panel height below to its place over 200 ms, for example from
     * 250 px down for a 250 px panel. Fill-after keeps it there.
     */
    public void slideUp(final View animationView) {
        animationView.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(0,0, animationView.getHeight(), 0);
        // duration in milliseconds
        animate.setDuration(200);
        animate.setFillAfter(true);
        animationView.startAnimation(animate);
    }

    /**
     * Slides the panel down by its height over 200 ms, then sets it INVISIBLE and shows the add
     * button again. Visibility stays VISIBLE until that moment.
     */
    public void hideAddPanel(final RelativeLayout animationView) {
        TranslateAnimation animate = new TranslateAnimation(0,0, 0, animationView.getHeight());
        animate.setDuration(200);
        animationView.startAnimation(animate);
        animate.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationView.setVisibility(View.INVISIBLE);
                binding.addCategory.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onEntry(Object type, String value) {
        // The type argument is cast to String and passed on as itemType, and value becomes the
        // title of the next screen.
        startActivity(new Intent(this, IdsListAndAddActivity.class).putExtra("itemType", (String)type).putExtra("title", value));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open add panel when the activity leaves the foreground.
        if(binding.addCategoryPanel.nameContainer.getVisibility() == View.VISIBLE){
            hideAddPanel(binding.addCategoryPanel.nameContainer);
        }
    }
}
