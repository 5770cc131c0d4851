/*
 * Checks MenuPage's update handling: with no store available, no update flow starts, and a
 * canceled result for request code 500 shows the failure toast.
 */
package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralbedor.pinnaclelive.Activtiy.MenuPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends ScreenTestBase {

    @Test
    public void noStoreOffersNoUpdateAndAFailedUpdateFlowToasts() throws Exception {
        MenuPage page = start(MenuPage.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // No screen was started for a result, so no update was offered.
        assertNull(shadowOf(page).getNextStartedActivityForResult());

        Intent updateFlow = new Intent();
        page.startActivityForResult(updateFlow, 500);
        shadowOf(page).receiveResult(updateFlow, Activity.RESULT_CANCELED, null);
        // The toast text has two spaces, exactly as the app shows it.
        assertEquals("Update  failed", ShadowToast.getTextOfLatestToast());
    }
}
