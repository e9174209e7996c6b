/*
 * Declares no methods; ImageLoadTask accepts an instance in its constructor.
 */
package com.dorvafen.vipcard.utils;

public interface ImageLoadCallback {
}
