/*
 * Plain holder for a set of server settings plus an id and token pair. Every field is a String
 * except the navigation server list, and nothing validates, trims or converts values on the way in
 * or out.
 */
package com.norbetra.arsamall.bean.msg;

import java.util.List;

public class RongImResultBean {

    /**
     * 服务器标识
     */
    private String isDev;

    private String appKey;

    /**
     * 服务器api
     */
    private String serviceApi;

    /**
     * 融云id
     */
    private String imId;

    /**
     * 融云token
     */
    private String imToken;

    /**
     * 文件服务器
     */
    private String fileServer;

    /**
     * 导航服务器
     */
    private List<String> navigationServer;

    /**
     * isDev is kept as text rather than a boolean, so callers compare strings; like every field
     * here it stays null until its setter runs.
     */
    public String getIsDev () {
        return isDev;
    }

    public void setIsDev (String isDev) {
        this.isDev = isDev;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getServiceApi() {
        return serviceApi;
    }

    public void setServiceApi(String serviceApi) {
        this.serviceApi = serviceApi;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getFileServer() {
        return fileServer;
    }

    public void setFileServer(String fileServer) {
        this.fileServer = fileServer;
    }

    /**
     * The stored list reference itself is returned, not a copy, so changes made through it are
     * seen by this object.
     */
    public List<String> getNavigationServer() {
        return navigationServer;
    }

    public void setNavigationServer(List<String> navigationServer) {
        this.navigationServer = navigationServer;
    }
}
