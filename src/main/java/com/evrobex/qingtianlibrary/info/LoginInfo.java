/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.evrobex.qingtianlibrary.info;

public class LoginInfo {
}
