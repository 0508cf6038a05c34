package com.selviro.wyboem.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.ProgressBar;

import com.selviro.wyboem.AppTest;
import com.selviro.wyboem.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check when home opens. */
public class AutoUpdateTest extends AppTest {

    /**
     * The signature the installed app reports; the downloaded archive must carry the same one for
     * the installer to start.
     */
    private static final Signature KEY = new Signature("30820122300d06092a864886f70d01010105000382010f00");
    /**
     * Where the download is expected to land in external storage; two tests check its length or
     * its absence.
     */
    private final File apk = new File(Environment.getExternalStorageDirectory() + "/wyboem", "dowloadUpdate.apk");

    @Test
    public void newerVersionDownloadsWithProgressAndStartsInstaller() {
        AlertDialog download = update(KEY);
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(host.server.data.version.size, apk.length());
        Intent install = installer();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a file-provider content URI rather than a file path, so the
        // read-permission flag below is what lets it open the archive.
        assertEquals("content://com.selviro.wyboem.fileProvider/wyboem/dowloadUpdate.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void sameVersionBringsNothing() {
        // The server now reports version "1"; the test expects no dialog, so this counts as not
        // newer than the installed app.
        host.server.data.version.version = "1";
        homeAsVisitor();
        // Waiting for the request alone is not enough: the extra second gives a dialog time to
        // appear before the null check.
        until(() -> host.server.served.contains("/app/Version/getLatestAppVersion"));
        host.run(1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void archiveSignedByAnotherKeyIsNotInstalled() {
        update(new Signature("3082012230"));
        assertNull(installer());
        assertFalse(apk.exists());
    }

    /**
     * Home's update dialog, "update now", and the download to its end. The installer reports this app signed
     * with KEY and the downloaded archive as this app signed with the given key.
     */
    private AlertDialog update(Signature archiveKey) {
        ShadowPackageManager pm = shadowOf(host.app().getPackageManager());
        // Sets the installed app's signatures directly in the shadow's package record, so the
        // app's signature check compares against KEY.
        pm.getInternalMutablePackageInfo(host.app().getPackageName()).signatures = new Signature[]{KEY};
        PackageInfo archive = new PackageInfo();
        archive.packageName = host.app().getPackageName();
        archive.signatures = new Signature[]{archiveKey};
        // Registers archive info for the download path, so a lookup of the downloaded file reports
        // archiveKey.
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        homeAsVisitor();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.app().getString(R.string.vesion_update_text), shadowOf(notice).getTitle().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the download dialog replace the notice as the latest dialog before it is read.
        host.run(10);
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        until(() -> !download.isShowing());
        // After the dialog closes, these 500 ms give the signature check and the installer start
        // time to run.
        host.run(500);
        return download;
    }

    private Intent installer() {
        // Returns the first intent sent outside the app with the package-archive MIME type, or
        // null if there is none.
        for (Intent i : host.external) {
            if ("application/vnd.android.package-archive".equals(i.getType())) return i;
        }
        return null;
    }
}
