/*
 * Holds shared Universal-Image-Loader DisplayImageOptions presets as constants of the nested
 * Defaults interface, each built once when the interface initialises and reused by every caller.
 * Every preset caches in memory and on disc and resets the view before loading. They differ in the
 * drawables shown while loading, for an empty URI and on failure. cnMsgRounded and hkNewsRounded
 * round corners with radius 20; portraitRounded uses 360 for avatars.
 */
package net.velvovex.util;

import net.velvovex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * <p>The display options for loading and displaying image by 3rd-party: Android-Universal-Image-Loader</p>
 * 
 * 
 */
public final class ImageOptions {

  /**
   * Interface fields are implicitly public static final, so these presets are shared constants
   * that callers cannot reassign.
   */
  public interface Defaults {
    /**
     * cn_msg_Rounded
     */
    DisplayImageOptions cnMsgRounded = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.pic_cn_msg_load_fail)
            .showImageOnFail(R.drawable.pic_cn_msg_load_fail)
            .showImageOnLoading(R.drawable.pic_cn_msg_loading)
            .cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
            .displayer(new RoundedBitmapDisplayer(20))
            .build();


    /**
     * cn_msg
     */
    DisplayImageOptions cnMsg = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.pic_cn_msg_load_fail)
            .showImageOnFail(R.drawable.pic_cn_msg_load_fail)
            .showImageOnLoading(R.drawable.pic_cn_msg_loading)
            .cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
            .build();

      /**
       * hk_news_Rounded
       */
      DisplayImageOptions hkNewsRounded = new DisplayImageOptions.Builder()
              .showImageForEmptyUri(R.drawable.pic_hk_news_load_fail)
              .showImageOnFail(R.drawable.pic_hk_news_load_fail)
              .showImageOnLoading(R.drawable.pic_hk_news_loading)
              .cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
              .displayer(new RoundedBitmapDisplayer(20))
              .build();


      /**
       * 消息banner图片显示
       */
    DisplayImageOptions msgBanner = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.pic_msg_banner_load_fail)
            .showImageOnFail(R.drawable.pic_msg_banner_load_fail)
            .showImageOnLoading(R.drawable.pic_msg_banner_loading)
            .cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
            .build();

    /**
     * 加载普通头像信息
     */
    DisplayImageOptions portraitFemale = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.portrait_female)
            .showImageOnFail(R.drawable.portrait_female)
            .cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
            .build();

    /**
     * Uses the male portrait for an empty URI but the neutral portrait on failure. With no loading
     * image and resetViewBeforeLoading set, the view shows no image while loading.
     */
    DisplayImageOptions portraitMale = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.portrait_male)
            .showImageOnFail(R.drawable.portrait_nosex)
            .cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
            .build();

    /**
     * The neutral portrait serves for both empty and failed loads.
     */
    DisplayImageOptions portraitNoSex = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.portrait_nosex)
            .showImageOnFail(R.drawable.portrait_nosex)
            .cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
            .build();


      /**
       * 加载圆形头像信息
       */
      DisplayImageOptions portraitRounded = new DisplayImageOptions.Builder()
              .showImageForEmptyUri(R.drawable.portrait_nosex)
              .showImageOnFail(R.drawable.portrait_nosex)
              .cacheInMemory().cacheOnDisc()
              .displayer(new RoundedBitmapDisplayer(360))
              .resetViewBeforeLoading().build();



      /**
      * 资讯图片加载
      */
     DisplayImageOptions consultInfo = new DisplayImageOptions.Builder()
             .showImageOnLoading(R.drawable.pic_cn_msg_loading)
             .showImageForEmptyUri(R.drawable.ic_add_consult_info).showImageOnFail(R.drawable.pic_cn_msg_load_fail).cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
             .build();

     /**
      * Has its own loading and failure drawables, with the failure image also used for an empty
      * URI.
      */
     DisplayImageOptions insuranceMart = new DisplayImageOptions.Builder()
    		 .showImageForEmptyUri(R.drawable.ic_insurance_mart_failload)
    		 .showImageOnFail(R.drawable.ic_insurance_mart_failload)
    		 .showImageOnLoading(R.drawable.ic_insurance_mart_loading).cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
             .build();
     /**
      * Built the same way as insuranceMart, with its own healthypoint drawables.
      */
     DisplayImageOptions healthyPoint = new DisplayImageOptions.Builder()
    		 .showImageForEmptyUri(R.drawable.ic_healthypoint_failload)
    		 .showImageOnFail(R.drawable.ic_healthypoint_failload)
    		 .showImageOnLoading(R.drawable.ic_healthypoint_loading).cacheInMemory().cacheOnDisc().resetViewBeforeLoading()
             .build();
  }

}
