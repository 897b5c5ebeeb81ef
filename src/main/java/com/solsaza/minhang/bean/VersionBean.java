package com.solsaza.minhang.bean;

/**
 * Reply of the version check: result.version is the newest version code as an integer string,
 * result.apkPath the address of its APK.
 */
public class VersionBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String version;
        private String apkPath;

        public String getVersion() {
            return version;
        }

        public String getApkPath() {
            return apkPath;
        }
    }
}
