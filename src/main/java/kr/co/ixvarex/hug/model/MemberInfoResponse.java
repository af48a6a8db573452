package kr.co.ixvarex.hug.model;

import d.b.a.a.p;
import d.b.a.a.r;
import d.b.a.a.t;

import java.util.HashMap;

@t({"lastModifyDt","msg","mmbrDcd","gourl","lastModifyDiffMonth","petitionCnt","encgourl","result","regId","modiChk","mmbrNm"})
@p(p.a.NON_NULL)
public class MemberInfoResponse {

    @r("mmbrDcd")
    private String memberCode;
    @r("gourl")
    private String goUrl;
    @r("encgourl")
    private String encodedGoUrl;
    @r("petitionCnt")
    private Integer petitionCount;
    @r("lastModifyDiffMonth")
    private Integer modifyDiffMonth;
    @r("mmbrNm")
    private String memberName;

    public MemberInfoResponse() {
        new HashMap<>();
    }

    @r("encgourl")
    public String getEncodedGoUrl() {
        return encodedGoUrl;
    }

    @r("gourl")
    public String getGoUrl() {
        return goUrl;
    }

    @r("lastModifyDiffMonth")
    public Integer getModifyDiffMonth() {
        return modifyDiffMonth;
    }

    @r("mmbrDcd")
    public String getMemberCode() {
        return memberCode;
    }

    @r("mmbrNm")
    public String getMemberName() {
        return memberName;
    }

    @r("petitionCnt")
    public Integer getPetitionCount() {
        return petitionCount;
    }




}
