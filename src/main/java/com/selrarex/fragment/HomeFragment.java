/*
 * Builds the home tab from one server call. onCreateView finds the grids and requests the data;
 * show fills each tab strip whose list is non-empty, plus the post feed. A strip's adapter reports
 * the picked tab's items through a flush listener, and those items appear as titles in the grid
 * below; a tapped title opens in WebActivity. The feed adapter calls callNet with a like address
 * and a row.
 */
package com.selrarex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.selrarex.R;
import com.selrarex.activity.WebActivity;
import com.selrarex.adapter.HomeH7GridAdapter;
import com.selrarex.adapter.HomeTabGrid11Adapter;
import com.selrarex.adapter.HomeTabGrid12Adapter;
import com.selrarex.adapter.HomeTabGrid2Adapter;
import com.selrarex.base.BaseFragment;
import com.selrarex.bean.HomeResult;
import com.selrarex.bean.ResultBaseBean;
import com.selrarex.bean.home.Caseslist;
import com.selrarex.bean.home.Courses;
import com.selrarex.bean.home.Schqlist;
import com.selrarex.helper.NetDataHelper;
import com.selrarex.helper.net.BackerHandler;
import com.selrarex.listener.NetCallListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: the courses, articles and cases tab strips, each over the list of its picked tab,
 * and the post feed.
 */
public class HomeFragment extends BaseFragment implements NetCallListener {
    /**
     * Each strip pairs with the grid under it: coursesTab with courses, articlesTab with articles,
     * casesTab with cases.
     */
    private GridView coursesTab, courses, articlesTab, articles, casesTab, cases, posts;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        coursesTab = view.findViewById(R.id.home_courses_tab);
        courses = view.findViewById(R.id.home_courses);
        articlesTab = view.findViewById(R.id.home_articles_tab);
        articles = view.findViewById(R.id.home_articles);
        casesTab = view.findViewById(R.id.home_cases_tab);
        cases = view.findViewById(R.id.home_cases);
        posts = view.findViewById(R.id.home_posts);
        // The request starts on every view creation, so the data is fetched again whenever the
        // view is rebuilt.
        NetDataHelper.getHomeInfo(null, new BackerHandler<HomeResult>() {
            @Override
            public void onSucceed(HomeResult result) {
                // The answer can arrive after the fragment has been detached; getActivity is then
                // null, and nothing is shown because the adapters need a context.
                if (getActivity() != null) {
                    show(result);
                }
            }
        });
        return view;
    }

    private void show(HomeResult result) {
        // A missing or empty list leaves both that strip and its grid unset.
        if (filled(result.getModule_six())) {
            HomeTabGrid2Adapter coursesAdapter = new HomeTabGrid2Adapter(getActivity(), result.getModule_six());
            coursesAdapter.setFlushListener(new HomeTabGrid2Adapter.FlushListener() {
                @Override
                public void flush(List<Courses> list) {
                    showCourses(list);
                }
            });
            coursesTab.setAdapter(coursesAdapter);
            // Fills the grid from the adapter right away, before any tap; later picks arrive
            // through the listener.
            showCourses(coursesAdapter.getCourses());
        }
        if (filled(result.getArticlesschq())) {
            HomeTabGrid11Adapter articlesAdapter = new HomeTabGrid11Adapter(getActivity(), result.getArticlesschq());
            articlesAdapter.setFlushListener(new HomeTabGrid11Adapter.FlushListener() {
                @Override
                public void flush(List<Schqlist> list) {
                    showArticles(list);
                }
            });
            articlesTab.setAdapter(articlesAdapter);
            showArticles(articlesAdapter.getSchqlist());
        }
        if (filled(result.getCases())) {
            HomeTabGrid12Adapter casesAdapter = new HomeTabGrid12Adapter(getActivity(), result.getCases());
            casesAdapter.setFlushListener(new HomeTabGrid12Adapter.FlushListener() {
                @Override
                public void flush(List<Caseslist> list) {
                    showCases(list);
                }
            });
            casesTab.setAdapter(casesAdapter);
            showCases(casesAdapter.getList());
        }
        // Not guarded by filled, so the feed adapter receives the list even when it is null or
        // empty.
        posts.setAdapter(new HomeH7GridAdapter(getActivity(), result.getModule_seven(), this));
    }

    /**
     * False for null as well as for an empty list, so a section can be skipped with one check.
     */
    private static boolean filled(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Splits the items into parallel title and address lists, index for index, so a tapped title's
     * position finds its address.
     */
    private void showCourses(List<Courses> list) {
        List<String> titles = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (Courses item : list) {
            titles.add(item.getNxy_title());
            urls.add(item.getNxy_url());
        }
        showLinks(courses, titles, urls);
    }

    /**
     * Same split as showCourses, for article links.
     */
    private void showArticles(List<Schqlist> list) {
        List<String> titles = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (Schqlist item : list) {
            titles.add(item.getDp_title());
            urls.add(item.getDp_url());
        }
        showLinks(articles, titles, urls);
    }

    /**
     * Same split as showCourses, for case links.
     */
    private void showCases(List<Caseslist> list) {
        List<String> titles = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (Caseslist item : list) {
            titles.add(item.getTitle());
            urls.add(item.getUrl());
        }
        showLinks(cases, titles, urls);
    }

    /**
     * Shows the titles in the grid; an item opens its page.
     */
    private void showLinks(GridView grid, List<String> titles, List<String> urls) {
        // A new adapter replaces the grid's old one, so each tab pick swaps the whole list.
        grid.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both lists, which share the order of the split.
                WebActivity.start2Url(getActivity(), titles.get(position), urls.get(position));
            }
        });
    }

    /**
     * Sends a post's like; once the server accepts it, the row's count goes up.
     */
    @Override
    public void callNet(String url, int position, HomeH7GridAdapter adapter) {
        // The adapter and row are captured, so the count rises on the tapped row even when the
        // answer comes late. Only success is handled here; a failed call leaves the row unchanged.
        NetDataHelper.callUrl(url, new BackerHandler<ResultBaseBean>() {
            @Override
            public void onSucceed(ResultBaseBean result) {
                adapter.setZanUp(position);
                // Redraws the feed so the changed count appears.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
