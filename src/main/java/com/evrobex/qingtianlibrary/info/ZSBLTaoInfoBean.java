/*
 * Declares an empty class with no fields or methods, so parsing into it keeps nothing.
 */
package com.evrobex.qingtianlibrary.info;

public class ZSBLTaoInfoBean {
}
