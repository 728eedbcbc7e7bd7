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
            {R.layout.activity_create_pdf, HomeContentBindingImpl.class},
            {R.layout.activity_id_card_detail, IdCardFrontBindingImpl.class},
            {R.layout.activity_image_picker, CameraModeBinding.class},
            {R.layout.activity_ocr, OcrHomeBinding.class},
            {R.layout.activity_pdfview, FileDetailBinding.class},
            {R.layout.activity_wallet_main, CategoryDialogBindingImpl.class},
            {R.layout.bottom_nav_bar, TabBarBindingImpl.class},
            {R.layout.bottom_sheet, ButtonGroupBindingImpl.class},
            {R.layout.create_pdf_bottom_shet, LinearTriBindingImpl.class},
            {R.layout.dialog_bottom_add_category, EditCategoryBindingImpl.class},
            {R.layout.fragment_home, HomeBindingImpl.class},
            {R.layout.fragment_pdf, ListBindingImpl.class},
            {R.layout.id_card_category, MainBottomBindingImpl.class},
            {R.layout.ids_list_add_cards, IdCardTitleBindingImpl.class},
            {R.layout.image_editor_layout, CropBindingImpl.class},
            {R.layout.image_selector_bottom, CardFabBinding.class},
            {R.layout.intro_screen, IntroBinding.class},
            {R.layout.layout_conpress_image, CompressBinding.class},
            {R.layout.lockscreen, PinKeypadBindingImpl.class},
            {R.layout.ocr_bottom_sheet, RootOnlyBindingImpl.class},
            {R.layout.ocr_bottom_shet, TripleBarBindingImpl.class},
            {R.layout.shared_docs, NoDataListBinding.class},
            {R.layout.text_pdf, HtmlImportBindingImpl.class},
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
