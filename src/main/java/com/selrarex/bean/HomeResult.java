/*
 * Home data answer made of four lists. HomeFragment shows a tab strip only when its list is
 * non-null and non-empty.
 */
package com.selrarex.bean;

import com.selrarex.bean.home.Articlesschq;
import com.selrarex.bean.home.Cases;
import com.selrarex.bean.home.ModuleSeven;
import com.selrarex.bean.home.ModuleSix;

import java.util.List;

public class HomeResult extends ResultBaseBean {
    private List<ModuleSix> module_six;
    private List<Articlesschq> articlesschq;
    private List<Cases> cases;
    /**
     * Posts of the feed, passed to the feed adapter unchecked.
     */
    private List<ModuleSeven> module_seven;

    public List<ModuleSix> getModule_six() {
        return module_six;
    }

    public List<Articlesschq> getArticlesschq() {
        return articlesschq;
    }

    public List<Cases> getCases() {
        return cases;
    }

    public List<ModuleSeven> getModule_seven() {
        return module_seven;
    }
}
