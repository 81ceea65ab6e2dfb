/*
 * Holds one page of a paged list as Gson fills it from an HttpResult's data. records holds this
 * page's items, and the other fields place the page within the whole list.
 */
package com.norbetra.arsamall.http;

import java.util.List;

/**
 * One page of a paged list: {"records": [...], "total": n, "size": 20, "current": 1, "pages": m}.
 */
public class PageListResult<T> {

    /**
     * Null if the answer omits it, so callers must check it before use, as
     * ShopCategoriesResultActivity does.
     */
    private List<T> records;
    /** 总条数 */
    private long total;
    /** 每页条数 */
    private int size;
    /** 当前页（从1开始） */
    private int current;
    /** 总页数 */
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
