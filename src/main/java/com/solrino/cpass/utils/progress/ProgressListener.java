package com.solrino.cpass.utils.progress;

/**
 * @描述 用于报告指示进度的侦听器。
 */
public interface ProgressListener {

    /**
     * 进度更新
     *
     * @param bytesRead     读取字节
     * @param contentLength 总字节数
     * @param done          是否读取完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
