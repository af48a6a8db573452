/*
 * Field-less event that NavMenuFragment posts after leaf row taps and after button clicks.
 */
package kr.co.ixvarex.hug.event;

public class RefreshEvent { }
