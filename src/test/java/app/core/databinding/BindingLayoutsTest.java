package app.core.databinding;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvaria.pdf.docscanner.DataBinderMapperImpl;
import com.talvaria.pdf.docscanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Every layout that DataBinderMapperImpl lists inflates through DataBindingUtil.inflate into its
 * binding class, whose root is the inflated view and carries the binding.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static final Object[][] LAYOUTS = {
            {R.layout.activity_create_pdf, ActivityCreatePdfBindingImpl.class},
            {R.layout.activity_id_card_detail, ActivityIdCardDetailBindingImpl.class},
            {R.layout.activity_image_picker, ActivityImagePickerBindingImpl.class},
            {R.layout.activity_ocr, ActivityOcrBindingImpl.class},
            {R.layout.activity_pdfview, ActivityPdfviewBindingImpl.class},
            {R.layout.activity_wallet_main, ActivityWalletMainBindingImpl.class},
            {R.layout.bottom_nav_bar, TabBarBindingImpl.class},
            {R.layout.bottom_sheet, ButtonGroupBindingImpl.class},
            {R.layout.create_pdf_bottom_shet, CreatePdfBottomShetBindingImpl.class},
            {R.layout.dialog_bottom_add_category, DialogBottomAddCategoryBindingImpl.class},
            {R.layout.fragment_home, HomeBindingImpl.class},
            {R.layout.fragment_pdf, FragmentPdfBindingImpl.class},
            {R.layout.id_card_category, IdCardCategoryBindingImpl.class},
            {R.layout.ids_list_add_cards, IdsListAddCardsBindingImpl.class},
            {R.layout.image_editor_layout, CropBindingImpl.class},
            {R.layout.image_selector_bottom, ImageSelectorBottomBindingImpl.class},
            {R.layout.intro_screen, IntroScreenBindingImpl.class},
            {R.layout.layout_conpress_image, LayoutConpressImageBindingImpl.class},
            {R.layout.lockscreen, PinKeypadBindingImpl.class},
            {R.layout.ocr_bottom_sheet, OcrBottomSheetBindingImpl.class},
            {R.layout.ocr_bottom_shet, OcrBottomShetBindingImpl.class},
            {R.layout.shared_docs, SharedDocsBindingImpl.class},
            {R.layout.text_pdf, TextPdfBindingImpl.class},
    };

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        assertEquals(DataBinderMapperImpl.layoutIds.size(), LAYOUTS.length);
        for (Object[] row : LAYOUTS) {
            int layoutId = (Integer) row[0];
            String name = context.getResources().getResourceEntryName(layoutId);
            assertTrue(name + " is not mapped", DataBinderMapperImpl.layoutIds.get(layoutId) > 0);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            assertNotNull(name, binding);
            assertSame(name, row[1], binding.getClass());
            assertNotNull(name, binding.getRoot());
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            binding.executePendingBindings();
        }
    }
}
