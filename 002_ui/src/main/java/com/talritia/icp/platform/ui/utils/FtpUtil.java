/*
 * Uploads a stream to an FTP server with Apache Commons Net. getFTPClient opens a logged-in
 * client. uploadFile walks to the target directory, creating any missing level, and stores the
 * file. Its finally block calls close to release both the stream and the connection. uploadFile
 * reports an I/O failure as false rather than throwing.
 */
package com.talritia.icp.platform.ui.utils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FTP 上传与连接
 */
public class FtpUtil {
    private static final Logger logger = LoggerFactory.getLogger(FtpUtil.class);

    /**
     * 连接并登录，被动模式、二进制传输
     */
    public static FTPClient getFTPClient(String host, String user, String password, int port) throws IOException {
        FTPClient ftpClient = new FTPClient();
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.connect(host, port);
        // A failed greeting reply or a refused login disconnects before throwing, so a caller gets
        // either a logged-in client or an exception.
        if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode()) || !ftpClient.login(user, password)) {
            ftpClient.disconnect();
            throw new IOException("FTP login failed: " + host + ":" + port);
        }
        ftpClient.enterLocalPassiveMode();
        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        return ftpClient;
    }

    /**
     * 把 input 以 newName 存入 basePath（不存在则逐级创建）
     */
    public static boolean uploadFile(String host, String user, String password, int port, String basePath,
                                     String oldName, String newName, InputStream input) {
        FTPClient ftpClient = null;
        try {
            ftpClient = getFTPClient(host, user, password, port);
            // An absolute path starts from the server root and a relative one from the login
            // directory. Splitting "/a/b" gives "", "a", "b", and the empty segment is skipped.
            if (basePath.startsWith("/")) {
                ftpClient.changeWorkingDirectory("/");
            }
            for (String dir : basePath.split("/")) {
                if (!dir.isEmpty() && !ftpClient.changeWorkingDirectory(dir)) {
                    // Whether makeDirectory worked is judged by the change that follows; if that
                    // still fails, the IOException ends the upload with false.
                    ftpClient.makeDirectory(dir);
                    if (!ftpClient.changeWorkingDirectory(dir)) {
                        throw new IOException("FTP directory failed: " + basePath);
                    }
                }
            }
            boolean stored = ftpClient.storeFile(newName, input);
            logger.info("uploadFile " + oldName + " as " + basePath + newName + ": " + stored);
            ftpClient.logout();
            return stored;
        } catch (IOException ex) {
            logger.error("error in uploadFile", ex);
            return false;
        } finally {
            // This runs on success and failure alike, so the caller's input stream is closed here
            // and must not be reused afterwards.
            close(ftpClient, input);
        }
    }

    /**
     * 关闭 input 并断开 ftpClient，两者都可为 null
     */
    public static void close(FTPClient ftpClient, InputStream input) {
        try {
            if (input != null) {
                input.close();
            }
            if (ftpClient != null && ftpClient.isConnected()) {
                ftpClient.disconnect();
            }
        } catch (IOException ex) {
            logger.error("error in closing FTP", ex);
        }
    }
}
