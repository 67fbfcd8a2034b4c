/*
 * Pager adapter over a fixed list of already built page views. instantiateItem adds the view at
 * the position to the container and returns that same view as the page key. destroyItem removes it
 * again.
 */
package net.velvovex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 
 * @Description  此类为消息中心页面适配器。
 */
public class MessTabPagAdapter extends PagerAdapter{

	 private List<View> pages = null; 
     
    public MessTabPagAdapter(List<View> pageList)   
    {   
        pages = pageList;   
    }   
       
    @Override   
    public void destroyItem(ViewGroup container, int position, Object object)   
    {   
        container.removeView(pages.get(position));   
    }   
   
    @Override   
    public Object instantiateItem(ViewGroup container, int position)   
    {   
         
        // Inserted at child index 0; the pager handles page layout, not child order.
        container.addView(pages.get(position), 0);   
           
        return pages.get(position);   
           
    }   
   
    @Override   
    public int getCount()   
    {   
        return pages.size();   
    }   
   
    @Override   
    public boolean isViewFromObject(View view, Object obj)   
    {   
        // The page key is the view itself, so a page matches only when it is the identical object.
        return (view == obj);   
    }   

}
