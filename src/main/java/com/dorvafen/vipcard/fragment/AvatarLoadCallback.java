/*
 * Holds the MyFragment it is created for in a final field, set once by the constructor.
 */
package com.dorvafen.vipcard.fragment;

import com.dorvafen.vipcard.utils.ImageLoadCallback;

/**
 * Declares no methods of its own; it only keeps a reference to the fragment.
 */
class AvatarLoadCallback implements ImageLoadCallback {

    final MyFragment fragment;

    AvatarLoadCallback(MyFragment fragment) {
        this.fragment = fragment;
    }
}
