/*
 * Builds the parameters for each server action and hands them to NetHelper, which queues them as
 * Volley requests and reports results to the caller's BackerHandler. Action strings are query
 * fragments joined onto BASE_ADDRESS. A few constants are already full addresses, used as page
 * links or sent to other hosts. Most methods start from getUidMap, so the logged-in user's id goes
 * along whenever BaseApplication has a login user. Each method returns the queued Request, and
 * NetHelper must have been initialised before any of them is called.
 */
package com.selrarex.helper;

import com.android.volley.Request;
import com.selrarex.base.BaseApplication;
import com.selrarex.bean.CheckUpdateResult;
import com.selrarex.bean.CityResult;
import com.selrarex.bean.DataResult;
import com.selrarex.bean.HomeResult;
import com.selrarex.bean.IndexImgResult;
import com.selrarex.bean.LiveCheckResult;
import com.selrarex.bean.LiveCommentsResult;
import com.selrarex.bean.LiveHomeResult;
import com.selrarex.bean.LiveResult;
import com.selrarex.bean.LiveViewResult;
import com.selrarex.bean.LoginResult;
import com.selrarex.bean.PlayResult;
import com.selrarex.bean.RegistTagResult;
import com.selrarex.bean.RegisterRegionResult;
import com.selrarex.bean.ResultBaseBean;
import com.selrarex.bean.SearchResult;
import com.selrarex.bean.TalkResult;
import com.selrarex.bean.WeatherResult;
import com.selrarex.helper.net.BackerHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static constants and static methods, so nothing is kept between calls and each method
 * builds a fresh parameter map.
 */
public class NetDataHelper {

    /**
     * Ends in "?", so each action fragment can be appended directly, and NetHelper then adds
     * further parameters after an "&".
     */
    private static final String BASE_ADDRESS = "http://www.nongye-app.example/index.php?";

    // 我的
    public static final String MY = BASE_ADDRESS + "app=member&bot=1";
    // 农时
    public static final String CIRCLE = BASE_ADDRESS + "app=nongshi&bot=1";
    // 学院
    public static final String SCHOOL = BASE_ADDRESS + "app=xueyuan&bot=1";
    // 忘记密码
    public static final String FOGET_PASS = BASE_ADDRESS + "app=find_password&act=mobile";
    // 在线订单
    public static final String ZFCG = BASE_ADDRESS + "app=online_order&act=index&type=accepted";
    // 绑定微信
    public static final String BAND_WX = BASE_ADDRESS + "app=interfaceapi113&act=bd_wx";

    /**
     * Fragments from here on are relative and methods prefix them with BASE_ADDRESS, unlike MY
     * through BAND_WX above, which already carry the base.
     */
    public static final String LOGIN = "app=interfaceapi113&act=login";
    /**
     * Has no act of its own; doLogin3 supplies act as a parameter instead.
     */
    public static final String LOGIN_3 = "app=interfaceapi113";
    public static final String REGIST = "app=interfaceapi113&act=register&type=register";
    public static final String MCODE = "app=interfaceapi113&act=register_sms";
    public static final String REGIST_TAG = "app=interfaceapi113&act=register_agriculture";
    public static final String REGIST_REGION = "app=interfaceapi113&act=register_region";
    public static final String HOME = "app=interfaceapi113&act=register_index";
    public static final String SEARCH = "app=interfaceapi113&act=register_search";
    public static final String GET_INDEXIMG = "app=boot_page_api&act=boot_ad";
    public static final String LIVE = "app=interfaceapi113&act=register_zhibo";
    public static final String VIDEO_LIST = "app=liveapi&act=videolist";
    public static final String PLAT_VIEW = "app=liveapi&act=playview";
    public static final String GET_PUSH_INFO = "app=liveapi&act=get_pushurl";
    public static final String GET_LIVE_MSG = "app=liveapi&act=getview_info";
    public static final String COMMENT = "app=liveapi&act=addim";
    public static final String COMMENT_LIST = "app=liveapi&act=imlist";
    public static final String CITY_SELECT = "app=interfaceapi113&act=register_regs";
    public static final String LIVE_CONTORL = "app=liveapi&act=delimgag";
    public static final String CITY_SELECT_UP = "app=interfaceapi113&act=register_regsid";
    public static final String CITY_LOCATION_UP = "app=interfaceapi113&act=register_baidu";
    public static final String ATTENTION = "app=interfaceapi113&act=register_attention";
    public static final String LIVE_CHECK = "app=interfaceapi113&act=register_judge";
    public static final String GET_TALK = "app=interfaceapi113&act=qiyukf_index";
    /**
     * model=1 is fixed in the address itself, so getUpdate adds only the version and the user id.
     */
    public static final String GET_UPDATE = "app=interfaceapi113&act=to_update&model=1";

