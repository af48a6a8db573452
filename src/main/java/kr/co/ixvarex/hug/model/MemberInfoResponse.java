/*
 * Holds a member-info JSON response for Jackson. Each private field is bound to its JSON key by
 * @JsonProperty, and the matching getter carries the same key, so reading and writing use one
 * name. Fields are boxed types, so a missing key leaves null, and NON_NULL leaves null fields out
 * when the object is written. The property order also names keys with no field here, such as msg
 * and result.
 */
package kr.co.ixvarex.hug.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({"lastModifyDt","msg","mmbrDcd","gourl","lastModifyDiffMonth","petitionCnt","encgourl","result","regId","modiChk","mmbrNm"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MemberInfoResponse {

    @JsonProperty("mmbrDcd")
    private String memberCode;
    @JsonProperty("gourl")
    private String goUrl;
    @JsonProperty("encgourl")
    private String encodedGoUrl;
    @JsonProperty("petitionCnt")
    private Integer petitionCount;
    @JsonProperty("lastModifyDiffMonth")
    private Integer modifyDiffMonth;
    @JsonProperty("mmbrNm")
    private String memberName;

    public MemberInfoResponse() {
    }

    @JsonProperty("encgourl")
    public String getEncodedGoUrl() {
        return encodedGoUrl;
    }

    @JsonProperty("gourl")
    public String getGoUrl() {
        return goUrl;
    }

    @JsonProperty("lastModifyDiffMonth")
    public Integer getModifyDiffMonth() {
        return modifyDiffMonth;
    }

    @JsonProperty("mmbrDcd")
    public String getMemberCode() {
        return memberCode;
    }

    @JsonProperty("mmbrNm")
    public String getMemberName() {
        return memberName;
    }

    @JsonProperty("petitionCnt")
    public Integer getPetitionCount() {
        return petitionCount;
    }




}
