/*
 * Retrofit interface: fetchLastModify posts the user id as the form field mmbr_id and returns a
 * Call whose body is parsed into ModifyStats.
 */
package kr.co.ixvarex.hug.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import kr.co.ixvarex.hug.model.ModifyStats;

public interface MemberApi {

    /**
     * 최종 수정 정보 조회
     * @param uid 사용자 아이디
     * @return the request
     */
    @FormUrlEncoded
    @POST("/khmb/m/lg/ml/lgml000001LastAjax.jsp")
    Call<ModifyStats> fetchLastModify(@Field("mmbr_id") final String uid);




}
