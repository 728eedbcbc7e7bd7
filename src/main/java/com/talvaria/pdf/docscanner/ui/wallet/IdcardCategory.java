/*
 * Captures the front and back images of an id card from the camera or the gallery, and saves the
 * pair once. Tapping the front or back card sets cardSide and slides a bottom panel up. The camera
 * or gallery result is then stored in frontUri or backUri and previewed through Glide. Saving
 * needs both Uris: in wallet mode the pair is stored as JSON in the idslist table under the
 * itemType extra, otherwise it is posted on EventBus as a Document.
 */
package com.talvaria.pdf.docscanner.ui.wallet;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.ui.nav.BackNavigationListener;
import app.talvaria.ui.BaseClickActivity;
import app.core.util.Md5Hasher;
import app.core.util.UriSerializer;
import app.core.databinding.IdCardCategoryBinding;
import app.core.model.Document;
import app.core.model.UriBatch;
import app.core.storage.DocsDatabaseHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.talvaria.pdf.docscanner.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity for capturing the front and back of an id card.
 */
public class IdcardCategory extends BaseClickActivity{

  /**
   * Request codes passed to startActivityForResult and matched again in onActivityResult.
   */
  private static final int CAMERA_REQUEST = 0;
  private static final int GALLERY_REQUEST = 1;
  /**
   * Values for cardSide. Its default of 0 matches neither, so a result that arrives before a side
   * is chosen lands in backUri.
   */
  private static final int CARD_FRONT = 1;
  private static final int CARD_BACK = 2;


