// Stand-in for the maker's news SDK (infostream): the download state of an advertised app and its
// button text.
package com.smart.system.infostream.entity;

public enum AppDownStatus {
    Normal, Running, DownPaused, DownSuccessful, DownFailed, InstallSuccessful;

    public static String getBtnText(AppDownStatus status, int progress) {
        if (status == null) {
            return "查看详情";
        }
        switch (status) {
            case Running:
                return progress + "%";
            case DownPaused:
                return "继续下载";
            case DownSuccessful:
                return "立即安装";
            case DownFailed:
                return "重新下载";
            case InstallSuccessful:
                return "立即打开";
            default:
                return "立即下载";
        }
    }
}
