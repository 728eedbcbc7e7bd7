/*
 * Turns a layout resource id into its generated binding object in two steps. First the static
 * SparseIntArray converts the resource id into a local index from 1 to 23. Then getDataBinder
 * switches on that index, checks the root view's tag against the expected "layout/<name>_0"
 * string, and builds the matching BindingImpl. collectDependencies adds the base adapters mapper
 * to the lookup. The View[] overload only validates its input and returns null whether or not the
 * layout is in the table.
 */
package com.talvaria.pdf.docscanner;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.databinding.ButtonGroupBindingImpl;
import app.core.databinding.ActivityImagePickerBindingImpl;
import app.core.databinding.ImageSelectorBottomBindingImpl;
import app.core.databinding.ActivityWalletMainBindingImpl;
import app.core.databinding.LayoutConpressImageBindingImpl;
import app.core.databinding.CropBindingImpl;
import app.core.databinding.DialogBottomAddCategoryBindingImpl;
import app.core.databinding.ActivityPdfviewBindingImpl;
import app.core.databinding.HomeBindingImpl;
import app.core.databinding.ActivityCreatePdfBindingImpl;
import app.core.databinding.TextPdfBindingImpl;
import app.core.databinding.ActivityIdCardDetailBindingImpl;
import app.core.databinding.IdsListAddCardsBindingImpl;
import app.core.databinding.IntroScreenBindingImpl;
import app.core.databinding.CreatePdfBottomShetBindingImpl;
import app.core.databinding.FragmentPdfBindingImpl;
import app.core.databinding.IdCardCategoryBindingImpl;
import app.core.databinding.SharedDocsBindingImpl;
import app.core.databinding.ActivityOcrBindingImpl;
import app.core.databinding.PinKeypadBindingImpl;
import app.core.databinding.OcrBottomSheetBindingImpl;
import app.core.databinding.TabBarBindingImpl;
import app.core.databinding.OcrBottomShetBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to their data binding classes. Most classes are named after their
 * layout, but HomeBinding, TabBarBinding, PinKeypadBinding, ButtonGroupBinding and CropBinding
 * do not follow the layout names, so this table is the only place those pairs are recorded.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The capacity of 23 equals the number of entries put below. SparseIntArray.get returns 0 for
     * a missing key, so indices start at 1 and 0 means "not a layout of this module".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(23);

    static {
        // Indices follow the alphabetical order of the layout names, and each must equal a case
        // label in getDataBinder. Adding a layout means adding an entry here and a case with the
        // same number below, or the lookup silently returns null.
        layoutIds.put(R.layout.activity_create_pdf, 1);
        layoutIds.put(R.layout.activity_id_card_detail, 2);
        layoutIds.put(R.layout.activity_image_picker, 3);
        layoutIds.put(R.layout.activity_ocr, 4);
        layoutIds.put(R.layout.activity_pdfview, 5);
        layoutIds.put(R.layout.activity_wallet_main, 6);
        layoutIds.put(R.layout.bottom_nav_bar, 7);
        layoutIds.put(R.layout.bottom_sheet, 8);
        layoutIds.put(R.layout.create_pdf_bottom_shet, 9);
        layoutIds.put(R.layout.dialog_bottom_add_category, 10);
        layoutIds.put(R.layout.fragment_home, 11);
        layoutIds.put(R.layout.fragment_pdf, 12);
        layoutIds.put(R.layout.id_card_category, 13);
        layoutIds.put(R.layout.ids_list_add_cards, 14);
        layoutIds.put(R.layout.image_editor_layout, 15);
        layoutIds.put(R.layout.image_selector_bottom, 16);
        layoutIds.put(R.layout.intro_screen, 17);
        layoutIds.put(R.layout.layout_conpress_image, 18);
        layoutIds.put(R.layout.lockscreen, 19);
        layoutIds.put(R.layout.ocr_bottom_sheet, 20);
        layoutIds.put(R.layout.ocr_bottom_shet, 21);
        layoutIds.put(R.layout.shared_docs, 22);
        layoutIds.put(R.layout.text_pdf, 23);
    }

    /**
     * Returns the library's base adapters mapper as the single dependency, so the data binding
     * runtime consults it as well as this table.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity is 1 because exactly one dependency is added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // A layout id missing from the table yields 0, skips the whole switch and returns null,
        // leaving the decision to other mappers.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts. A null tag is rejected before any case runs,
            // so every case below can assume a non-null tag.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.fragment_home maps to 11, and a tag of "layout/fragment_home_0"
            // builds HomeBindingImpl. Any other tag, such as "layout/fragment_home_1", throws
            // IllegalArgumentException. A known layout therefore either gets a binding or fails
            // loudly, and never falls through to null.
            switch (localizedLayoutId) {
                case 1: {
                    // equals is called on the literal, so a tag that is not a String simply fails
                    // the match and reaches the throw below.
                    if ("layout/activity_create_pdf_0".equals(tag)) {
                        return new ActivityCreatePdfBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_pdf is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_id_card_detail_0".equals(tag)) {
                        return new ActivityIdCardDetailBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_id_card_detail is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_image_picker_0".equals(tag)) {
                        return new ActivityImagePickerBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_image_picker is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_ocr_0".equals(tag)) {
                        return new ActivityOcrBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ocr is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_pdfview_0".equals(tag)) {
                        return new ActivityPdfviewBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pdfview is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_wallet_main_0".equals(tag)) {
                        return new ActivityWalletMainBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wallet_main is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/bottom_nav_bar_0".equals(tag)) {
                        // This case is the only link in this class between the bottom_nav_bar
                        // layout and TabBarBindingImpl. Renaming either side means updating this
                        // case.
                        return new TabBarBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_nav_bar is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/bottom_sheet_0".equals(tag)) {
                        // The bottom_sheet layout builds ButtonGroupBindingImpl. The class name
                        // gives no hint of the layout, so search here when tracing that binding
                        // back to its XML.
                        return new ButtonGroupBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/create_pdf_bottom_shet_0".equals(tag)) {
                        return new CreatePdfBottomShetBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for create_pdf_bottom_shet is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/dialog_bottom_add_category_0".equals(tag)) {
                        return new DialogBottomAddCategoryBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bottom_add_category is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/fragment_pdf_0".equals(tag)) {
                        return new FragmentPdfBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pdf is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/id_card_category_0".equals(tag)) {
                        return new IdCardCategoryBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for id_card_category is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/ids_list_add_cards_0".equals(tag)) {
                        return new IdsListAddCardsBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for ids_list_add_cards is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/image_editor_layout_0".equals(tag)) {
                        // The image_editor_layout tag produces CropBindingImpl, the binding
                        // ImageEditorActivity obtains through DataBindingUtil.setContentView.
                        return new CropBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for image_editor_layout is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/image_selector_bottom_0".equals(tag)) {
                        return new ImageSelectorBottomBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for image_selector_bottom is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/intro_screen_0".equals(tag)) {
                        return new IntroScreenBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for intro_screen is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/layout_conpress_image_0".equals(tag)) {
                        return new LayoutConpressImageBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_conpress_image is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/lockscreen_0".equals(tag)) {
                        // The lockscreen layout builds PinKeypadBindingImpl. The tag string still
                        // uses the layout name, not the binding name.
                        return new PinKeypadBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for lockscreen is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/ocr_bottom_sheet_0".equals(tag)) {
                        // ocr_bottom_sheet (index 20) and ocr_bottom_shet (index 21) are two
                        // separate layouts with separate binding classes. Mixing up their indices
                        // would build the wrong binding or throw on the tag check.
                        return new OcrBottomSheetBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for ocr_bottom_sheet is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/ocr_bottom_shet_0".equals(tag)) {
                        return new OcrBottomShetBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for ocr_bottom_shet is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/shared_docs_0".equals(tag)) {
                        return new SharedDocsBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for shared_docs is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/text_pdf_0".equals(tag)) {
                        return new TextPdfBindingImpl(mapper, view);
                    }
                    throw new IllegalArgumentException("The tag for text_pdf is invalid. Received: " + tag);
                }
            }
        }
        // Only reached for ids absent from the table, because every index from 1 to 23 has a case
        // that returns or throws.
        return null;
    }

    /**
     * Multi-view overload. A null or empty array returns null at once. For a known layout only the
     * first view's tag must be non-null, and the method then returns null anyway, so no binding is
     * ever built here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // The guard runs before views[0] is read, so an empty array returns null instead of
        // indexing out of bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined; the remaining views are not checked.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
