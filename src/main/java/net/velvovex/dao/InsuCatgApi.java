package net.velvovex.dao;

/**
 * HK insurance product lists (cmd 2102 by category, 2103 by company).
 */
public class InsuCatgApi {

    /**
     * One product row, filled by Gson from an "item" entry.
     */
    public static class InsuCatgInfo {
        private String tit;
        private String intro;
        private int co_id;
        private int catg_id;
        private String cntt_url;

        public String getTit() {
            return tit;
        }

        public String getIntro() {
            return intro;
        }

        public int getCo_id() {
            return co_id;
        }

        public int getCatg_id() {
            return catg_id;
        }

        public String getCntt_url() {
            return cntt_url;
        }

        /**
         * One product page is one product, so rows with the same cntt_url count as one.
         */
        @Override
        public int hashCode() {
            return cntt_url == null ? 0 : cntt_url.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof InsuCatgInfo)) {
                return false;
            }
            String other = ((InsuCatgInfo) obj).cntt_url;
            return cntt_url == null ? other == null : cntt_url.equals(other);
        }
    }
}
