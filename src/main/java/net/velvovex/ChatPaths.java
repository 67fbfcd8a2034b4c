package net.velvovex;

import java.io.File;

import net.velvovex.bean.HealthyPointOrderBean;
import net.velvovex.share.StoragePaths;

/**
 * 聊天模块数据路径
 * 
 */
public final class ChatPaths {

    /**
     * qrcode 二维码的version
     */
    public static final String qrCodeVersion = HealthyPointOrderBean.QRCodeVersion.VERSION_01.versionCode;

    /**
     * 临时图片路径
     */
    public static final String tempImagePath = StoragePaths.IMAGE_CACHE_DIR + "bangbaotemp.jpg";
    /**
     * 聊天缓存总目录
     */
    public static final String chatCachePath = StoragePaths.ROOT_DIR + "chatCache" + File.separator;
    /**
     * 聊天图片临时目录
     */
    public static final String chatImageTmpPath = chatCachePath + "chatImageTmp" + File.separator;
    /**
     * 聊天图片缓存目录
     */
    public static final String chatImageCachePath = chatCachePath + "chatImageCache" + File.separator;
    /**
     * 语音临时目录
     */
    public static final String chatVoiceTmpPath = chatCachePath + "chatVoiceTmp" + File.separator;
    /**
     * 语音缓存目录
     */
    public static final String chatVoiceCachePath = chatCachePath + "chatVoiceCache" + File.separator;
}
