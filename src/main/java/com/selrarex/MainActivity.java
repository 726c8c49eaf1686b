/*
 * Runs the main screen: a pager of six fragments driven by a five-tab bottom bar, plus handling of
 * returning payment results, update prompts and a double-press exit. initView builds the fragment
 * list, and tab clicks, the page2 methods and the payment handler all refer to its entries by
 * number: 0 home, 1, 2, 4 and 5 web pages, 3 live. The static start methods launch the screen, or
 * bring it back, with a boolean extra; onCreate honours only the live extra, while onNewIntent
 * honours all four and then flushes every web fragment. Each page change resets all web fragments
 * to their first page and recolours the tabs through ViewHolder.
 */
package com.selrarex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrarex.adapter.MainPageAdapter;
import com.selrarex.base.ActivityStack;
import com.selrarex.base.BaseActivity;
import com.selrarex.base.BaseFragment;
import com.selrarex.fragment.HomeFragment;
import com.selrarex.fragment.LiveFragment;
import com.selrarex.fragment.WebFragment;
import com.selrarex.helper.UpdateHelper;
import com.selrarex.util.ToastUtils;
import com.selrarex.view.NoScrollViewPager;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {
    /**
     * Window in milliseconds within which a second back press exits; see onBackPressed.
     */
    private static final int CLOSE_CLICK_TIME = 2000;
    /**
     * Extra keys read by onCreate and onNewIntent; MY and ME lead to different pages, 5 and 4.
     */
    private static final String HOME = "home";
    private static final String LIVE = "live";
    private static final String MY = "my";
    private static final String ME = "me";
    @BindView(R.id.main_body)
    NoScrollViewPager main_body;
    @BindView(R.id.main_bottom)
    LinearLayout main_bottom;
    /**
     * Built once in initView. Positions are fixed and used as hard-coded indices elsewhere, so
     * reordering requires updating the page2 methods, setClick, showSelect and the payment
     * handler.
     */
    private ArrayList<BaseFragment> fragmentList;
    private MainPageAdapter pageAdapter;
    /**
     * Created in onCreate; onResume and onDestroy null-check it before use.
     */
    private UpdateHelper uphelper;

    /**
     * Clear-top plus single-top brings an existing instance to the top and delivers this intent to
     * onNewIntent instead of creating a new instance; there the HOME extra selects page 0.
     */
    public static void start2Top(Context mActivity) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(HOME, true);
        mActivity.startActivity(intent);
    }

    /**
     * Like start2Top, but the LIVE extra selects page 3; if the activity is created fresh,
     * onCreate also honours this extra.
     */
    public static void start2Top2Live(Context mActivity) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(LIVE, true);
        mActivity.startActivity(intent);
    }
    /**
     * MY selects page 5, a web page with no tab of its own, and flushes it.
     */
    public static void start2Top2My(Context mActivity) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(MY, true);
        mActivity.startActivity(intent);
    }

    /**
     * ME selects page 4, the last tab.
     */
    public static void start2Top2Me(Context mActivity) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ME, true);
        mActivity.startActivity(intent);
    }
    /**
     * Plain launch with no flags or extras, so a new instance opens on page 0.
     */
    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
    }

    /**
     * Counter that runnable resets to 0; onDestroy cancels any pending run.
     */
    private int closeNumber = 0;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            closeNumber = 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of any view being created.
        ActivityStack.getInstance().cleanBeforeAll();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);


        // Must follow ButterKnife.bind, since initView uses main_body and main_bottom.
        initView();


        // Only the LIVE extra is checked on first creation; HOME, MY and ME take effect only
        // through onNewIntent.
        if (getIntent().getBooleanExtra(LIVE, false)) {
            page2Live();
        }

        uphelper=new UpdateHelper();
        uphelper.checkUpdate();

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the onResume that follows read this intent's extras,
        // including any payment result.
        setIntent(intent);
        // The checks are independent, so if several extras are set the last matching one decides
        // the page: ME over MY over LIVE over HOME.
        if (intent.getBooleanExtra(HOME, false)) {
            page2Home();
        }
        if (intent.getBooleanExtra(LIVE, false)) {
            page2Live();
        }
        if (intent.getBooleanExtra(MY, false)) {
            page2My();
        }
        if (intent.getBooleanExtra(ME, false)) {
            page2Me();
        }
        // Every web fragment is flushed on each new intent, whatever page was chosen.
        for (int i = 0; i < fragmentList.size(); i++) {
            BaseFragment baseFragment = fragmentList.get(i);
            if (baseFragment instanceof WebFragment) {
                baseFragment.flush();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update dialog is requested on every resume, not only the first.
        if(uphelper!=null){
            uphelper.showUpdateDialog(this);
        }

        Intent userIntent = getIntent();
        // Result string in key=value&key=value form, parsed by URLRequest; ordinary launches lack
        // it and stop here.
        String param = userIntent.getStringExtra("from_bankabc_param");
        if (param == null)
            return;

        Map<String, String> paramMap = URLRequest(param);
        Log.d("data",String.valueOf(paramMap));

        // STT chooses the outcome: "0000" jumps to page 5 without animation and reports success,
        // "9999" reports an unfinished payment, "PA500401" reports an order already paid, and any
        // other value shows the Msg entry. A missing STT shows nothing.
        String state =paramMap.get("STT");
        if(state!=null){

            if(("0000").equals(paramMap.get("STT"))){

                main_body.setCurrentItem(5,false);
                Toast.makeText(this,"支付成功！",Toast.LENGTH_LONG).show();

            }else if(("9999").equals(paramMap.get("STT"))){
                Toast.makeText(this,"支付未完成！",Toast.LENGTH_LONG).show();

            }else  if(("PA500401").equals(paramMap.get("STT"))){
                Toast.makeText(this,"已存在成功支付的订单！",Toast.LENGTH_LONG).show();

            }else{
                Toast.makeText(this,paramMap.get("Msg"),Toast.LENGTH_LONG).show();
            }
        }

        // Removing the extra handles each result once, so a later resume with the same intent
        // shows no second toast.
        userIntent.removeExtra("from_bankabc_param");
    }

    /**
     * Splits a query-style string into a map without URL-decoding. Example:
     * "STT=0000&Msg=a=b&flag&&" splits on & into "STT=0000", "Msg=a=b" and "flag", because
     * String.split drops trailing empty strings. That gives STT→0000, Msg→a=b (the limit of 2
     * keeps later equals signs in the value) and flag→"". Null or empty input yields an empty map,
     * and a repeated key keeps its last value.
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest=new HashMap<String, String>();

        if(URL==null) return mapRequest;

        //每个键值为一组
        String []arrSplit= URL.split("[&]");
        for(String strSplit:arrSplit)
        {
            String[] arrSplitEqual= strSplit.split("[=]", 2);

            //解析出键值
            if(arrSplitEqual.length>1)
            {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            }
            else
            {
                // Only segments without an equals sign reach here; empty ones, as from "a&&b", are
                // skipped, so no "" key comes from them.
                if(!arrSplitEqual[0].isEmpty())
                {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    private void initView() {


        // Binds the tab views inside main_bottom; the page listener below captures this holder.
        ViewHolder tabHolder = new ViewHolder(main_bottom);


        // Insertion order fixes the page indices: 0 home, 1 and 2 web, 3 live, 4 and 5 web, with
        // no tab for page 5.
        fragmentList = new ArrayList<>();
        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(WebFragment.newInstance("http://www.farmapp.example/index.php?app=nongshi&bot=1"));
        fragmentList.add(WebFragment.newInstance("http://www.farmapp.example/index.php?app=xueyuan&bot=1"));
        fragmentList.add(LiveFragment.newInstance());
        fragmentList.add(WebFragment.newInstance("http://www.farmapp.example/index.php?app=member&bot=1"));
        fragmentList.add(WebFragment.newInstance("http://www.farmapp.example/index.php?app=online_order&act=index&type=accepted"));

        pageAdapter = new MainPageAdapter(getSupportFragmentManager());
        pageAdapter.setList(fragmentList);
        main_body.setAdapter(pageAdapter);
        // A limit equal to the list size keeps all six fragments created while the activity lives,
        // instead of tearing down off-screen pages.
        main_body.setOffscreenPageLimit(fragmentList.size());
        main_body.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    BaseFragment baseFragment = fragmentList.get(i);
                    if (baseFragment instanceof WebFragment) {
                        baseFragment.goFirst();
                    }
                }
                tabHolder.showSelect(position, getResources().getColor(R.color.main_green),
                        getResources().getColor(R.color.text_color2));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener fires only on a change, so the initial highlight for page 0 is set here by
        // hand.
        tabHolder.showSelect(0, getResources().getColor(R.color.main_green),
                getResources().getColor(R.color.text_color2));
        tabHolder.setClick(main_body);

    }

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always fall outside the window.
     */
    long longprePressed = 0;
    long longlastPressed = 0;

    @Override
    public void onBackPressed() {
        longlastPressed = System.currentTimeMillis();
        // Example: a press at 10,000 ms shows the toast and stores 10,000. A press at 11,500
        // differs by 1,500, not over 2,000, so the activity finishes and the process exits. A
        // press at 12,500 would instead start a new window. Presses exactly 2,000 apart count as
        // inside the window.
        if ((longlastPressed - longprePressed) > CLOSE_CLICK_TIME) {
            longprePressed = longlastPressed;
            ToastUtils.showToast("再点一次退出应用！");
        } else {
            finish();
            System.exit(0);

        }
    }


    /**
     * Switches with animation and flushes the fragment at index 3; while main_body is still null,
     * nothing happens.
     */
    public void page2Live() {
        if (main_body != null) {
            main_body.setCurrentItem(3);
            fragmentList.get(3).flush();
        }
    }

    public void page2Home() {
        if (main_body != null) {
            main_body.setCurrentItem(0);
        }
    }

    /**
     * Page 5 has no tab, so showSelect leaves the tab colours as they were; the jump is immediate,
     * with no animation.
     */
    private void page2My() {
        if (main_body != null) {
            main_body.setCurrentItem(5,false);
            fragmentList.get(5).flush();
        }
    }

    private void page2Me() {
        if (main_body != null) {
            main_body.setCurrentItem(4,false);
        }
    }


    /**
     * A non-static inner class, so its click handlers read the activity's fragmentList directly;
     * the generated binding fills its fields in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.tab_home_img)
        ImageView tab_home_img;
        @BindView(R.id.tab_home_text)
        TextView tab_home_text;
        @BindView(R.id.tab_home)
        LinearLayout tab_home;
        @BindView(R.id.tab_circle_img)
        ImageView tab_circle_img;
        @BindView(R.id.tab_circle_text)
        TextView tab_circle_text;
        @BindView(R.id.tab_circle)
        LinearLayout tab_circle;
        @BindView(R.id.tab_school_img)
        ImageView tab_school_img;
        @BindView(R.id.tab_school_text)
        TextView tab_school_text;
        @BindView(R.id.tab_school)
        LinearLayout tab_school;

        @BindView(R.id.tab_live_img)
        ImageView tab_live_img;
        @BindView(R.id.tab_live_text)
        TextView tab_live_text;
        @BindView(R.id.tab_live)
        LinearLayout tab_live;

        @BindView(R.id.tab_me_img)
        ImageView tab_me_img;
        @BindView(R.id.tab_me_text)
        TextView tab_me_text;
        @BindView(R.id.tab_me)
        LinearLayout tab_me;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The home and live tabs only switch pages. The circle, school and me tabs first call
         * goFirst on their web fragment when it is already showing, because selecting the current
         * page again does not change the page and so never reaches onPageSelected.
         */
        public void setClick(final ViewPager viewPager) {
            tab_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(0,false);
                }
            });
            tab_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() == 1) {
                        BaseFragment baseFragment = fragmentList.get(1);
                        if (baseFragment instanceof WebFragment) {
                            baseFragment.goFirst();
                        }
                    }
                    viewPager.setCurrentItem(1,false);
                }
            });
            tab_school.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() == 2) {
                        BaseFragment baseFragment = fragmentList.get(2);
                        if (baseFragment instanceof WebFragment) {
                            baseFragment.goFirst();
                        }
                    }
                    viewPager.setCurrentItem(2,false);
                }
            });

            tab_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    viewPager.setCurrentItem(3,false);
                }
            });

            tab_me.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() == 4) {
                        BaseFragment baseFragment = fragmentList.get(4);
                        if (baseFragment instanceof WebFragment) {
                            baseFragment.goFirst();
                        }
                    }
                    viewPager.setCurrentItem(4,false);

                }
            });
        }

        /**
         * Gives one tab the select colour and its selected icon, and resets the other four.
         * Positions outside 0 to 4, such as 5, match no case and leave the bar unchanged.
         */
        public void showSelect(int position, int select, int unSelect) {
            switch (position) {
                case 0:
                    tab_home_img.setImageResource(R.mipmap.home_b);
                    tab_home_text.setTextColor(select);
                    tab_circle_img.setImageResource(R.mipmap.circle_g);
                    tab_circle_text.setTextColor(unSelect);
                    tab_school_img.setImageResource(R.mipmap.school_g);
                    tab_school_text.setTextColor(unSelect);
                    tab_live_img.setImageResource(R.mipmap.live_g);
                    tab_live_text.setTextColor(unSelect);
                    tab_me_img.setImageResource(R.mipmap.user_g);
                    tab_me_text.setTextColor(unSelect);
                    break;
                case 1:
                    tab_home_img.setImageResource(R.mipmap.home_g);
                    tab_home_text.setTextColor(unSelect);
                    tab_circle_img.setImageResource(R.mipmap.circle_b);
                    tab_circle_text.setTextColor(select);
                    tab_school_img.setImageResource(R.mipmap.school_g);
                    tab_school_text.setTextColor(unSelect);
                    tab_live_img.setImageResource(R.mipmap.live_g);
                    tab_live_text.setTextColor(unSelect);
                    tab_me_img.setImageResource(R.mipmap.user_g);
                    tab_me_text.setTextColor(unSelect);
                    break;
                case 2:
                    tab_home_img.setImageResource(R.mipmap.home_g);
                    tab_home_text.setTextColor(unSelect);
                    tab_circle_img.setImageResource(R.mipmap.circle_g);
                    tab_circle_text.setTextColor(unSelect);
                    tab_school_img.setImageResource(R.mipmap.schook_b);
                    tab_school_text.setTextColor(select);
                    tab_live_img.setImageResource(R.mipmap.live_g);
                    tab_live_text.setTextColor(unSelect);
                    tab_me_img.setImageResource(R.mipmap.user_g);
                    tab_me_text.setTextColor(unSelect);
                    break;
                case 3:
                    tab_home_img.setImageResource(R.mipmap.home_g);
                    tab_home_text.setTextColor(unSelect);
                    tab_circle_img.setImageResource(R.mipmap.circle_g);
                    tab_circle_text.setTextColor(unSelect);
                    tab_school_img.setImageResource(R.mipmap.school_g);
                    tab_school_text.setTextColor(unSelect);
                    tab_live_img.setImageResource(R.mipmap.live_b);
                    tab_live_text.setTextColor(select);
                    tab_me_img.setImageResource(R.mipmap.user_g);
                    tab_me_text.setTextColor(unSelect);
                    break;
                case 4:

                    tab_home_img.setImageResource(R.mipmap.home_g);
                    tab_home_text.setTextColor(unSelect);
                    tab_circle_img.setImageResource(R.mipmap.circle_g);
                    tab_circle_text.setTextColor(unSelect);
                    tab_school_img.setImageResource(R.mipmap.school_g);
                    tab_school_text.setTextColor(unSelect);
                    tab_live_img.setImageResource(R.mipmap.live_g);
                    tab_live_text.setTextColor(unSelect);
                    tab_me_img.setImageResource(R.mipmap.user_b);
                    tab_me_text.setTextColor(select);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
      if(uphelper!=null){
          uphelper.onDestory();
      }
        // Cancels any pending reset of closeNumber; handler is then nulled, so nothing in this
        // instance may post to it afterwards.
        handler.removeCallbacks(runnable);
        handler = null;

    }
}
