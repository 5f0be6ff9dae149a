/*
 * Defines an app folder tree under external storage and creates parts of it on demand. All paths
 * are fixed when the class loads, and each ends with a slash. Only ensureUploadDirs and
 * newPictureFile create directories; the other constants are just strings.
 */
package com.lorlatra.app.util;

import android.os.Environment;

import java.io.File;

/**
 * 目录创建
 */
public class StoragePaths {
    /**
     * Resolved once at class load from the external storage root, so later changes to that root
     * are not seen.
     */
    public static final String rootPath = android.os.Environment.getExternalStorageDirectory() + "/torch/";
    public static final String avatarPath = rootPath + "avatar/";
    public static final String avatarSmallPath = rootPath + "avatar/small/";
    public static final String avatarBigPath = rootPath + "avatar/big/";
    public static final String picturePath = rootPath + "picture/";
    public static final String pictureSmallPath = rootPath + "picture/small/";
    public static final String pictureBigPath = rootPath + "picture/big/";
    public static final String pictureQrPath = rootPath + "picture/qr/";
    public static final String soundPath = rootPath + "sound/";
    public static final String uploadPath = rootPath + "upload/";
    public static final String uploadPicturePath = rootPath + "upload/picture/";
    public static final String uploadPictureBigPath = rootPath + "upload/picture/big/";
    public static final String uploadPictureSmallPath = rootPath + "upload/picture/small/";
    public static final String uploadSoundPath = rootPath + "upload/sound/";
    public static final String uploadVideoPath = rootPath + "upload/vedio/";
    public static final String filePath = rootPath + "file/";
    public static final String notePath = rootPath + "note/";
    public static final String dajiaPath = Environment.getExternalStorageDirectory() + "/dajia/";
    private static final String updatePath = rootPath + "update/";

    /** 检查文件和目录是否存在，不存在就创建 */
    public static boolean ensureUploadDirs() {
        // Short-circuits: it stops at the first directory that cannot be created and returns
        // false. mkdirs also creates the shared parents upload/ and upload/picture/ along the way.
        return ensureDir(uploadPictureBigPath) && ensureDir(uploadPictureSmallPath)
                && ensureDir(uploadSoundPath);
    }

    private static boolean ensureDir(String path) {
        // Paths rejected by the empty check count as failure.
        if (StringUtil.isEmpty(path)) {
            return false;
        }
        File fPath = new File(path);
        // Anything already at the path, file or directory, counts as success. Otherwise mkdirs
        // also creates any missing parents.
        if (!fPath.exists()) {
            return fPath.mkdirs();
        }
        return true;
    }

    /**
     * 生成一个新的图片文件名
     * 
     * @return
     */
    public static File newPictureFile() {
        // The directory and any missing parents are created here (mkdirs), but its result is
        // ignored, so the returned file may sit in a missing directory.
        String pathString = uploadPicturePath;
        File pathFile = new File(pathString);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // The name comes from the current millisecond, so two calls within the same millisecond
        // return the same file.
        String newName = "torch_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File newFile = new File(pathString, newName);
        return newFile;
    }

}
