package com.selviro.wyboem.dto;

/**
 * 最新版本: 下载地址和版本号 (版本号是数字字符串, 与 versionCode 比较).
 */
public class UpdatedVersionDTO {
    private String url;
    private String version;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
