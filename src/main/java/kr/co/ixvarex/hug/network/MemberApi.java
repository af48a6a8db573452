package kr.co.ixvarex.hug.network;

import g.b_2;
import g.q.c_2;
import g.q.e_2;
import g.q.o;

import kr.co.ixvarex.hug.model.ModifyStats;

public interface MemberApi {

    /**
     * 최종 수정 정보 조회
     * @param uid 사용자 아이디
     * @return the request
     */
    @e_2
    @o("/khmb/m/lg/ml/lgml000001LastAjax.jsp")
    b_2<ModifyStats> fetchLastModify(@c_2("mmbr_id") final String uid);




}
