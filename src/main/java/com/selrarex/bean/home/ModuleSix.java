/*
 * A course category with its name and course list; select, which only setSelect changes, is
 * transient, so serializers that honor that modifier skip it.
 */
package com.selrarex.bean.home;

import java.util.List;

public class ModuleSix {
    private String nxy_cate_name;
    private List<Courses> courses;
    private transient boolean select;

    public String getNxy_cate_name() {
        return nxy_cate_name;
    }

    public List<Courses> getCourses() {
        return courses;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
