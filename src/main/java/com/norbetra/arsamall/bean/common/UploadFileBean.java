/*
 * Holds the outcome of an upload as two counts kept as text and a list of returned URLs. It is
 * filled and read only through its setters and getters, and nothing here parses the counts or
 * checks them against the size of the list.
 */
package com.norbetra.arsamall.bean.common;

import java.util.List;

/**
 * @describe 上传文件返回DTO
 */

public class UploadFileBean {
    /**
     * 上传数量
     */
    private String size;

    /**
     * 上传成功数量
     */
    private String successSize;

    /**
     * 上传成功URL列表
     */
    private List<String> urlList;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSuccessSize() {
        return successSize;
    }

    public void setSuccessSize(String successSize) {
        this.successSize = successSize;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
