/*
 * Checks the OTC screen. With a signed-in key, it shows each game's formatted date and digit from
 * DATA. With a key the server never issued, it shows the OTC error and leaves the digit empty.
 * With no key, it makes no request. Back and logout work as they do on the other screens.
 */
package com.live.balajisattamatka;

import com.live.balajisattamatka.activities.OTCActivity;
import com.live.balajisattamatka.utilities.AppUtils;
import com.live.balajisattamatka.utilities.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class OTCActivityTest extends BackendTest {

    @Test
    public void otcFillsTheDateAndDigitOfBothActiveGames() throws Exception {
        signIn("9876543210", "secret");
        OTCActivity activity = Robolectric.setupActivity(OTCActivity.class);
        awaitReply();
        assertEquals(string(R.string.otc), text(activity, R.id.toolbar_title));
        // The expected date comes from AppUtils.getDate applied to DATA's created_date, so the
        // check follows that formatter.
        assertEquals(AppUtils.getDate("2026-12-18 15:00:00"), text(activity, R.id.textView_kalyan_date));
        assertEquals("4", text(activity, R.id.textView_kalyan_otc));
        assertEquals(AppUtils.getDate("2026-12-17 21:00:00"), text(activity, R.id.textView_mumbai_date));
        assertEquals("7", text(activity, R.id.textView_mumbai_otc));
    }

    @Test
    public void aKeyTheServerNeverGaveShowsTheOtcError() throws Exception {
        SharedPreference.setApiKey("never-given");
        OTCActivity activity = Robolectric.setupActivity(OTCActivity.class);
        awaitReply();
        assertEquals(string(R.string.otc_error), dialogText(R.id.dialog_title));
        assertEquals("", text(activity, R.id.textView_kalyan_otc));
    }

    @Test
    public void withoutAKeyNothingIsRequested() {
        // Nothing in this test stores a key, and no dialog, not even the loader, is shown.
        Robolectric.setupActivity(OTCActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOpensANewHomeAndLogoutClearsTheKey() throws Exception {
        assertBackAndLogout(OTCActivity.class);
    }
}
