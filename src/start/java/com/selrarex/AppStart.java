/*
 * Walks through a first launch under Robolectric against a local ApiServer, printing what each
 * screen shows. It covers IndexActivity's consent dialog, the guide's last page, MainActivity's
 * bottom tabs and home tab, and an update dialog when one is showing. Each step takes its input
 * from the one before; for example, the guide click produces the intent MainActivity is built
 * from. The server is stopped in a finally block, so a failed step does not leave it running.
 */
package com.selrarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selrarex.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start in its host, Robolectric, against the server stand-in: a user launches the app,
 * agrees to the consent dialog, pages through the guide and opens the main screen. It prints the
 * texts each screen shows. Run it with: mvn -q test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("== Application: " + app.getClass().getName());
            // Uses the manifest's launcher entry rather than naming an activity, so the walk
            // starts where a real launch would.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            IndexActivity index = Robolectric.buildActivity(IndexActivity.class, launcher).setup().get();

            Dialog consent = ShadowDialog.getLatestDialog();
            System.out.println("== " + index.getClass().getSimpleName() + ": consent dialog");
            print(consent.getWindow().getDecorView(), "  ");
            // Agreeing closes the consent dialog and reveals the guide pager looked up next.
            consent.findViewById(R.id.tv_agree).performClick();

            ViewPager guide = index.findViewById(R.id.guide_viewPager);
            System.out.println("== Guide: " + guide.getAdapter().getCount() + " pages");
            // Jumping to the last page is what makes the go button visible, so that it can be
            // printed and clicked.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            View go = index.findViewById(R.id.guide_goto);
            print(go, "  last page's button: ");
            go.performClick();

            Intent next = shadowOf(index).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            View posts = main.findViewById(R.id.home_posts);
            // Waits up to 200 × 25 ms = 5 s for the home feed's adapter. The main looper is idled
            // each round so that the server's answers reach the screen.
            for (int i = 0; i < 200 && ((AdapterView<?>) posts).getAdapter() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + main.getClass().getSimpleName() + ": bottom tabs");
            print(main.findViewById(R.id.main_bottom), "  ");
            System.out.println("== Home tab");
            print(main.getSupportFragmentManager().getFragments().get(0).getView(), "  ");
            // Treated as an update dialog only when some dialog other than the consent one was
            // opened and is still showing.
            Dialog update = ShadowDialog.getLatestDialog();
            if (update != consent && update.isShowing()) {
                System.out.println("== Update dialog");
                print(update.getWindow().getDecorView(), "  ");
            }
        } finally {
            server.stop();
        }
    }

    /** Prints the texts a view shows, and those of each item of a list. */
    private static void print(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent + "- ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
