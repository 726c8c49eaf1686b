/*
 * One articles tab of the home answer: its name, its article links, and a selection flag. The flag
 * is transient, so it stays client-side and serialization skips it.
 */
package com.selrarex.bean.home;

import java.util.List;

public class Articlesschq {
    private String dp_cate_name;
    private List<Schqlist> schqlist;
    private transient boolean select;

    public String getDp_cate_name() {
        return dp_cate_name;
    }

    public List<Schqlist> getSchqlist() {
        return schqlist;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