  public String photoFileName;
  public IdCardCategoryBinding binding;
  public Uri frontUri;
  public Uri backUri;
  public int cardSide;
  public int savedCount;
  public DocsDatabaseHelper dbHelper;
  public String itemType;
  public String fromHomeOrWallet;

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.cv_camera:
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is the current time in milliseconds plus .jpg. It is kept in a field so
        // onActivityResult can rebuild the same Uri.
        photoFileName = System.currentTimeMillis() + ".jpg";
        Uri cameraFileUri = createCameraUri(photoFileName);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);

        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
          startActivityForResult(cameraIntent, CAMERA_REQUEST);
        }
        break;
      case R.id.cv_back_id:
        cardSide = CARD_BACK;
        toggleCardPanel();
        break;
      case R.id.cv_front_id:
        cardSide = CARD_FRONT;
        toggleCardPanel();
        break;
      case R.id.cv_gallery:
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY_REQUEST);
        break;
      case R.id.save_cards:
        ArrayList<Uri> imageUris = new ArrayList<>();
        // Saving goes ahead only when both Uris are set and the text of each is non-empty.
        if (frontUri == null || backUri == null || (frontUri.toString().length() == 0 || backUri.toString().length() == 0) ||
                (frontUri.toString().length() == 0 && backUri.toString().length() == 0)) {
          Snackbar.make(binding.bottomBinding.menuRoot, "Please scan both sides", Snackbar.LENGTH_SHORT).show();
        } else {
          // The counter is raised before anything is stored, so any later tap in this activity
          // instance shows Already saved, even after new images are picked.
          if (savedCount == 0) {
            savedCount++;
            imageUris.add(frontUri);
            imageUris.add(backUri);
            // Any value other than "wallet" (case-insensitive), or none, takes the document path below.
            if("wallet".equalsIgnoreCase(fromHomeOrWallet)){
              UriBatch batch = new UriBatch();
              // totalSize is filled with the current time in milliseconds, not with a size.
              batch.totalSize = System.currentTimeMillis();
              batch.uris = imageUris;
              // Uris are written as their text; IdsListAndAddActivity reads them back with UriDeserializer.
              Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();
              String json = gson.toJson(batch);
              SQLiteDatabase db = dbHelper.getWritableDatabase();
              ContentValues values = new ContentValues();
              // The insert runs in a transaction: endTransaction in finally rolls it back if
              // setTransactionSuccessful was not reached, and the database is closed either way.
              db.beginTransaction();
              try {
                // data_type groups rows by the itemType extra, which is the value
                // IdsListAndAddActivity queries on.
                values.put("data_type", itemType);
                values.put("data_uri", json);
                db.insert("idslist", null, values);
                db.setTransactionSuccessful();
              } finally {
                db.endTransaction();
                db.close();
              }
            }else {
              Document document = new Document();

              document.imageUris = imageUris;
              for (int i = 0; i < imageUris.size(); i++) {
                new File(imageUris.get(i).toString()).lastModified();
              }
              // description gets Md5Hasher.md5Hex of the current millisecond count as text, and
              // sortOrder becomes 2, the number of Uris.
              document.description = Md5Hasher.md5Hex("" + System.currentTimeMillis());
              document.sortOrder = imageUris.size();
              document.pageCount = 1;
              EventBus.getDefault().post(document);
            }

            Snackbar.make(binding.bottomBinding.menuRoot, "Saved", Snackbar.LENGTH_SHORT).show();
          } else {
            Snackbar.make(binding.bottomBinding.menuRoot, "Already saved", Snackbar.LENGTH_SHORT).show();
          }

        }
        break;
      case R.id.fab_down:
        if (binding.bottomBinding.menuRoot.getVisibility() == View.VISIBLE)
          hideCardPanel(binding.bottomBinding.menuRoot);
        break;
    }
  }

  /**
   * Returns a FileProvider Uri for the named file in the camera subfolder of the external cache,
   * creating that folder first if needed. The authority is the package name plus .provider. The
   * same name always gives the same Uri, which onActivityResult relies on.
   */
  public final Uri createCameraUri(String photoFileName) {
    File cameraDir = new File(getExternalCacheDir(), "camera");
    if (!cameraDir.exists())
      cameraDir.mkdirs();
    File photoFile = new File(cameraDir, photoFileName);
    return FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.id_card_category);
    binding.setClickListener(this);
    BottomNavigationView navigationView = findViewById(R.id.bottom_nav_view);
    navigationView.setOnNavigationItemSelectedListener(new BackNavigationListener(this));
    // Both extras stay null when absent, and a null fromHomeOrWallet sends saves down the EventBus
    // path.
    if(getIntent() != null && getIntent().getExtras() != null) {
      itemType = getIntent().getExtras().getString("itemType");
      fromHomeOrWallet = getIntent().getExtras().getString("fromHomeOrWallet");
    }
    dbHelper = new DocsDatabaseHelper(this);
  }

  /**
   * When the panel is hidden, this shows it and hides the bottom navigation while it is up. When
   * the panel is already visible, the tap slides it away instead.
   */
  public void toggleCardPanel() {
    if (binding.bottomBinding.menuRoot.getVisibility() == View.VISIBLE)
      hideCardPanel(binding.bottomBinding.menuRoot);
    else {
      slideUp(binding.bottomBinding.menuRoot);
      binding.bottomNav.setVisibility(View.GONE);
    }
  }

  /**
   * Slides the view down by its own height over 200 ms, for example 300 px for a 300 px panel. It
   * then sets the view INVISIBLE and brings back the bottom navigation; until then its visibility
   * still reads VISIBLE.
   */
  public void hideCardPanel(final RelativeLayout animationView) {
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
        binding.bottomNav.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case CAMERA_REQUEST:
        if (resultCode == RESULT_OK) {
          // The Uri is rebuilt from photoFileName instead of being read from data, since with
          // EXTRA_OUTPUT the camera writes to that file.
          if (cardSide == CARD_FRONT) {
            frontUri = createCameraUri(photoFileName);
            loadCardImage(this, binding.frontImage, frontUri);
          } else {
            backUri = createCameraUri(photoFileName);
            loadCardImage(this, binding.backImage, backUri);
          }
        }
        break;
      case GALLERY_REQUEST:
        if (resultCode == RESULT_OK) {
          // The picked image's content Uri is kept as it is; the file itself is not copied.
          Uri selectedImage = data.getData();
          if (cardSide == CARD_FRONT) {
            frontUri = selectedImage;
            loadCardImage(this, binding.frontImage, frontUri);
          } else {
            backUri = selectedImage;
            loadCardImage(this, binding.backImage, backUri);
          }
        }
        break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (binding.bottomBinding.menuRoot.getVisibility() == View.VISIBLE)
      hideCardPanel(binding.bottomBinding.menuRoot);
  }

  /**
   * Shows a color placeholder until the image loads, then cross-fades the image in over 50 ms.
   */
  public final void loadCardImage(Context context, ImageView view, Uri uri) {
    RequestBuilder<Drawable> request = Glide.with(context).load(uri).placeholder(R.color.codeGray);
    request.transition(DrawableTransitionOptions.withCrossFade(50));
    request.into(view);
  }

  /**
   * Makes the view visible and slides it up from its own height below to its resting place over
   * 200 ms. Fill-after keeps it at that end position.
   */
  public void slideUp(final View animationView) {
    animationView.setVisibility(View.VISIBLE);
    TranslateAnimation animate = new TranslateAnimation(0, 0, animationView.getHeight(), 0);
    // duration in milliseconds
    animate.setDuration(200);
    animate.setFillAfter(true);
    animationView.startAnimation(animate);
  }
}
