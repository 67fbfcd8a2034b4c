/*
 * Holds app-wide constants: the local image folder under the shared storage root, and the QR code
 * separator.
 */
package net.velvovex;

import java.io.File;

import net.velvovex.share.StoragePaths;

/**
 * 应用常量
 */
public final class AppConfig {

	/** 保存到本地的图片目录 */
	public static final String IMAGE_SAVE_DIR = StoragePaths.ROOT_DIR + "image" + File.separator;

	/** 健康积分二维码中前缀与交易信息之间的分隔符 */
	public static final String QR_CODE_SEPARATOR = "|";

	private AppConfig() {
	}
}
