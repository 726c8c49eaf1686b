/*
 * Drives MainActivity under Robolectric against the ApiServer stub, which each test starts before
 * it runs and stops after, so the app's HTTP traffic is answered locally. Every test builds the
 * activity through main(), which waits until the home post grid has an adapter, so the first
 * network load has landed before any assertion. The tests compare tab clicks and entry intent
 * extras with the pager position that page() reads. They also cover the back-twice exit, the toast
 * after a bank payment return, and the update dialog, which depends on the version held in the
 * stub's update data.
 */
package com.selrarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selrarex.fragment.WebFragment;
import com.selrarex.stub.ApiServer;
import com.selrarex.view.NoScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * TABS and TEXTS are parallel arrays: index i in both refers to the same tab, and i is also
     * the pager position that tab is expected to show.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_circle, R.id.tab_school, R.id.tab_live, R.id.tab_me};
    private static final int[] TEXTS = {R.id.tab_home_text, R.id.tab_circle_text, R.id.tab_school_text, R.id.tab_live_text, R.id.tab_me_text};
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits for the home grid adapter because the activity's first data arrives asynchronously,
     * and asserting right after setup() would race that load. A null intent is handed to
     * buildActivity as it is.
     */
    private static ActivityController<MainActivity> main(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Idle.until(() -> controller.get().<GridView>findViewById(R.id.home_posts).getAdapter() != null);
        return controller;
    }


    private static int page(MainActivity activity) {
        return ((NoScrollViewPager) activity.findViewById(R.id.main_body)).getCurrentItem();
    }

    @Test
    public void eachTabShowsItsPageAndColoursItsTab() {
        MainActivity activity = main(null).get();
        int green = activity.getResources().getColor(R.color.main_green);
        int grey = activity.getResources().getColor(R.color.text_color2);
        // Walks the tabs from last to first, so every click moves away from the page shown before
        // it, ending with a click on the home tab.
        for (int tab = TABS.length - 1; tab >= 0; tab--) {
            activity.findViewById(TABS[tab]).performClick();
            assertEquals(tab, page(activity));
            for (int other = 0; other < TEXTS.length; other++) {
                int colour = ((TextView) activity.findViewById(TEXTS[other])).getCurrentTextColor();
                // Only the clicked tab's label may be main_green, and every other label must be
                // text_color2.
                assertEquals(other == tab ? green : grey, colour);
            }
        }
    }

    @Test
    public void entryIntentsSwitchPages() {
        // The "live" extra at launch is expected to open pager position 3, which is the live tab's
        // index in TABS.
        ActivityController<MainActivity> controller = main(new Intent().putExtra("live", true));
        assertEquals(3, page(controller.get()));
        // Each pair is an extra name and the page it should select through a new intent. "my" maps
        // to 5, one past the five tabs, so the pager must hold a sixth page.
        Object[][] cases = {{"my", 5}, {"me", 4}, {"home", 0}, {"live", 3}};
        // Fragment 1 is the page behind the circle tab. It is fetched before the loop so that its
        // reload count covers every new intent.
        WebView web = (WebView) controller.get().getSupportFragmentManager().getFragments().get(1).getView();
        for (Object[] c : cases) {
            controller.newIntent(new Intent().putExtra((String) c[0], true));
            assertEquals(c[0].toString(), c[1], page(controller.get()));
        }
        // One reload of that WebView is expected per new intent, so four in all.
        assertEquals(cases.length, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void tappingTheOpenTabAgainReturnsItsWebPageToItsFirstPage() {
        MainActivity activity = main(null).get();
        activity.findViewById(R.id.tab_circle).performClick();
        WebView web = (WebView) activity.getSupportFragmentManager().getFragments().get(1).getView();
        String first = shadowOf(web).getLastLoadedUrl();
        // Builds a three-entry history that starts at the URL the tab loaded first. A second click
        // on the tab that is already open should then rewind to index 0 of that history.
        for (String url : new String[]{first, "http://www.farmapp.example/a", "http://www.farmapp.example/b"}) {
            shadowOf(web).pushEntryToHistory(url);
        }
        activity.findViewById(R.id.tab_circle).performClick();
        assertEquals(0, web.copyBackForwardList().getCurrentIndex());
        assertEquals(first, web.copyBackForwardList().getCurrentItem().getUrl());
        // Before its view exists a page has nothing to reload or return.
        WebFragment.newInstance(first).flush();
        WebFragment.newInstance(first).goFirst();
    }

    @Test
    public void backOnceToastsAndTwiceExits() {
        MainActivity activity = main(null).get();
        // The first back press should only show the toast and keep the activity open.
        activity.onBackPressed();
        assertEquals("再点一次退出应用！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press is expected to call System.exit(0). A security manager whose checkExit
        // throws turns that into a catchable SecurityException instead of ending the test JVM. Its
        // empty checkPermission lets every other operation through.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            activity.onBackPressed();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored in finally, so later tests do not run with the
            // throwing one.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentReturnToastsItsResult() {
        // Each row is an STT result code and the toast expected for it. For the last code the
        // expected toast equals the Msg value in the same parameter string.
        String[][] cases = {{"0000", "支付成功！"}, {"9999", "支付未完成！"}, {"PA500401", "已存在成功支付的订单！"}, {"E01", "余额不足"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            // A fresh activity is built per row, launched with the bank return extra written as a
            // query string.
            MainActivity activity = main(new Intent().putExtra("from_bankabc_param", "STT=" + c[0] + "&Msg=余额不足")).get();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // Only the code "0000" should move the pager to page 5. Every other code leaves it on
            // the home page.
            assertEquals(c[0].equals("0000") ? 5 : 0, page(activity));
            // The extra is expected to be removed from the activity's intent once it has been
            // handled.
            assertNull(activity.getIntent().getStringExtra("from_bankabc_param"));
        }
        // Covers URLRequest edge cases. A key without "=" maps to "", an empty key keeps its value
        // under "", and a trailing "=" gives an empty value.
        Map<String, String> params = MainActivity.URLRequest("STT=0000&flag&=x&Msg=");
        assertEquals("", params.get("flag"));
        assertEquals("x", params.get(""));
        assertEquals("", params.get("Msg"));
    }

    @Test
    public void newerVersionOnServerShowsUpdateDialogOnce() {
        // The stub's update() compares versions part by part as numbers. With its version set to
        // 1.0, no dialog is expected, and a pause and resume must not show one either.
        server.data.getAsJsonObject("update").addProperty("version", "1.0");
        ActivityController<MainActivity> same = main(null);
        Idle.until(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(ShadowDialog.getLatestDialog());
        same.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());

        // The version 1.0.1 beats a shorter version whose parts match, because update() counts a
        // missing part as 0.
        server.data.getAsJsonObject("update").addProperty("version", "1.0.1");
        ActivityController<MainActivity> newer = main(null);
        Idle.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        newer.pause().resume();
        // Pausing and resuming must not show a second dialog, so exactly one dialog is ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The positive button is expected to start an ACTION_VIEW intent whose data is the stub's
        // update url.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(newer.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.data.getAsJsonObject("update").get("url").getAsString(), download.getDataString());
        // Destroying the activity is expected to dismiss its dialog.
        newer.destroy();
        assertFalse(dialog.isShowing());
    }
}
