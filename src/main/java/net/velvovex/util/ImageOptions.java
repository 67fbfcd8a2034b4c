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

  public interface Defaults {
    /**
     * cn_msg_Rounded
     */
    DisplayImageOptions cnMsgRounded = new DisplayImageOptions.Builder()
            .b(R.drawable.pic_cn_msg_load_fail)
            .c(R.drawable.pic_cn_msg_load_fail)
            .a(R.drawable.pic_cn_msg_loading)
            .b().c().a()
            .a(new RoundedBitmapDisplayer(20))
            .d();


    /**
     * cn_msg
     */
    DisplayImageOptions cnMsg = new DisplayImageOptions.Builder()
            .b(R.drawable.pic_cn_msg_load_fail)
            .c(R.drawable.pic_cn_msg_load_fail)
            .a(R.drawable.pic_cn_msg_loading)
            .b().c().a()
            .d();

      /**
       * hk_news_Rounded
       */
      DisplayImageOptions hkNewsRounded = new DisplayImageOptions.Builder()
              .b(R.drawable.pic_hk_news_load_fail)
              .c(R.drawable.pic_hk_news_load_fail)
              .a(R.drawable.pic_hk_news_loading)
              .b().c().a()
              .a(new RoundedBitmapDisplayer(20))
              .d();


      /**
       * 消息banner图片显示
       */
    DisplayImageOptions msgBanner = new DisplayImageOptions.Builder()
            .b(R.drawable.pic_msg_banner_load_fail)
            .c(R.drawable.pic_msg_banner_load_fail)
            .a(R.drawable.pic_msg_banner_loading)
            .b().c().a()
            .d();

    /**
     * 加载普通头像信息
     */
    DisplayImageOptions portraitFemale = new DisplayImageOptions.Builder()
            .b(R.drawable.portrait_female)
            .c(R.drawable.portrait_female)
            .b().c().a()
            .d();

    DisplayImageOptions portraitMale = new DisplayImageOptions.Builder()
            .b(R.drawable.portrait_male)
            .c(R.drawable.portrait_nosex)
            .b().c().a()
            .d();

    DisplayImageOptions portraitNoSex = new DisplayImageOptions.Builder()
            .b(R.drawable.portrait_nosex)
            .c(R.drawable.portrait_nosex)
            .b().c().a()
            .d();


      /**
       * 加载圆形头像信息
       */
      DisplayImageOptions portraitRounded = new DisplayImageOptions.Builder()
              .b(R.drawable.portrait_nosex)
              .c(R.drawable.portrait_nosex)
              .b().c()
              .a(new RoundedBitmapDisplayer(360))
              .a().d();



      /**
      * 资讯图片加载
      */
     DisplayImageOptions consultInfo = new DisplayImageOptions.Builder()
             .a(R.drawable.pic_cn_msg_loading)
             .b(R.drawable.ic_add_consult_info).c(R.drawable.pic_cn_msg_load_fail).b().c().a()
             .d();

     DisplayImageOptions insuranceMart = new DisplayImageOptions.Builder()
    		 .b(R.drawable.ic_insurance_mart_failload)
    		 .c(R.drawable.ic_insurance_mart_failload)
    		 .a(R.drawable.ic_insurance_mart_loading).b().c().a()
             .d();
     DisplayImageOptions healthyPoint = new DisplayImageOptions.Builder()
    		 .b(R.drawable.ic_healthypoint_failload)
    		 .c(R.drawable.ic_healthypoint_failload)
    		 .a(R.drawable.ic_healthypoint_loading).b().c().a()
             .d();
  }

}
