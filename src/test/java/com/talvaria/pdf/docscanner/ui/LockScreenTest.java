/*
 * Tests the wallet's PIN lock through the app's own path. MainActivity's wallet tab opens
 * WalletMainActivity, which starts LockScreen for a result; the test builds that LockScreen from
 * the started intent and presses its keys. The first visit creates the PIN in the lock's
 * preferences, and later visits check an entry against it. returnTo passes the lock's result back
 * to the wallet. The helpers are public static so other wallet tests can reach the lock the same
 * way.
 */
package com.talvaria.pdf.docscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talvaria.pdf.docscanner.MainActivity;
import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.SharedDocsTest;
import com.talvaria.pdf.docscanner.ui.wallet.WalletMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Before
    public void setUp() {
        // A fresh paused executor keeps app tasks from running inline. No test here runs them.
        SharedDocsTest.prepare(new PausedExecutorService());
    }

    /** Opens the wallet the app's way: MainActivity's bottom bar wallet tab. */
    public static WalletMainActivity openWallet() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The second tab starts the wallet.
        home.get().bottomBar.tabLayout2.performClick();
        Intent wallet = shadowOf(home.get()).getNextStartedActivity();
        // Home is closed again so that its fragment leaves the event bus that later tests post to.
        home.pause().stop().destroy();
        return Robolectric.buildActivity(WalletMainActivity.class, wallet).setup().get();
    }

    /** The LockScreen the wallet started for request 1000 (first visit: after "Go ahead"). */
    public static LockScreen lockOf(WalletMainActivity wallet) {
        // "Go ahead" is pressed only while intro_page is unset. Otherwise the wallet is expected
        // to have started the lock by itself.
        if (!wallet.prefs.getBoolean("intro_page", false)) {
            wallet.findViewById(R.id.tv_go_ahead).performClick();
        }
        // Built from the intent the wallet started for a result, so returnTo can later match it to
        // that request.
        Intent lock = shadowOf(wallet).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LockScreen.class, lock).setup().get();
    }

    /** Presses the keys given ('C' is the clear key), then OK. */
    public static void type(LockScreen lock, String keys) {
        for (char c : keys.toCharArray()) {
            // Digit keys are found by resource name, so '7' resolves to btn7. 'C' is mapped by
            // hand.
            int id = c == 'C' ? R.id.btn_clear : lock.getResources().getIdentifier("btn" + c, "id", lock.getPackageName());
            lock.findViewById(id).performClick();
        }
        lock.findViewById(R.id.btn_ok).performClick();
        // Runs what the OK press posted before the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A LockScreen opened by the wallet once a PIN has been made, as on every later visit. */
    private static LockScreen lockWithPin(String pin) {
        // The first visit creates and saves the PIN. A new wallet then opens the lock in its enter
        // mode.
        LockScreen create = lockOf(openWallet());
        type(create, pin);
        return lockOf(openWallet());
    }

    /** Hands the LockScreen's result back to the wallet, as the system does when it finishes. */
    public static void returnTo(WalletMainActivity wallet, LockScreen lock) {
        // The lock's own intent names the request the wallet made, so the wallet's handler gets
        // the code and data the lock set.
        shadowOf(wallet).receiveResult(lock.getIntent(), shadowOf(lock).getResultCode(),
                shadowOf(lock).getResultIntent());
    }

    @Test
    public void createdPinUnlocksWalletAndIsAskedNextTime() {
        WalletMainActivity wallet = openWallet();
        LockScreen create = lockOf(wallet);
        assertEquals("Create PIN", create.binding.subtitleText.getText().toString());
        type(create, "1234");
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        returnTo(wallet, create);
        // Once it has the result, the wallet shows its item list.
        assertEquals(View.VISIBLE, wallet.binding.itemList.getVisibility());

        LockScreen enter = lockOf(openWallet());
        assertEquals("Enter PIN", enter.binding.subtitleText.getText().toString());
        type(enter, "1234");
        assertTrue(enter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(enter).getResultCode());
    }

    @Test
    public void firstPinIsSavedOnlyWithFourDigits() {
        LockScreen create = lockOf(openWallet());
        // The empty entry and the two digits are both refused. The digits stay, so "34" completes
        // 1234, which is then saved.
        type(create, "");
        type(create, "12");
        assertFalse(create.isFinishing());
        assertFalse(create.prefs.contains("lock_pin"));
        type(create, "34");
        assertTrue(create.isFinishing());
        assertEquals("1234", create.prefs.getString("lock_pin", ""));
    }

    @Test
    public void wrongPinIsRefusedAndTwiceShowsTheHint() {
        LockScreen lock = lockWithPin("1234");
        type(lock, "5678");
        assertFalse(lock.isFinishing());
        // A refused PIN leaves the screen open with a cancelled result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
        assertEquals("Wrong PIN", lock.binding.subtitleText.getText().toString());
        assertEquals(View.GONE, lock.binding.wrongPinText.getVisibility());
        // The second wrong try reveals the hint.
        type(lock, "4321");
        assertFalse(lock.isFinishing());
        assertEquals(View.VISIBLE, lock.binding.wrongPinText.getVisibility());
    }

    @Test
    public void shortEntryIsRefusedClearDropsADigitAndAFifthIsIgnored() {
        LockScreen lock = lockWithPin("1234");
        // Three digits are refused, and the subtitle stays "Enter PIN".
        type(lock, "123");
        assertFalse(lock.isFinishing());
        assertEquals("Enter PIN", lock.binding.subtitleText.getText().toString());
        // Trace: 123 is kept, 5 makes 1235, C drops it back to 123, 4 makes 1234, and 9 as a fifth
        // digit is ignored, so OK matches the PIN.
        type(lock, "5C49");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }
}
