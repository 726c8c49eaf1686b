/*
 * Exercises the app's network helpers against the ApiServer stub, which each test starts and
 * stops. Requests are fired with an Answer handler that records either the parsed bean or the
 * failure message. Its await() waits through Idle.until until one of the two is set. Outcomes come
 * from the stub's route: known app/act pairs give a status 1 body, wrong credentials or codes give
 * status 0, and unserved paths give a 404 JSON body. Each test pairs a helper with the answer it
 * should produce.
 */
package com.selrarex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.selrarex.base.BaseApplication;
import com.selrarex.bean.DataResult;
import com.selrarex.bean.LoginResult;
import com.selrarex.bean.ResultBaseBean;
import com.selrarex.bean.SearchResult;
import com.selrarex.bean.WeatherResult;
import com.selrarex.helper.NetDataHelper;
import com.selrarex.helper.NetHelper;
import com.selrarex.helper.login.TokenHelper;
import com.selrarex.helper.net.BackerHandler;
import com.selrarex.stub.ApiServer;
import com.selrarex.wxapi.wxcontrol.url.HttpDo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * Base of the app's API URLs; the tests append the app and act params to it.
     */
    private static final String API = "http://www.nongye-app.example/index.php?";
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Records what a request hands back. */
    static class Answer<T> extends BackerHandler<T> {
        /**
         * Set by onSucceed; it stays null when the request fails.
         */
        T result;
        /**
         * Stored through String.valueOf, so even a null message becomes the text "null". That
         * still counts as a reported failure for await().
         */
        String failure;

        @Override
        public void onSucceed(T result) {
            this.result = result;
        }

        @Override
        public void onFailure(String message) {
            failure = String.valueOf(message);
        }

        /**
         * Returns this, so a test can chain await() straight into reading result or failure.
         */
        Answer<T> await() {
            Idle.until(() -> result != null || failure != null);
            return this;
        }
    }

    @Test
    public void requestsParseSuccessIntoTheirBeanAndFailureReachesTheHandler() {
        // The empty braces create an anonymous subclass, which keeps LoginResult as the
        // superclass's type argument at runtime.
        Answer<LoginResult> ok = new Answer<LoginResult>() {};
        String url = NetDataHelper.doLogin("zhangsan", "123456", ok).getUrl();
        assertEquals("1001", ok.await().result.getUid());
        // The password must not appear in the login URL.
        assertFalse(url, url.contains("123456"));

        Answer<LoginResult> wrong = new Answer<LoginResult>() {};
        // A wrong password makes the stub's login() answer with status 0. That must reach
        // onFailure and leave result null.
        NetDataHelper.doLogin("zhangsan", "654321", wrong);
        assertNull(wrong.await().result);
        assertNotNull(wrong.failure);

        // The stub has no route for search, so it answers 404 and the handler must receive a
        // failure.
        Answer<SearchResult> unserved = new Answer<SearchResult>() {};
        NetDataHelper.search("小麦", unserved);
        assertNotNull(unserved.await().failure);

        Answer<ResultBaseBean> notJson = new Answer<ResultBaseBean>() {};
        // This path returns PNG bytes, so parsing them as JSON must fail and be reported as a
        // failure.
        NetDataHelper.callUrl("http://www.nongye-app.example/static/boot.png", notJson);
        assertNull(notJson.await().result);
        assertNotNull(notJson.failure);
    }

    @Test
    public void postSendsItsParamsAsForm() {
        Map<String, String> params = new HashMap<>();
        params.put("name", "lisi");
        params.put("password", "abc123");
        Answer<LoginResult> answer = new Answer<LoginResult>() {};
        // sendRequestP posts a form. The stub merges form-urlencoded body fields into its params,
        // so login sees these credentials and returns their stored uid.
        NetHelper.getHelper().sendRequestP(API + "app=interfaceapi113&act=login", params, answer);
        assertEquals("1002", answer.await().result.getUid());
    }

    @Test
    public void uploadSendsFieldsAndFiles() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // The content includes a zero byte and CR LF, so the round trip checks that the file bytes
        // reach the stub unchanged.
        Files.write(file.toPath(), new byte[]{9, 8, 7, 0, 13, 10});
        Map<String, String> params = new HashMap<>();
        params.put("name", "zhangsan");
        params.put("password", "123456");
        Answer<LoginResult> answer = new Answer<LoginResult>() {};
        NetHelper.getHelper().uploadFileRequest(API + "app=interfaceapi113&act=login", params, Collections.singletonList(file), answer);
        assertEquals("1001", answer.await().result.getUid());
        // The stub stores file parts under their part name, and the first file is expected under
        // picture0.
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.uploads.get("picture0"));
    }

    @Test
    public void registrationNeedsTheSmsCodeSentToThatMobile() {
        // The stub generates a random six-digit code per mobile and keeps it only in smsCodes, so
        // the test reads it from there.
        NetDataHelper.getMcode("13700137000", new Answer<ResultBaseBean>() {});
        Idle.until(() -> server.smsCodes.containsKey("13700137000"));
        String code = server.smsCodes.get("13700137000");

        Answer<LoginResult> bad = new Answer<LoginResult>() {};
        // Picks a code that is certain to differ from the stored one. The stub's two-argument
        // remove deletes the entry only on a match, so this failed attempt leaves the real code in
        // place for the next one.
        NetDataHelper.doRegist("wangwu", "pw", "13700137000", code.equals("000000") ? "111111" : "000000", bad);
        assertNotNull(bad.await().failure);

        Answer<LoginResult> good = new Answer<LoginResult>() {};
        NetDataHelper.doRegist("wangwu", "pw", "13700137000", code, good);
        // register() gives the new user one more than the highest existing uid. Logging in with
        // the new credentials must return that same uid.
        String uid = good.await().result.getUid();
        Answer<LoginResult> login = new Answer<LoginResult>() {};
        NetDataHelper.doLogin("wangwu", "pw", login);
        assertEquals(uid, login.await().result.getUid());
    }

    @Test
    public void weatherByLocationAndLunarDate() {
        // The stub looks weather up in its data by city name, and a name missing there gives
        // status 0.
        Answer<WeatherResult> known = new Answer<WeatherResult>() {};
        NetDataHelper.getWeatherInfo("郑州", known);
        assertNotNull(known.await().result);
        Answer<WeatherResult> unknown = new Answer<WeatherResult>() {};
        NetDataHelper.getWeatherInfo("火星", unknown);
        assertNotNull(unknown.await().failure);
        Answer<DataResult> lunar = new Answer<DataResult>() {};
        // The stub parses the date as ISO and computes the Chinese calendar fields with ICU.
        NetDataHelper.getDataInfo("2024-02-10", lunar);
        assertNotNull(lunar.await().result);
    }

    @Test
    public void cancelStopsPendingRequests() {
        Answer<SearchResult> answer = new Answer<SearchResult>() {};
        // The search request must already be marked canceled right after cancle() returns.
        Request request = NetDataHelper.search("小麦", answer);
        NetHelper.getHelper().cancle();
        assertTrue(request.isCanceled());
    }

    @Test
    public void liveControlSendsTheTargetUser() {
        // The URL must carry the live id, the target user id and type 2.
        String url = NetDataHelper.liveControl2Black("7", "1002", new Answer<ResultBaseBean>() {}).getUrl();
        assertTrue(url, url.contains("to_user_id=1002") && url.contains("type=2") && url.contains("live_id=7"));
    }

    @Test
    public void splashAdIsDownloadedForTheNextLaunchAndClearedWhenGone() throws Exception {
        BaseApplication app = BaseApplication.getApp();
        // getIndexImages calls the boot_ad route. The image is expected to be saved to a local
        // file whose path TokenHelper returns, with the link stored beside it.
        app.getIndexImages();
        Idle.until(() -> !TokenHelper.getIndexImg(app).isEmpty());
        // Path.of with a relative path resolves against the working directory, so this comparison
        // needs stubs/server to exist there.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/boot.png")), Files.readAllBytes(Path.of(TokenHelper.getIndexImg(app))));
        assertEquals(server.data.getAsJsonObject("boot").get("link").getAsString(), TokenHelper.getIndexLink(app));

        // An empty img in the stub's boot data should clear both the saved image path and the
        // link.
        server.data.getAsJsonObject("boot").addProperty("img", "");
        app.getIndexImages();
        Idle.until(() -> TokenHelper.getIndexImg(app).isEmpty());
        assertEquals("", TokenHelper.getIndexLink(app));
    }

    @Test
    public void httpDoGetsAndPostsRawBodiesAndReportsAMissingOne() throws Exception {
        byte[] image = HttpDo.doHttpGet("http://www.nongye-app.example/static/boot.png");
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/boot.png")), image);
        // check is expected to return false for a good body without touching its callback, which
        // is null here.
        assertFalse(HttpDo.check(image, null));
        // The stub parses a body as form fields only when Content-Type is form-urlencoded. A uid
        // in the reply therefore shows that doHttpPost sent that header with the raw string.
        byte[] login = HttpDo.doHttpPost(API + "app=interfaceapi113&act=login", "name=zhangsan&password=123456");
        assertTrue(new String(login, StandardCharsets.UTF_8).contains("1001"));
        boolean[] error = {false};
        // An unknown app gets the stub's 404 body. check must then return true and run the
        // callback.
        assertTrue(HttpDo.check(HttpDo.doHttpGet(API + "app=none"), () -> error[0] = true));
        assertTrue(error[0]);
    }
}
