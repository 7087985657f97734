package com.cyveren.running.setting.offlinemap.downloading.mvp;

/**
 * Model部分
 */

public class DownloadListModel implements DownloadListContract.Model {
}
