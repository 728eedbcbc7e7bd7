/*
 * Declares the image picker screen's binding: three settable variables and the views the screen
 * uses. The subclass constructor passes sixteen views. Twelve are kept under the names the screen
 * code uses, and the two guidelines, the top tool layout and the container frame are dropped. The
 * variables are changed through the abstract setters because the subclass overrides also set a
 * dirty bit and request a rebind, which a plain field write would skip.
 */
package app.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.browse.ImageStripAdapter;
import app.core.viewmodel.HomeViewModel;

/**
 * Base for the image picker layout. It has three variables (imageStripAdapter, homeViewModel,
 * clickListener) and twelve views that the constructor receives.
 */
public abstract class ActivityImagePickerBinding extends ViewDataBinding {

    /**
     * Set through setAdapter and attached to documentList on the next pass.
     */
    public ImageStripAdapter imageStripAdapter;
    /**
     * Its successState, countState and selectedCountState values decide the visibility of
     * contentLayout, the three mode icons and documentList.
     */
    public HomeViewModel homeViewModel;
    /**
     * One listener shared by arrowBack, cameraIcon, galleryIcon, flash and saveMultiDoc.
     */
    public View.OnClickListener clickListener;
    public final android.widget.ImageView arrowBack;
    public final android.widget.ImageView cameraIcon;
    public final android.widget.ImageView galleryIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.ImageView imageModeIcon;
    public final android.widget.ImageView documentModeIcon;
    public final android.widget.ImageView multipleModeIcon;
    public final android.widget.ImageView flash;
    public final android.widget.FrameLayout previewFrame;
    public final androidx.recyclerview.widget.RecyclerView documentList;
    public final android.widget.ImageView saveMultiDoc;
    public final com.google.android.material.tabs.TabLayout tabBar;


    public abstract void setAdapter(app.browse.ImageStripAdapter adapter);

    public abstract void setClickListener(android.view.View.OnClickListener listener);

    public abstract void setViewModel(app.core.viewmodel.HomeViewModel viewModel);

    /**
     * Many fields are stored under names that differ from their parameters: add becomes arrowBack,
     * imgAdd becomes imageModeIcon, imgMike becomes documentModeIcon, imgWrite becomes
     * multipleModeIcon, imgCamera becomes flash, imageRv becomes documentList and imgTap becomes
     * saveMultiDoc. The argument order must match the subclass casts.
     */
    public ActivityImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView add, ImageView cameraIcon, ImageView imgGallary, ConstraintLayout imageLayout, ImageView imgAdd, ImageView imgMike, ImageView imgWrite, ImageView imgCamera, FrameLayout previewFrame, Guideline guide400, Guideline guide600, RecyclerView imageRv, RelativeLayout topToolLayout, ImageView imgTap, TabLayout tabLayout, FrameLayout container) {
        // _localFieldCount must cover the LiveData slots the subclass observes, which is 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowBack = add;
        this.cameraIcon = cameraIcon;
        this.galleryIcon = imgGallary;
        this.contentLayout = imageLayout;
        this.imageModeIcon = imgAdd;
        this.documentModeIcon = imgMike;
        this.multipleModeIcon = imgWrite;
        this.flash = imgCamera;
        this.previewFrame = previewFrame;
        this.documentList = imageRv;
        this.saveMultiDoc = imgTap;
        this.tabBar = tabLayout;
    }

}
