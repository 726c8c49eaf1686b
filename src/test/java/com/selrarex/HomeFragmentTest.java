/*
 * Checks MainActivity's home tab against the ApiServer's data. It verifies that each tabbed strip
 * shows the list of the picked tab, that the post feed shows likes and levels and sends a like to
 * the server, and that a like count grows as text past the int range. Each test gets a fresh
 * server and activity and first waits until the post feed has an adapter, which marks the home
 * data as loaded. Expected values are read back from server.data rather than written into the
 * test.
 */
package com.selrarex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrarex.activity.WebActivity;
import com.selrarex.adapter.HomeH7GridAdapter;
import com.selrarex.bean.home.ModuleSeven;
import com.selrarex.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ApiServer server;
    private MainActivity activity;

    @Before
    public void openHome() throws Exception {
        server = ApiServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls for at most 160 × 25 ms = 4 s, then idles the looper once more.
        Idle.until(() -> adapter(R.id.home_posts) != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }


    private ListAdapter adapter(int id) {
        return ((GridView) activity.findViewById(id)).getAdapter();
    }

    /**
     * For example, home("cases", 1) is the second entry of the cases array under the server's home
     * object.
     */
    private JsonObject home(String module, int index) {
        return server.data.getAsJsonObject("home").getAsJsonArray(module).get(index).getAsJsonObject();
    }

    private Intent clickItem(int id, int position) {
        GridView grid = activity.findViewById(id);
        // With no view passed, this fires the grid's item click listener for that position and
        // returns the activity it started, or null.
        grid.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void stripsShowTheFirstTabsListAndAPickedTabShowsItsOwn() {
        // Each row holds: tab grid, list grid, module key, tab label field, key of the tab's list,
        // item title field, item URL field.
        Object[][] strips = {
                {R.id.home_courses_tab, R.id.home_courses, "module_six", "nxy_cate_name", "courses", "nxy_title", "nxy_url"},
                {R.id.home_articles_tab, R.id.home_articles, "articlesschq", "dp_cate_name", "schqlist", "dp_title", "dp_url"},
                {R.id.home_cases_tab, R.id.home_cases, "cases", "title", "list", "title", "url"}};
        for (Object[] s : strips) {
            int tabs = (Integer) s[0], list = (Integer) s[1];
            String module = (String) s[2];
            assertEquals(2, adapter(tabs).getCount());
            View second = adapter(tabs).getView(1, null, activity.findViewById(tabs));
            // The tab item layout differs between strips, so the label is looked up under either
            // id.
            TextView label = second.findViewById(R.id.tab5_text) != null ? second.findViewById(R.id.tab5_text) : second.findViewById(R.id.tab2_text);
            assertEquals(home(module, 1).get((String) s[3]).getAsString(), label.getText().toString());
            for (int tab = 0; tab < 2; tab++) {
                if (tab == 1) {
                    // Clicking this freshly built, unattached view relies on the adapter binding
                    // the tab switch to the view it returns.
                    second.performClick();
                }
                JsonObject item = home(module, tab).getAsJsonArray((String) s[4]).get(0).getAsJsonObject();
                // List items are the title strings themselves, compared with the first entry of
                // the picked tab's list.
                assertEquals(item.get((String) s[5]).getAsString(), adapter(list).getItem(0));
                Intent web = clickItem(list, 0);
                assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
                assertEquals(item.get((String) s[5]).getAsString(), web.getStringExtra("title"));
                assertEquals(item.get((String) s[6]).getAsString(), web.getStringExtra("url"));
            }
        }
    }

    @Test
    public void feedShowsPostsAndALikeRaisesItsCountOnScreenAndServer() {
        HomeH7GridAdapter feed = (HomeH7GridAdapter) adapter(R.id.home_posts);
        assertEquals(3, feed.getCount());
        GridView posts = activity.findViewById(R.id.home_posts);
        View row = feed.getView(0, null, posts);
        assertEquals("12", ((TextView) row.findViewById(R.id.h6_zans)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.h6_level_body).getVisibility());
        row.findViewById(R.id.h6_zan).performClick();
        // The like goes to the server, and the count changes only when its answer arrives, so the
        // test keeps rebuilding the row until it reads 13.
        Idle.until(() -> "13".equals(feed.getView(0, null, posts).<TextView>findViewById(R.id.h6_zans).getText().toString()));
        row = feed.getView(0, row, posts);
        assertEquals("13", ((TextView) row.findViewById(R.id.h6_zans)).getText().toString());
        // The server's own data changed too, showing that the like reached it and was not only
        // drawn locally.
        assertEquals("13", home("module_seven", 0).get("nsq_fabulous").getAsString());

        row = feed.getView(1, row, posts);
        assertEquals(View.VISIBLE, row.findViewById(R.id.h6_level_body).getVisibility());
        assertEquals("高级农艺师", ((TextView) row.findViewById(R.id.h6_level)).getText().toString());
        row.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(home("module_seven", 1).get("nsq_title").getAsString(), web.getStringExtra("title"));
        assertEquals(home("module_seven", 1).get("nsq_url").getAsString(), web.getStringExtra("url"));
    }

    @Test
    public void likeCountsGoUpPastTheIntRange() {
        // Counts arrive as strings. 2147483647 must become 2147483648 without wrapping, and text
        // that is not a number counts as zero, so one like gives 1.
        ModuleSeven big = new Gson().fromJson("{\"nsq_fabulous\":\"2147483647\"}", ModuleSeven.class);
        ModuleSeven odd = new Gson().fromJson("{\"nsq_fabulous\":\"abc\"}", ModuleSeven.class);
        HomeH7GridAdapter adapter = new HomeH7GridAdapter(activity, Arrays.asList(big, odd), null);
        adapter.setZanUp(0);
        adapter.setZanUp(1);
        assertEquals("2147483648", big.getNsq_fabulous());
        assertEquals("1", odd.getNsq_fabulous());
    }
}
