/*
 * Exercises the start-up chain under Robolectric: the licence gate, the manifest download against
 * a local HttpServer, engine lifecycle calls and in-app purchases. MarketBillingService's static
 * fields decide what the market reports. Engine calls are checked through the last message logged
 * under the LaminarEngine tag. Work posted to the main looper runs when idle drains it, which
 * answer and startGame do.
 */
package com.pelroto.lrandroidlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.util.Xml;

import com.android.vending.billing.MarketBillingService;
import com.android.vending.licensing.m;
import com.pelroto.lrandroidlib.in_app_purchase.PurchaseState;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

import javax.xml.parsers.SAXParserFactory;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.xml.sax.ContentHandler;
import org.xml.sax.helpers.DefaultHandler;

@RunWith(RobolectricTestRunner.class)
public class LRAndroidLibTest {
    // Robolectric lacks the native parser behind android.util.Xml: the JDK's stands in.
    @Implements(Xml.class)
    public static class ShadowXml {
        @Implementation
        protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler contentHandler) throws Exception {
            // Namespace awareness makes the parser fill in local names for the handler. The
            // encoding argument is ignored; the parser reads the encoding from the stream. The
            // handler must be a DefaultHandler, or the cast throws.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(in, (DefaultHandler) contentHandler);
        }
    }

    @Before
    public void setUp() {
        // Static fields outlive each test, so they are reset here.
        MarketBillingService.supported = true;
        MarketBillingService.paid.clear();
        // the package manager's part
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
    }

    static void idle() {
        // Runs everything queued on the main looper, such as runOnUiThread tasks from other
        // threads and handler posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void answer(String message, int button) {
        // Checks the newest dialog's text, clicks the given button, then drains the looper so the
        // listener's work completes.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    static void engineTold(String call) {
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("LaminarEngine");
        // The newest entry under that tag must equal the expected call with its arguments, e.g.
        // "LibraryNamedTask loadLevel".
        assertEquals(call, calls.get(calls.size() - 1).msg);
    }

    @Test
    public void startClosesWhenLicenceIsRefusedAndLicenceAnswers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent licence = shadowOf(main).getNextStartedActivity();
        LicenseActivity check = Robolectric.buildActivity(LicenseActivity.class, licence).setup().get();
        // The refusal reaches MainActivity as a result code other than RESULT_OK, so both
        // activities must be finishing.
        shadowOf(main).receiveResult(licence, shadowOf(check).getResultCode(), null);
        assertTrue(check.isFinishing() && main.isFinishing());
        check = Robolectric.buildActivity(LicenseActivity.class).create().get();
        // Drives the callback by hand: a() must leave RESULT_OK, and a(m) must show the error
        // dialog, whose Exit button finishes the activity.
        new LicenseCheckCallback(check).a();
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        check = Robolectric.buildActivity(LicenseActivity.class).create().get();
        new LicenseCheckCallback(check).a(m.NOT_MARKET_MANAGED);
        answer("Google Licensing Server Error: NOT_MARKET_MANAGED", AlertDialog.BUTTON_NEGATIVE);
        assertTrue(check.isFinishing());
    }

    private DownloadActivity download(String packages, boolean stop) throws Exception {
        // Port 0 picks a free port. /m returns a manifest with one server at /data/, and any other
        // path returns the path itself, so each downloaded file holds its own URL path, e.g.
        // /data/a.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String host = "localhost:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.equals("/m") ? "<config><server host='" + host + "' path='/data/'/>" + packages + "</config>" : path).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, new Intent().putExtra("url", "http://" + host + "/m")).setup().get();
        // The server starts only after this point, and until then the download thread waits for
        // the manifest, so the stop click lands before the first chunk is read.
        if (stop) {
            activity.findViewById(R.id.stop).performClick();
        }
        server.start();
        // Waits up to 9 s for the thread, then idles so the dialog that run posted exists.
        activity.downloadThread.join(9000);
        server.stop(0);
        idle();
        return activity;
    }

    @Test
    public void downloadLandsEveryPackageOrClosesOnFailureAndStop() throws Exception {
        // b has no src, so it is fetched as /data/b, and its md5 must match that body.
        DownloadActivity activity = download("<pkg src='a' dest='game/a' type='t' version='1'/>"
                + "<pkg dest='b' md5='8b97f13d2c804f6de13539bc64ea6205' type='t' version='1'/>", false);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File files = activity.getFilesDir();
        assertEquals("/data/a", Files.readString(new File(files, "game/a").toPath()));
        assertEquals("/data/b", Files.readString(new File(files, "b").toPath()));
        for (String message : new String[] {"Download failed: wrong md5 for b", "Download stopped."}) {
            // md5 0 can never equal a 32-digit hash, so b fails only after its whole 7-byte body
            // is written; 100*7/14 gives the expected 50 against the declared size 14. When
            // stopped, nothing is written and the bar stays at 0. c is never reached.
            activity = download("<pkg dest='b' md5='0' type='t' version='1' size='14'/><pkg dest='c' type='t' version='1'/>", message.endsWith("stopped."));
            answer(message, AlertDialog.BUTTON_POSITIVE);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            assertEquals(message.endsWith("b") ? 50 : 0, activity.progress.getProgress());
        }
    }

    static ActivityController<MainActivity> startGame() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        // Both results are RESULT_OK: the first passes the licence, and the second ends the
        // download and builds LaminarLib. After idle, glView must be the content view.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, null);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        assertSame(controller.get().laminarLib.glView, shadow.getContentView());
        return controller;
    }

    @Test
    public void engineFollowsLifecycleNamedTaskAndMulticastLock() {
        ActivityController<MainActivity> controller = startGame();
        LaminarLib laminarLib = controller.get().laminarLib;
        controller.pause();
        engineTold("LibraryPause");
        controller.resume();
        engineTold("LibraryResume");
        laminarLib.runNamedTask("loadLevel");
        engineTold("LibraryNamedTask loadLevel");
        laminarLib.setMulticastLock(true);
        // Each call changes the real lock state and must reach the engine as MulticastLockCb with
        // that state.
        assertTrue(laminarLib.multicastLock.isHeld());
        engineTold("MulticastLockCb true");
        laminarLib.setMulticastLock(false);
        assertFalse(laminarLib.multicastLock.isHeld());
        engineTold("MulticastLockCb false");
        controller.pause().stop();
        engineTold("LibraryStop");
        controller.start();
        engineTold("LibraryStart");
    }

    @Test
    public void purchasesReachEngineAndDbIsKeptAcrossRuns() {
        MainActivity main = startGame().get();
        // With billing supported, the first start restores transactions and shows this toast.
        assertEquals("Transactions restored successfully!", ShadowToast.getTextOfLatestToast());
        main.laminarLib.requestPurchase("gem");
        idle();
        assertTrue(main.productIds.isEmpty());
        MarketBillingService.paid.put("gem", "signed-gem");
        main.laminarLib.requestPurchase("gem");
        idle();
        engineTold("UpdatePurchasedProducts gem signed-gem");
        // A CANCELED change drops gem from what the engine is told, yet refresh brings it back
        // from the stored purchases.
        main.billingObserver.onPurchaseStateChange(PurchaseState.CANCELED, "gem");
        engineTold("UpdatePurchasedProducts");
        main.laminarLib.refresh();
        engineTold("UpdatePurchasedProducts gem signed-gem");
        ShadowToast.reset();
        main.laminarLib.reload();
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // A second game start must add no toast yet still tell the engine about gem, read back
        // from preferences that outlive the first activity.
        startGame();
        assertEquals(1, ShadowToast.shownToastCount());
        engineTold("UpdatePurchasedProducts gem signed-gem");
    }

    @Test
    public void unsupportedBillingStillStartsGlViewAndOffersRetry() {
        // Unsupported billing must not block the game view. reload then shows the not-supported
        // toast and the restore dialog, whose Retry asks again until Cancel is pressed.
        MarketBillingService.supported = false;
        startGame().get().laminarLib.reload();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("In-App Billing is not supported."));
        answer("Purchases could not be restored.", AlertDialog.BUTTON_POSITIVE);
        answer("Purchases could not be restored.", AlertDialog.BUTTON_NEGATIVE);
    }
}
