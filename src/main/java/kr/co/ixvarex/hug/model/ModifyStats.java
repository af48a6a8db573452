/*
 * Response body for MemberApi.fetchLastModify, mapped by Jackson from the keys lastModifyDiffMonth
 * and petitionCnt, the same keys MemberInfoResponse uses. Both fields are Integer, so either stays
 * null when its key is absent.
 */
package kr.co.ixvarex.hug.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ModifyStats {

    @JsonProperty("lastModifyDiffMonth") private Integer modifyDiffMonth;
    @JsonProperty("petitionCnt") private Integer petitionCount;


    /**
     * Instantiates a new Modify stats.
     */
    public ModifyStats() {
    }

    /**
     * Gets modify diff month.
     *
     * @return the modify diff month
     */
    @JsonProperty("lastModifyDiffMonth")
    public Integer getModifyDiffMonth() {
        return modifyDiffMonth;
    }

    /**
     * Gets petition count.
     *
     * @return the petition count
     */
    @JsonProperty("petitionCnt")
    public Integer getPetitionCount() {
        return petitionCount;
    }

}
