/*
 * Supplies two fixed values: a File at "logo Photo/.data" under the shared DCIM directory, and the
 * package id "Generic".
 */
package com.jalvofen.logomaker.contoller.module;

import android.os.Environment;

import java.io.File;

public class Contantss {

    public static File getSaveFileLocation(){
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"/logo Photo/"+".data");
    }

    public static String getPackageId() {

        return "Generic";
    }
}
