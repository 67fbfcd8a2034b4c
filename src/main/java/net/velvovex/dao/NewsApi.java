/*
 * API response wrapping a list of news articles; each NewsBean exposes its fields publicly.
 */
package net.velvovex.dao;

import java.util.List;

import net.velvovex.base.ApiResponse;

public class NewsApi extends ApiResponse {

    public List<NewsBean> item;

    public List<NewsBean> getItem() {
        return item;
    }

    public void setItem(List<NewsBean> item) {
        this.item = item;
    }


    public static class NewsBean {
        public int id;
        public String tit;
        public String author;
        public String pic_url;
        public long tmtp;
        public String cntt;
        public int catg_id; // 文章分类
        public String cntt_url;

        /**
         * Identity rests on the id alone: equals accepts any non-null object whose hashCode
         * matches, so two articles with id 7 are equal even if their other fields differ.
         */
        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public boolean equals(Object obj) {
            return obj != null && hashCode() == obj.hashCode();
        }
    }
}