    // 天气接口（完整地址）
    public static final String WEATHER = "http://api.seniverse.com/v3/weather/now.json?key=YOUR_SENIVERSE_KEY";
    // 农历信息接口（完整地址，后接日期）
    public static final String GET_DATA_INFO = "http://www.sojson.com/open/api/lunar/json.shtml?date=";

    /**
     * 登陆
     * act=login
     * 参数  name|password|pushid
     *
     * @param name
     * @param pass
     * @param listener
     */
    public static Request doLogin(String name, String pass, String push_id, BackerHandler<LoginResult> listener) {
        // Sent by POST, so NetHelper leaves the name, password and push id out of the URL and
        // hands their encoded string to NewRequest instead.
        Map<String, String> map = new HashMap<String, String>();

        map.put("name", name);
        map.put("password", pass);

        // A null push id leaves the key out entirely, which the three-argument overload relies on.
        if (push_id != null) {
            map.put("pushid", push_id);
        }

        return NetHelper.getHelper().sendRequestP(BASE_ADDRESS + LOGIN, map, listener);
    }

    /**
     * Third-party login by GET. Type "1" sets act to "wechat" and "2" sets it to "qq". Any other
     * type sends no act, so the request reaches LOGIN_3 with only the app parameter and the two
     * ids.
     */
    public static Request doLogin3(String type, String openid, String name, BackerHandler<LoginResult> listener) {
        Map<String, String> map = new HashMap<String, String>();

        map.put("openid", openid);
        map.put("username", name);
        if ("1".equals(type)) {
            map.put("act", "wechat");
        } else if ("2".equals(type)) {
            map.put("act", "qq");
        }

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + LOGIN_3, map, listener);
    }

    /**
     * 登陆
     * act=login
     * 参数  name|password
     *
     * @param name
     * @param pass
     * @param listener
     */
    public static Request doLogin(String name, String pass, BackerHandler<LoginResult> listener) {
        // Passing null as the push id means only name and password are sent.
        return NetDataHelper.doLogin(name, pass, null, listener);
    }

    /**
     * 注册
     * act=register
     * 参数  user_name|password|phone_mob|yzm
     *
     * @param user_name
     * @param pass
     * @param phone_mob
     * @param yzm
     * @param listener
     */
    public static Request doRegist(String user_name, String pass, String phone_mob, String yzm, BackerHandler<LoginResult> listener) {

        // Registration goes by POST like login, and all four values are put even when null, so a
        // null one reaches the server as the text "null" after NetHelper encodes it.
        Map<String, String> map = new HashMap<String, String>();

        map.put("user_name", user_name);
        map.put("password", pass);
        map.put("phone_mob", phone_mob);
        map.put("yzm", yzm);

        return NetHelper.getHelper().sendRequestP(BASE_ADDRESS + REGIST, map, listener);
    }

    /**
     * 获取验证码
     * act=register_sms
     * 参数  mobile
     *
     * @param mobile
     * @param listener
     */
    public static Request getMcode(String mobile, BackerHandler<ResultBaseBean> listener) {
        // Sent by GET, so the mobile number ends up URL-encoded in the query string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + MCODE, map, listener);
    }

    /**
     * 获取注册选择标签
     *
     * @param listener
     * @return
     */
    public static Request getRegistTag(BackerHandler<RegistTagResult> listener) {
        // Carries only user_id, and only when someone is logged in; otherwise the request has no
        // parameters beyond the action.
        Map<String, String> map = getUidMap();

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + REGIST_TAG, map, listener);
    }

    /**
     * 获取注册选择地址
     *
     * @param listener
     * @return
     */
    public static Request getRegistArea(BackerHandler<RegisterRegionResult> listener) {
        // Same shape as getRegistTag, differing only in the action fragment.
        Map<String, String> map = getUidMap();

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + REGIST_REGION, map, listener);
    }

    /**
     * Goes straight to the full WEATHER address, whose own query already holds a key, so
     * NetHelper's "&location=..." extends it. A plain map is used, so no user id is sent to this
     * outside host.
     */
    public static Request getWeatherInfo(String location, BackerHandler<WeatherResult> listener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("location", location);

        return NetHelper.getHelper().sendRequestG(WEATHER, map, listener);
    }

    /**
     * Example: with uid "7" logged in and regsnm "X", the GET URL becomes BASE_ADDRESS + HOME
     * followed by "&user_id=7&regsnm=X", with the pairs in HashMap order. A null regsnm just drops
     * that pair.
     */
    public static Request getHomeInfo(String regsnm, BackerHandler<HomeResult> listener) {
        Map<String, String> map = getUidMap();
        if (regsnm != null) {
            map.put("regsnm", regsnm);
        }

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + HOME, map, listener);
    }

    /**
     * The keyword is put even when null, so a null keyword reaches the server as the text "null".
     */
    public static Request search(String keywork, BackerHandler<SearchResult> listener) {
        Map<String, String> map = getUidMap();
        map.put("keyword", keywork);

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + SEARCH, map, listener);
    }

    public static Request getIndexImg(BackerHandler<IndexImgResult> listener) {

        // An empty map is used rather than getUidMap, so no user id is sent even when logged in,
        // and the URL goes out with no extra parameters.
        Map<String, String> map = new HashMap<String, String>();

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + GET_INDEXIMG, map, listener);
    }

    /**
     * The only POST here besides doLogin and doRegist. User name and password are each added only
     * when non-null, on top of the user id.
     */
    public static Request getLiveInfo(String user_name, String password, BackerHandler<LiveHomeResult> listener) {
        Map<String, String> map = getUidMap();
        if (user_name != null) {
            map.put("user_name", user_name);
        }
        if (password != null) {
            map.put("password", password);
        }

        return NetHelper.getHelper().sendRequestP(BASE_ADDRESS + LIVE, map, listener);
    }

    /**
     * 获取视频 直播列表
     *
     * @param listener
     * @return
     */
    public static Request getLiveList(BackerHandler<LiveResult> listener) {
        Map<String, String> map = getUidMap();

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + VIDEO_LIST, map, listener);
    }

    /**
     * 互动视图
     *
     * @param live_id
     * @param kid
     * @param listener
     * @return
     */
    public static Request getPlayView(String live_id, String kid, BackerHandler<PlayResult> listener) {
        // live_id and kid are put even when null. liveCheck, by contrast, skips null values.
        Map<String, String> map = getUidMap();
        map.put("live_id", live_id);
        map.put("kid", kid);

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + PLAT_VIEW, map, listener);
    }

    /**
     * 获取推流信息
     *
     * @param listener
     * @return
     */
    public static Request getPushInfo(BackerHandler<PlayResult> listener) {
        Map<String, String> map = getUidMap();

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + GET_PUSH_INFO, map, listener);
    }


    /**
     * 获取推流视频信息
     *
     * @param live_id
     * @param listener
     * @return
     */
    public static Request getPushViewInfo(String live_id, BackerHandler<LiveViewResult> listener) {
        // GET with live_id alongside the user id.
        Map<String, String> map = getUidMap();
        map.put("live_id", live_id);

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + GET_LIVE_MSG, map, listener);
    }


    /**
     * 发表直播评论
     *
     * @param live_id
     * @param text
     * @param listener
     * @return
     */

    public static Request doLiveComment(String live_id, String text, BackerHandler<ResultBaseBean> listener) {
        // The comment text goes by GET, so it is URL-encoded into the query string rather than
        // sent in a body.
        Map<String, String> map = getUidMap();

        map.put("live_id", live_id);
        map.put("text", text);

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + COMMENT, map, listener);
    }

    /**
     * 获取评论
     *
     * @param live_id
     * @param listener
     * @return
     */
    public static Request getLiveComments(String live_id, BackerHandler<LiveCommentsResult> listener) {
        Map<String, String> map = getUidMap();

        map.put("live_id", live_id);

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + COMMENT_LIST, map, listener);
    }

    /**
     * 获取城市列表
     *
     * @param listener
     * @return
     */
    public static Request getCityList(BackerHandler<CityResult> listener) {

        Map<String, String> map = getUidMap();

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + CITY_SELECT, map, listener);
    }


    /**
     * 禁言/黑名单 操作
     *
     * @param live_id
     * @param user_id
     * @param type
     * @param listener
     * @return
     */
    public static Request liveControl(String live_id, String user_id, String type, BackerHandler<ResultBaseBean> listener) {

        // The target goes under to_user_id because user_id is already taken by getUidMap for the
        // acting user. Type "1" is passed by liveControlNoTalk and "2" by liveControl2Black.
        Map<String, String> map = getUidMap();
        map.put("live_id", live_id);
        map.put("to_user_id", user_id);
        map.put("type", type);

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + LIVE_CONTORL, map, listener);
    }


    /**
     * 禁言
     *
     * @param live_id
     * @param user_id
     * @param listener
     * @return
     */
    public static Request liveControlNoTalk(String live_id, String user_id, BackerHandler<ResultBaseBean> listener) {
        return liveControl(live_id, user_id, "1", listener);
    }


    /**
     * 加入黑名单
     *
     * @param live_id
     * @param user_id
     * @param listener
     * @return
     */
    public static Request liveControl2Black(String live_id, String user_id, BackerHandler<ResultBaseBean> listener) {
        return liveControl(live_id, user_id, "2", listener);
    }


    /**
     * Returns a new mutable map on each call so callers can add their own keys. user_id is present
     * only when BaseApplication reports a login user, whose uid is read with a second getLoginUser
     * call.
     */
    private static Map<String, String> getUidMap() {
        Map<String, String> map = new HashMap<String, String>();
        if (BaseApplication.getApp().getLoginUser() != null) {
            map.put("user_id", BaseApplication.getApp().getLoginUser().getUid());
        }

        return map;
    }


    /**
     * 注册选择城市
     *
     * @param regs_id
     * @param listener
     * @return
     */
    public static Request upSelectCity(String regs_id, BackerHandler<ResultBaseBean> listener) {
        // regs_id is added only when non-null, so a null one sends just the user id.
        Map<String, String> map = getUidMap();
        if (regs_id != null) {
            map.put("regs_id", regs_id);
        }

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + CITY_SELECT_UP, map, listener);
    }


    /**
     * 注册上传定位的城市
     *
     * @param regsnm
     * @param listener
     * @return
     */
    public static Request upLocationCity(String regsnm, BackerHandler<ResultBaseBean> listener) {
        // Same shape as upSelectCity, but sends the located city name as regsnm to
        // CITY_LOCATION_UP.
        Map<String, String> map = getUidMap();
        if (regsnm != null) {
            map.put("regsnm", regsnm);
        }

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + CITY_LOCATION_UP, map, listener);
    }


    /**
     * 用户关注
     *
     * @param id
     * @param listener
     * @return
     */
    public static Request attention(String id, BackerHandler<ResultBaseBean> listener) {
        // id is added only when non-null.
        Map<String, String> map = getUidMap();
        if (id != null) {
            map.put("id", id);
        }

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + ATTENTION, map, listener);
    }

    /**
     * 视频直播校验
     *
     * @param judgeid
     * @param kid
     * @param listener
     * @return
     */
    public static Request liveCheck(String judgeid, String kid, BackerHandler<LiveCheckResult> listener) {
        // Both ids are optional; null ones are left out rather than sent as "null".
        Map<String, String> map = getUidMap();

        if (judgeid != null) {
            map.put("judgeid", judgeid);
        }
        if (kid != null) {
            map.put("kid", kid);
        }

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + LIVE_CHECK, map, listener);
    }
    /**
     * 在线客服
     *
     * @param listener
     * @return
     */
    public static Request getTalk(BackerHandler<TalkResult> listener) {
        Map<String, String> map = getUidMap();

        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + GET_TALK, map, listener);
    }
    /**
     * 版本更新
     * @param ver
     * @param listener
     * @return
     */
    public static Request getUpdate(String ver, BackerHandler<CheckUpdateResult> listener) {
        // A null version is still put and is sent as the text "null".
        Map<String, String> map = getUidMap();
        map.put("version", ver);
        return NetHelper.getHelper().sendRequestG(BASE_ADDRESS + GET_UPDATE, map, listener);
    }
    /**
     * 绑定微信
     * @param openid
     * @param listener
     * @return
     */
    public static Request bandWx(String openid, BackerHandler<ResultBaseBean> listener) {
        Map<String, String> map = getUidMap();
        map.put("openid", openid);
        // BAND_WX is already a full address, so unlike the other action calls it is not prefixed
        // with BASE_ADDRESS again.
        return NetHelper.getHelper().sendRequestG(BAND_WX, map, listener);
    }

    /**
     * The caller's URL must already contain a "?" query, since NetHelper joins the user id onto it
     * with "&". The handler is typed for ResultBaseBean whatever the URL returns.
     */
    public static Request callUrl(String url, BackerHandler<ResultBaseBean> listener) {
        Map<String, String> map = getUidMap();

        return NetHelper.getHelper().sendRequestG(url, map, listener);
    }

    // 获取农历日期信息
    public static Request getDataInfo(String data,BackerHandler<DataResult> listener) {

        // The date is concatenated without encoding, and no map is passed, so NetHelper adds no
        // further parameters and no user id.
        String url = GET_DATA_INFO+data;
        return NetHelper.getHelper().sendRequestG(url, listener);
    }




}
