/*
 * Anything identified by an Android package name; App implements it.
 */
package com.mirivik.facecam;

public interface PackageProvider {
    String getPackageName();
}
