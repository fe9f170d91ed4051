/*
 * A generic four-argument click callback; each type parameter fixes one argument's type.
 */
package com.jalvofen.logomaker.main;

public interface OnClickCallback<T , P, A, V> {
    void onClickCallBack(T list, P position, A path, V activity);
}
