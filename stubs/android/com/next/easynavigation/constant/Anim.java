// Stand-in for the EasyNavigationBar library's Anim, written from this app's calls.
package com.next.easynavigation.constant;

public enum Anim {
    Bounce
}
