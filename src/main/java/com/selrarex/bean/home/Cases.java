/*
 * One cases tab of the home answer: its title, its case links, and a transient selection flag kept
 * only on the client.
 */
package com.selrarex.bean.home;

import java.util.List;

public class Cases {
    private String title;
    private List<Caseslist> list;
    private transient boolean select;

    public String getTitle() {
        return title;
    }

    public List<Caseslist> getList() {
        return list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
