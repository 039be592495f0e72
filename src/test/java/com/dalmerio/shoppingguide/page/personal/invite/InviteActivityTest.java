/*
 * Runs InviteActivity under Robolectric against a local HTTP server that answers /invite/poster
 * with a JSON file on loopback port 18907; the server is started before each test and stopped
 * after it. Tests poll with waitFor until the load status view is hidden, then check the invite
 * code, the poster list, the card image's Glide model, the clipboard copies, the share chooser
 * intent and the JPEG saved to Pictures. glideModel reads a private field of the Glide request
 * kept in the view's tag. Permission answers are fed straight into the headless fragment that
 * RxPermissions adds.
 */
package com.dalmerio.shoppingguide.page.personal.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.GenericRequest;
import com.dataoke.shoppingguide.app1207899.R;
import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The invite page against the API stand-in serving the sample data (two posters). */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    /**
     * glideModel results are compared to these strings with equals, so they must match the URLs in
     * the served JSON exactly, port included.
     */
    private static final String POSTER_1 = "http://localhost:18907/poster/1.jpg";
    private static final String POSTER_2 = "http://localhost:18907/poster/2.jpg";
    /**
     * This is the code expected both in tv_invite_code and on the clipboard after either copy
     * button is clicked.
     */
    private static final String CODE = "8K3M2Q";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * serverDownShowsErrorAndRetryLoads replaces this server, so stopServer stops whichever server
     * is current.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // This is a relative path, so it resolves against the working directory, and the tests
        // must run from the project root.
        server = ApiServer.start(Paths.get("stubs/apiserver/invite_poster.json"));
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges, which frees the port
        // for the next test's server.
        server.stop(0);
    }

    /**
     * This allows up to 100 rounds, each a real 20 ms sleep so the network thread can answer plus
     * 20 ms of main-looper time so posted callbacks run: about 2 s in all. The final assertTrue
     * fails the test if the condition never held.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.call());
    }

    static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its request in the view's tag. Reading the private field fails with an
        // exception if the tag holds some other type or the field is absent.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    /**
     * The tests treat child 0 as the loading indicator and child 1 as the retry view.
     */
    private static View statusChild(InviteActivity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.load_status_view)).getChildAt(index);
    }

    private InviteActivity openLoaded() throws Exception {
        InviteActivity activity = Robolectric.setupActivity(InviteActivity.class);
        waitFor(() -> activity.findViewById(R.id.load_status_view).getVisibility() == View.GONE);
        return activity;
    }

    private String clickAndReadClipboard(InviteActivity activity, int viewId) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is cleared first, so a clip left over from an earlier click cannot satisfy
        // the check.
        clipboard.setText("");
        activity.findViewById(viewId).performClick();
        // Idling runs any work the click posted before the clipboard is read. If nothing was
        // copied, getPrimaryClip gives null and the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void launcherLoadsAndShowsTheInvitePoster() throws Exception {
        // This confirms that the manifest's launcher entry is InviteActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InviteActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<InviteActivity> controller = Robolectric.buildActivity(InviteActivity.class, launch).create();
        InviteActivity activity = controller.get();
        // This is checked after create only, before the load can finish, so the loading indicator
        // must already be showing.
        assertEquals(View.VISIBLE, statusChild(activity, 0).getVisibility());
        controller.start().resume().visible();
        waitFor(() -> activity.findViewById(R.id.load_status_view).getVisibility() == View.GONE);

        assertEquals(CODE, ((TextView) activity.findViewById(R.id.tv_invite_code)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_action).getVisibility());
        // The first poster is in the card before any scroll.
        assertEquals(POSTER_1, glideModel(activity.findViewById(R.id.image)));
        ImageView qr = activity.findViewById(R.id.qr_img);
        // Glide sets the QR drawable asynchronously, so the test polls instead of asserting at
        // once.
        waitFor(() -> qr.getDrawable() instanceof GlideDrawable);

        ((ViewGroup) activity.findViewById(R.id.top_bar)).getChildAt(0).performClick();
        // The tests treat the first child of top_bar as the back control.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownShowsErrorAndRetryLoads() throws Exception {
        // With the server stopped before launch, the first request fails, which should switch the
        // status view to the retry child.
        server.stop(0);
        InviteActivity activity = Robolectric.setupActivity(InviteActivity.class);
        View retry = statusChild(activity, 1);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, statusChild(activity, 0).getVisibility());

        // The new server can bind the same port because stop(0) released it.
        server = ApiServer.start(Paths.get("stubs/apiserver/invite_poster.json"));
        retry.performClick();
        waitFor(() -> activity.findViewById(R.id.load_status_view).getVisibility() == View.GONE);
        assertEquals(CODE, ((TextView) activity.findViewById(R.id.tv_invite_code)).getText().toString());
    }

    @Test
    public void centringTheSecondPosterLoadsItIntoTheCard() throws Exception {
        InviteActivity activity = openLoaded();
        ((RecyclerView) activity.findViewById(R.id.recycerview)).scrollToPosition(1);
        waitFor(() -> POSTER_2.equals(glideModel(activity.findViewById(R.id.image))));
    }

    @Test
    public void bothCopyButtonsPutTheInviteCodeOnTheClipboard() throws Exception {
        InviteActivity activity = openLoaded();
        assertEquals(CODE, clickAndReadClipboard(activity, R.id.tv_copy));
        assertEquals(CODE, clickAndReadClipboard(activity, R.id.tv_copy1));
    }

    @Test
    public void shareSendsTheCardImageThroughTheChooser() throws Exception {
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "com.example.gallery";
        receiver.activityInfo.name = "com.example.gallery.ShareActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), receiver);
        InviteActivity activity = openLoaded();

        activity.findViewById(R.id.tv_share).performClick();
        // This gives null, and the next line throws, if the click started no activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Reading one byte shows that the content URI serves data; read gives -1 for an empty
        // stream, which fails the check.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertTrue(in.read() >= 0);
        }
    }

    private File[] savedCards() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.startsWith("dtk_invite_") && name.endsWith(".jpg"));
        // listFiles gives null when the directory is missing or unreadable, so an empty array is
        // returned instead.
        return files == null ? new File[0] : files;
    }

    private void shareAndAnswerPermissions(InviteActivity activity, int answer) {
        activity.findViewById(R.id.tv_share).performClick();
        // The tag "RxPermissions" and request code 42 match RxPermissions.TAG and REQUEST_CODE.
        // That class adds the fragment with commitNow, so it can be found right after the click.
        // The same answer is given for both permissions.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.getFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(42, permissions, new int[]{answer, answer});
    }

    @Test
    public void saveWithPermissionWritesTheCardAsJpeg() throws Exception {
        InviteActivity activity = openLoaded();
        shareAndAnswerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        // The check waits for a non-zero length as well as the file, since the file can exist
        // before its bytes are written.
        waitFor(() -> savedCards().length == 1 && savedCards()[0].length() > 0);
    }

    @Test
    public void saveRefusedWritesNothingAndShowsTheToast() throws Exception {
        InviteActivity activity = openLoaded();
        shareAndAnswerPermissions(activity, PackageManager.PERMISSION_DENIED);
        // This advances 200 ms of looper time so the denial can post its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, savedCards().length);
    }
}
