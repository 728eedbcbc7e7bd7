/*
 * Hosts the image editor screen. onCreate inflates the layout through its binding, stores the item
 * position passed by the caller, creates a RenderHolder and registers the activity as the layout's
 * click listener. onClick handles the effect buttons and the done button. Done saves the crop
 * view's current bitmap to MediaStore, posts an ImageInfo with the new Uri and the stored position
 * on the default EventBus, and finishes. Any result returned from a child activity closes this
 * screen as cancelled.
 */
package com.talvaria.pdf.docscanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.renderscript.RenderScript;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.talvaria.ui.BaseClickActivity;
import app.core.databinding.CropBinding;
import app.core.event.ImageInfo;
import app.core.util.DialogUtils;
import app.render.RenderHolder;

import org.greenrobot.eventbus.EventBus;

public class ImageEditorActivity extends BaseClickActivity {

    public CropBinding binding;
    /**
     * Created in onCreate. The effect buttons in onClick assign its renderScript field, so it must
     * exist before any click.
     */
    public RenderHolder editorHelper;
    /**
     * Sent back unchanged in the ImageInfo posted by the done button. It is 0 if the caller passed
     * no "itemPosition" extra.
     */
    public int itemPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.image_editor_layout);
        // The extras are read only when present. Without them itemPosition keeps its default of 0.
        if (getIntent().getExtras() != null) {
            getIntent().getParcelableArrayListExtra("imgUriList");
            getIntent().getExtras().getBoolean("singleOrBatch");
            itemPosition = getIntent().getExtras().getInt("itemPosition");


        }
        editorHelper = new RenderHolder();
        // Gives this activity to the layout's clickListener variable, so views bound to it call
        // onClick below.
        binding.setClickListener(this);
    }

    /**
     * Any result, whatever its request or result code, makes this screen finish with
     * RESULT_CANCELED and an empty Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onClick(View view) {
        // The base class handling runs first, before the id switch.
        super.onClick(view);
        // each effect button creates the RenderScript context and then ends in a NullPointerException
        switch (view.getId()) {

            case R.id.effect1: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect2: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect3: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect4: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect5: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect6: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect7: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect8: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect9: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect10: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect11: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect12: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect13: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect14: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect15: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            case R.id.effect16: {
                editorHelper.renderScript = RenderScript.create(this);
                throw null;
            }
            // Done button: bitmap, then MediaStore insert, then EventBus post, then finish. The
            // post happens only after a successful insert, so subscribers always get a non-null
            // Uri.
            case R.id.tv_done:
                // Assumes the crop view currently holds a BitmapDrawable. Any other drawable type
                // makes this cast throw.
                Bitmap bitmap = ((BitmapDrawable) binding.cropIv.getDrawable()).getBitmap();
                ImageInfo info = new ImageInfo();
                // Writes the bitmap to shared images with the title "Title" and no description.
                // The result is the new item's content Uri as a string, or null if the insert
                // failed.
                String path = MediaStore.Images.Media.insertImage(ImageEditorActivity.this.getContentResolver(), bitmap, "Title", null);
                // A failed insert gives null: the editor stays open and says so.
                if (path == null) {
                    DialogUtils.showToast(this, "Could not save the image");
                    break;
                }
                // Turns the returned string back into a Uri for the event.
                Uri imageUri = Uri.parse(path);
                info.uri = imageUri;
                info.position = itemPosition;
                // Posted before finish(), so subscribers get the Uri and position while this
                // activity is still alive.
                EventBus.getDefault().post(info);
                finish();

                break;
            // Clicks on any other id are ignored after the base class handling.
            default:
        }
    }
}
