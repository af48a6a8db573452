/*
 * Field-less event; NavMenuFragment subscribes to it and rebinds its menu rows.
 */
package kr.co.ixvarex.hug.event;

public class MenuEvent { }
