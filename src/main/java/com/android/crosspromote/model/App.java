/*
 * Holds one promoted app's listing data and counters, keyed by the package name given at
 * construction, which has no setter and so never changes. Every other field keeps its Java default
 * (null text, zero counts and rating, stored false) until a loader or counter fills it through the
 * setters. The class itself does no checks or arithmetic.
 */
package com.android.crosspromote.model;

import com.mirivik.facecam.PackageProvider;

/**
 * One app of the cross-promote store, stored by package name.
 */
public class App implements PackageProvider {
    private String packageName;
    private String name;
    private String description;
    private String iconUrl;
    private int downloads;
    private int clickCount;
    private float rating;
    private int showCount;
    private boolean stored;

    public App(String packageName) {
        this.packageName = packageName;
    }

    /**
     * This satisfies PackageProvider, so code that only needs a package name can take an App.
     */
    @Override
    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /**
     * Whether the store held this app when it was last loaded.
     */
    public boolean isStored() {
        return stored;
    }

    public void setStored(boolean stored) {
        this.stored = stored;
    }
}
