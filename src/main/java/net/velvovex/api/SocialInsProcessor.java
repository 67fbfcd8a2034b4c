/*
 * Builds parameters for social-insurance info and URL lookups and for Hong Kong insurance category
 * and company lists; responses and errors go straight to BaseProcessor.
 */
package net.velvovex.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SocialInsProcessor extends BaseProcessor {

    private final String tag = SocialInsProcessor.class.getSimpleName();

    private RequestType requestType = null;


    /**
     * Sent as ci by both social-insurance commands; it is 0 unless set.
     */
    private int insuranceId = 0;


    /**
     * One field with two meanings: it is sent as catg_id for the category list and as ins_co_id
     * for the company list.
     */
    private int targetId = 0;


    /**
     * Each constant maps, inside buildParams, to the cmd given in its comment.
     */
    public static enum RequestType {
        //  CMD_ID=2027
        GET_SOCIAL_INSURANCE_INFO,
        //  CMD_ID=2106
        GET_SOCIAL_INSURANCE_ALL_URL,
        // CMD_ID = 2102
        GET_HK_INSURANCE_CATEGORY_LIST,
        // CMD_ID = 2103
        GET_HK_INSURANCE_COMPANY_LIST,
    }

    public final SocialInsProcessor setRequestType(final RequestType requestType) {
        this.requestType = requestType;
        return this;
    }

    public final SocialInsProcessor setInsuranceId(final int insuranceId) {
        this.insuranceId = insuranceId;
        return this;
    }

    public final SocialInsProcessor setTargetId(final int targetId) {
        this.targetId = targetId;
        return this;
    }


    /**
     * This override and onError below only delegate to the base class and mark the methods final.
     */
    @Override
    public final void handleResponse(final JSONObject response) {
        super.handleResponse(response);
    }

    @Override
    public final void onError(final int statusCode, final String errorMessage) {
        super.onError(statusCode, errorMessage);
    }


    /**
     * An unset or unmatched requestType returns an empty map.
     */
    @Override
    public final Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        if (requestType == RequestType.GET_SOCIAL_INSURANCE_INFO) {
            params.put("cmd", 2027);
            params.put("ci", insuranceId);
        } else if (requestType == RequestType.GET_SOCIAL_INSURANCE_ALL_URL) {
            params.put("cmd", 2106);
            params.put("ci", insuranceId);
        } else if (requestType == RequestType.GET_HK_INSURANCE_CATEGORY_LIST) {
            params.put("cmd", 2102);
            params.put("catg_id", targetId);
        } else if (requestType == RequestType.GET_HK_INSURANCE_COMPANY_LIST) {
            params.put("cmd", 2103);
            params.put("ins_co_id", targetId);
        }
        return params;
    }
}
