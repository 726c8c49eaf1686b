/*
 * Launches single screens under Robolectric. It covers WebActivity's title, URL and back handling,
 * then MainActivity's live tab fed by an ApiServer stub that this test starts and stops itself. It
 * also checks that MainActivity finishes screens opened before it.
 */
package com.selrarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selrarex.activity.WebActivity;
import com.selrarex.fragment.LiveFragment;
import com.selrarex.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void webActivityShowsTitleAndUrlAndBackGoesThroughItsHistoryFirst() {
        Intent intent = new Intent().putExtra("title", "小麦种植").putExtra("url", "http://www.nongye-app.example/a");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("小麦种植", activity.getTitle().toString());
        // The WebView is taken as the first child of the content view, so WebActivity is expected
        // to use it as its whole layout.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.nongye-app.example/a", shadowOf(web).getLastLoadedUrl());
        // Back should ask the WebView to go back while it can, and finish the activity only once
        // it cannot.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveTabListsTheServersLivesAndAnItemOpensItsPage() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("live", true)).setup().get();
            LiveFragment live = null;
            // Keeps the last LiveFragment among the fragments. If none exists, live stays null and
            // the next line fails.
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                live = page instanceof LiveFragment ? (LiveFragment) page : live;
            }
            ListView list = (ListView) live.getView();
            assertEquals(3, ((ViewPager) main.findViewById(R.id.main_body)).getCurrentItem());
            // The list fills asynchronously from the stub's liveapi/videolist route, which returns
            // the stub's live array.
            Idle.until(() -> list.getAdapter().getCount() == 3);
            assertEquals("春季小麦田间管理直播", list.getAdapter().getItem(0));
            // Clicking position 1 is expected to start an activity whose title and play url come
            // from the second live entry.
            list.performItemClick(null, 1, 1);
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals("果园病虫害绿色防控讲座", web.getStringExtra("title"));
            assertEquals("http://www.nongye-app.example/index.php?app=liveapi&act=play&id=2", web.getStringExtra("url"));

            // Removing the first live entry and calling flush() should reload the list, leaving
            // two items with the former second entry first.
            server.data.getAsJsonArray("live").remove(0);
            live.flush();
            Idle.until(() -> list.getAdapter().getCount() == 2);
            assertEquals("果园病虫害绿色防控讲座", list.getAdapter().getItem(0));
            // The main pager must not consume touch events, so a swipe cannot change the page.
            assertFalse(main.findViewById(R.id.main_body).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void mainScreenFinishesTheScreensOpenedBeforeIt() {
        // The web screen is opened first. Building MainActivity afterwards is expected to finish
        // it, while MainActivity itself stays open.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://www.nongye-app.example/a")).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(web.get().isFinishing());
        assertFalse(main.get().isFinishing());
    }
}
