/*
 * Robolectric tests of the wallet. It has a PIN-locked list of card categories, each category's
 * list of saved cards, and a capture screen that takes a front and a back image from the gallery
 * and saves them. Helpers act as a user would: unlockedWallet types the PIN and hands the lock's
 * result back with returnTo. Each tap that starts a screen is followed by building that screen
 * from the recorded intent, because Robolectric only records starts. Saved cards and added
 * categories are checked by opening the screens again, so they must outlive the activity instance
 * that made them.
 */
package com.talvaria.pdf.docscanner.ui.wallet;

import static com.talvaria.pdf.docscanner.ui.LockScreenTest.lockOf;
import static com.talvaria.pdf.docscanner.ui.LockScreenTest.openWallet;
import static com.talvaria.pdf.docscanner.ui.LockScreenTest.returnTo;
import static com.talvaria.pdf.docscanner.ui.LockScreenTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.pdf.docscanner.IdCardDetailActivity;
import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.SharedDocsTest;
import com.talvaria.pdf.docscanner.ui.LockScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.browse.WalletAdapter;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        SharedDocsTest.prepare(new PausedExecutorService());
    }

    private static WalletMainActivity unlockedWallet() {
        WalletMainActivity wallet = openWallet();
        LockScreen lock = lockOf(wallet);
        // Typing the PIN and then handing the lock screen's result back with returnTo reveals the
        // list; the idle lets work posted from that result run.
        type(lock, "1234");
        returnTo(wallet, lock);
        shadowOf(Looper.getMainLooper()).idle();
        return wallet;
    }

    private static String title(RecyclerView list, int i) {
        // getChildAt counts only attached row views, so i works as a position only while the first
        // rows are laid out, as they are right after setup.
        return ((TextView) list.getChildAt(i).findViewById(R.id.card_title)).getText().toString();
    }

    /** Opens the category at row i of the wallet list as the user does, returning the started screen. */
    private static IdsListAndAddActivity openCategory(WalletMainActivity wallet, int i) {
        wallet.binding.itemList.getChildAt(i).findViewById(R.id.card_container).performClick();
        // The click only records the start intent; building the activity from it passes the chosen
        // category's extras as a real launch would.
        return Robolectric.buildActivity(IdsListAndAddActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    /** Taps the list's add card and returns the capture screen it opens. */
    private static IdcardCategory addCard(IdsListAndAddActivity ids) {
        ids.findViewById(R.id.container_add_item).performClick();
        return Robolectric.buildActivity(IdcardCategory.class, shadowOf(ids).getNextStartedActivity()).setup().get();
    }

    /** Chooses a side, then the gallery, and answers the pick with the image given. */
    private static void pick(IdcardCategory category, int side, Uri image) {
        category.findViewById(side).performClick();
        category.findViewById(R.id.cv_gallery).performClick();
        // The gallery tap must have started an ACTION_PICK request. The result is delivered
        // against that request's own intent so it matches its request code, with the picked image
        // as the result's data Uri.
        ShadowActivity.IntentForResult pick = shadowOf(category).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(category).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** The text of the newest snackbar shown in the activity's window. */
    static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return lastSnackbar(activity.getWindow().getDecorView());
    }

    private static String lastSnackbar(View view) {
        String last = view.getId() == com.google.android.material.R.id.snackbar_text
                ? ((TextView) view).getText().toString() : null;
        // Depth-first walk over the whole window tree; a ViewGroup's children are visited in
        // order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String inner = lastSnackbar(((ViewGroup) view).getChildAt(i));
            // A match found later in the walk replaces an earlier one, so the last snackbar text
            // in tree order is returned, or null when there is none.
            last = inner != null ? inner : last;
        }
        return last;
    }

    @Test
    public void listsCategoriesAndShowsSavedCardAfterReopening() {
        WalletMainActivity wallet = unlockedWallet();
        RecyclerView list = wallet.binding.itemList;
        // Ten default categories exist before any is added: row 0 is ID Card and row 2 is
        // Passport.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("ID Card", title(list, 0));
        assertEquals("Passport", title(list, 2));

        IdsListAndAddActivity ids = openCategory(wallet, 0);
        assertEquals("ID Card", ids.binding.titleText.getText().toString());
        // A category with no saved card already has one item, and the first saved card later
        // appears at position 1, so position 0 is taken before any save.
        assertEquals(1, ids.binding.recyclerView.getAdapter().getItemCount());
        IdcardCategory category = addCard(ids);
        Uri front = Uri.parse("content://media/external/images/media/1");
        Uri back = Uri.parse("content://media/external/images/media/2");
        pick(category, R.id.cv_front_id, front);
        // Only the front image is filled: the side clicked before the gallery decides which view
        // receives the picked image.
        assertNotNull(((ImageView) category.findViewById(R.id.iv_card_front)).getDrawable());
        assertNull(((ImageView) category.findViewById(R.id.iv_card_back)).getDrawable());
        pick(category, R.id.cv_back_id, back);
        category.findViewById(R.id.save_cards).performClick();
        assertEquals("Saved", snackbar(category));

        IdsListAndAddActivity reopened = openCategory(wallet, 0);
        assertEquals(2, reopened.binding.recyclerView.getAdapter().getItemCount());
        // The saved card keeps both Uris in front, back order, and the detail screen receives the
        // same list.
        assertEquals(Arrays.asList(front, back), reopened.idCards.get(1).uris);
        TextView saved = reopened.binding.recyclerView.getChildAt(1).findViewById(R.id.tv_file_name);
        // The row shows the save time in 12-hour form, such as 9:05:07 AM, so a pattern is matched
        // instead of a fixed value.
        assertTrue(saved.getText().toString().matches("\\d{1,2}:\\d\\d:\\d\\d [AP]M"));
        reopened.binding.recyclerView.getChildAt(1).performClick();
        IdCardDetailActivity detail = Robolectric.buildActivity(IdCardDetailActivity.class,
                shadowOf(reopened).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList(front, back), detail.uriList);
        // The card saved under row 0 does not show in row 1's category, which still has only its
        // single initial item.
        assertEquals(1, openCategory(wallet, 1).binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void cancelledPinLeavesTheListHidden() {
        LockScreen create = lockOf(openWallet());
        type(create, "1234");
        WalletMainActivity wallet = openWallet();
        LockScreen lock = lockOf(wallet);
        // The list stays hidden while the lock screen asks for the PIN.
        assertEquals(View.GONE, wallet.binding.itemList.getVisibility());
        lock.findViewById(R.id.tv_cancel).performClick();
        // Cancelling finishes the lock with RESULT_CANCELED; after that result is returned the
        // list stays hidden and tvGoAhead is shown instead.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
        returnTo(wallet, lock);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, wallet.binding.itemList.getVisibility());
        assertEquals(View.VISIBLE, wallet.binding.tvGoAhead.getVisibility());
    }

    @Test
    public void newCategoryNeedsATitleAndIsKeptAfterTheDefaults() {
        WalletMainActivity wallet = unlockedWallet();
        wallet.findViewById(R.id.add_category).performClick();
        wallet.findViewById(R.id.tv_done).performClick();
        // Done with an empty name only shows a snackbar, and the count stays at the 10 defaults.
        assertEquals("Please enter title", snackbar(wallet));
        assertEquals(10, wallet.adapter.getItemCount());
        wallet.binding.addCategoryPanel.nameInput.setText("Library Card");
        wallet.findViewById(R.id.tv_done).performClick();
        assertEquals(11, wallet.binding.itemList.getAdapter().getItemCount());

        // A fresh unlocked wallet shows the new category kept after the ten defaults, at index 10,
        // with ID Card still first.
        WalletAdapter reopened = (WalletAdapter) unlockedWallet().binding.itemList.getAdapter();
        assertEquals(11, reopened.getItemCount());
        assertEquals("ID Card", reopened.walletCards.get(0).name);
        assertEquals("Library Card", reopened.walletCards.get(10).name);
    }

    @Test
    public void cardNeedsBothSidesAndIsSavedOnce() {
        IdsListAndAddActivity ids = openCategory(unlockedWallet(), 2);
        IdcardCategory category = addCard(ids);
        pick(category, R.id.cv_front_id, Uri.parse("content://media/external/images/media/3"));
        category.findViewById(R.id.save_cards).performClick();
        // Saving with only the front picked is refused with a snackbar.
        assertEquals("Please scan both sides", snackbar(category));
        pick(category, R.id.cv_back_id, Uri.parse("content://media/external/images/media/4"));
        category.findViewById(R.id.save_cards).performClick();
        // A second save of the same card is refused, and reopening shows just one new card: 2
        // items, counting the initial one.
        category.findViewById(R.id.save_cards).performClick();
        assertEquals("Already saved", snackbar(category));
        assertEquals(2, openCategory(unlockedWallet(), 2).binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void cardOpenedWithoutExtrasIsSavedAsADocument() {
        // Built with no start intent, so none of the extras a category passes are present, yet
        // saving still succeeds.
        IdcardCategory category = Robolectric.buildActivity(IdcardCategory.class).setup().get();
        pick(category, R.id.cv_front_id, Uri.parse("content://media/external/images/media/5"));
        pick(category, R.id.cv_back_id, Uri.parse("content://media/external/images/media/6"));
        category.findViewById(R.id.save_cards).performClick();
        assertEquals("Saved", snackbar(category));
    }
}
