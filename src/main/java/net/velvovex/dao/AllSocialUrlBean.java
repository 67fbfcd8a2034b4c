package net.velvovex.dao;

import java.util.List;

import net.velvovex.base.ApiResponse;

/**
 * Reply of cmd 2106: the page url of each social-insurance item id of a city.
 */
public class AllSocialUrlBean extends ApiResponse {

    private List<SocialUrlBean> item;

    public List<SocialUrlBean> getItem() {
        return item;
    }

    public static class SocialUrlBean {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
