/*
 * Shows the detail screen for one ID card or book. It reads a list of image Uris and a book id
 * from the launching Intent, and the book id picks the header icon. Only when the id is 0 are the
 * first two Uris loaded by Glide into the front and back card views. The bottom navigation is
 * handed to a NavigationBackListener.
 */
package com.talvaria.pdf.docscanner;

import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.talvaria.ui.BaseClickActivity;
import app.talvaria.ui.NavigationBackListener;
import app.core.databinding.ActivityIdCardDetailBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class IdCardDetailActivity extends BaseClickActivity {
    public ActivityIdCardDetailBinding binding;
    /**
     * Stays 0 when no "Id_Book" extra is present, because Bundle.getInt defaults to 0. A missing
     * extra is therefore treated as an ID card.
     */
    public int bookId;
    public ArrayList<Uri> uriList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The binding must exist before the icon and image views below are used.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_id_card_detail);

        if (getIntent() != null) {
            uriList = getIntent().getParcelableArrayListExtra("uriList");
            bookId = getIntent().getExtras().getInt("Id_Book");
        }

        // 0 selects the white ID-card icon; any other id, including negatives, selects the book
        // icon.
        if (bookId == 0){
            binding.leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_id_card_white));
        }else {
            binding.leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_book));
        }

        // Requires uriList to hold at least two entries: index 0 is the front and index 1 the
        // back. A null list or a shorter one throws here.
        if (bookId == 0){

            // Shows a gray placeholder while loading, center-crops the image and cross-fades over
            // 500 ms. The back image uses identical options.
            Glide.with(this)
                    .load(uriList.get(0))
                    .placeholder(R.color.codeGray)
                    .centerCrop()
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(binding.cardFrontImage);

            Glide.with(this)
                    .load(uriList.get(1))
                    .placeholder(R.color.codeGray)
                    .centerCrop()
                    .apply(new RequestOptions().centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(binding.cardBackImage);

        }


        // Looked up with findViewById instead of the binding, so a view with id bottom_nav_view
        // must exist in the inflated layout.
        BottomNavigationView navView = findViewById(R.id.bottom_nav_view);
        navView.setOnNavigationItemSelectedListener(new NavigationBackListener(this));

    }


}
