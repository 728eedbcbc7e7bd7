/*
 * Shows a four-page intro pager with an image, a title and a description on each page, and leaves
 * it for MainActivity when the user skips or moves on. Leaving first records a "skip_intro" flag
 * through SkipIntroPrefs, then starts MainActivity and closes this screen.
 */
package com.talvaria.pdf.docscanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.talvaria.ui.BaseClickActivity;
import app.talvaria.ui.IntroClickListener;
import app.talvaria.ui.IntroPageChangeListener;
import app.browse.TitledPagerAdapter;
import app.core.databinding.IntroScreenBinding;
import app.core.util.SkipIntroPrefs;

public class IntroScreen extends BaseClickActivity {

    public static final int INITIAL_PAGE = 0;
    public IntroScreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.intro_screen);
        // The images, titles and descriptions arrays are parallel: index i of each builds page i,
        // so all three must keep the same length and order.
        int[] images = {R.drawable.tour_pdf, R.drawable.ic_tour2, R.drawable.ic_write_thought, R.drawable.ic_banner_ocr};
        String titleScan = getResources().getString(R.string.title_scan);
        String titleImgPdf = getResources().getString(R.string.title_img_to_pdf);
        String titleTextPdf = getResources().getString(R.string.title_text_to_pdf);
        String titleOcr = getResources().getString(R.string.title_ocr);

        String descScan = getResources().getString(R.string.desc_scan);
        String descImgPdf = getResources().getString(R.string.desc_img_to_pdf);
        String descTextPdf = getResources().getString(R.string.desc_text_to_pdf);
        String descOcr = getResources().getString(R.string.desc_ocr);


        String[] titles = {titleScan, titleImgPdf, titleTextPdf, titleOcr};
        String [] descriptions = {descScan, descImgPdf, descTextPdf, descOcr};
        TitledPagerAdapter titledAdapter = new TitledPagerAdapter(this, images, titles, descriptions);
        binding.setAdapter(titledAdapter);
        binding.setClickListener(this::onClick);
        binding.pager.setAdapter(titledAdapter);
        binding.pager.addOnPageChangeListener(new IntroPageChangeListener(this, titles));
        // The tab layout follows the pager, with one tab per page.
        binding.tabLayout.setupWithViewPager(binding.pager);
        binding.tvSkipIntro.setOnClickListener(IntroClickListener.INSTANCE);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.arrow_right || id  == R.id.tv_skip_intro) {
            // SkipIntroPrefs is created lazily and kept in a static field, so later taps reuse the
            // same instance.
            if (SkipIntroPrefs.instance == null) {
                SkipIntroPrefs.instance = new SkipIntroPrefs(this);
            }
            SkipIntroPrefs prefs = SkipIntroPrefs.instance;
            prefs.editor.putBoolean("skip_intro", true);
            // The flag is committed before MainActivity starts. finish then keeps this screen off
            // the back stack.
            prefs.editor.commit();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
