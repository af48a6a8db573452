/*
 * Empty class with only a public no-argument constructor and no fields.
 */
package kr.co.ixvarex.hug.model.base;

public class BaseResponse {


    public BaseResponse() {

    }
}
