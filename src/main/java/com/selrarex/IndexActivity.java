/*
 * Runs the launch screen. On first launch it shows a consent dialog whose two tappable titles open
 * the privacy policy and user agreement, read as text from assets. After consent is saved in
 * shared preferences, and on every later launch, it binds the index layout and shows either a
 * one-time guide pager or a splash image. It then asks for fine location and starts the push
 * services. The handler, runnable and stopToMain() share one pending jump to MainActivity, which
 * init() schedules only while autoMain is true and which a splash tap or onDestroy cancels.
 */
package com.selrarex;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.selrarex.activity.WebActivity;
import com.selrarex.adapter.GuidePagerAdapter;
import com.selrarex.base.BaseActivity;
import com.selrarex.base.BaseApplication;
import com.selrarex.getui.GeIntentService;
import com.selrarex.getui.GePushService;
import com.selrarex.helper.ImageHelper;
import com.selrarex.helper.location.LocationBean;
import com.selrarex.helper.location.LocationClass;
import com.selrarex.helper.location.LocationStateListener;
import com.selrarex.helper.login.TokenHelper;
import com.selrarex.util.SharedPreferencesHelper;
import com.selrarex.util.StringCheck;
import com.selrarex.wxapi.wxcontrol.Controler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class IndexActivity extends BaseActivity {
    private GuidePagerAdapter guidePagerAdapter;
    private ViewPager viewPager;
    private RelativeLayout guide_goto;

    private final static String FILE_NAME = "indexfile";
    /**
     * Preference key for the first-launch flag; when the key is absent it reads as true.
     */
    private final static String IS_FIRST_ENTER_APP = "IS_FIRST_ENTER_APP";

    /**
     * Static so that the static isFirstEnterApp() and saveFirstEnterApp() can use it without an
     * activity instance.
     */
    private static SharedPreferencesHelper spHelper = SharedPreferencesHelper.getInstance();

    @BindView(R.id.index_img)
    ImageView index_img;
    /**
     * Delay before the automatic jump to MainActivity: 5000 ms, that is 5 seconds.
     */
    private final long delayMillis = 5000;
    Handler handler = new Handler();
    /**
     * Posted by toMain(); it finishes this activity after opening MainActivity so that back does
     * not return to the splash.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MainActivity.start(IndexActivity.this);
            finish();
        }
    };
    /**
     * When true, init() schedules the timed jump; the guide path clears it so the user leaves
     * through the guide button instead.
     */
    private boolean autoMain = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first launch no layout is set here; the agree handler in startDialog performs the
        // same setup once consent is given.
        if (isFirstEnterApp()) {
            startDialog(this);
        } else {
            Controler.getInstance().init(this);
            // 如果需要透明状态栏，需要添加下面代码
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            setContentView(R.layout.index);
            // Must follow setContentView, because the binding looks up index_img in the view tree
            // that the layout has just inflated.
            ButterKnife.bind(this);
            if (TokenHelper.isShowGuide(this)) {
                autoMain = false;
                initGuideView();
                index_img.setVisibility(View.GONE);
            } else {
                String indexImg = TokenHelper.getIndexImg(this);
                // An empty stored path gives null, and a missing or zero-length file is treated
                // the same way, so both fall back to the bundled drawable.
                File file = StringCheck.isEmptyString(indexImg) ? null : new File(indexImg);
                if (file != null && file.exists() && file.length() != 0) {
                    ImageHelper.displayFromSDCard(file.getPath(), index_img);
                } else {
                    ImageHelper.displayFromDrawable(R.mipmap.index, index_img);
                }
                String link = TokenHelper.getIndexLink(this);
                // A tap on the splash cancels the pending jump first, otherwise MainActivity would
                // still open 5 seconds later on top of the web page.
                if (!StringCheck.isEmptyString(link)) {
                    index_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopToMain();
                            WebActivity.start2Url(IndexActivity.this, "", link);
                            finish();
                        }
                    });
                }
                BaseApplication.getApp().getIndexImages();
            }
            // The timed jump is scheduled only from this callback, through init(), so the splash
            // does not advance until this callback runs.
            rPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new CallBack() {
                @Override
                public void callback() {
                    init();
                }
            });
            // The push service is initialized before its intent service is registered.
            PushManager.getInstance().initialize(this.getApplicationContext(), GePushService.class);
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeIntentService.class);
        }
    }

    /**
     * Returning to this stopped activity after consent repeats the location request and init(),
     * which on the splash path posts the jump again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isFirstEnterApp()) {
        } else {
            rPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new CallBack() {
                @Override
                public void callback() {
                    init();
                }
            });
        }
    }

    private void init() {
        // All three listener callbacks are empty, so this only starts a location run and ignores
        // its result.
        LocationClass.getInstance().runLocationNew(new LocationStateListener() {
            @Override
            public void scuess(LocationBean locationBean) {

            }

            @Override
            public void error() {

            }

            @Override
            public void doing() {

            }
        });
        // With autoMain true, MainActivity opens delayMillis (5 seconds) after this point.
        if (autoMain) toMain();
    }

    private void initGuideView() {
        // 引导页只显示一次
        TokenHelper.setGoneGuide(this);
        viewPager = findViewById(R.id.guide_viewPager);
        viewPager.setVisibility(View.VISIBLE);
        guide_goto = findViewById(R.id.guide_goto);
        guidePagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(guidePagerAdapter);
        // Keeps up to four pages on each side of the current page alive, so they are not rebuilt
        // while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setBottomCircle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only position 3 shows the button and sets its click handler, which replaces any earlier one.
     * Positions 0 to 2 hide it, and any other position leaves it as it was.
     */
    private void setBottomCircle(int position) {
        switch (position) {
            case 0:
                guide_goto.setVisibility(View.GONE);
                break;
            case 1:
                guide_goto.setVisibility(View.GONE);
                break;
            case 2:
                guide_goto.setVisibility(View.GONE);
                break;
            case 3:
                guide_goto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.start(IndexActivity.this);
                        finish();
                    }
                });
                guide_goto.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void toMain() {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes every pending post of the runnable; it does nothing if none is queued.
     */
    private void stopToMain() {
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so the queued runnable cannot open MainActivity or finish
        // an activity that is already gone.
        stopToMain();
        super.onDestroy();
    }

    public static boolean isFirstEnterApp() {
        // Defaults to true, so a fresh install with nothing stored counts as first launch.
        return (boolean) spHelper.getData(IS_FIRST_ENTER_APP, true);
    }

    public static void saveFirstEnterApp() {
        spHelper.saveData(IS_FIRST_ENTER_APP, false);
    }

    /**
     * 首次进入APP显示的弹窗，关于隐私政策等消息
     */
    private void startDialog(IndexActivity mActivity) {
        // Shown before its content is set, so that the layout set on its window next replaces the
        // default alert layout.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();//显示对话框
        // Cannot be dismissed by back or an outside tap; the user must press cancel or agree.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);  //设置弹出框加载的布局
            window.setGravity(Gravity.CENTER);
            TextView tv_content = window.findViewById(R.id.tv_content);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);
            //1.显示的内容
            SpannableStringBuilder builder = new SpannableStringBuilder();
            //2. Spanned ssb 要显示的内容
            builder.append("    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n 2. 约定我们的限制责任、免责条款;\n 3.其他以颜色或加粗进行标识的重要条款。\n如您对以上协议有任何疑问，可通过人工客服或发邮件至support@mail.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");
            //3.记录需要设置的文本的位置，进行单独设置
            //  《隐私政策》
            //  《用户协议》
            //  需要处理的文本的开始位置
            int start_policy = 66;
            //   需要处理的文本的结束位置
            int end_policy = start_policy + 6;

            //   需要处理的文本的开始位置
            int start_agreement = 73;
            //   需要处理的文本的结束位置
            int end_agreement = start_agreement + 6;

            // The span covers characters start_policy to end_policy of the appended text, 66 to
            // 72. A tap fills a second dialog with the text of the policy asset.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //点击隐私政策,显示隐私政策弹框
                    String result = initAssets("yszc.txt");
                    // Inflated without a parent because the AlertDialog builder attaches the view
                    // itself.
                    View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_xieyi_yinsi_style, null);
                    TextView tv_title = dialogView.findViewById(R.id.tv_title);
                    tv_title.setText("隐私政策");
                    TextView tv_content = dialogView.findViewById(R.id.tv_content);
                    tv_content.setText(result);
                    // show() both creates and displays the dialog and returns it, so the close
                    // button below can cancel it.
                    final Dialog dialog = new AlertDialog.Builder(mActivity).setView(dialogView).show();
                    dialog.setCancelable(false);//设置点击屏幕Dialog不消失
                    dialog.getWindow().getAttributes();
                    // The window background is cleared so that the layout's own background is what
                    // appears.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//把原来的背景设为透明
                    TextView dialogcancle = dialogView.findViewById(R.id.tv_cancle);
                    dialogcancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //不显示下划线
                    super.updateDrawState(ds);
                    // Keeps the link color and other state applied by the superclass, and turns
                    // off only the underline.
                    ds.setUnderlineText(false);
                }
            }, start_policy, end_policy, 0);

            // Same flow for the agreement span, characters 73 to 78, except that
            // setCancelable(false) is not called, so this dialog can be dismissed by back or an
            // outside tap.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //点击用户协议,显示用户协议弹框
                    String result = initAssets("yhsyxy.txt");
                    View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_xieyi_yinsi_style, null);
                    TextView tv_title = dialogView.findViewById(R.id.tv_title);
                    tv_title.setText("用户协议");
                    TextView tv_content = dialogView.findViewById(R.id.tv_content);
                    tv_content.setText(result);
                    final Dialog dialog = new AlertDialog.Builder(mActivity).setView(dialogView).show();
                    dialog.getWindow().getAttributes();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//把原来的背景设为透明
                    TextView dialogcancle = dialogView.findViewById(R.id.tv_cancle);
                    dialogcancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //不显示下划线
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start_agreement, end_agreement, 0);
            //4.设置TextView运动的方法。
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            //5.设置TextView显示
            tv_content.setText(builder, TextView.BufferType.SPANNABLE);
            // Declining stores true again, so the consent dialog reappears on the next launch, and
            // closes the app's entry screen.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spHelper.saveData(IS_FIRST_ENTER_APP, true);
                    alertDialog.cancel();
                    finish();
                }
            });
            // Agreeing stores the flag first, then repeats the setup that onCreate performs on a
            // non-first launch, in the same order.
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveFirstEnterApp();
                    Controler.getInstance().init(mActivity);
                    //         如果需要透明状态栏，需要添加下面代码
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                    // The layout is set only now, because onCreate skipped it while consent was
                    // pending; the binding on the next line needs it.
                    setContentView(R.layout.index);
                    ButterKnife.bind(mActivity);
                    alertDialog.cancel();
                    if (TokenHelper.isShowGuide(mActivity)) {
                        autoMain = false;
                        initGuideView();
                        index_img.setVisibility(View.GONE);
                    } else {
                        String indexImg = TokenHelper.getIndexImg(mActivity);
                        File file = StringCheck.isEmptyString(indexImg) ? null : new File(indexImg);
                        if (file != null && file.exists() && file.length() != 0) {
                            ImageHelper.displayFromSDCard(file.getPath(), index_img);
                        } else {
                            ImageHelper.displayFromDrawable(R.mipmap.index, index_img);
                        }
                        String link = TokenHelper.getIndexLink(mActivity);
                        if (!StringCheck.isEmptyString(link)) {
                            index_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    stopToMain();
                                    WebActivity.start2Url(IndexActivity.this, "", link);
                                    finish();
                                }
                            });
                        }
                        BaseApplication.getApp().getIndexImages();
                    }
                    // As in onCreate, the timed jump is scheduled only from this callback.
                    rPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new CallBack() {
                        @Override
                        public void callback() {
                            init();
                        }
                    });
                    PushManager.getInstance().initialize(mActivity.getApplicationContext(), GePushService.class);
                    PushManager.getInstance().registerPushIntentService(mActivity.getApplicationContext(), GeIntentService.class);

                }
            });
        }
    }

    /**
     * Returns null when the asset cannot be opened; try-with-resources closes the stream on both
     * paths.
     */
    public String initAssets(String assetName) {
        String Result = null;
        try (InputStream is = getAssets().open(assetName)) { // 打开assets目录下的文件

            Result = getString(is); //  把文件转换成字符串

        } catch (IOException e) {

            e.printStackTrace();

        }

        return Result;

    }

    /**
     * Reads the stream line by line and appends a newline after each line, so any line ending
     * becomes a newline and the result always ends with one. For example, "a\r\nb" becomes
     * "a\nb\n", and an empty stream gives "".
     */
    public static String getString(InputStream inputStream) { //  将文件读入缓存里面

        InputStreamReader inputStreamReader = null; //  字节转字符流InputStreamReader

        try {

            inputStreamReader = new InputStreamReader(inputStream, "UTF-8"); //  按UTF-8读取

        } catch (UnsupportedEncodingException e1) {

            e1.printStackTrace();

        }

        BufferedReader bf = new BufferedReader(inputStreamReader); //  把拿出来的文本保存在缓存区

        StringBuffer sb = new StringBuffer("");

        String line;

        try {

            // readLine strips the line terminator, which is why a newline is appended back after
            // each line.
            while ((line = bf.readLine()) != null) { //  可以按行读取数据

                sb.append(line);

                sb.append("\n");

            }

        } catch (IOException e) {

            e.printStackTrace();

        }

        return sb.toString();

    }
}
