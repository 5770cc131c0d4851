/*
 * Checks that the package's launch intent resolves to MenuPage and that the started screen's
 * header reads "Events".
 */
package com.ralbedor.pinnaclelive;

import android.content.Intent;

import com.ralbedor.pinnaclelive.Activtiy.MenuPage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppStartTest extends ScreenTestBase {

    @Test
    public void theLauncherIsMenuPageAndShowsEventsInItsHeader() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolved from the manifest, so moving or renaming the launcher activity breaks this.
        assertEquals(MenuPage.class.getName(), launch.getComponent().getClassName());
        MenuPage page = start(MenuPage.class, launch);
        assertEquals("Events", text(page, R.id.txt_header));
    }
}
