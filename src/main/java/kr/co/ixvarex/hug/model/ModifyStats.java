package kr.co.ixvarex.hug.model;

import d.b.a.a.r;

import java.util.HashMap;

public class ModifyStats {

    @r("lastModifyDiffMonth") private Integer modifyDiffMonth;
    @r("petitionCnt") private Integer petitionCount;


    /**
     * Instantiates a new Modify stats.
     */
    public ModifyStats() {
        new HashMap<>();
    }

    /**
     * Gets modify diff month.
     *
     * @return the modify diff month
     */
    @r("lastModifyDiffMonth")
    public Integer getModifyDiffMonth() {
        return modifyDiffMonth;
    }

    /**
     * Gets petition count.
     *
     * @return the petition count
     */
    @r("petitionCnt")
    public Integer getPetitionCount() {
        return petitionCount;
    }

}
