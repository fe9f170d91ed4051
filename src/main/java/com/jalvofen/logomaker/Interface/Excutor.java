/*
 * One-method callback; HomeActivity runs it only after all requested permissions are granted.
 */
package com.jalvofen.logomaker.Interface;

public interface Excutor {
    void excute();
}
