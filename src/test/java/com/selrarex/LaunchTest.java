/*
 * Drives IndexActivity through its launch paths under Robolectric. These are: a first launch with
 * the consent dialog, its two policy links and the guide; declining; a later launch whose splash
 * hands over to MainActivity after a delay once location permission is held; a denied permission
 * that holds the splash; and a stored ad whose tap opens its link instead. Later-launch tests set
 * the first-enter and guide flags up front, so consent and guide are skipped. Timers are advanced
 * with idleFor on the main looper, so the splash delay is checked without real waiting.
 */
package com.selrarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selrarex.activity.WebActivity;
import com.selrarex.getui.GePushService;
import com.selrarex.helper.login.TokenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Also checks that the package's launcher entry points at IndexActivity before building it.
     */
    private IndexActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    /**
     * Finds the title in the text and requires exactly one clickable span covering exactly that
     * range; for example, a title at offset 10 with length 6 must be spanned from 10 to 16. It
     * then clicks the span and returns the dialog it opened.
     */
    private static Dialog clickSpan(TextView text, String title) {
        Spanned spanned = (Spanned) text.getText();
        int start = spanned.toString().indexOf(title);
        ClickableSpan[] spans = spanned.getSpans(start, start + title.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, spanned.getSpanStart(spans[0]));
        assertEquals(start + title.length(), spanned.getSpanEnd(spans[0]));
        spans[0].onClick(text);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchConsentLinksAndAgreeLeadThroughGuideToMain() {
        IndexActivity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView content = consent.findViewById(R.id.tv_content);

        // Each pair is the link text as shown and the title of the policy dialog it opens; the
        // dialog's content also starts with that title.
        for (String[] link : new String[][]{{"《隐私政策》", "隐私政策"}, {"《用户协议》", "用户协议"}}) {
            Dialog policy = clickSpan(content, link[0]);
            assertEquals(link[1], ((TextView) policy.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(((TextView) policy.findViewById(R.id.tv_content)).getText().toString().startsWith(link[1]));
            policy.findViewById(R.id.tv_cancle).performClick();
            assertFalse(policy.isShowing());
        }

        consent.findViewById(R.id.tv_agree).performClick();
        assertFalse(consent.isShowing());
        ViewPager pager = activity.findViewById(R.id.guide_viewPager);
        View go = activity.findViewById(R.id.guide_goto);
        // The go button stays hidden until the last of the 4 pages, index 3, is reached.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, go.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Agreeing and finishing the guide clears the first-launch flag and marks the guide as
        // seen, so neither appears again.
        assertFalse(IndexActivity.isFirstEnterApp());
        assertFalse(TokenHelper.isShowGuide(app));
    }

    @Test
    public void declineClosesAndAsksAgainNextLaunch() {
        IndexActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Declining finishes the activity without clearing the first-launch flag, so the next
        // launch asks again.
        assertTrue(IndexActivity.isFirstEnterApp());
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterLaunchShowsSplashThenMainOncePermissionIsGranted() {
        IndexActivity.saveFirstEnterApp();
        TokenHelper.setGoneGuide(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        IndexActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.index_img).getVisibility());
        // With permission held, the launch shows the splash image and starts the push service
        // right away.
        assertEquals(GePushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Nothing has started after 4 s, but MainActivity has after 5 s, so the splash delay lies
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedPermissionHoldsSplashUntilGrantedOnReturn() {
        IndexActivity.saveFirstEnterApp();
        TokenHelper.setGoneGuide(app);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Feeds back a denial as if it came from the system dialog. Ten seconds later the activity
        // is still open, so the splash waits rather than timing out.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(activity.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Leaving and returning after the grant lets the splash go on, and the activity finishes
        // within 5 s.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedAdShowsAndItsTapOpensLinkWithoutMain() throws Exception {
        IndexActivity.saveFirstEnterApp();
        TokenHelper.setGoneGuide(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        File image = new File(app.getFilesDir(), "ad.png");
        // Writes a small file so that the stored path names a real file.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        TokenHelper.setIndexImage(app, image.getPath(), "http://www.nongye-app.example/ad");
        IndexActivity activity = launch();
        activity.findViewById(R.id.index_img).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.nongye-app.example/ad", web.getStringExtra("url"));
        // After the tap, 10 s pass without MainActivity being started, so tapping the ad replaces
        // the move to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
