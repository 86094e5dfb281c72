package com.live.balajisattamatka;

import android.view.View;

import com.live.balajisattamatka.activities.LineActivity;
import com.live.balajisattamatka.utilities.AppUtils;
import com.live.balajisattamatka.utilities.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LineActivityTest extends BackendTest {

    /**
     * Both game blocks collapse in the same way: all twelve date, label and value views become
     * GONE, and both jodi labels show the no_game text instead.
     */
    private static void assertCollapsed(LineActivity activity) {
        for (int id : new int[]{R.id.textView_kalyan_date, R.id.textView_open, R.id.textView_open_value,
                R.id.textView_jodi_value, R.id.textView_panel, R.id.textView_panel_value,
                R.id.textView_mumbai_date, R.id.textView_mumbai_open, R.id.textView_mumbai_open_value,
                R.id.textView_mumbai_jodi_value, R.id.textView_mumbai_panel, R.id.textView_mumbai_panel_value}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        assertEquals(string(R.string.no_game), text(activity, R.id.textView_jodi));
        assertEquals(string(R.string.no_game), text(activity, R.id.textView_mumbai_jodi));
    }

    @Test
    public void lineFillsOpenJodiAndPanelOfBothActiveGames() throws Exception {
        signIn("9876543210", "secret");
        LineActivity activity = Robolectric.setupActivity(LineActivity.class);
        // awaitReply waits until the loader for the screen's request closes, so the fields are
        // read only after the reply has filled them.
        awaitReply();
        assertEquals(string(R.string.line), text(activity, R.id.toolbar_title));
        // The expected date is produced by AppUtils.getDate rather than written as a literal, so
        // this follows that formatter; here it formats 2026-12-18 15:30:00 from DATA.
        assertEquals(AppUtils.getDate("2026-12-18 15:30:00"), text(activity, R.id.textView_kalyan_date));
        assertEquals("379", text(activity, R.id.textView_open_value));
        assertEquals("94", text(activity, R.id.textView_jodi_value));
        assertEquals("149", text(activity, R.id.textView_panel_value));
        assertEquals(AppUtils.getDate("2026-12-17 21:15:00"), text(activity, R.id.textView_mumbai_date));
        assertEquals("125", text(activity, R.id.textView_mumbai_open_value));
        assertEquals("83", text(activity, R.id.textView_mumbai_jodi_value));
        assertEquals("238", text(activity, R.id.textView_mumbai_panel_value));
    }

    @Test
    public void anEmptyListCollapsesBothBlocks() throws Exception {
        // The line list is empty, but there is one active user, so sign-in still succeeds and the
        // list call has nothing to show.
        startBackend("{\"line\": [], \"users\": [{\"mobile\": \"9876543210\", \"password\": \"secret\", \"status\": \"active\"}]}");
        signIn("9876543210", "secret");
        LineActivity activity = Robolectric.setupActivity(LineActivity.class);
        awaitReply();
        assertCollapsed(activity);
        // The latest dialog has no dialog_title view, so no error dialog followed the loader for
        // an empty list.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title));
    }

    @Test
    public void aKeyTheServerNeverGaveCollapsesBothBlocksAndShowsTheLineError() throws Exception {
        SharedPreference.setApiKey("never-given");
        LineActivity activity = Robolectric.setupActivity(LineActivity.class);
        awaitReply();
        assertCollapsed(activity);
        assertEquals(string(R.string.line_error), dialogText(R.id.dialog_title));
    }

    @Test
    public void aFailedCallClosesTheLoaderAndShowsTheLineError() throws Exception {
        SharedPreference.setApiKey("never-given");
        // With the backend stopped, the request fails at the connection, so this covers the
        // failure path rather than a server reply.
        stopBackend();
        Robolectric.setupActivity(LineActivity.class);
        assertFalse(awaitReply().isShowing());
        assertEquals(string(R.string.line_error), dialogText(R.id.dialog_title));
    }

    @Test
    public void backOpensANewHomeAndLogoutClearsTheKey() throws Exception {
        assertBackAndLogout(LineActivity.class);
    }
}
