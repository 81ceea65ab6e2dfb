package com.norbetra.arsamall.bean.common;

/**
 * The newest app version, as the version check returns it.
 */
public class VersionBean {

    /**
     * Read info before its fields; it holds everything the check returns.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Version text, whether the update is forced ("true"), the release notes and the store address.
     */
    public static class InfoBean {

        private String version;
        /**
         * A String, so compare with "true"; any other text leaves the update optional.
         */
        private String force;
        private String content;
        private String storeUrl;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }
    }
}
